/*
 * Collects the view model's user-agent flow, logs each non-null value's name and pushes its
 * content into the fragment's web view.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.utils.LOG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserFragmentSubscribeFlowClosure1x1x1(
    private val fragment: BrowserFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels any unfinished block when a newer value arrives, so only the
        // latest agent is applied.
        fragment.browserViewModel.currentUaFlow.collectLatest {
            if (it != null) {
                LOG.d("RocketBrowser", "user agent change to ${it.name}")
                // webView is lateinit and may not have been created yet
                val webView = try {
                    fragment.webView
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // If no web view exists yet, this value is skipped rather than kept for later.
                if (webView != null)
                    webView.updateUserAgent(it.content)
            }
        }
    }
}
