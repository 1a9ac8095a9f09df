/*
 * Sets up toasts and MMKV storage and keeps the given config; init must run before config is read
 * or MMKV is used.
 */
package com.jallenia.startover_lib

import android.app.Application

import com.hjq.toast.ToastUtils
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

object StartoverConfig {

    lateinit var config: StartoverConfigInterface

    fun init(app: Application, config: StartoverConfigInterface) {
        ToastUtils.init(app)
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        StartoverConfig.config = config
    }

}
