package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import com.mivovex.android.rocketbrowser.databinding.ItemExplorerFileBinding
import com.mivovex.android.utils.formatDateTime
import com.ralterix.android.filemanager.helper.toHumanReadableSize
import com.ralterix.android.filemanager.model.FileItem
import java.util.Date

/** A file row: thumbnail (media, APK icon) or the icon of its type, name, date and size. */
class ExplorerItemFileViewHolder(private val binding: ItemExplorerFileBinding) :
    ExplorerItemContentViewHolder(binding.root, binding.checkbox) {

    override fun bindContent(item: FileItem) {
        binding.cover.loadThumbnail(item, BaseFileItemAdapter.getFileThumbnail(item))
        binding.title.text = item.displayName
        binding.textDate.text = formatDateTime(Date(item.lastModifiedInSeconds * 1000))
        binding.textSize.text = item.size.toHumanReadableSize()
    }
}
