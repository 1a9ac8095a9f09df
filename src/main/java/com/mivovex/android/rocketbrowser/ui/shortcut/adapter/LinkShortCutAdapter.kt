/*
 * Shows shortcut categories as a list in which each row has a title, a toggle button and a nested
 * grid of that category's shortcuts built by LinkItemAdapter. ListAdapter compares ShortCutUIData
 * items with diffCallback. onBindViewHolder passes each item and the shared linkItemCallback to
 * the holder's bind. On first use, bind sets up the inner grid, and on every call it submits the
 * category's shortcut list to that grid.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.repository.db.entity.ShortCutEntity
import com.mivovex.android.repository.uidata.ShortCutUIData
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemLinkShortCutBinding
import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isCBrowser
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show

class LinkShortCutAdapter(private val linkItemCallback: LinkItemAdapter.LinkItemCallback) :
    ListAdapter<ShortCutUIData, LinkShortCutAdapter.LinkShortCutViewHolder>(
        diffCallback
    ) {
    /**
     * Holds one category row. Its inner RecyclerView keeps the same LinkItemAdapter across
     * rebinds, so only the submitted list changes when the holder is recycled.
     */
    class LinkShortCutViewHolder(private val binding: ItemLinkShortCutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ShortCutUIData, linkItemCallback: LinkItemAdapter.LinkItemCallback) {
            // The inner grid is set up only once per holder
            if (binding.recyclerView.adapter !is LinkItemAdapter) {
                binding.recyclerView.adapter = LinkItemAdapter(linkItemCallback)
                // The span count is fixed when the grid is created: 4 columns when isBrowser() is
                // true, otherwise 5.
                val spanCount =
                  if (isBrowser()) 4 else 5
                val layoutManager = GridLayoutManager(itemView.context, spanCount)
                binding.recyclerView.layoutManager = layoutManager
                if (isCBrowser()) {
                    val dividerItemDecoration =
                      object : RecyclerView.ItemDecoration() {
                          override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                          ) {
                              // Converts 16 dp to pixels and truncates the result. At density 2.75
                              // this gives 44 px above and below each cell.
                              outRect.top =
                                (16 * itemView.context.resources.displayMetrics.density).toInt()
                              outRect.bottom =
                                (16 * itemView.context.resources.displayMetrics.density).toInt()
                          }
                      }
                    // The decoration is added inside the one-time block, so repeated binds do not
                    // stack decorations and multiply the spacing.
                    binding.recyclerView.addItemDecoration(dividerItemDecoration)
                }
            }
            // The list is submitted on every bind, because a recycled holder may have shown
            // another category before.
            updateShortCutList(data.shortCutList)
            binding.title.text = data.category.name
            // Each bind resets the row to expanded, so a collapsed state is lost when the row is
            // rebound.
            binding.btnToggle.isSelected = true
            binding.recyclerView.show(true)
            if (isVBrowser()) {
                binding.root.findViewById<View>(R.id.ll_shadow).show(true)
            }
            // The listener is replaced on each bind. It flips the selected state and passes the
            // new value to show for the grid, and also for ll_shadow when isVBrowser() is true.
            binding.btnToggle.onThrottleClick {
                binding.btnToggle.isSelected = !binding.btnToggle.isSelected
                binding.recyclerView.show(binding.btnToggle.isSelected)
                if (isVBrowser()) {
                    binding.root.findViewById<View>(R.id.ll_shadow)
                      .show(binding.btnToggle.isSelected)
                }
            }
        }

        /**
         * Does nothing if the inner adapter is not a LinkItemAdapter. bind installs one before it
         * calls this.
         */
        fun updateShortCutList(list: List<ShortCutEntity>) {
            (binding.recyclerView.adapter as? LinkItemAdapter)?.submitList(list)
        }
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<ShortCutUIData> =
          object : DiffUtil.ItemCallback<ShortCutUIData>() {
              override fun areItemsTheSame(
                oldItem: ShortCutUIData,
                newItem: ShortCutUIData
              ): Boolean {
                  // Rows match by category id, so a category whose shortcuts change is updated in
                  // place rather than removed and inserted again.
                  return oldItem.category.id == newItem.category.id
              }

              override fun areContentsTheSame(
                oldItem: ShortCutUIData,
                newItem: ShortCutUIData
              ): Boolean {
                  // Equality of the whole ShortCutUIData decides whether a matched row is rebound.
                  return oldItem == newItem
              }
          }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkShortCutViewHolder {
        return LinkShortCutViewHolder(
          ItemLinkShortCutBinding.inflate(
            LayoutInflater.from(
              parent.context
            ), parent, false
          )
        )
    }

    override fun onBindViewHolder(holder: LinkShortCutViewHolder, position: Int) {
        holder.bind(getItem(position), linkItemCallback)
    }

    override fun onBindViewHolder(
      holder: LinkShortCutViewHolder,
      position: Int,
      payloads: MutableList<Any>
    ) {
        // The base implementation ignores payloads and calls the two-argument onBindViewHolder, so
        // every partial change becomes a full bind.
        super.onBindViewHolder(holder, position, payloads)
    }
}
