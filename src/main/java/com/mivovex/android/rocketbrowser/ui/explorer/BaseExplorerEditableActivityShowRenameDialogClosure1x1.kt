/*
 * Handles the confirm action of a single-text edit dialog by renaming the file at fileItem's path.
 * The refreshContent callback goes to renameTo, and the dialog closes only when the rename
 * succeeds.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import com.mivovex.android.rocketbrowser.dialog.SingleEditDialog
import com.mivovex.android.rocketbrowser.utils.toast
import com.ralterix.android.filemanager.helper.renameTo
import com.ralterix.android.filemanager.model.FileItem
import java.io.File

class BaseExplorerEditableActivityShowRenameDialogClosure1x1(
    private val fileItem: FileItem,
    private val activity: BaseExplorerEditableActivity<*>,
) : (SingleEditDialog, String?, String?) -> Unit {
    override fun invoke(dialog: SingleEditDialog, originText: String?, text: String?) {
        // Unchanged, null or empty input does nothing at all: no toast appears and the dialog
        // stays open.
        if (originText != text && !text.isNullOrEmpty()) {
            val file = File(fileItem.path)
            val result = file.renameTo(activity, text) { activity.refreshContent() }
            if (result) {
                activity.toast("操作成功")
                dialog.dismiss()
            } else {
                // On failure the dialog stays open so the user can try another name.
                activity.toast("操作失败")
            }
        }
    }
}
