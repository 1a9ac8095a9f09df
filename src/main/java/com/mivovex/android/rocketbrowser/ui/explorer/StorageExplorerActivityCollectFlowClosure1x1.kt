/*
 * Starts four child coroutines in the given scope, each running a separate block that holds the
 * same activity.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StorageExplorerActivityCollectFlowClosure1x1(
    private val activity: StorageExplorerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each launch returns at once, so the four blocks run side by side and invoke returns
        // without waiting for any of them.
        scope.launch(block = StorageExplorerActivityCollectFlowClosure1x1x1(activity))

        scope.launch(block = StorageExplorerActivityCollectFlowClosure1x1x2(activity))

        scope.launch(block = StorageExplorerActivityCollectFlowClosure1x1x3(activity))

        scope.launch(block = StorageExplorerActivityCollectFlowClosure1x1x4(activity))
    }
}
