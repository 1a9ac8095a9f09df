/*
 * Visibility shortcuts for views, plus a click listener that drops clicks arriving within
 * THROTTLE_INTERVAL ms of the last accepted one.
 */
package com.mivovex.android.rocketbrowser.utils

import android.view.View

private const val THROTTLE_INTERVAL = 500L

/** 防抖点击：间隔内的重复点击忽略 */
fun View.onThrottleClick(block: (View) -> Unit) {
    // The listener captures this variable, so each call gets its own timestamp; starting at 0 lets
    // the first click through.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= THROTTLE_INTERVAL) {
            lastClickTime = now
            block(it)
        }
    }
}

fun View.show(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.isGone(): Boolean = visibility == View.GONE
