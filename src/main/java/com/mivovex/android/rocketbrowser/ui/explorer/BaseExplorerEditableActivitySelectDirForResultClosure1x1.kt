/*
 * Handles a copy result: it always leaves selection mode first, then shows the copy-success toast
 * when the result is true and the copy-failed toast otherwise.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.utils.failToast
import com.mivovex.android.rocketbrowser.utils.successToast

class BaseExplorerEditableActivitySelectDirForResultClosure1x1(private val activity: BaseExplorerEditableActivity<*>) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        activity.editViewModel.exitSelectMode()

        if (result) {
            activity.successToast(R.string.text_copy_success)
        } else {
            activity.failToast(R.string.text_copy_failed)
        }
    }
}
