/*
 * A base class for list rows that combine content with a selection checkbox. bind draws the
 * content through the subclass's bindContent, but only for content items, then applies the
 * edit-mode state. updateEditMode can also be called on its own for a lighter rebind. The
 * listeners are replaced on each call, so they always capture the current editMode, and the
 * adapter must rebind rows whenever the mode changes.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import android.view.View
import android.widget.CompoundButton
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import com.ralterix.android.filemanager.model.FileItem

/**
 * A file row with a selection checkbox: shown in edit mode, where a click toggles it; otherwise a click opens the
 * item. A long click starts the selection.
 */
abstract class ExplorerItemContentViewHolder(view: View, private val checkbox: CompoundButton) :
    BaseFileItemAdapter.BaseFileItemViewHolder(view) {

    abstract fun bindContent(item: FileItem)

    override fun bind(
        data: FileItemUiData,
        editMode: Boolean,
        checked: Boolean,
        adapterCallback: BaseFileItemAdapter.FileItemAdapterCallback
    ) {
        // Other kinds of FileItemUiData draw no content here, but still get the checkbox and
        // listeners below.
        if (data is FileItemUiData.ContentItem) {
            bindContent(data.item)
        }
        updateEditMode(data, editMode, checked, adapterCallback)
    }

    override fun updateEditMode(
        item: FileItemUiData,
        editMode: Boolean,
        checked: Boolean,
        adapterCallback: BaseFileItemAdapter.FileItemAdapterCallback
    ) {
        checkbox.show(editMode)
        checkbox.isChecked = checked
        // The checkbox has already toggled itself by the time this runs, so the state reported is
        // the new one.
        checkbox.setOnClickListener {
            adapterCallback.onItemCheckedChange(item, checkbox.isChecked)
        }
        itemView.onThrottleClick {
            if (editMode) {
                // A row click toggles the checkbox itself and reports the new state, so the result
                // matches a direct tap on the box.
                checkbox.isChecked = !checkbox.isChecked
                adapterCallback.onItemCheckedChange(item, checkbox.isChecked)
            } else {
                adapterCallback.onItemClicked(item)
            }
        }
        itemView.setOnLongClickListener {
            adapterCallback.onItemLongClicked(item)
            // Consuming the long press keeps it from also firing the normal click.
            true
        }
    }
}
