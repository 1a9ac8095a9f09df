/*
 * Loads and shows a full-screen video ad through TTAdSdk and reports the result through Callback.
 * The ad is shown only from the cached callback that carries the ad, not from the load callback.
 * onSuccess is reported when the shown ad is closed. Disabled ads, load errors and a null cached
 * ad go to onFail with a reason string.
 */
package com.mivovex.android.rocketbrowser.pangle

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

/**
 *穿山甲广告 插全屏广告
 */
class InsertPangle {
    companion object{
        /**
         * A lazily created shared instance. The class holds no state.
         */
        val INSTANCE: InsertPangle by lazy { InsertPangle() }
    }

    fun loadInterstitialFullAd(act: Activity, callback: Callback) {
        // Nothing is loaded unless ads are enabled and the SDK is initialized. Otherwise the
        // reason "close" is reported.
        if (!Values.isAddPangle || !Values.isInitPangle) {
            callback.onFail("close")
            return
        }
        val adSlot = AdSlot.Builder()
            .setCodeId(Values.insertPangleId)
            .setOrientation(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).build())
            .build()
        TTAdSdk.getAdManager().createAdNative(act).loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                // The code and message are appended without a separator, and a null message
                // appears as "null".
                callback.onFail("onError$code$message")
            }

            // The ad is not shown here. Showing waits for the cached callback below.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            }

            override fun onFullScreenVideoCached() {
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                if (ad == null) {
                    callback.onFail("onFullScreenVideoCached广告为空")
                    return
                }
                ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                    }

                    override fun onAdVideoBarClick() {
                    }

                    override fun onAdClose() {
                        // Mediation resources are destroyed before success is reported. onSuccess
                        // comes only from this close event.
                        ad.mediationManager.destroy()
                        callback.onSuccess()
                    }

                    override fun onVideoComplete() {
                    }

                    override fun onSkippedVideo() {
                    }
                })
                // The ad is shown on the same activity that was used to create the ad native.
                ad.showFullScreenVideoAd(act)
            }
        })
    }

    interface Callback {
        fun onSuccess()
        fun onFail(error: String)
    }
}
