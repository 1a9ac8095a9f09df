/*
 * Shows a single row offering a clipboard address to visit. The owner sets the text with
 * updateContent, which stores it and rebinds row 0. Tapping the row returns the same text through
 * SearchClipboardCallback. Before any update, the content is null: the row still binds, with an
 * empty address, and a tap reports null.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemSearchClipboardBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick

/**
 * 剪贴板中的网址，点击直接访问
 */
class SearchClipboardAdapter(private val callback: SearchClipboardCallback) :
    RecyclerView.Adapter<SearchClipboardAdapter.SearchClipboardViewHolder>() {

    interface SearchClipboardCallback {
        fun onClipItemClicked(clipContent: CharSequence?)
    }

    /**
     * Stays null until updateContent is called. The callback parameter is nullable for that
     * reason.
     */
    private var clipContent: CharSequence? = null

    /**
     * Stores before notifying, because onBindViewHolder reads clipContent for position 0.
     */
    fun updateContent(content: CharSequence) {
        clipContent = content
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchClipboardViewHolder {
        val binding =
            ItemSearchClipboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchClipboardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchClipboardViewHolder, position: Int) {
        holder.bind(clipContent, callback)
    }

    /**
     * Always one row, whether or not there is content. Hiding the row is left to the owner.
     */
    override fun getItemCount(): Int = 1

    class SearchClipboardViewHolder(val binding: ItemSearchClipboardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(clipContent: CharSequence?, callback: SearchClipboardCallback) {
            binding.ivSearchLink.setImageResource(R.drawable.icon_default_link)
            binding.tvSearchLink.text = "您可能要访问的网址"
            binding.tvSearchLinkAddress.text = clipContent
            binding.root.onThrottleClick {
                // The captured clipContent is the value at bind time, which is null when
                // updateContent was never called.
                callback.onClipItemClicked(clipContent)
            }
        }
    }
}
