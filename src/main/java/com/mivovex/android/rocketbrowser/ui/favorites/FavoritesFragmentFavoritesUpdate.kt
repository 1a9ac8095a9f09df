package com.mivovex.android.rocketbrowser.ui.favorites

import com.mivovex.android.repository.db.entity.FavoritesEntity
import com.mivovex.android.rocketbrowser.utils.show

/**
 * Reacts to a favorites list update: toggles the empty view, stashes the list snapshot,
 * and submits the new data to the adapter.
 */
internal suspend fun FavoritesFragment.onFavoritesChanged(favorites: List<FavoritesEntity>) {
    val isEmpty = favorites.isEmpty()
    binding.emptyView.root.show(isEmpty)
    listData = favorites
    adapter.submitList(favorites)
}
