/*
 * Starts three concurrent collectors in the given scope: two delegated to separate callables, and
 * one that feeds each selection from the edit view model into the adapter.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Launches the fragment's flow collectors inside the repeatOnLifecycle scope.
 */
class ApplicationFilesFragmentCollectFlowClosure1x1(
    val fragment: ApplicationFilesFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = ApplicationFilesFragmentCollectFlowClosure1x1x1(fragment))
        scope.launch(block = ApplicationFilesFragmentCollectFlowClosure1x1x2(fragment))
        scope.launch {
            // If a newer selection arrives while the block is still running, collectLatest cancels
            // that run and starts again with the newer value.
            fragment.editViewModel.selectedItemsFlow.collectLatest { selectedItems ->
                fragment.adapter.updateEditMode(selectedItems)
            }
        }
    }
}
