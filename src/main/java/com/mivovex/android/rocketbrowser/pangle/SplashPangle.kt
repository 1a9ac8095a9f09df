/*
 * Loads and shows a splash ad through TTAdSdk into the given container and reports the result
 * through Callback. The slot asks for an image the size of the screen, and the load has a timeout
 * of TIMEOUT. The ad is shown only after it has rendered. Closing the shown ad reports onSuccess,
 * while disabled ads, load errors, render errors and a null rendered ad report onFail.
 */
package com.mivovex.android.rocketbrowser.pangle

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 *穿山甲广告 开屏广告
 */
class SplashPangle {
    companion object{
        val INSTANCE: SplashPangle by lazy { SplashPangle() }
        /**
         * Passed as the timeout argument of loadSplashAd.
         */
        const val TIMEOUT = 3500
    }

    fun loadSplashAd(container: FrameLayout, activity: Activity, callback: Callback) {
        // Nothing is loaded unless ads are enabled and the SDK is initialized. Otherwise the
        // reason "close" is reported.
        if (!Values.isAddPangle || !Values.isInitPangle) {
            callback.onFail("close")
            return
        }
        // The requested image size is the full display in pixels, taken from the activity's
        // resources.
        val metrics = activity.resources.displayMetrics
        val adSlot = AdSlot.Builder()
            .setCodeId(Values.splashPangleId)
            .setImageAcceptedSize(metrics.widthPixels, metrics.heightPixels)
            .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            // A loaded ad is not shown until the render callback arrives.
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
            }

            override fun onSplashLoadFail(error: CSJAdError?) {
                // A null error makes both its code and message appear as "null" in the reason.
                callback.onFail("onSplashLoadFail${error?.code}${error?.msg}")
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                if (ad == null) {
                    callback.onFail("onSplashRenderSuccess广告为空")
                    return
                }
                ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                    override fun onSplashAdShow(ad: CSJSplashAd?) {
                        Log.d("穿山甲广告日志", "开屏广告展示")
                    }

                    override fun onSplashAdClick(ad: CSJSplashAd?) {
                    }

                    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                        // The close type is appended to "close". For example, closeType 1 gives
                        // "close1".
                        callback.onSuccess("close$closeType")
                    }
                })
                // The rendered splash view goes into the caller's container.
                ad.showSplashView(container)
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                callback.onFail("onSplashRenderFail${error?.code}${error?.msg}")
            }
        }, TIMEOUT)
    }

    interface Callback {
        fun onSuccess(result: String)
        fun onFail(error: String)
    }
}
