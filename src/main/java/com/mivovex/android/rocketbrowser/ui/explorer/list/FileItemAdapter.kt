/*
 * Subclasses BaseFileItemAdapter only to choose which view holder image entries get, based on the
 * gridImage flag.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list

import android.view.ViewGroup

import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter

class FileItemAdapter(
    adapterCallback: BaseFileItemAdapter.FileItemAdapterCallback,
    val gridImage: Boolean = true,
) : BaseFileItemAdapter(adapterCallback) {
    override fun createImageItemViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        // False makes image entries use the same holder as ordinary file rows.
        return if (gridImage) {
            super.createImageItemViewHolder(parent)
        } else {
            super.createFileItemViewHolder(parent)
        }
    }
}
