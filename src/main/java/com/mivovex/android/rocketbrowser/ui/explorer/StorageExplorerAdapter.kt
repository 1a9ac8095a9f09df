/*
 * Lists the entries of one folder: name, date, and either the item count with an optional mapped
 * name for folders, or a thumbnail and size for files. The adapter keeps its own edit-mode flag
 * and a copy of the selected items. The three edit-mode methods notify every row with a payload,
 * so only the checkbox and listeners are rebound instead of whole rows. Clicks, long clicks and
 * checkbox changes go to the callback. The selection itself is owned by the caller and pushed back
 * in through updateEditMode.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemStorageExplorerBinding
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.loadThumbnail
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import com.mivovex.android.utils.formatDateTime
import com.ralterix.android.filemanager.helper.CommonDirs
import com.ralterix.android.filemanager.helper.toHumanReadableSize
import com.ralterix.android.filemanager.model.FileItem
import java.util.Date

/** The folders and files of one directory of the storage browser, with a selection checkbox in edit mode. */
class StorageExplorerAdapter(
    private val callback: StorageExplorerAdapterCallback
) : ListAdapter<FileItem, StorageExplorerAdapter.StorageExplorerViewHolder>(diffCallback) {

    companion object {
        /**
         * Marks a rebind that only needs to refresh the edit-mode state, not the title, cover or
         * sizes.
         */
        private const val PAYLOAD_EDIT_MODE_CHANGED = 101

        // Every folder has id -1: the path is the key
        private val diffCallback = object : DiffUtil.ItemCallback<FileItem>() {
            // Items are matched by path; contents are compared with FileItem's equals.
            override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem.path == newItem.path

            override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem == newItem
        }
    }

    interface StorageExplorerAdapterCallback {
        fun onItemClicked(data: FileItem)

        fun onItemLongClicked(data: FileItem)

        fun onItemCheckedChange(data: FileItem, checked: Boolean)
    }

    private var editMode = false
    /**
     * A copy of the caller's selection, used only to decide each checkbox's state; it is not
     * changed by clicks here.
     */
    private val selectedItems = mutableSetOf<FileItem>()

    fun enterEditMode() {
        if (editMode) return
        editMode = true
        // Both enter and exit must rebind every row, because each row's click listener captured
        // the old editMode value.
        notifyItemRangeChanged(0, itemCount, PAYLOAD_EDIT_MODE_CHANGED)
    }

    fun exitEditMode() {
        if (!editMode) return
        editMode = false
        notifyItemRangeChanged(0, itemCount, PAYLOAD_EDIT_MODE_CHANGED)
    }

    /**
     * Replaces the whole selection at once; membership then depends on FileItem's equals, so an
     * item whose fields changed no longer counts as selected.
     */
    fun updateEditMode(items: Set<FileItem>) {
        selectedItems.clear()
        selectedItems.addAll(items)
        notifyItemRangeChanged(0, itemCount, PAYLOAD_EDIT_MODE_CHANGED)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageExplorerViewHolder {
        return StorageExplorerViewHolder(
            ItemStorageExplorerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: StorageExplorerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.updateEditMode(item, editMode, selectedItems.contains(item), callback)
    }

    override fun onBindViewHolder(holder: StorageExplorerViewHolder, position: Int, payloads: MutableList<Any>) {
        // Takes the light path only when every merged payload is the edit-mode marker. Any other
        // payload, or none, falls through to super, which calls the full bind.
        if (payloads.isNotEmpty() && payloads.all { it == PAYLOAD_EDIT_MODE_CHANGED }) {
            val item = getItem(position)
            holder.updateEditMode(item, editMode, selectedItems.contains(item), callback)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class StorageExplorerViewHolder(val binding: ItemStorageExplorerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FileItem) {
            binding.title.text = item.displayName
            // The timestamp is stored in seconds while Date wants milliseconds: 90 becomes 90000.
            binding.textDate.text = formatDateTime(Date(item.lastModifiedInSeconds * 1000))
            if (item.isDirectory) {
                binding.cover.load(R.drawable.icon_file_folder)
                binding.textSize.text = "${item.fileCount}项"
                // 常见目录的中文名
                val mappedName = CommonDirs.getMappedName(item.displayName)
                binding.textSubtitle.text = mappedName
                // The subtitle row is hidden when the folder name has no mapped name.
                binding.textSubtitle.show(mappedName.isNotEmpty())
            } else {
                binding.cover.loadThumbnail(item, BaseFileItemAdapter.getFileThumbnail(item))
                binding.textSize.text = item.size.toHumanReadableSize()
                binding.textSubtitle.show(false)
            }
        }

        fun updateEditMode(
            item: FileItem,
            editMode: Boolean,
            checked: Boolean,
            callback: StorageExplorerAdapterCallback
        ) {
            // Called again on each edit-mode change, so every listener is replaced and captures
            // the new editMode and item.
            binding.checkbox.show(editMode)
            binding.checkbox.isChecked = checked
            // By the time the click listener runs, the checkbox has already toggled itself, so
            // isChecked is the new state to report.
            binding.checkbox.setOnClickListener {
                callback.onItemCheckedChange(item, binding.checkbox.isChecked)
            }
            binding.root.onThrottleClick {
                if (editMode) {
                    // A click on the row itself has to toggle the checkbox by hand before
                    // reporting it, so that both ways of clicking stay in step.
                    binding.checkbox.isChecked = !binding.checkbox.isChecked
                    callback.onItemCheckedChange(item, binding.checkbox.isChecked)
                } else {
                    callback.onItemClicked(item)
                }
            }
            binding.root.setOnLongClickListener {
                callback.onItemLongClicked(item)
                // Returning true consumes the long press, so it does not also fire the normal
                // click.
                true
            }
        }
    }
}
