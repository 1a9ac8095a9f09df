/*
 * Returns the fragment's host activity; requireActivity throws IllegalStateException when no
 * activity is attached.
 */
package com.mivovex.android.rocketbrowser.ui.register

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PhoneRegisterFragmentSpecialInlinedActivityViewModelDefaultClosure(private val fragment: Fragment) :
    () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
