// Stand-in for com.mig35:carousellayoutmanager (not served by any registry), written from this project's one caller:
// ui/browser/TabPreviewFragment.kt, `CarouselLayoutManager(CarouselLayoutManager.VERTICAL)`.
package com.mig35.carousellayoutmanager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Lays its items out in a plain vertical, scrollable list (no carousel scaling). */
class CarouselLayoutManager(val orientation: Int) : RecyclerView.LayoutManager() {
    private var offset = 0
    private var tops = IntArray(0)
    private var contentHeight = 0

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
    )

    override fun canScrollVertically() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        fill(recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val old = offset
        offset = (offset + dy).coerceIn(0, maxOffset())
        fill(recycler, state)
        return offset - old
    }

    override fun scrollToPosition(position: Int) {
        if (position in tops.indices) offset = tops[position]
        requestLayout()
    }

    private fun maxOffset() = maxOf(0, contentHeight - (height - paddingTop - paddingBottom))

    /** Measures every item (tab lists are short), then attaches those that intersect the visible area. */
    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = state.itemCount
        tops = IntArray(count)
        var y = 0
        for (position in 0 until count) {
            val child = recycler.getViewForPosition(position)
            measureChildWithMargins(child, 0, 0)
            val h = getDecoratedMeasuredHeight(child)
            tops[position] = y
            val top = paddingTop + y - offset
            if (top + h > 0 && top < height) {
                addView(child)
                layoutDecoratedWithMargins(child, paddingLeft, top, paddingLeft + getDecoratedMeasuredWidth(child), top + h)
            } else {
                recycler.recycleView(child)
            }
            y += h
        }
        contentHeight = y
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
        val clamped = offset.coerceIn(0, maxOffset())
        if (clamped != offset) { // the list got shorter: lay it out again at the last valid offset
            offset = clamped
            fill(recycler, state)
        }
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}
