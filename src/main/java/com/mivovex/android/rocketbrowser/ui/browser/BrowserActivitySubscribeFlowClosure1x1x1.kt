/*
 * Listens to the ad view model's load signals. For each Accept signal, it marks the ad as loading
 * and asks InsertPangle to load a full-screen interstitial for the activity.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.pangle.InsertPangle
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserActivitySubscribeFlowClosure1x1x1(
    private val activity: BrowserActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every emitted signal reaches this block, but only Accept starts a load; other values
        // pass with no effect.
        activity.adViewModel.adLoadFlow.collectLatest { adState ->
            if (adState == InterstitialAdViewModel.InterstitialAdLoadSignal.Accept) {
                activity.adViewModel.markAdStateLoading()
                InsertPangle.INSTANCE.loadInterstitialFullAd(activity, object : InsertPangle.Callback {
                    // On success, the state is set to show, then the close handler runs, then the
                    // splash ad state is reset, in that order.
                    override fun onSuccess() {
                        activity.adViewModel.markAdStateShow()
                        activity.adViewModel.onAdClose()
                        activity.splashAdState.reset()
                    }

                    override fun onFail(error: String) {
                    }
                })
            }
        }
    }
}
