/*
 * Shows the home header's category tiles from a list of StorageStatisticsItem handed to
 * submitList. ListAdapter diffs old against new: by id for identity and by equality for content,
 * so only tiles that changed are rebound. Each bind fills the icon, name and count. It hides the
 * count for the external-storage tile, then routes a tap back to the owner through onItemClick
 * with that tile's item.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemStorageStatisticsBinding
import com.mivovex.android.rocketbrowser.ui.explorer.home.adapter.StorageStatisticsAdapter.StorageStatisticsItem
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show

/** The category tiles of the home header: icon, name and file count. */
class StorageStatisticsItemAdapter(
    private val onItemClick: (StorageStatisticsItem) -> Unit
) : ListAdapter<StorageStatisticsItem, StorageStatisticsItemAdapter.StorageStatisticsItemViewHolder>(diffCallback) {

    companion object {
        /**
         * Identity is the id, so a tile whose count goes from 3 to 4 keeps its row and is only
         * rebound. A new id is inserted, and a missing one is removed.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<StorageStatisticsItem>() {
            override fun areItemsTheSame(oldItem: StorageStatisticsItem, newItem: StorageStatisticsItem) =
                oldItem.id == newItem.id

            // Content uses ==, so any differing field, such as a new count or icon, triggers a
            // rebind of that tile.
            override fun areContentsTheSame(oldItem: StorageStatisticsItem, newItem: StorageStatisticsItem) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageStatisticsItemViewHolder {
        return StorageStatisticsItemViewHolder(
            ItemStorageStatisticsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: StorageStatisticsItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.icon.setImageResource(item.iconRes)
        holder.binding.title.text = item.displayName
        holder.binding.textCount.text = item.count.toString()
        // 手机存储 is a way into the folders, it has no count
        holder.binding.textCount.show(item.id != R.id.storage_type_external)
        // The lambda captures the item of this bind. A recycled holder reports the tile it
        // currently shows.
        holder.binding.root.onThrottleClick {
            onItemClick(item)
        }
    }

    class StorageStatisticsItemViewHolder(val binding: ItemStorageStatisticsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
