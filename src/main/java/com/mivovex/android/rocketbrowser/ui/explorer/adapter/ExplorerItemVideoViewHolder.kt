/*
 * Binds a video row from one FileItem: the cover thumbnail, the display name, a duration string
 * built from durationInMills, and the byte size turned into readable text. The checkbox is passed
 * up to ExplorerItemContentViewHolder.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import com.mivovex.android.rocketbrowser.databinding.ItemExplorerVideoBinding
import com.mivovex.android.utils.formatDuration
import com.ralterix.android.filemanager.helper.toHumanReadableSize
import com.ralterix.android.filemanager.model.FileItem

/** A video row: cover frame, name, duration and size. */
class ExplorerItemVideoViewHolder(private val binding: ItemExplorerVideoBinding) :
    ExplorerItemContentViewHolder(binding.root, binding.checkbox) {

    override fun bindContent(item: FileItem) {
        // The fallback resource is chosen per file, so it also decides the cover shown while the
        // frame loads.
        binding.cover.loadThumbnail(item, BaseFileItemAdapter.getFileThumbnail(item))
        binding.title.text = item.displayName
        binding.textDuration.text = formatDuration(item.durationInMills)
        binding.textSize.text = item.size.toHumanReadableSize()
    }
}
