/*
 * Supplies a shared no-argument callback that does nothing when invoked.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home

object ExplorerMainActivityInitViewClosure3 : () -> Unit {
    override fun invoke() = Unit
}
