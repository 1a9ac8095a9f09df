/*
 * Shows favorite entries in a RecyclerView list and switches between normal browsing and a
 * multi-select edit mode. The adapter owns the edit flag and the set of checked ids. Callers turn
 * the mode on with updateEditMode and then push selections with selectItems or
 * selectItemsNotNotify, which do nothing unless edit mode is already on. Mode and selection
 * changes are sent as payloads 1 and 2, so the payload bind updates only checkbox visibility,
 * listeners or checked state instead of rebinding icon and text. Taps and checkbox toggles go back
 * out through the callback with the holder's current adapter position.
 */
package com.mivovex.android.rocketbrowser.ui.favorites.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mivovex.android.repository.db.entity.FavoritesEntity
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemFavoritesBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import com.mivovex.android.utils.BitmapUtils

class FavoritesAdapter(private val adapterCallback: FavoritesAdapterCallback) :
    ListAdapter<FavoritesEntity, FavoritesAdapter.FavoritesItemViewHolder>(diffCallback) {

    interface FavoritesAdapterCallback {
        fun onFavoritesItemClick(item: FavoritesEntity, position: Int)
        fun onFavoritesItemChecked(item: FavoritesEntity, position: Int, isChecked: Boolean)
    }

    companion object {
        /**
         * Rows are matched by id, and their contents are compared with FavoritesEntity's equals,
         * so any field that equals sees as changed rebinds that row.
         */
        val diffCallback = object : DiffUtil.ItemCallback<FavoritesEntity>() {
            override fun areItemsTheSame(
                oldItem: FavoritesEntity,
                newItem: FavoritesEntity
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: FavoritesEntity,
                newItem: FavoritesEntity
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    private var editMode = false
    /**
     * Bind code reads this set, so changes to it reach the views only after a notify; callers can
     * also read and change it directly.
     */
    val checkedIds = HashSet<Int>() // 保存勾选的id列表

    // 更新的是编辑模式和未编辑模式
    fun updateEditMode(on: Boolean) {
        // Returning early on an unchanged mode avoids a full-list payload pass when the same state
        // is set twice.
        if (on == editMode) return
        editMode = on
        // 更新所有选项的编辑模式
        notifyItemRangeChanged(0, itemCount, 1)
    }

    // 选项选中和取消需要更新列表
    fun selectItems(ids: Set<Int>) {
        // Selections pushed while edit mode is off are dropped, so edit mode must be turned on
        // first.
        if (!editMode) {
            return
        }
        // 更新所有选项的选中状态
        checkedIds.clear()
        checkedIds.addAll(ids)
        notifyItemRangeChanged(0, itemCount, 2)
    }

    // 只更新选中的id，不刷新列表
    fun selectItemsNotNotify(ids: Set<Int>) {
        if (!editMode) {
            return
        }
        // The views keep their current checked state until a later bind reads this set.
        checkedIds.clear()
        checkedIds.addAll(ids)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FavoritesItemViewHolder {
        val binding = ItemFavoritesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FavoritesItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: FavoritesItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        Log.e("xxxxxxxxxx", "onBindViewHolder1: $position   ${checkedIds.contains(item.id)}")
        holder.bind(item, editMode, checkedIds.contains(item.id), adapterCallback)
    }

    override fun onBindViewHolder(
        holder: FavoritesItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, which the base class routes to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val item = getItem(position)
        Log.e("xxxxxxxxxx", "onBindViewHolder2: $position   ${checkedIds.contains(item.id)}")
        // 1: 编辑模式变化, 2: 选中状态变化
        for (payload in payloads) {
            // Notifications queued before the next layout can arrive together, for example
            // payloads [1, 2] after updateEditMode(true) and then selectItems, so each payload is
            // applied in order.
            when (payload) {
                // Passing the item again replaces the listeners, so their closures hold the
                // current item.
                1 -> holder.updateEditMode(item, editMode, adapterCallback)
                2 -> holder.updateChecked(checkedIds.contains(item.id))
                else -> super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    // item view holder
    class FavoritesItemViewHolder(val binding: ItemFavoritesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: FavoritesEntity,
            editMode: Boolean,
            checked: Boolean,
            adapterCallback: FavoritesAdapterCallback
        ) {
            updateEditMode(item, editMode, adapterCallback)
            updateChecked(checked)

            // A null icon string, or a null result from decoding it, falls back to the default
            // link drawable.
            val icon = item.icon?.let { BitmapUtils.base64ToBitmap(it) }
            icon?.let {
                binding.favicon.load(it)
            } ?: binding.favicon.load(R.drawable.icon_default_link)
            binding.title.text = item.title
            binding.content.text = item.url
        }

        fun updateEditMode(
            item: FavoritesEntity,
            editMode: Boolean,
            adapterCallback: FavoritesAdapterCallback
        ) {
            binding.checkbox.show(editMode)
            if (editMode) {
                // Reading bindingAdapterPosition inside the listener gives the position at the
                // moment of the change, not at bind time.
                binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                    adapterCallback.onFavoritesItemChecked(item, bindingAdapterPosition, isChecked)
                }
            } else {
                binding.checkbox.setOnCheckedChangeListener(null)
            }
            // In edit mode a row tap toggles the checkbox, which reaches the callback through the
            // checked-change listener. Otherwise the tap is reported as an item click.
            binding.root.onThrottleClick {
                if (editMode) {
                    binding.checkbox.toggle()
                } else {
                    adapterCallback.onFavoritesItemClick(item, bindingAdapterPosition)
                }
            }
        }

        fun updateChecked(checked: Boolean) {
            binding.checkbox.isChecked = checked
        }
    }

}
