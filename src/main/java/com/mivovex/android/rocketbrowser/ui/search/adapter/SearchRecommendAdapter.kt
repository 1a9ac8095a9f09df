/*
 * Lists recommended searches as chips from a list of HotSearchEntity given to submitList.
 * ListAdapter diffs it by id plus sourceType for identity and equality for content. It reuses the
 * history chip layout and hides that layout's close button on every bind. A tap returns the whole
 * entity through the callback.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.rocketbrowser.databinding.ItemSearchHistoryBinding
import com.mivovex.android.rocketbrowser.utils.gone
import com.mivovex.android.rocketbrowser.utils.onThrottleClick

/**
 * 搜索推荐列表（搜索推荐分区内）
 */
class SearchRecommendAdapter(private val callback: SearchRecommendItemAdapterCallback) :
    ListAdapter<HotSearchEntity, SearchRecommendAdapter.SearchRecommendViewHolder>(diffCallback) {

    interface SearchRecommendItemAdapterCallback {
        fun onSearchRecommendItemClicked(data: HotSearchEntity)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<HotSearchEntity>() {
            // The id alone is not enough. Entries with the same id but different sourceType are
            // distinct chips, and neither replaces the other in the diff.
            override fun areItemsTheSame(oldItem: HotSearchEntity, newItem: HotSearchEntity): Boolean =
                oldItem.id == newItem.id && oldItem.sourceType == newItem.sourceType

            // Equality decides whether a matched chip is rebound, for example when its content
            // text changes.
            override fun areContentsTheSame(oldItem: HotSearchEntity, newItem: HotSearchEntity): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRecommendViewHolder {
        val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchRecommendViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchRecommendViewHolder, position: Int) {
        holder.bind(getItem(position), callback)
    }

    class SearchRecommendViewHolder(val binding: ItemSearchHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: HotSearchEntity, callback: SearchRecommendItemAdapterCallback) {
            // The layout is shared with history chips. The close button is hidden on every bind so
            // a recommendation never shows it.
            binding.btnClose.gone()
            binding.title.text = data.content
            // The full entity is passed, not just its text, so the owner can tell its sourceType.
            binding.root.onThrottleClick {
                callback.onSearchRecommendItemClicked(data)
            }
        }
    }
}
