package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import com.ralterix.android.filemanager.model.FileItem

/** One row of a file list: a group title (time / kind) or a file. */
sealed class FileItemUiData {

    data class GroupItem(val title: String) : FileItemUiData()

    data class ContentItem(val item: FileItem) : FileItemUiData()
}
