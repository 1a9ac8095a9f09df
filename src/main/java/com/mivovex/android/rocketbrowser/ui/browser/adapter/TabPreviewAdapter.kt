/*
 * Shows one preview card per open browser tab, laid out as a carousel card, a grid cell or a list
 * row depending on the current style. The style is held in the adapter and returned as the view
 * type of every position, so all rows share one layout and a style change rebinds the whole list.
 * Each bind sets the title, favicon, snapshot and selected state, and routes taps and close taps
 * to the callback. The list is diffed by tab index, and contents are compared with the item's
 * equals.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemBrowserTabFoldBinding
import com.mivovex.android.rocketbrowser.databinding.ItemBrowserTabGridBinding
import com.mivovex.android.rocketbrowser.databinding.ItemBrowserTabListBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick

/**
 * 窗口预览列表
 * The item style follows the "ItemStyle" setting: 0 = carousel (fold), 1 = grid, 2 = list.
 */
class TabPreviewAdapter(
    private val callback: PreviewTabItemCallback
) : ListAdapter<TabPreviewItem, TabPreviewAdapter.TabPreviewViewHolder>(diffCallback) {

    /**
     * Starts as grid until setItemStyle is called; any value other than STYLE_FOLD or STYLE_LIST
     * is inflated as a grid cell.
     */
    private var itemStyle = STYLE_GRID

    interface PreviewTabItemCallback {
        fun onTabItemClick(item: TabPreviewItem)

        /**
         * adapterPosition is the holder's bindingAdapterPosition read at the moment of the click,
         * not at bind time, so it can be RecyclerView.NO_POSITION while the row is being removed.
         */
        fun onTabItemClose(item: TabPreviewItem, adapterPosition: Int)
    }

    class TabPreviewViewHolder(
        root: View,
        val btnClose: View,
        val iconFavicon: ImageView,
        val imagePreview: ImageView,
        val title: TextView,
    ) : RecyclerView.ViewHolder(root) {

        /**
         * The listeners are set again on every bind so that they capture the item now shown in
         * this recycled holder, not the one it showed before.
         */
        fun bind(item: TabPreviewItem, callback: PreviewTabItemCallback) {
            title.text = item.title
            // A tab without a favicon bitmap gets the default link icon; otherwise a recycled
            // holder would keep the previous tab's icon.
            if (item.favicon != null) {
                iconFavicon.setImageBitmap(item.favicon)
            } else {
                iconFavicon.setImageResource(R.drawable.icon_default_link)
            }
            imagePreview.setImageBitmap(item.preview)
            // The selected state marks the current tab, which the item layouts can style through
            // selector drawables.
            itemView.isSelected = item.current
            itemView.onThrottleClick {
                callback.onTabItemClick(item)
            }
            btnClose.onThrottleClick {
                callback.onTabItemClose(item, bindingAdapterPosition)
            }
        }
    }

    fun setItemStyle(style: Int) {
        if (itemStyle == style) {
            return
        }
        itemStyle = style
        // A full refresh is needed because the items themselves are unchanged: the diff callback
        // would find nothing to update, but every row needs a new view type and layout.
        notifyDataSetChanged()
    }

    /**
     * Every position returns the same type, so switching style makes RecyclerView create fresh
     * holders with the new binding.
     */
    override fun getItemViewType(position: Int): Int = itemStyle

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabPreviewViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            STYLE_FOLD -> ItemBrowserTabFoldBinding.inflate(inflater, parent, false).run {
                TabPreviewViewHolder(root, btnClose, iconFavicon, imagePreview, title)
            }

            STYLE_LIST -> ItemBrowserTabListBinding.inflate(inflater, parent, false).run {
                TabPreviewViewHolder(root, btnClose, iconFavicon, imagePreview, title)
            }

            else -> ItemBrowserTabGridBinding.inflate(inflater, parent, false).run {
                TabPreviewViewHolder(root, btnClose, iconFavicon, imagePreview, title)
            }
        }
    }

    override fun onBindViewHolder(holder: TabPreviewViewHolder, position: Int) {
        holder.bind(getItem(position), callback)
    }

    companion object {
        const val STYLE_FOLD = 0
        const val STYLE_GRID = 1
        const val STYLE_LIST = 2

        /**
         * Items match by tabIndex, so a tab whose title or preview changed is updated in place
         * instead of being removed and added again.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<TabPreviewItem>() {
            override fun areItemsTheSame(oldItem: TabPreviewItem, newItem: TabPreviewItem): Boolean {
                return oldItem.tabIndex == newItem.tabIndex
            }

            override fun areContentsTheSame(oldItem: TabPreviewItem, newItem: TabPreviewItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
