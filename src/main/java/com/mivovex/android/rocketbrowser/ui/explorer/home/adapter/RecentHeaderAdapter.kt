/*
 * Supplies exactly one header row to the home list's ConcatAdapter. The row shows a fixed title
 * and a "more" link. Tapping the link calls the onMoreClick lambda given by the owner. The adapter
 * keeps no state of its own.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.databinding.LayoutRecentHeaderBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick

/** The "最近文件" title above the recent files, with its "更多" link. */
class RecentHeaderAdapter(
    private val onMoreClick: () -> Unit
) : RecyclerView.Adapter<RecentHeaderAdapter.RecentHeaderViewHolder>() {

    companion object {
        // The home ConcatAdapter shares view types: 1 is the storage header, 10-14 the file rows
        private const val VIEW_TYPE_RECENT_HEADER = 2
    }

    /**
     * There is always one row. The header therefore shows whenever this adapter is part of the
     * concat list, even with no recent files.
     */
    override fun getItemCount(): Int = 1

    /**
     * The constant type keeps this holder from being handed to rows of the other adapters that
     * share the pool. Changing it means checking it against 1 and 10–14.
     */
    override fun getItemViewType(position: Int): Int = VIEW_TYPE_RECENT_HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentHeaderViewHolder {
        return RecentHeaderViewHolder(
            LayoutRecentHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Each bind sets the texts and the click handler again. The lambda only forwards to
     * onMoreClick, so any recycled holder behaves the same.
     */
    override fun onBindViewHolder(holder: RecentHeaderViewHolder, position: Int) {
        holder.binding.title.text = "最近文件"
        holder.binding.textMore.text = "更多"
        holder.binding.textMore.onThrottleClick {
            onMoreClick()
        }
    }

    class RecentHeaderViewHolder(val binding: LayoutRecentHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
