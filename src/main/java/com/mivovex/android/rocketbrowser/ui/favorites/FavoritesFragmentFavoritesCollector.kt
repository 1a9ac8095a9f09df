/*
 * Passes each favorites value to onFavoritesChanged; collectLatest cancels an unfinished call when
 * a newer value arrives.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import kotlinx.coroutines.flow.collectLatest

internal suspend fun FavoritesFragment.collectFavorites() {
    viewModel.favoritesFlow.collectLatest {
        onFavoritesChanged(it)
    }
}
