/*
 * Shows the reward-ad button only while the current tab cannot go back and the ad-block entry flag
 * is set, and re-checks whenever either flow emits.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class BrowserActivitySubscribeFlowClosure1x1x11(
    private val activity: BrowserActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is emitted until both flows have given a value; for example, canGoBack false
        // with showAdBlock true gives visible true.
        combine(
            flow = activity.tabViewModel.currentBackStateFlow,
            flow2 = activity.viewModel.showAdBlockEntryFlow,
        ) { canGoBack: Boolean, showAdBlock: Boolean ->
            !canGoBack && showAdBlock
        }.collectLatest { visible: Boolean ->
            activity.binding.btnRewardAd.show(visible)
        }
    }
}
