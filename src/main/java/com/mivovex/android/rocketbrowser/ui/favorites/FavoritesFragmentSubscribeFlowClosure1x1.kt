/*
 * A suspend function object that starts the fragment's two flow collections in the given scope.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FavoritesFragmentSubscribeFlowClosure1x1(
    private val fragment: FavoritesFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each collection suspends while its flow continues, so sequential calls could starve the
        // second; separate launches run both concurrently.
        scope.launch {
            fragment.collectEditMode()
        }
        scope.launch {
            fragment.collectFavorites()
        }
    }
}
