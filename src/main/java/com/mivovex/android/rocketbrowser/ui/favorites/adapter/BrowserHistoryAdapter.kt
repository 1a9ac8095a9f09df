/*
 * Shows browse history as a RecyclerView list that mixes title rows with entry rows, and has an
 * optional edit mode in which entries show checkboxes. The adapter keeps the edit-mode flag and
 * the set of checked entry ids itself. It pushes changes to visible rows through payloads 1 and 2,
 * which refresh only part of a row instead of rebinding it fully. Entry holders report taps and
 * checkbox changes back through the callback interface. Edit mode must be on before selectItems or
 * selectItemsNotNotify have any effect.
 */
package com.mivovex.android.rocketbrowser.ui.favorites.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemFavoritesBinding
import com.mivovex.android.rocketbrowser.databinding.ItemHistoryTitleBinding
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel.HistoryItem
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import com.mivovex.android.utils.BitmapUtils

class BrowserHistoryAdapter(private val callback: HistoryAdapterCallback) :
    ListAdapter<HistoryItem, RecyclerView.ViewHolder>(diffCallback) {

    private var editMode = false
    /**
     * Holds entry ids (item.id), not positions, so a selection survives list reordering; it is
     * replaced on each select call and is not cleared when edit mode turns off.
     */
    private val checkedIds = HashSet<Int>()

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<HistoryItem>() {
            override fun areItemsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean {
                // Titles match by their text and entries by id, so an entry whose title or url
                // changed counts as the same row and is rebound in place rather than removed and
                // re-added.
                return (oldItem is HistoryItem.Title && newItem is HistoryItem.Title && oldItem.title == newItem.title)
                        || (oldItem is HistoryItem.Item && newItem is HistoryItem.Item && oldItem.item.id == newItem.item.id)
            }

            // Entry contents are compared with the entity's equals, so any differing field
            // triggers a rebind of that row.
            override fun areContentsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean {
                return (oldItem is HistoryItem.Title && newItem is HistoryItem.Title && oldItem.title == newItem.title)
                        || (oldItem is HistoryItem.Item && newItem is HistoryItem.Item && oldItem.item == newItem.item)
            }
        }
    }

    fun updateEditMode(on: Boolean) {
        if (on == editMode) return

        editMode = on
        // Payload 1 makes each bound entry row rerun only updateEditMode, leaving favicon and text
        // untouched; title rows in the range ignore payloads.
        notifyItemRangeChanged(0, itemCount, 1)
    }

    fun selectItems(ids: Collection<Int>) {
        if (!editMode) return

        checkedIds.clear()
        checkedIds.addAll(ids)
        // Payload 2 refreshes only the checkbox state of each entry row from checkedIds.
        notifyItemRangeChanged(0, itemCount, 2)
    }

    /**
     * Updates checkedIds but leaves rows as they are; it fits cases where the visible checkboxes
     * already show this selection.
     */
    fun selectItemsNotNotify(ids: Set<Int>) {
        if (!editMode) return

        checkedIds.clear()
        checkedIds.addAll(ids)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val binding = ItemHistoryTitleBinding.inflate(inflater, parent, false)
            HistoryTitleViewHolder(binding)
        } else {
            val binding = ItemFavoritesBinding.inflate(inflater, parent, false)
            HistoryItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is HistoryItemViewHolder && item is HistoryItem.Item) {
            holder.bind(item.item, editMode, checkedIds.contains(item.item.id), callback)
        } else if (holder is HistoryTitleViewHolder && item is HistoryItem.Title) {
            holder.bind(item.title)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // With no payload, the base class falls back to the two-argument onBindViewHolder, which
        // does a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val item = getItem(position)
        if (holder is HistoryItemViewHolder && item is HistoryItem.Item) {
            val size = payloads.size
            var i = 0
            // Several changes can be merged before one bind, for example [1, 2]; each payload is
            // applied in list order.
            while (i < size) {
                val payload = payloads[i]
                // 1: edit mode toggled, 2: checked selection changed
                if (payload == 1) {
                    holder.updateEditMode(item.item, editMode, callback)
                } else if (payload == 2) {
                    holder.updateChecked(checkedIds.contains(item.item.id))
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
                ++i
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Only 1 selects the title layout in onCreateViewHolder; every other value inflates an
        // entry row.
        return if (item is HistoryItem.Title) 1 else 2
    }

    class HistoryTitleViewHolder(private val binding: ItemHistoryTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String) {
            binding.text.text = title
        }
    }


    class HistoryItemViewHolder(val binding: ItemFavoritesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: BrowseHistoryEntity,
            editMode: Boolean,
            checked: Boolean,
            adapterCallback: HistoryAdapterCallback,
        ) {
            updateEditMode(item, editMode, adapterCallback)
            updateChecked(checked)

            // The icon is stored as a base64 string; if it is null or decodes to null, the default
            // link drawable is loaded instead.
            val icon: Bitmap? = item.icon?.let { BitmapUtils.base64ToBitmap(it) }
            if (icon == null) {
                binding.favicon.load(R.drawable.icon_default_link)
            } else {
                binding.favicon.load(icon)
            }
            binding.title.text = item.title
            binding.content.text = item.url
        }

        fun updateEditMode(
            item: BrowseHistoryEntity,
            editMode: Boolean,
            adapterCallback: HistoryAdapterCallback,
        ) {
            binding.checkbox.show(editMode)
            if (editMode) {
                // The position is read when the event fires, not when the row is bound, so it
                // follows later moves; it can be RecyclerView.NO_POSITION (-1) if the holder is no
                // longer bound.
                binding.checkbox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                    adapterCallback.onHistoryItemChecked(item, bindingAdapterPosition, isChecked)
                }
            } else {
                binding.checkbox.setOnCheckedChangeListener(null)
            }

            // The click listener is replaced on each call, capturing the current editMode. In edit
            // mode, a row tap toggles the checkbox, which fires the checked listener, so row taps
            // and checkbox taps reach the same callback.
            binding.root.onThrottleClick {
                if (editMode) {
                    binding.checkbox.toggle()
                } else {
                    adapterCallback.onHistoryItemClick(item, bindingAdapterPosition)
                }
            }
        }

        /**
         * While the edit-mode listener is attached, changing isChecked here also calls
         * onHistoryItemChecked.
         */
        fun updateChecked(checked: Boolean) {
            binding.checkbox.isChecked = checked
        }
    }

    interface HistoryAdapterCallback {
        fun onHistoryItemChecked(item: BrowseHistoryEntity, position: Int, checked: Boolean)
        fun onHistoryItemClick(item: BrowseHistoryEntity, position: Int)
    }
}
