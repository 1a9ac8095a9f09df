/*
 * Handles one image-mode value: it logs the value and passes it to updateImageMode on the web
 * view.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.utils.LOG

class BrowserFragmentSubscribeFlowClosure1x1x3x1(
    private val fragment: BrowserFragment,
) : suspend (Int) -> Unit {
    override suspend fun invoke(it: Int) {
        LOG.d("RocketBrowser", "image mode change to $it")
        // webView is lateinit and may not have been created yet
        val webView = try {
            fragment.webView
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // Without a web view the mode is only logged, not applied.
        if (webView != null)
            webView.updateImageMode(it)
    }
}
