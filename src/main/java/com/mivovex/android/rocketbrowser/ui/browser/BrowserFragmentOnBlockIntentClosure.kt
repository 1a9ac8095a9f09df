/*
 * Settles a pending intent block from a checkbox answer: checked cancels the chain, unchecked lets
 * it proceed, and the answer is stored through updateBlockIntent.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.browser.web.RocketWebViewClient

class BrowserFragmentOnBlockIntentClosure(
    private val chain: RocketWebViewClient.IntentBlockChain,
    private val fragment: BrowserFragment
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        if (checked) chain.cancel() else chain.proceed()
        fragment.browserViewModel.updateBlockIntent(checked)
    }
}
