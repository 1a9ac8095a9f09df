package com.jallenia.startover_lib.extension

import android.content.res.Resources
import android.util.TypedValue

/**
 * @Description Dimensions相关
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
