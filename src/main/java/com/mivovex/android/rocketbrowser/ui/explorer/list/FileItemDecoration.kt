/*
 * Sets the spacing around items in a grid RecyclerView. Every item gets 4dp above and below. Image
 * items also get side insets picked by their column within a run of consecutive image items, so
 * columns count from the start of that run.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mivovex.android.utils.LOG
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter

class FileItemDecoration(
    val context: Context,
    val spanCount: Int,
    val adapter: RecyclerView.Adapter<*>,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views that are being removed or are not bound report NO_POSITION and get no offsets at
        // all, not even top and bottom.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        LOG.d("FileItemDecoration", "recycler view state $state, position $position")
        if (adapter.getItemViewType(position) == BaseFileItemAdapter.VIEW_TYPE_IMAGE) {
            val firstImagePositionInGroup = findFirstImagePositionInGroup(parent, position)
            val positionDistance = position - firstImagePositionInGroup
            // Example: spanCount 4, run starts at 5, position 10 gives distance 5, column 1, so
            // left 8dp and right 4dp. Remainders of 3 or more use the else branch.
            when (positionDistance % spanCount) {
                0 -> {
                    // Density converts dp to pixels, and toInt truncates.
                    outRect.left = (12 * context.resources.displayMetrics.density).toInt()
                }
                1 -> {
                    outRect.left = (8 * context.resources.displayMetrics.density).toInt()
                    outRect.right = (4 * context.resources.displayMetrics.density).toInt()
                }
                2 -> {
                    outRect.left = (4 * context.resources.displayMetrics.density).toInt()
                    outRect.right = (8 * context.resources.displayMetrics.density).toInt()
                }
                else -> {
                    outRect.right = (12 * context.resources.displayMetrics.density).toInt()
                }
            }
        }
        outRect.top = (4 * context.resources.displayMetrics.density).toInt()
        outRect.bottom = (4 * context.resources.displayMetrics.density).toInt()
    }

    fun findFirstImagePositionInGroup(
        parent: RecyclerView,
        currentPosition: Int,
    ): Int {
        var result = currentPosition
        var i = currentPosition
        // Walks backward while items are images, stopping at position 0 or before the first
        // non-image.
        while (i > RecyclerView.NO_POSITION) {
            if (adapter.getItemViewType(i) != BaseFileItemAdapter.VIEW_TYPE_IMAGE) {
                break
            }
            result = i
            i--
        }
        return result
    }
}
