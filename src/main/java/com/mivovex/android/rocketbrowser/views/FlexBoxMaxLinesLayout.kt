/*
 * Limits a FlexboxLayoutManager to a number of visible lines. It keeps the limit itself, and the
 * base class always sees no limit. After each line computation, it cuts the lines past the limit
 * from the base class's line list.
 */
package com.mivovex.android.rocketbrowser.views

import android.content.Context

import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class FlexBoxMaxLinesLayout(context: Context) : FlexboxLayoutManager(context) {
    var maxVisibleLines = -1
        private set

    init {
        //截取maxLine，由getFlexLinesInternal()剪切
        maxVisibleLines = super.getMaxLine()
        super.setMaxLine(-1)
    }

    /**
     * 设置最大可见行数
     * @param maxLine 最大可见行数，如果恢复不限制行数，传-1即可
     */
    override fun setMaxLine(maxLine: Int) {
        // Setting the same value again skips an unneeded relayout.
        if (maxVisibleLines == maxLine) {
            return
        }
        maxVisibleLines = maxLine
        requestLayout()
    }

    /**
     * Returning -1 means limiting happens only in getFlexLinesInternal.
     */
    override fun getMaxLine(): Int {
        return -1
    }

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLines = super.getFlexLinesInternal()
        val lineCount = flexLines.size
        if (maxVisibleLines in 1 until lineCount) {
            flexLines.subList(maxVisibleLines, lineCount).clear()
        }
        return flexLines
    }

    /**
     * Sums the item counts of the lines kept after trimming.
     */
    fun getVisibleItemCount(): Int {
        val lines = getFlexLinesInternal()
        var count = 0
        for (line in lines) {
            count += line.itemCount
        }
        return count
    }
}
