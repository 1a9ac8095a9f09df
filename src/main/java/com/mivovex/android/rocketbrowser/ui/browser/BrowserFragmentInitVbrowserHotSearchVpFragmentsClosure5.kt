/*
 * Invoking this object has no effect and holds nothing.
 */
package com.mivovex.android.rocketbrowser.ui.browser

object BrowserFragmentInitVbrowserHotSearchVpFragmentsClosure5 : () -> Unit {
    override fun invoke() {
    }
}
