/*
 * Handles a Boolean result by leaving select mode and then showing a fixed success or failure
 * toast.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import com.mivovex.android.rocketbrowser.utils.toast

class StorageExplorerActivityShowDeleteConfirmClosure1x1(private val activity: StorageExplorerActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // Select mode ends for both results.
        activity.editViewModel.exitSelectMode()
        if (result) {
            activity.toast("删除成功")
        } else {
            activity.toast("删除失败")
        }
    }
}
