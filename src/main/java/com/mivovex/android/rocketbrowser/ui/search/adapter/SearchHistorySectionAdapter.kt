/*
 * Presents search history as one section row, or no row when the history is empty. The row is a
 * header (title, expand toggle, delete icon, delete-all) above an inner RecyclerView. That inner
 * list is driven by a single nested SearchHistoryAdapter that lives as long as the section
 * adapter. submitList updates both levels and chooses insert, remove or a payload change for the
 * section row, so RecyclerView keeps the same holder. Edit mode is held here and mirrored into the
 * inner adapter, which toggles each chip's close button by payload. The header buttons only report
 * through the callback. The owner must call toggleEditMode to actually change modes.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.repository.db.entity.SearchHistoryEntity
import com.mivovex.android.rocketbrowser.databinding.ItemSearchHistoryBinding
import com.mivovex.android.rocketbrowser.databinding.ItemSearchHistorySectionBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import com.mivovex.android.rocketbrowser.views.FlexBoxMaxLinesLayout

/**
 * 搜索历史分区：标题栏（展开/收起、编辑/完成、全部删除）+ 历史关键词列表
 * 没有搜索历史时不显示，历史清空时退出编辑模式
 */
class SearchHistorySectionAdapter(private val callback: SearchHistorySectionAdapterCallback) :
    RecyclerView.Adapter<SearchHistorySectionAdapter.SectionViewHolder>() {

    interface SearchHistorySectionAdapterCallback {
        fun onEnterEditMode()
        fun onHistoryItemClicked(searchKeywords: String)
        fun onHistoryItemRemoved(item: SearchHistoryEntity, adapterPosition: Int)
        fun onAllHistoryRemoved()
        fun onCompleteClick()
    }

    companion object {
        // 收起时最多显示的行数
        const val COLLAPSED_MAX_LINES = 2

        // 分区内容更新（复用同一个 ViewHolder）
        private const val PAYLOAD_UPDATE = 1
    }

    /**
     * isEditMode changes only in toggleEditMode and when an empty list is submitted. Outside code
     * can read it but not write it.
     */
    var isEditMode = false
        private set

    // 展开状态
    private var expanded = false

    /**
     * Drives getItemCount: an empty list means 0 section rows, anything else means 1.
     */
    private var historyList: List<SearchHistoryEntity> = emptyList()

    /**
     * There is one instance for the adapter's lifetime. It is attached to the inner RecyclerView
     * when the section holder is created and gets the callback directly, so chip taps bypass this
     * class.
     */
    private val historyAdapter = SearchHistoryAdapter(callback)

    /**
     * Returns early when unchanged. The inner chips are updated first. The header is rebound only
     * while the section exists, because notifying position 0 with itemCount 0 would point at a row
     * that is not there.
     */
    fun toggleEditMode(on: Boolean) {
        if (isEditMode == on) return
        isEditMode = on
        historyAdapter.updateEditMode(on)
        if (itemCount > 0) notifyItemChanged(0, PAYLOAD_UPDATE)
    }

    fun submitList(list: List<SearchHistoryEntity>) {
        // itemCount is read before historyList is replaced, because it is derived from that list.
        val oldCount = itemCount
        historyList = list
        // Set directly rather than through toggleEditMode, so no change is notified for a row that
        // is about to be removed. This also means a later non-empty list starts outside edit mode.
        if (list.isEmpty()) {
            isEditMode = false
            historyAdapter.updateEditMode(false)
        }
        historyAdapter.submitList(list)
        val newCount = itemCount
        // Example: [] → 3 items gives old 0 and new 1, so the row is inserted. 3 → [] gives old 1
        // and new 0, so it is removed. 3 → 2 rebinds with the payload. [] → [] notifies nothing.
        when {
            oldCount == 0 && newCount == 1 -> notifyItemInserted(0)
            oldCount == 1 && newCount == 0 -> notifyItemRemoved(0)
            newCount == 1 -> notifyItemChanged(0, PAYLOAD_UPDATE)
        }
    }

    override fun getItemCount(): Int = if (historyList.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val binding = ItemSearchHistorySectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The layout manager and inner adapter are set once per holder. Binding only adjusts the
        // max-line value on this same layout manager.
        binding.recyclerView.layoutManager = FlexBoxMaxLinesLayout(parent.context)
        binding.recyclerView.adapter = historyAdapter
        return SectionViewHolder(binding)
    }

    /**
     * Every value here comes from adapter state (expanded, isEditMode). The full bind can
     * therefore be repeated any number of times, and the payload overload reuses it.
     */
    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val binding = holder.binding
        binding.title.text = "搜索历史"

        // 展开/收起
        binding.btnToggle.isSelected = expanded
        (binding.recyclerView.layoutManager as? FlexBoxMaxLinesLayout)
            ?.setMaxLine(if (expanded) -1 else COLLAPSED_MAX_LINES)
        // The toggle flips expanded and updates the views directly, without a notify, so the inner
        // list is not rebound. The state survives later payload rebinds because bind reads
        // expanded.
        binding.btnToggle.onThrottleClick {
            expanded = !expanded
            binding.btnToggle.isSelected = expanded
            (binding.recyclerView.layoutManager as? FlexBoxMaxLinesLayout)
                ?.setMaxLine(if (expanded) -1 else COLLAPSED_MAX_LINES)
        }

        // 删除图标：进入编辑模式，编辑模式下再次点击完成；编辑模式下显示全部删除
        binding.ivDelete.isSelected = isEditMode
        binding.btnDeleteAll.show(isEditMode)
        binding.btnDeleteAll.text = "全部删除"
        // The icon does not change isEditMode itself. It asks the callback, and the mode, the
        // header and the close buttons change only when the owner calls toggleEditMode.
        binding.ivDelete.onThrottleClick {
            if (isEditMode) {
                callback.onCompleteClick()
            } else {
                callback.onEnterEditMode()
            }
        }
        binding.btnDeleteAll.onThrottleClick {
            // Only reported. The section disappears, and edit mode ends, once the owner submits
            // the emptied list.
            callback.onAllHistoryRemoved()
        }
    }

    /**
     * Payloads are ignored and the full bind runs. Because a payload was given, RecyclerView
     * rebinds the existing holder rather than swapping in a new one.
     */
    override fun onBindViewHolder(holder: SectionViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    class SectionViewHolder(val binding: ItemSearchHistorySectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 历史关键词列表
     */
    class SearchHistoryAdapter(private val callback: SearchHistorySectionAdapterCallback) :
        ListAdapter<SearchHistoryEntity, SearchHistoryAdapter.SearchHistoryViewHolder>(diffCallback) {

        /**
         * Mirrors the outer isEditMode. It is changed only through updateEditMode.
         */
        private var editMode = false

        companion object {
            private val diffCallback = object : DiffUtil.ItemCallback<SearchHistoryEntity>() {
                // Entries are matched by key, so two entries with the same keyword count as the
                // same chip.
                override fun areItemsTheSame(
                    oldItem: SearchHistoryEntity,
                    newItem: SearchHistoryEntity
                ): Boolean = oldItem.key == newItem.key

                override fun areContentsTheSame(
                    oldItem: SearchHistoryEntity,
                    newItem: SearchHistoryEntity
                ): Boolean = oldItem == newItem
            }
        }

        /**
         * Notifies every chip with payload 1. The payload overload then only flips close buttons
         * instead of rebinding text and listeners.
         */
        fun updateEditMode(on: Boolean) {
            if (editMode == on) return
            editMode = on
            notifyItemRangeChanged(0, itemCount, 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
            val binding = ItemSearchHistoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return SearchHistoryViewHolder(binding)
        }

        override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
            holder.bind(getItem(position), editMode, callback)
        }

        override fun onBindViewHolder(
            holder: SearchHistoryViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // The literal 1 must match the payload sent by updateEditMode. Any other payload, or
            // none, falls to super, which does the full bind.
            if (payloads.contains(1)) {
                holder.updateEditMode(editMode)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        class SearchHistoryViewHolder(val binding: ItemSearchHistoryBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(
                item: SearchHistoryEntity,
                editMode: Boolean,
                callback: SearchHistorySectionAdapterCallback
            ) {
                binding.title.text = item.key
                updateEditMode(editMode)
                // Listeners are set again on each bind and capture this bind's item, so recycled
                // chips report their current keyword.
                binding.root.onThrottleClick {
                    callback.onHistoryItemClicked(item.key)
                }
                // Returning true consumes the long press, so the normal click does not also fire.
                binding.root.setOnLongClickListener {
                    callback.onEnterEditMode()
                    true
                }
                binding.btnClose.onThrottleClick {
                    // bindingAdapterPosition is read at tap time, not bind time, so it reflects
                    // moves since binding. It can be RecyclerView.NO_POSITION while the chip is
                    // being removed.
                    callback.onHistoryItemRemoved(item, bindingAdapterPosition)
                }
            }

            /**
             * This touches only the close button. Both the full bind and the payload path use it,
             * so they cannot disagree.
             */
            fun updateEditMode(editMode: Boolean) {
                binding.btnClose.show(editMode)
            }
        }
    }
}
