/*
 * Gives the distribution channel code: the one the VasDolly reader finds in the installed package,
 * with a default when it is absent, or one derived from the device manufacturer.
 */
package com.mivovex.android.rocketbrowser.utils

import android.content.Context
import android.os.Build
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelUtils {

    fun getChannel(context: Context): String {
        val channel = ChannelReaderUtil.getChannel(context)
        return if (channel.isNullOrBlank()) {
            "001"
        } else
            channel
    }

    fun isXiaomiChannel(context: Context): Boolean {
        return getChannel(context) == "003"
    }

    /**
     * Matching ignores case and the first matching branch wins; an unmatched manufacturer gives
     * "000".
     */
    fun getRealChannel(): String {
        return when {
            Build.MANUFACTURER.contains("huawei", true) -> "004"

            Build.MANUFACTURER.contains("vivo", true) -> "002"
            Build.MANUFACTURER.contains("oppo", true) -> "001"

            Build.MANUFACTURER.contains("xiaomi", true) -> "003"

            else -> "000"
        }
    }

}
