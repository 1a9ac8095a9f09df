/*
 * Wraps a fragment as a no-argument function that returns its host activity when called.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class TabPreviewFragmentSpecialInlinedActivityViewModelDefaultClosure3(private val fragment: Fragment) :
    () -> FragmentActivity {

    /**
     * requireActivity throws IllegalStateException if the fragment is detached at call time.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
