/*
 * A no-op callback with no state or side effects.
 */
package com.mivovex.android.rocketbrowser.ui.browser

object BrowserFragmentInitVbrowserHotSearchVpFragmentsClosure3 : () -> Unit {
    override fun invoke() {
    }
}
