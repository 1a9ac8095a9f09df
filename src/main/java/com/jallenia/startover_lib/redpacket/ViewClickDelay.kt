package com.jallenia.startover_lib.redpacket

internal object ViewClickDelay {
    var hash: Int = 0
    var lastClickTime: Long = 0
}
