/*
 * Cancels the pending intent chain outright, without saving any preference, unlike the
 * checkbox-driven handler.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.browser.web.RocketWebViewClient

class BrowserFragmentOnBlockIntentClosure2(
    private val chain: RocketWebViewClient.IntentBlockChain
) : () -> Unit {

    override fun invoke() {
        chain.cancel()
    }
}
