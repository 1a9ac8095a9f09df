/*
 * Starts the code-scanning screen through the fragment's scanCodeForResult launcher, so its result
 * goes to the callback that launcher registered.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent

import com.mivovex.android.rocketbrowser.ui.CodeScanActivity

class BrowserFragmentInitViewClosure11x2x1(private val fragment: BrowserFragment) : () -> Unit {

    override fun invoke() {
        fragment.scanCodeForResult.launch(Intent(fragment.requireContext(), CodeScanActivity::class.java))
    }
}
