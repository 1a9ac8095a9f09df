/*
 * Does nothing when invoked and keeps no state.
 */
package com.mivovex.android.rocketbrowser.ui.browser

object BrowserFragmentInitVbrowserHotSearchVpFragmentsClosure : () -> Unit {
    override fun invoke() {
    }
}
