/*
 * Lists the folders of the current path as clickable crumbs, each shown after a " > " separator.
 * The list is diffed by plain string equality. A click passes the crumb's name and its position at
 * the time of the click to onCrumbClick.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.databinding.ItemBreadCrumbsBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick

/** The folders of the current path below the storage root, one crumb each; a click goes back to that folder. */
class StorageBreadCrumbsAdapter(
    private val onCrumbClick: (String, Int) -> Unit
) : ListAdapter<String, StorageBreadCrumbsAdapter.BreadCrumbViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            // Equality of names is the only key, so two folders with the same name in one path
            // count as the same item to DiffUtil.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreadCrumbViewHolder {
        return BreadCrumbViewHolder(
            ItemBreadCrumbsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BreadCrumbViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.root.text = " > $item"
        holder.binding.root.onThrottleClick {
            // The position is read when the click happens, not captured at bind time, so it stays
            // right after crumbs are added or removed. NO_POSITION, seen while a row is being
            // removed, is ignored.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                onCrumbClick(getItem(current), current)
            }
        }
    }

    class BreadCrumbViewHolder(val binding: ItemBreadCrumbsBinding) : RecyclerView.ViewHolder(binding.root)
}
