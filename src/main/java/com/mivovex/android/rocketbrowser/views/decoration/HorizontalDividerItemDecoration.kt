/*
 * A RecyclerView decoration that reserves size pixels below every item except the last and paints
 * that gap in a solid color. getItemOffsets makes the space and onDraw fills it under each
 * attached child; both skip the last adapter position by the same rule. Instances come only from
 * Builder, which defaults to 1 px and color 0.
 */
package com.mivovex.android.rocketbrowser.views.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表的水平分割线：在除最后一项外的每一项下方留出 size 高度，并用 color 填充
 */
class HorizontalDividerItemDecoration private constructor(
    private val size: Int,
    color: Int,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item with no adapter position still gets the gap; with 5 items, positions 0 to 3 get
        // size px and position 4 gets none.
        if (position == RecyclerView.NO_POSITION || position < state.itemCount - 1) {
            outRect.set(0, 0, 0, size)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    /**
     * Color 0 has alpha 0, so with Builder's default color nothing is drawn, yet getItemOffsets
     * still reserves the space.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // 透明色不需要绘制
        if (size <= 0 || paint.alpha == 0) {
            return
        }
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin and adds translationY, so it
            // moves with an item that is being translated.
            val top = child.bottom + params.bottomMargin + child.translationY.toInt()
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + size).toFloat(), paint)
        }
    }

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var size = 1
        private var color = 0

        /** 分割线高度，单位 px */
        fun size(size: Int): Builder {
            this.size = size
            return this
        }

        /** 分割线颜色（色值，不是资源 id） */
        fun color(color: Int): Builder {
            this.color = color
            return this
        }

        fun build(): HorizontalDividerItemDecoration = HorizontalDividerItemDecoration(size, color)
    }
}
