/*
 * Loads and plays a rewarded video ad through the ad SDK and reports the outcome to a
 * caller-supplied Callback. loadRewardAd checks flags in Values and requests a reward video using
 * the slot from buildRewardAdSlot. Once the video is cached, it passes the ad to showRewardAD.
 * showRewardAD attaches an interaction listener and starts playback. When the ad is closed, it
 * destroys the mediation manager, reports success and calls uploadAdData, which sends a log record
 * in the background. The SDK must already be started by InitPangle, because loadRewardAd refuses
 * to load while Values.isInitPangle is false.
 */
package com.mivovex.android.rocketbrowser.pangle

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager
import com.mivovex.android.rocketbrowser.net.getAdsApi
import com.jallenia.ad.util.MMKVUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *穿山甲广告 激励广告
 */
class IncentivePangle {
    companion object{
        /**
         * One shared instance, created on first access; Kotlin's default lazy mode synchronizes
         * that first creation.
         */
        val INSTANCE: IncentivePangle by lazy { IncentivePangle() }
    }


    fun buildRewardAdSlot(): AdSlot{
        // The code id comes from Values.incentivePangleId, and the mediation sub-slot asks for
        // muted playback.
        return AdSlot.Builder()
                .setCodeId(Values.incentivePangleId)
                .setOrientation(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(true).build()
                ).build()
    }

    fun loadRewardAd(act: Activity, callback: Callback){
        // Fails at once with "close" when the feature flag is off, Values.blackPeople is set, or
        // the SDK has not started, so no SDK request is made.
        if (!Values.isAddPangle || Values.blackPeople || !Values.isInitPangle){
            callback.onFail("close")
            return
        }
        // A fresh native loader is created on every call, bound to the given activity.
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(act)
        mTTAdNative.loadRewardVideoAd(buildRewardAdSlot(), object : TTAdNative.RewardVideoAdListener{
            override fun onError(errCode: Int, errMsg: String?) {
                // The error code and message are joined with no separator after the "onError"
                // prefix.
                callback.onFail("onError${errCode}$errMsg")
            }

            // Nothing happens on load; the ad is shown only after its video is cached, in the
            // overload that receives the ad.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
            }

            override fun onRewardVideoCached() {
            }

            // Only this overload gets the ad object, so it drives the show step, while the
            // no-argument overload above stays empty.
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                showRewardAD(act, ad, callback)
            }
        })
    }

    fun showRewardAD(act: Activity?, mttRewardAd: TTRewardVideoAd?, callback: Callback) {
        // A missing activity, a missing ad or a mediation manager that is not ready all end in
        // onFail, and nothing is shown.
        if (act == null || mttRewardAd == null || !mttRewardAd.mediationManager.isReady) {
            callback.onFail("showRewardAD广告未就绪")
            return
        }
        if (mttRewardAd != null) {
            if (mttRewardAd.mediationManager.isReady) {
                mttRewardAd.setRewardAdInteractionListener(object :
                    TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        val mediationManager: MediationRewardManager? = mttRewardAd.mediationManager
                        if (mediationManager != null) {
                            // The winning bid details are used only for a log line and a debug
                            // toast; they do not affect the callback.
                            val showEcpmInfo = mediationManager.showEcpm
                            if (showEcpmInfo != null) {
                                val ecpm = showEcpmInfo.ecpm//价格
                                val sdkName = showEcpmInfo.sdkName//adn名称
                                val slotId = showEcpmInfo.slotId//代码为id
                                Log.d("TMe穿山甲广告日志", "激励------广告展示,价格:$ecpm,adn名称:$sdkName,代码为id:$slotId")
                                Utils().showDebugToast(act, "adn名称:$sdkName,代码为id:$slotId")

                            }
                        }
                    }

                    override fun onAdVideoBarClick() {
                    }

                    // Closing the ad is the only path to onSuccess, whether or not a reward was
                    // granted, because the reward callbacks below are empty.
                    override fun onAdClose() {
                        mttRewardAd.mediationManager.destroy()
                        callback.onSuccess()
                        uploadAdData()
                    }

                    override fun onVideoComplete() {
                    }

                    override fun onVideoError() {
                        Log.d("穿山甲广告日志", "加载激励广告 错误")
                        // Passes a fixed failure message to the caller after logging.
                        callback.onFail("onVideoError加载激励广告 错误")
                    }


                    override fun onRewardVerify(
                            rewardVerify: Boolean,
                            rewardAmount: Int,
                            rewardName: String?,
                            errorCode: Int,
                            errorMsg: String?
                    ) {

                    }

                    override fun onSkippedVideo() {

                    }

                    override fun onRewardArrived(
                            isRewardValid: Boolean,
                            rewardType: Int,
                            extraInfo: Bundle?
                    ) {

                    }
                })
                // Playback starts only after the listener is attached, so show and close events
                // reach it.
                mttRewardAd.showRewardVideoAd(act)


            }
        }
    }

    fun uploadAdData(){
        // Reads the stored identifier from MMKV, defaulting to an empty string; when nothing is
        // stored, no upload is made.
        val oaid = MMKVUtil.get(Values.IS_OAID_DATA, "") as String
        if (oaid.isEmpty()) return
        // Runs without waiting on the IO dispatcher, and runCatching swallows any failure, so
        // callers never learn whether the upload worked.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                getAdsApi().adUploadLogUser(
                    oaid,
                    Values.channelName,
                    Values.appName,
                    Values.externalIP
                )
            }
        }
    }

    /**
     * The caller receives onSuccess after the ad closes, or onFail with a short reason string.
     */
    interface Callback{
        fun onSuccess()
        fun onFail(msg:String)
    }
}
