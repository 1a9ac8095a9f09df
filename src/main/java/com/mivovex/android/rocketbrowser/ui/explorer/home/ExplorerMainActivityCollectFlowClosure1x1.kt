/*
 * Starts two concurrent child coroutines in the given scope on behalf of the activity and returns
 * without waiting for them; both end when that scope is cancelled.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ExplorerMainActivityCollectFlowClosure1x1(
    private val activity: ExplorerMainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The first child's work comes from a separate suspend block that receives the same
        // activity.
        scope.launch(block = ExplorerMainActivityCollectFlowClosure1x1x1(activity))
        // Keep the storage header in sync with the latest statistics
        scope.launch {
            // collectLatest cancels an unfinished header update when newer statistics arrive, so
            // only the most recent value is applied.
            activity.fileStatisticsViewModel.statisticsFlow.collectLatest { statistics ->
                activity.headerAdapter.updateData(statistics)
            }
        }
    }
}
