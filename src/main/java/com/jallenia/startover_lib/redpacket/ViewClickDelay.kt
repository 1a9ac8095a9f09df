/*
 * Debounces clicks using one shared record of the last clicked view's hash and time, so a click on
 * a different view always runs, while repeats on the same view must wait.
 */
package com.jallenia.startover_lib.redpacket

import android.view.View

internal object ViewClickDelay {
    var hash: Int = 0
    var lastClickTime: Long = 0
}

fun View.clickDelay(delayTime: Long = 2000, clickAction: (view: View) -> Unit) {
    setOnClickListener {
        if (this.hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = this.hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction(it)
        } else {
            val currentTime = System.currentTimeMillis()
            // With the default 2000 ms, a repeat at 1500 ms is dropped and one at 2100 ms runs.
            if (currentTime - ViewClickDelay.lastClickTime > delayTime) {
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                clickAction(it)
            }
        }
    }
}
