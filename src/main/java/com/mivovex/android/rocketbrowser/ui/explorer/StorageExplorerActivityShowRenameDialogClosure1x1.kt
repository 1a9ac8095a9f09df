/*
 * Renames the held item's file to the name entered in a single-text dialog, then toasts the
 * outcome. On success the dialog closes; on failure it stays open for another try.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import com.mivovex.android.rocketbrowser.dialog.SingleEditDialog
import com.mivovex.android.rocketbrowser.utils.toast
import com.ralterix.android.filemanager.helper.renameTo
import com.ralterix.android.filemanager.model.FileItem

import java.io.File

class StorageExplorerActivityShowRenameDialogClosure1x1(
    private val fileItem: FileItem,
    private val activity: StorageExplorerActivity
) : (SingleEditDialog, String?, String?) -> Unit {
    override fun invoke(dialog: SingleEditDialog, originName: String?, newName: String?) {
        // A null, empty or unchanged name does nothing: no toast, and the dialog stays open.
        if (originName != newName && !newName.isNullOrEmpty()) {
            val file = File(fileItem.path)
            // The lambda passed to renameTo refreshes the activity's view model.
            val success = file.renameTo(activity, newName) {
                activity.viewModel.refresh()
            }
            if (success) {
                activity.toast("操作成功")
                dialog.dismiss()
            } else {
                activity.toast("操作失败")
            }
        }
    }
}
