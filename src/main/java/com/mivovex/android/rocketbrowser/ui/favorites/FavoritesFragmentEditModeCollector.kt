/*
 * Passes each edit-mode value to onEditModeChanged; collectLatest cancels an unfinished call when
 * a newer value arrives.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import kotlinx.coroutines.flow.collectLatest

internal suspend fun FavoritesFragment.collectEditMode() {
    viewModel.favoritesEditMode.collectLatest {
        onEditModeChanged(it)
    }
}
