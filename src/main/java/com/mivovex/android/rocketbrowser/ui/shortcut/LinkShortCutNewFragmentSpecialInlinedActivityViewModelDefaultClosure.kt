/*
 * Returns the fragment's host activity when invoked; requireActivity throws IllegalStateException
 * if the fragment is not attached at that moment.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class LinkShortCutNewFragmentSpecialInlinedActivityViewModelDefaultClosure(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity =
        fragment.requireActivity()
}
