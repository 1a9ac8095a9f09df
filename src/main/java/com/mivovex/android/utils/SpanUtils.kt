/*
 * Wraps text in a SpannableStringBuilder and applies each given span across the whole text,
 * excluding text inserted later at either edge.
 */
package com.mivovex.android.utils

import android.text.SpannableStringBuilder
import android.text.Spanned

object SpanUtils {
    fun makeSpan(content: CharSequence, vararg tags: Any): CharSequence {
        val ssb = SpannableStringBuilder(content)
        tags.forEach {
            ssb.setSpan(it, 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ssb
    }
}
