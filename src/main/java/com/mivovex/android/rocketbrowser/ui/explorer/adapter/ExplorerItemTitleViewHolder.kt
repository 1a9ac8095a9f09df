/*
 * Fills a group heading row in the explorer list by writing a group item's title into the
 * binding's root view.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import com.mivovex.android.rocketbrowser.databinding.ItemExplorerTitleBinding

class ExplorerItemTitleViewHolder(private val binding: ItemExplorerTitleBinding) :
    BaseFileItemAdapter.BaseFileItemViewHolder(binding.root) {

    override fun bind(
        data: FileItemUiData,
        editMode: Boolean,
        checked: Boolean,
        adapterCallback: BaseFileItemAdapter.FileItemAdapterCallback
    ) {
        // Other item kinds leave the text unchanged; edit mode, checked state and the callback are
        // ignored.
        if (data is FileItemUiData.GroupItem) {
            binding.root.text = data.title
        }
    }
}
