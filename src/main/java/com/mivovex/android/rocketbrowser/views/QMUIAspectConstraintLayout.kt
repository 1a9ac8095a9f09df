/*
 * Sizes a QMUI constraint layout so its height follows its measured width by a stored
 * width-to-height ratio; setting the ratio requests a new layout, and with no positive ratio,
 * measuring passes through unchanged.
 */
package com.mivovex.android.rocketbrowser.views

import android.content.Context
import android.util.AttributeSet

import com.qmuiteam.qmui.layout.QMUIConstraintLayout

class QMUIAspectConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QMUIConstraintLayout(context, attrs, defStyleAttr) {

    private var ratio = 0f

    fun setRatio(width: Int, height: Int) {
        ratio = width.toFloat() / height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio > 0) {
            val w = MeasureSpec.getSize(widthMeasureSpec)
            // Truncates toward zero: ratio 2 and width 300 give height 150; both sizes then go
            // down as EXACTLY.
            val h = (w / ratio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                    w,
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
