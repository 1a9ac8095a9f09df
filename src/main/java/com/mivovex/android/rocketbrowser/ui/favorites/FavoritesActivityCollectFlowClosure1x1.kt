/*
 * Starts two sibling coroutines in the scope it is given, both built around the same activity.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FavoritesActivityCollectFlowClosure1x1(
    private val activity: FavoritesActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // launch returns at once, so both blocks run concurrently and invoke never waits for them.
        scope.launch(block = FavoritesActivityCollectFlowClosure1x1x1(activity))
        scope.launch(block = FavoritesActivityCollectFlowClosure1x1x2(activity))
    }
}
