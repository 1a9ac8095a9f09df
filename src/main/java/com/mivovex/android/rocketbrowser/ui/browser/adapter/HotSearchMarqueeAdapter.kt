/*
 * Feeds hot-search entries into an XMarqueeView. The library calls onCreateView to inflate an item
 * layout and onBindView to fill it by position. A throttled tap on the item passes the entry and
 * its position to the callback supplied at construction.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.LayoutInflater
import android.view.View
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.rocketbrowser.databinding.ItemMarqueeHotSearchBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter

/**
 * Starts with an empty list, so nothing scrolls until data is given to the base adapter.
 */
class HotSearchMarqueeAdapter(private val callback: HotSearchMarqueeCallback) :
    XMarqueeViewAdapter<HotSearchEntity>(emptyList()) {

    private lateinit var binding: ItemMarqueeHotSearchBinding

    override fun onCreateView(parent: XMarqueeView): View {
        binding = ItemMarqueeHotSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding.root
    }

    override fun onBindView(parent: View, view: View, position: Int) {
        // getOrNull yields null when mDatas is null or position is out of range, and then the view
        // is left unbound with no click handler.
        mDatas?.getOrNull(position)?.let { item ->
            binding.content.text = item.content
            binding.root.onThrottleClick {
                callback.onHotSearchItemClick(item, position)
            }
        }
    }

    interface HotSearchMarqueeCallback {
        fun onHotSearchItemClick(hotSearch: HotSearchEntity, position: Int)
    }
}
