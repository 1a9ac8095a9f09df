/*
 * Logs each dark mode value from the browser view model and applies it to the fragment's web view
 * when one has been assigned.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.utils.LOG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserFragmentSubscribeFlowClosure1x1x4(
    private val fragment: BrowserFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.browserViewModel.darkModeFlow.collectLatest {
            LOG.d("RocketBrowser", "dark mode change to $it")
            // The web view may not have been created yet; skip the update then.
            val view = try {
                // Reading an unassigned lateinit property throws, and catching it here keeps the
                // collector alive for later values.
                fragment.webView
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            view?.updateDarkMode(it)
        }
    }
}
