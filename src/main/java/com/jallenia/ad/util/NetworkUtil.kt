/*
 * Tells whether a network connection is up, using DoraemonKit's NetworkUtils.
 */
package com.jallenia.ad.util

import com.didichuxing.doraemonkit.util.NetworkUtils

/**
 * 网络是否可用
 */
object NetworkUtil {
    fun isConnected(): Boolean = NetworkUtils.isConnected()
}
