/*
 * Shows the shortcut entries from the ListAdapter's currentList plus one add cell after them. Both
 * cells use the same item layout, and the view type decides whether a holder is bound as an entry
 * or as the add button. editMode shows the remove buttons and blocks entry click and long-click
 * callbacks. darkSkin chooses the add icon's tint; it is read when the adapter is attached and
 * again in updateButtonSkin. DiffUtil matches entries by id and compares their contents with
 * equals.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mivovex.android.repository.db.entity.ShortCutEntryEntity
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemShortCutEntryBinding
import com.mivovex.android.rocketbrowser.skin.SkinManager
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import com.mivovex.android.utils.BitmapUtils

/**
 * 首页快捷入口：入口列表，末尾一格为“添加”按钮
 * Items are laid out by PagerGridLayoutManager, so the item layout fills its cell (match_parent).
 */
class ShortCutEntryAdapter(
    private val callback: ShortCutEntryAdapterCallback
) : ListAdapter<ShortCutEntryEntity, ShortCutEntryAdapter.ShortCutEntryViewHolder>(diffCallback) {

    interface ShortCutEntryAdapterCallback {
        fun onEntryClicked(entry: ShortCutEntryEntity)

        fun onEntryLongClicked(entry: ShortCutEntryEntity)

        fun onEntryRemoveClicked(entry: ShortCutEntryEntity)

        fun onEntryAddClicked()
    }

    class ShortCutEntryViewHolder(val binding: ItemShortCutEntryBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Read when each cell is bound, and also inside the entry click listeners at the moment of a
     * click.
     */
    private var editMode = false

    private var darkSkin = false

    /**
     * Held between attach and detach so that updateButtonSkin can get a context.
     */
    private var recyclerView: RecyclerView? = null

    /** number of entries, without the add button */
    fun getDataCount(): Int = currentList.size

    /**
     * Setting the same value does nothing. Otherwise every cell is rebound, the add cell included.
     */
    fun updateEditMode(editMode: Boolean) {
        if (this.editMode == editMode) {
            return
        }
        this.editMode = editMode
        notifyItemRangeChanged(0, itemCount)
    }

    /** follows the current skin with the add button */
    fun updateButtonSkin() {
        // Before the adapter is attached, this returns without updating darkSkin.
        val context = recyclerView?.context ?: return
        darkSkin = SkinManager.isDarkSkin(context)
        // The add cell sits at position currentList.size. For example, with 3 entries it is at
        // position 3.
        notifyItemChanged(currentList.size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        darkSkin = SkinManager.isDarkSkin(recyclerView.context)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * One extra item for the add cell, so an empty list still shows 1 cell.
     */
    override fun getItemCount(): Int = currentList.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position < currentList.size) TYPE_ENTRY else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortCutEntryViewHolder {
        return ShortCutEntryViewHolder(
            ItemShortCutEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Holders are recycled across both types, so each bind sets every view state and listener
     * again.
     */
    override fun onBindViewHolder(holder: ShortCutEntryViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ADD) {
            bindAddButton(holder.binding)
        } else {
            bindEntry(holder.binding, getItem(position))
        }
    }

    private fun bindEntry(binding: ItemShortCutEntryBinding, entry: ShortCutEntryEntity) {
        binding.text.text = entry.name
        // The color filter is cleared because this holder may have shown the tinted add icon
        // before.
        binding.image.clearColorFilter()
        when {
            // The favorite and history root entries always use fixed icons. Other entries load
            // their icon field.
            entry.isFavoriteRoot() -> binding.image.setImageResource(R.drawable.icon_favorites_root)
            entry.isHistoryRoot() -> binding.image.setImageResource(R.drawable.icon_history_root)
            else -> loadIcon(binding, entry.icon)
        }
        binding.btnRemove.show(editMode)
        // The remove click itself is not checked against editMode. Only the button's visibility
        // follows editMode.
        binding.btnRemove.onThrottleClick {
            callback.onEntryRemoveClicked(entry)
        }
        binding.root.onThrottleClick {
            if (!editMode) {
                callback.onEntryClicked(entry)
            }
        }
        // Setting a listener makes the view long-clickable again after an add-cell bind. Returning
        // true consumes the long press even in edit mode.
        binding.root.setOnLongClickListener {
            if (!editMode) {
                callback.onEntryLongClicked(entry)
            }
            true
        }
    }

    /** server entries carry an icon url, favorites and history entries a Base64 picture */
    private fun loadIcon(binding: ItemShortCutEntryBinding, icon: String?) {
        when {
            icon.isNullOrBlank() -> binding.image.setImageResource(R.drawable.icon_default_link)
            // Icons starting with "http" (which includes https) are loaded from the network, with
            // the default link icon as placeholder and as error image.
            icon.startsWith("http") -> binding.image.load(icon) {
                placeholder(R.drawable.icon_default_link)
                error(R.drawable.icon_default_link)
            }
            else -> {
                // If Base64 decoding throws or returns null, the default link icon is shown.
                val bitmap = runCatching { BitmapUtils.base64ToBitmap(icon) }.getOrNull()
                if (bitmap != null) {
                    binding.image.setImageBitmap(bitmap)
                } else {
                    binding.image.setImageResource(R.drawable.icon_default_link)
                }
            }
        }
    }

    private fun bindAddButton(binding: ItemShortCutEntryBinding) {
        val context = binding.root.context
        binding.text.text = context.getString(R.string.text_add)
        binding.image.setImageResource(android.R.drawable.ic_input_add)
        // The tint follows the darkSkin value stored by the last attach or updateButtonSkin call.
        binding.image.setColorFilter(if (darkSkin) ADD_TINT_DARK else ADD_TINT_LIGHT)
        binding.btnRemove.show(false)
        binding.root.onThrottleClick {
            callback.onEntryAddClicked()
        }
        // Removing the listener does not clear long-clickability, so it is turned off here
        // explicitly.
        binding.root.setOnLongClickListener(null)
        binding.root.isLongClickable = false
    }

    companion object {
        private const val TYPE_ENTRY = 0
        private const val TYPE_ADD = 1

        private val ADD_TINT_LIGHT = Color.parseColor("#FF666666")
        private val ADD_TINT_DARK = Color.parseColor("#FFBBBBBB")

        /** rows shown on one page of the entry grid */
        val maxRowCount: Int = 2

        private val diffCallback = object : DiffUtil.ItemCallback<ShortCutEntryEntity>() {
            override fun areItemsTheSame(oldItem: ShortCutEntryEntity, newItem: ShortCutEntryEntity): Boolean {
                // The id decides whether two entries are the same item, so a changed entry with
                // the same id is animated as a change.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ShortCutEntryEntity, newItem: ShortCutEntryEntity): Boolean {
                // Entries are compared with equals to decide whether a cell must be rebound.
                return oldItem == newItem
            }
        }
    }
}
