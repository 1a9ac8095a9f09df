/*
 * A no-argument callback whose invoke runs no statements and returns Unit.
 */
package com.mivovex.android.rocketbrowser.ui.search

object SearchFragmentInitViewClosure5x5 : () -> Unit {
    override fun invoke() {

    }
}
