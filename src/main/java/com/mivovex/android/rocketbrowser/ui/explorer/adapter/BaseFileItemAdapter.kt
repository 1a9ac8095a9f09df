/*
 * A RecyclerView list adapter for a file explorer that shows group titles and content rows for
 * directories, images, videos and other files, each with its own view type and view holder. Lists
 * pass through DiffUtil, which matches group rows by title and content rows by FileItem id. Edit
 * mode and the selected set are held in the adapter: enterEditMode, exitEditMode and
 * updateEditMode change them and then notify every row with one payload, so bound content holders
 * refresh only their edit-mode controls. Row clicks and checks go back through
 * FileItemAdapterCallback, and subclasses can swap any row layout by overriding the open factory
 * methods.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerFileBinding
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerImageBinding
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerTitleBinding
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerVideoBinding
import com.ralterix.android.filemanager.model.FileItem

/**
 * Holds all diffing, view-type choice and edit-mode state, so a subclass only needs to override
 * the factories whose layouts it wants to change.
 */
abstract class BaseFileItemAdapter(
    private val adapterCallback: FileItemAdapterCallback
) : ListAdapter<FileItemUiData, BaseFileItemAdapter.BaseFileItemViewHolder>(diffCallback) {

    companion object {

        // Payload used for partial rebinds when edit mode or selection changes
        private const val PAYLOAD_EDIT_MODE_CHANGED = 101

        /**
         * View-type ids returned by getItemViewType and read back in onCreateViewHolder; only
         * VIEW_TYPE_IMAGE is visible outside the adapter.
         */
        private const val VIEW_TYPE_TITLE = 10
        const val VIEW_TYPE_IMAGE = 11
        private const val VIEW_TYPE_VIDEO = 12
        private const val VIEW_TYPE_FILE = 13
        private const val VIEW_TYPE_DIRECTORY = 14

        /**
         * Keys are matched exactly against FileItem.mimeType, so both old and OOXML Office types
         * are listed; any type not listed falls back to a default icon.
         */
        private val thumbnailMap = mapOf(
            "audio/aac" to R.drawable.icon_audio_aac,
            "audio/mpeg" to R.drawable.icon_audio_mp3,
            "audio/wav" to R.drawable.icon_audio_wav,
            "text/csv" to R.drawable.icon_file_csv,
            "application/msword" to R.drawable.icon_file_word,
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to R.drawable.icon_file_word,
            "application/pdf" to R.drawable.icon_file_pdf,
            "application/vnd.ms-powerpoint" to R.drawable.icon_file_ppt,
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" to R.drawable.icon_file_ppt,
            "application/rtf" to R.drawable.icon_file_rtf,
            "text/plain" to R.drawable.icon_file_txt,
            "application/vnd.ms-excel" to R.drawable.icon_file_xsl,
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" to R.drawable.icon_file_xsl,
            "application/xml" to R.drawable.icon_file_xml,
            "text/xml" to R.drawable.icon_file_xml,
            "application/atom+xml" to R.drawable.icon_file_xml,
            "application/zip" to R.drawable.icon_file_zip,
            "application/x-7z-compressed" to R.drawable.icon_file_7z,
            "application/vnd.rar" to R.drawable.icon_file_rar,
            "application/gzip" to R.drawable.icon_file_compress_default,
            "text/html" to R.drawable.icon_file_html,
            "application/json" to R.drawable.icon_file_json,
        )
        /**
         * For example, a file whose mimeType is "application/pdf" gets icon_file_pdf, while an
         * audio file with an unlisted type such as "audio/flac" gets icon_audio_default instead of
         * icon_file_default.
         */
        fun getFileThumbnail(fileItem: FileItem): Int {
            val defaultIcon = if (fileItem.isAudio) {
                R.drawable.icon_audio_default
            } else {
                R.drawable.icon_file_default
            }
            return thumbnailMap.getOrDefault(fileItem.mimeType, defaultIcon)
        }
        /**
         * Used by ListAdapter to compute row moves and changes when a new list is submitted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<FileItemUiData>() {
            override fun areItemsTheSame(
                oldItem: FileItemUiData,
                newItem: FileItemUiData
            ): Boolean {
                // A group row and a content row never count as the same item, even if their values
                // happen to match.
                return (oldItem is FileItemUiData.GroupItem
                        && newItem is FileItemUiData.GroupItem
                        && oldItem.title == newItem.title)
                        || (oldItem is FileItemUiData.ContentItem
                        && newItem is FileItemUiData.ContentItem
                        && oldItem.item.id == newItem.item.id)
            }

            override fun areContentsTheSame(
                oldItem: FileItemUiData,
                newItem: FileItemUiData
            ): Boolean {
                // Group rows carry only a title, so identity and contents are the same test;
                // content rows compare whole FileItems with ==, so any difference there triggers a
                // rebind.
                return (oldItem is FileItemUiData.GroupItem
                        && newItem is FileItemUiData.GroupItem
                        && oldItem.title == newItem.title)
                        || (oldItem is FileItemUiData.ContentItem
                        && newItem is FileItemUiData.ContentItem
                        && oldItem.item == newItem.item)
            }
        }
    }

    /**
     * Writing this directly sends no notification; enterEditMode and exitEditMode change it and
     * refresh the rows.
     */
    var editMode: Boolean = false
    /**
     * Lookups rely on FileItem's equals and hashCode matching the items held in the current list.
     */
    private val cachedSelectedItems = mutableSetOf<FileItem>()

    fun enterEditMode() {
        // Returning early avoids a needless refresh of every row when edit mode is already on.
        if (editMode) return
        editMode = true
        notifyItemRangeChanged(
            0,
            itemCount,
            PAYLOAD_EDIT_MODE_CHANGED
        )
    }

    fun exitEditMode() {
        if (!editMode) return
        editMode = false
        notifyItemRangeChanged(
            0,
            itemCount,
            PAYLOAD_EDIT_MODE_CHANGED
        )
    }

    /**
     * Replaces the whole selection instead of merging it, and refreshes all rows even when edit
     * mode itself has not changed.
     */
    fun updateEditMode(selectedItems: Set<FileItem>) {
        cachedSelectedItems.clear()
        cachedSelectedItems.addAll(selectedItems)
        notifyItemRangeChanged(
            0,
            itemCount,
            PAYLOAD_EDIT_MODE_CHANGED
        )
    }

    override fun onBindViewHolder(holder: BaseFileItemViewHolder, position: Int) {
        // Group rows are never shown as checked.
        val checked =
            getItem(position).let { it is FileItemUiData.ContentItem && cachedSelectedItems.contains(it.item) }
        holder.bind(getItem(position), editMode, checked, adapterCallback)
    }

    override fun onBindViewHolder(
        holder: BaseFileItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payload means a full bind; the base class sends it to the two-argument
        // onBindViewHolder above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = getItem(position)
            // Each queued payload is handled in turn; only the edit-mode payload on a content row
            // takes the partial path, and anything else, group rows included, gets a full bind.
            payloads.forEach { payload ->
                if (payload == PAYLOAD_EDIT_MODE_CHANGED && item is FileItemUiData.ContentItem) {
                    val checked = cachedSelectedItems.contains(item.item)
                    holder.updateEditMode(
                        item,
                        editMode,
                        checked,
                        adapterCallback
                    )
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    /**
     * Any unknown type, VIEW_TYPE_FILE included, falls to the plain file holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFileItemViewHolder {
        return when (viewType) {
            VIEW_TYPE_TITLE -> createTitleItemViewHolder(parent)
            VIEW_TYPE_IMAGE -> createImageItemViewHolder(parent)
            VIEW_TYPE_VIDEO -> createVideoItemViewHolder(parent)
            VIEW_TYPE_DIRECTORY -> createDirectoryItemViewHolder(parent)
            else -> createFileItemViewHolder(parent)
        }
    }

    abstract class BaseFileItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(
            data: FileItemUiData,
            editMode: Boolean,
            checked: Boolean,
            adapterCallback: FileItemAdapterCallback
        )

        /**
         * The default does nothing, so a holder that doesn't override it keeps its current views
         * when an edit-mode payload arrives.
         */
        open fun updateEditMode(
            item: FileItemUiData,
            editMode: Boolean,
            checked: Boolean,
            adapterCallback: FileItemAdapterCallback
        ) {
        }
    }

    /**
     * Implemented by the screen that owns the adapter; it is passed to every holder on each bind.
     */
    interface FileItemAdapterCallback {

        fun onItemCheckedChange(item: FileItemUiData, selected: Boolean)

        fun onItemClicked(item: FileItemUiData)

        fun onItemLongClicked(item: FileItemUiData)
    }

    /**
     * attachToRoot is false because the RecyclerView adds the item view itself.
     */
    open fun createImageItemViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        val binding = ItemExplorerImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExplorerItemImageViewHolder(binding)
    }

    open fun createVideoItemViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        val binding = ItemExplorerVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExplorerItemVideoViewHolder(binding)
    }

    open fun createTitleItemViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        val binding = ItemExplorerTitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExplorerItemTitleViewHolder(binding)
    }

    open fun createFileItemViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        val binding = ItemExplorerFileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExplorerItemFileViewHolder(binding)
    }

    /**
     * Directories reuse the file row layout but bind it through their own holder.
     */
    open fun createDirectoryItemViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        val binding = ItemExplorerFileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExplorerItemDirectoryViewHolder(binding)
    }


    /**
     * The order of checks decides ties: an item flagged both as a directory and as an image is
     * shown as a directory, and image wins over video.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is FileItemUiData.GroupItem -> VIEW_TYPE_TITLE
            is FileItemUiData.ContentItem -> {
                with(item.item) {
                    when {
                        isDirectory -> VIEW_TYPE_DIRECTORY
                        isImage -> VIEW_TYPE_IMAGE
                        isVideo -> VIEW_TYPE_VIDEO
                        else -> VIEW_TYPE_FILE
                    }
                }
            }
        }
    }
}
