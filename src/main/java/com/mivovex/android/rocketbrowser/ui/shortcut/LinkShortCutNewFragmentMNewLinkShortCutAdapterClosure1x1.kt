/*
 * Wraps a no-argument callback as a function object and forwards each invocation to it.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

class LinkShortCutNewFragmentMNewLinkShortCutAdapterClosure1x1(private val callback: () -> Unit) :
    () -> Unit {
    override fun invoke(): Unit =
        callback()
}
