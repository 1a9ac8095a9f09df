// Stand-in for SuperTextView's shape package (com.allen.library.shape; JitPack only, no registry serves it),
// written from this project's callers (HotSearchAdapter, HotSearchV2Adapter, HotSearchFragment, TabPreviewFragment).
package com.allen.library.shape

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/** Builds a view's shape background: here only its solid colour. */
class ShapeBuilder {
    private var solidColor: Int = Color.TRANSPARENT

    fun setShapeSolidColor(color: Int): ShapeBuilder {
        solidColor = color
        return this
    }

    /** Fills [view]'s background with the solid colour, keeping an existing shape (corners, stroke) if it has one. */
    fun into(view: View) {
        val current = view.background
        val drawable = if (current is GradientDrawable) current.mutate() as GradientDrawable else GradientDrawable()
        drawable.setColor(solidColor)
        view.background = drawable
    }
}
