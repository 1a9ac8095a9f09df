package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Supplies the host activity as owner of the shared edit mode view model.
 */
class ApplicationFilesFragmentSpecialInlinedActivityViewModelDefaultClosure3(
    val fragment: Fragment
) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity =
        fragment.requireActivity()
}
