package com.mivovex.android.rocketbrowser.ui.favorites

import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.mivovex.android.rocketbrowser.utils.show

/**
 * Reacts to edit mode changes, toggling UI state, selection state, and the edit action bar.
 */
internal suspend fun FavoritesFragment.onEditModeChanged(mode: FavoritesViewModel.EditMode) {
    val isEditMode = mode == FavoritesViewModel.EditMode.On
    // Leaving edit mode clears the selection in both the view model and the adapter, then
    // refreshes the delete button to match.
    if (!isEditMode) {
        binding.btnSelectAll.isChecked = false
        viewModel.selectedFavoritesIds.clear()
        adapter.selectItems(emptySet())
        updateDeleteButton()
    }
    binding.editActionBar.show(isEditMode)
    adapter.updateEditMode(isEditMode)
}
