/*
 * Supplies the fragment's host activity on demand; requireActivity throws IllegalStateException
 * when the fragment is not attached.
 */
package com.mivovex.android.rocketbrowser.ui.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SearchFragmentSpecialInlinedActivityViewModelDefaultClosure5(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
