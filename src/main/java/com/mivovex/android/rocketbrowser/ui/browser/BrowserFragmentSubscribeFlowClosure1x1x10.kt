/*
 * Collects the web config flow and assigns each emitted value to the web view's config, logging
 * it.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.utils.LOG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserFragmentSubscribeFlowClosure1x1x10(
    private val fragment: BrowserFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.browserViewModel.webConfigFlow.collectLatest {
            // webView is lateinit and may not have been created yet
            val webView = try {
                fragment.webView
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            // Unlike the user-agent collector, values are not null-checked, and the log only fires
            // once a web view exists.
            if (webView != null) {
                LOG.d("BrowserFragment", "webConfig update $it")
                webView.config = it
            }
        }
    }
}
