/*
 * Binds an image grid cell by loading the file's thumbnail into its image view, with the per-file
 * fallback drawable from BaseFileItemAdapter.getFileThumbnail used while loading and when no
 * thumbnail exists.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import com.mivovex.android.rocketbrowser.databinding.ItemExplorerImageBinding
import com.ralterix.android.filemanager.model.FileItem

/** An image cell of the grid: its thumbnail only. */
class ExplorerItemImageViewHolder(private val binding: ItemExplorerImageBinding) :
    ExplorerItemContentViewHolder(binding.root, binding.checkbox) {

    override fun bindContent(item: FileItem) {
        binding.image.loadThumbnail(item, BaseFileItemAdapter.getFileThumbnail(item))
    }
}
