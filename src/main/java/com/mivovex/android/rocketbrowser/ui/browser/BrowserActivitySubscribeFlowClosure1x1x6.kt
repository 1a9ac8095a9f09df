/*
 * Watches the splash ad state's hot splash count and asks the ad view model to load an ad whenever
 * the count is positive.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserActivitySubscribeFlowClosure1x1x6(
    private val activity: BrowserActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            splashAdState.hotSplashCountFlow.collectLatest { hotCount ->
                if (hotCount > 0) {
                    adViewModel.requestLoadAd(false)
                }
            }
        }
    }
}
