/*
 * Binds a folder row: the folder icon, name, modified time and item count. Checkbox and click
 * handling come from ExplorerItemContentViewHolder.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import coil.load
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerFileBinding
import com.mivovex.android.utils.formatDateTime
import com.ralterix.android.filemanager.model.FileItem
import java.util.Date

/** A folder row: folder icon, name, date and how many items it holds. */
class ExplorerItemDirectoryViewHolder(private val binding: ItemExplorerFileBinding) :
    ExplorerItemContentViewHolder(binding.root, binding.checkbox) {

    override fun bindContent(item: FileItem) {
        binding.cover.load(R.drawable.icon_file_folder)
        binding.title.text = item.displayName
        // lastModifiedInSeconds is multiplied by 1000 because Date takes milliseconds.
        binding.textDate.text = formatDateTime(Date(item.lastModifiedInSeconds * 1000))
        binding.textSize.text = "${item.fileCount}项"
    }
}
