/*
 * Shows a bottom sheet with a file item's name, path, size and modification time. The fields are
 * filled once when the sheet is built, and its only button closes it.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import com.mivovex.android.rocketbrowser.databinding.LayoutFileItemDetailBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.utils.formatDateTime
import com.qmuiteam.qmui.kotlin.dip
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.ralterix.android.filemanager.helper.toHumanReadableSize
import com.ralterix.android.filemanager.model.FileItem
import java.util.Date

/**
 * 文件详情：名称、路径、大小、修改时间
 */
class FileItemDetailBottomSheet(
    context: Context,
    item: FileItem,
) : QMUIBottomSheet(context) {

    private val binding = LayoutFileItemDetailBinding.inflate(layoutInflater)

    init {
        addContentView(binding.root)
        setFitNav(true)
        setRadius(context.dip(24))
        setSkinManager(QMUISkinManager.defaultInstance(context))

        binding.title.text = "详细信息"
        binding.textName.text = item.displayName
        binding.textPath.text = item.path
        // A folder shows its entry count, so 12 entries give "12项". A file shows its byte size as
        // human-readable text.
        binding.textSize.text = if (item.isDirectory) {
            "${item.fileCount}项"
        } else {
            item.size.toHumanReadableSize()
        }
        // The item stores seconds while Date takes milliseconds, so 90 seconds becomes 90000.
        binding.textDate.text = formatDateTime(Date(item.lastModifiedInSeconds * 1000))

        binding.confirmActionBar.btnCancel.onThrottleClick {
            dismiss()
        }
    }
}
