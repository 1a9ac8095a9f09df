/*
 * Acts as a suspending block that ties the activity's recent-file view model flow to its list
 * adapter.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** 收集近期文件并提交给列表适配器。 */
class ExplorerMainActivityCollectFlowClosure1x1x1(
    private val activity: ExplorerMainActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels any unfinished handling of an older list when a newer one arrives.
        activity.recentFileViewModel.recentFiles.collectLatest { recentItems ->
            activity.recentItemAdapter.submitList(recentItems)
        }
    }
}
