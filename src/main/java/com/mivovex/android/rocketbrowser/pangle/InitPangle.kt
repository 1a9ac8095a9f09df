/*
 * Starts the ad SDK with mediation and multi-process support, using the app id from Values. On
 * success it sets Values.isInitPangle, which IncentivePangle requires before loading ads.
 */
package com.mivovex.android.rocketbrowser.pangle

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 *穿山甲初始化SDK
 */
class InitPangle {
    companion object{
        val INSTANCE: InitPangle by lazy { InitPangle() }
    }

    fun init(application: Application, callback: Callback){
        // When the feature is off or the SDK has already started, init returns without calling
        // either callback method.
        if (!Values.isAddPangle){
            return
        }
        if (Values.isInitPangle) return

        // init only applies the configuration; start, below, finishes asynchronously and reports
        // through its callback.
        TTAdSdk.init(
                application,
                TTAdConfig.Builder()
                    .appId(Values.pangleId)
                    .debug(false)
                    .useMediation(true)
                    .supportMultiProcess(true)
                    .build()
        )

        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                // The flag is set before notifying the caller, so code run from onSuccess already
                // sees the SDK as ready.
                Values.isInitPangle = true
                callback.onSuccess()
            }

            override fun fail(code: Int, msg: String) {
                // The flag stays false on failure, so a later init call tries again; the code and
                // message are joined with no separator.
                callback.onFail(code.toString()+msg)
            }
        })
    }

    interface Callback{
        fun onSuccess()
        fun onFail(msg:String)
    }
}
