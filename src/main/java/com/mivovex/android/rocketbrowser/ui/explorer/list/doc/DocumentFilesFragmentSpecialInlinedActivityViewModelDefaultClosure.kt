/*
 * A no-argument function that returns the fragment's host activity; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 宿主Activity对象
 **/
class DocumentFilesFragmentSpecialInlinedActivityViewModelDefaultClosure(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
