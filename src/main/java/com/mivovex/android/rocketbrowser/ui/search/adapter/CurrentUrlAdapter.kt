/*
 * Shows a single row with the current page's title and address and a copy button. The owner pushes
 * new values with updateContent, which stores them and rebinds row 0. A copy tap hands the address
 * back through CurrentUrlCallback. Before any update, the row still exists and binds empty
 * strings.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemCurrentUrlBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick

/**
 * 从标题栏进入搜索页时，显示当前网页（标题、网址），可复制网址
 */
class CurrentUrlAdapter(private val callback: CurrentUrlCallback) :
    RecyclerView.Adapter<CurrentUrlAdapter.CurrentUrlViewHolder>() {

    interface CurrentUrlCallback {
        fun onCopyClicked(url: String)
    }

    /**
     * Both start empty. The row is counted from the start, so it binds blank text until
     * updateContent is called.
     */
    private var title: String = ""
    private var url: String = ""

    /**
     * Stores before notifying, because the rebind reads these fields. Position 0 is the only row.
     */
    fun updateContent(title: String, url: String) {
        this.title = title
        this.url = url
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrentUrlViewHolder {
        val binding = ItemCurrentUrlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CurrentUrlViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CurrentUrlViewHolder, position: Int) {
        holder.bind(title, url, callback)
    }

    override fun getItemCount(): Int = 1

    class CurrentUrlViewHolder(val binding: ItemCurrentUrlBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String, url: String, callback: CurrentUrlCallback) {
            binding.ivSearchLink.setImageResource(R.drawable.icon_default_link)
            // An empty title falls back to the address. A page with no title shows its address in
            // both text views.
            binding.tvSearchLink.text = title.ifEmpty { url }
            binding.tvSearchLinkAddress.text = url
            binding.btnCopy.text = "复制"
            binding.btnCopy.onThrottleClick {
                // The lambda captures the url of this bind. After updateContent, the rebind
                // installs a handler with the new address.
                callback.onCopyClicked(url)
            }
        }
    }
}
