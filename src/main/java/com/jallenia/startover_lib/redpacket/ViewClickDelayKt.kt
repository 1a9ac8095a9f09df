@file:JvmName("ViewClickDelayKt")

package com.jallenia.startover_lib.redpacket

import android.view.View

fun View.clickDelay(delayTime: Long = 2000, clickAction: (view: View) -> Unit) {
    setOnClickListener {
        if (this.hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = this.hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction(it)
        } else {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ViewClickDelay.lastClickTime > delayTime) {
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                clickAction(it)
            }
        }
    }
}
