/*
 * A clickable text span that opens its url in SimpleBrowserActivity, titled with its text, and
 * draws the link in the given color without an underline.
 */
package com.mivovex.android.rocketbrowser.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.mivovex.android.rocketbrowser.ui.SimpleBrowserActivity

/** 点击后在内置页面打开 [url]，标题为 [text] */
class UrlClickableSpan(val url: String, val color: Int, val text: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        SimpleBrowserActivity.launchActivity(widget.context, url, text)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
