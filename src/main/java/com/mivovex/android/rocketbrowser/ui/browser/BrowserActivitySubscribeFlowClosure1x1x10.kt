package com.mivovex.android.rocketbrowser.ui.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserActivitySubscribeFlowClosure1x1x10(
    private val activity: BrowserActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Privacy mode changes are collected without any action taken on them
        activity.viewModel.privacyModeFlow.collectLatest { _: Boolean ->
        }
    }
}
