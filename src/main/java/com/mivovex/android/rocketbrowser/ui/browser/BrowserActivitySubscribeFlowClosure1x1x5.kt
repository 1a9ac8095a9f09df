/*
 * Copies each value of the tab view model's favorite-state flow into the activity's urlCollected
 * field.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserActivitySubscribeFlowClosure1x1x5(
    private val activity: BrowserActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            // Each new value overwrites the last, and this call suspends until the flow completes
            // or its coroutine is cancelled.
            tabViewModel.currentFavoriteStateFlow.collectLatest { urlCollected = it }
        }
    }
}
