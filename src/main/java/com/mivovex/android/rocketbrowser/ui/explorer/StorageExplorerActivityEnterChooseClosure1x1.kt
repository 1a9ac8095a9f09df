/*
 * Turns a Boolean result into a toast on the held activity, using string resources for the
 * message.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.utils.failToast
import com.mivovex.android.rocketbrowser.utils.successToast

class StorageExplorerActivityEnterChooseClosure1x1(private val activity: StorageExplorerActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // True shows the success text and false shows the failure text.
        if (result) {
            activity.successToast(R.string.text_copy_success)
        } else {
            activity.failToast(R.string.text_copy_failed)
        }
    }
}
