/*
 * Carries one tab's index, title, optional icon and preview bitmaps, and current flag.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.graphics.Bitmap

data class TabPreviewItem(
    val tabIndex: Int,
    val title: String,
    val favicon: Bitmap?,
    val preview: Bitmap?,
    val current: Boolean
)
