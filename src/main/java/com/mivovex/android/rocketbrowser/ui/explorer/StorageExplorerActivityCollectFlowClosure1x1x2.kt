/*
 * Pushes each file list from the activity's view model into its adapter for as long as the calling
 * coroutine runs.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StorageExplorerActivityCollectFlowClosure1x1x2(
    private val activity: StorageExplorerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // collectLatest cancels the block for an older list if a newer list arrives before it
        // finishes.
        activity.viewModel.filesFlow.collectLatest { list ->
            activity.adapter.submitList(list)
        }

    }
}
