/*
 * Binds each category row of a shortcut list: the row shows the category name and a nested paged
 * grid of its shortcuts, sized to one, two or three 55dp rows by shortcut count. A dots indicator
 * is bridged to the grid's PagerGridLayoutManager, so page changes move the dots and dot taps
 * scroll the grid. Tapping an item's add view passes the shortcut and a completion block to the
 * constructor callback. When that block runs, the entry is marked added and its added state is
 * mirrored between the first row and the other rows.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivovex.android.repository.db.entity.ShortCutEntity
import com.mivovex.android.repository.uidata.ShortCutUIData
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.utils.show
import com.qmuiteam.qmui.kotlin.dip
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/**
 * The added state changes only when the callback invokes its second argument; the default callback
 * never does, so taps have no visible effect.
 */
class NewLinkShortCutAdapter(
    val callback: (ShortCutEntity, () -> Unit) -> Unit = { _, _ -> }
) :
    BaseQuickAdapter<ShortCutUIData, BaseViewHolder>(R.layout.item_new_link_short_cut) {

    override fun convert(holder: BaseViewHolder, item: ShortCutUIData) {
        val title = holder.getViewOrNull<TextView>(R.id.title)
        val recyclerView = holder.getViewOrNull<RecyclerView>(R.id.recycler_view)
        val dotsIndicator = holder.getViewOrNull<DotsIndicator>(R.id.dots_indicator)

        title?.text = item.category.name

        if (recyclerView == null) return

        // Rows per page from item count: 3 or 4 shortcuts give 2 rows and a height of 110dp, 7 or
        // more give 3 rows, and an empty list also falls to 3.
        val showCount = when (item.shortCutList.size) {
            in 1..2 -> 1
            in 3..4 -> 2
            else -> 3
        }

        val itemHeight = recyclerView.dip(55)

        recyclerView.updateLayoutParams {
            height = itemHeight * showCount
        }

        // A fresh inner adapter and layout manager are built on every bind, so a recycled holder
        // never keeps the previous row's grid or listener.
        val adapter = NewLinkItemAdapter()

        // With two columns a page holds up to six shortcuts, so only lists longer than six span
        // several pages.
        val pagerLayoutManager = PagerGridLayoutManager(showCount, 2)
        pagerLayoutManager.setHandlingSlidingConflictsEnabled(true)

        // Lets the dots library drive and observe the grid's pages as if the grid were a pager.
        dotsIndicator?.pager = object : BaseDotsIndicator.Pager {
            override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
                pagerLayoutManager.setPagerChangedListener(object :
                    PagerGridLayoutManager.PagerChangedListener {
                    override fun onPagerCountChanged(pagerCount: Int) {
                        // Dots appear only when there is more than one page; this can later
                        // override the visibility set below.
                        dotsIndicator?.show(pagerCount > 1)
                        dotsIndicator?.refreshDots()
                    }

                    override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
                        // Reports the new page with zero offset, so the dots jump to the page
                        // instead of sliding.
                        onPageChangeListenerHelper.onPageScrolled(currentPagerIndex, 0f)
                    }
                })
            }

            override val count: Int get() = pagerLayoutManager.pagerCount

            override val isNotEmpty: Boolean get() = pagerLayoutManager.itemCount > 0

            override val isEmpty: Boolean get() = pagerLayoutManager.itemCount == 0

            override val currentItem: Int get() = pagerLayoutManager.currentPagerIndex

            override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
                if (smoothScroll) {
                    pagerLayoutManager.smoothScrollToPagerIndex(item)
                } else {
                    pagerLayoutManager.scrollToPagerIndex(item)
                }
            }

            override fun removeOnPageChangeListener() {
                pagerLayoutManager.setPagerChangedListener(null)
            }
        }
        // Initial visibility uses six, the capacity of a full three-by-two page.
        if (item.shortCutList.size <= 6) {
            dotsIndicator?.visibility = View.GONE
        } else {
            dotsIndicator?.visibility = View.VISIBLE
        }
        recyclerView.layoutManager = pagerLayoutManager
        recyclerView.adapter = adapter
        adapter.setList(item.shortCutList)

        adapter.addChildClickViewIds(R.id.add)
        adapter.setOnItemChildClickListener { _, view, position ->
            val data = adapter.data[position]
            when (view.id) {
                R.id.add -> {
                    callback(data) {
                        data.added = true
                        adapter.notifyItemChanged(position)
                        val parentData = this@NewLinkShortCutAdapter.data
                        // The first row (category id -1) repeats entries of the other rows,
                        // so the added state is mirrored between them.
                        if (parentData[0].category.id == -1) {
                            // The holder's position is read when the completion block runs, not
                            // when the tap happened.
                            if (holder.layoutPosition == 0) {
                                // An add in the first row marks the shortcut in every row holding
                                // the same id, row 0 included, and refreshes each match.
                                parentData.forEachIndexed { i, shortCutUIData ->
                                    shortCutUIData.shortCutList.forEachIndexed { _, shortCutEntity ->
                                        if (data.id == shortCutEntity.id) {
                                            shortCutEntity.added = true
                                            notifyItemChanged(i)
                                        }
                                    }
                                }
                            } else {
                                // An add in any other row only updates the first row's copy.
                                parentData[0].shortCutList.forEachIndexed { _, shortCutEntity ->
                                    if (data.id == shortCutEntity.id) {
                                        shortCutEntity.added = true
                                        notifyItemChanged(0)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    class NewLinkItemAdapter : BaseQuickAdapter<ShortCutEntity, BaseViewHolder>(R.layout.item_new_link_item) {
        override fun convert(holder: BaseViewHolder, item: ShortCutEntity) {
            val icon = holder.getViewOrNull<ImageView>(R.id.icon)
            val title = holder.getViewOrNull<TextView>(R.id.title)
            val add = holder.getViewOrNull<View>(R.id.add)
            icon?.let {
                it.load(item.icon)
            }
            title?.text = item.name
            // The selected state lets the add view's layout style already added shortcuts
            // differently.
            add?.isSelected = item.added
        }

    }

}
