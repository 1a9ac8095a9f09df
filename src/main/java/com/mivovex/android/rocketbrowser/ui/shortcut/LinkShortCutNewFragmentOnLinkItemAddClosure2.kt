/*
 * Supplies a shared no-argument action whose invocation does nothing at all.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

object LinkShortCutNewFragmentOnLinkItemAddClosure2 : () -> Unit {
    override fun invoke() {}
}
