package com.mivovex.android.rocketbrowser.pangle

import android.content.Context

/**
 * 读取设备的 OAID（MSA 安全联盟 SDK，本地库 [libName]）。本构建不带该 SDK，设备不提供 OAID：回调空串
 */
class DemoHelper(private val callback: (String?) -> Unit, private val libName: String) {

    fun getDeviceIds(context: Context, isGetOAID: Boolean, isGetVAID: Boolean, isGetAAID: Boolean) {
        callback("")
    }
}
