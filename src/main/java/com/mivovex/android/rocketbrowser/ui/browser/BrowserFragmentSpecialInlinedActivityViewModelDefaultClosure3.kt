/*
 * Supplies the fragment's host activity when invoked; requireActivity throws IllegalStateException
 * if the fragment is not attached at that moment.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 提供 FragmentActivity 的回调实现。
 */
class BrowserFragmentSpecialInlinedActivityViewModelDefaultClosure3(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
