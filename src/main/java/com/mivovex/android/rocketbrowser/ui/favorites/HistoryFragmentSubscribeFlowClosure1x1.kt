/*
 * Launches two independent collectors in the given scope: one mirrors the history list into the
 * adapter and shows the empty view for an empty list; the other applies edit mode, resetting
 * selection state whenever edit mode is not On.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.mivovex.android.rocketbrowser.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Collects the history list and the edit mode while the fragment's lifecycle is active. */
class HistoryFragmentSubscribeFlowClosure1x1(
    private val fragment: HistoryFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each collector gets its own coroutine because collectLatest suspends until its flow
        // completes, so collecting both in one coroutine would delay the second.
        scope.launch {
            fragment.viewModel.historyFlow.collectLatest { history ->
                fragment.binding.emptyView.root.show(history.isEmpty())
                fragment.adapter.submitList(history)
            }
        }

        scope.launch {
            fragment.viewModel.historyEditMode.collectLatest { editMode ->
                val isEdit = editMode == FavoritesViewModel.EditMode.On
                // Any value other than On counts as leaving edit mode, so the checkbox, stored ids
                // and adapter selection are all cleared.
                if (!isEdit) {
                    fragment.binding.btnSelectAll.setChecked(false)
                    fragment.viewModel.selectedHistoryIds.clear()
                    fragment.adapter.selectItems(emptySet())
                    // Runs after the ids are cleared so the delete button reflects the now-empty
                    // selection.
                    fragment.updateDeleteButton()
                }
                fragment.binding.editActionBar.show(isEdit)
                fragment.adapter.updateEditMode(isEdit)
            }
        }
    }
}
