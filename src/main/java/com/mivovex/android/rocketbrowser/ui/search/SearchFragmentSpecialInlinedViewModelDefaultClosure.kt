/*
 * Returns the same captured fragment on every call, with no lookup or lifecycle check.
 */
package com.mivovex.android.rocketbrowser.ui.search

import androidx.fragment.app.Fragment

class SearchFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
