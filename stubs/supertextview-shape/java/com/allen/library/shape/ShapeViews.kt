// Stand-in for SuperTextView's ShapeTextView and ShapeLinearLayout (com.allen.library.shape; JitPack only, no
// registry serves it), written from this project's callers and databinding/LayoutTabPreviewBinding.java,
// ItemNewLinkShortCutBinding.java.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose background colour is set through [shapeBuilder]. */
open class ShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}

/** A LinearLayout whose background colour is set through [shapeBuilder]. */
open class ShapeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
