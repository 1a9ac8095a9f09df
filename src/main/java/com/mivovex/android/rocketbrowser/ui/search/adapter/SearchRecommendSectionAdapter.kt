/*
 * Presents recommended searches as one section row, or none when the list is empty. The row is a
 * header with a show/hide toggle over an inner Flexbox RecyclerView fed by a single nested
 * SearchRecommendAdapter. submitList updates the inner list and inserts, removes or
 * payload-rebinds the section row. Unlike the history section, collapsing hides the whole list
 * rather than limiting lines, and the list starts visible.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.rocketbrowser.databinding.ItemSearchRecommendSectionBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show

/**
 * 搜索推荐分区：标题栏（显示/隐藏）+ 推荐列表
 * 没有推荐时不显示
 */
class SearchRecommendSectionAdapter(callback: SearchRecommendAdapter.SearchRecommendItemAdapterCallback) :
    RecyclerView.Adapter<SearchRecommendSectionAdapter.SectionViewHolder>() {

    companion object {
        // 分区内容更新（复用同一个 ViewHolder）
        private const val PAYLOAD_UPDATE = 1
    }

    /**
     * Created once and attached to each section holder's inner RecyclerView in onCreateViewHolder,
     * so all chip data flows through this instance.
     */
    private val recommendAdapter = SearchRecommendAdapter(callback)

    private var recommendList: List<HotSearchEntity> = emptyList()

    // 推荐列表是否显示
    private var expanded = true

    fun submitList(list: List<HotSearchEntity>) {
        // Read before recommendList changes, because itemCount depends on it. Example: empty → 5
        // items is an insert, 5 → empty a removal, 5 → 4 a payload rebind.
        val oldCount = itemCount
        recommendList = list
        recommendAdapter.submitList(list)
        val newCount = itemCount
        when {
            oldCount == 0 && newCount == 1 -> notifyItemInserted(0)
            oldCount == 1 && newCount == 0 -> notifyItemRemoved(0)
            newCount == 1 -> notifyItemChanged(0, PAYLOAD_UPDATE)
        }
    }

    override fun getItemCount(): Int = if (recommendList.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val binding = ItemSearchRecommendSectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // FlexboxLayoutManager wraps chips onto new lines as their widths need, with no line
        // limit.
        binding.recyclerView.layoutManager = FlexboxLayoutManager(parent.context)
        binding.recyclerView.adapter = recommendAdapter
        return SectionViewHolder(binding)
    }

    /**
     * Bind reads only expanded and fixed text, so repeating it keeps the current visible state.
     */
    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val binding = holder.binding
        binding.title.text = "搜索推荐"
        binding.btnToggle.isSelected = expanded
        binding.recyclerView.show(expanded)
        // The tap changes the views directly without notifying. Later rebinds keep the state
        // because they read expanded.
        binding.btnToggle.onThrottleClick {
            expanded = !expanded
            binding.btnToggle.isSelected = expanded
            binding.recyclerView.show(expanded)
        }
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored and the full bind runs. Passing a payload keeps the same holder on
        // screen during the change.
        onBindViewHolder(holder, position)
    }

    class SectionViewHolder(val binding: ItemSearchRecommendSectionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
