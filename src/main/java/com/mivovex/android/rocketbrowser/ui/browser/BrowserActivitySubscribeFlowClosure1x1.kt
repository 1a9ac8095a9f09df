/*
 * Starts eleven child coroutines in the given scope and returns without waiting for them; they run
 * side by side and stop when that scope is cancelled.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.pm.ActivityInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BrowserActivitySubscribeFlowClosure1x1(private val activity: BrowserActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each block receives the activity itself, so every child reads and updates the same
        // activity state.
        scope.launch(block = BrowserActivitySubscribeFlowClosure1x1x1(activity))
        scope.launch(block = BrowserActivitySubscribeFlowClosure1x1x2(activity))
        scope.launch(block = BrowserActivitySubscribeFlowClosure1x1x3(activity))
        scope.launch(block = BrowserActivitySubscribeFlowClosure1x1x4(activity))
        scope.launch(block = BrowserActivitySubscribeFlowClosure1x1x5(activity))
        scope.launch(block = BrowserActivitySubscribeFlowClosure1x1x6(activity))
        scope.launch { activity.tabViewModel.tabCountFlow.collectLatest(BrowserActivitySubscribeFlowClosure1x1x7x1(activity)) }
        // The cache is simply overwritten on each emission.
        scope.launch { activity.viewModel.userInfoFlow.collectLatest { info -> activity.userInfoCache = info } }
        // False switches back to unspecified, so the system chooses the orientation again instead
        // of staying in portrait.
        scope.launch { activity.viewModel.lockPortraitFlow.collectLatest { locked -> activity.requestedOrientation = if (locked) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED } }
        scope.launch(block = BrowserActivitySubscribeFlowClosure1x1x10(activity))
        scope.launch(block = BrowserActivitySubscribeFlowClosure1x1x11(activity))
    }
}
