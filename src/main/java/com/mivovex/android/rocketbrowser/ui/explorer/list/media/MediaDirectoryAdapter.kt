/*
 * Lists media albums from a List of MediaDirectory handed to submitList. ListAdapter diffs the
 * lists by bucketId for identity and by equality for content. Each bind loads the cover from the
 * album's fileItem through loadThumbnail. It also shows a play badge only when that item is a
 * video, writes the name, item count and total size, and forwards taps to onItemClick.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.databinding.ItemMediaDirectoryBinding
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.loadThumbnail
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import com.ralterix.android.filemanager.helper.toHumanReadableSize
import com.ralterix.android.filemanager.model.MediaDirectory

/** One row per album: the cover (its newest item), name, item count and total size. */
class MediaDirectoryAdapter(
    private val onItemClick: (MediaDirectory) -> Unit
) : ListAdapter<MediaDirectory, MediaDirectoryAdapter.MediaDirectoryViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MediaDirectory>() {
            // bucketId identifies an album, so a renamed album or one with a changed count is
            // updated in place rather than removed and re-added.
            override fun areItemsTheSame(oldItem: MediaDirectory, newItem: MediaDirectory) =
                oldItem.bucketId == newItem.bucketId

            override fun areContentsTheSame(oldItem: MediaDirectory, newItem: MediaDirectory) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaDirectoryViewHolder {
        return MediaDirectoryViewHolder(
            ItemMediaDirectoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MediaDirectoryViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // The fallback drawable depends on the cover file, so a video album and an image album
            // can show different placeholders.
            cover.loadThumbnail(item.fileItem, BaseFileItemAdapter.getFileThumbnail(item.fileItem))
            // This is set on every bind because rows are recycled. A holder that last showed a
            // video album would otherwise keep the badge on an image album.
            iconVideoPlay.show(item.fileItem.isVideo)
            title.text = item.dirName
            // The count is followed by a fixed suffix: fileCount 12 gives "12项".
            textDesc.text = "${item.fileCount}项"
            textSize.text = item.size.toHumanReadableSize()
            // The click lambda captures this bind's album, so a recycled row reports the album it
            // now shows.
            root.onThrottleClick {
                onItemClick(item)
            }
        }
    }

    class MediaDirectoryViewHolder(val binding: ItemMediaDirectoryBinding) : RecyclerView.ViewHolder(binding.root)
}
