/*
 * Wraps an SQAdBridge bound to one activity and shows interstitial ads through it.
 * bindAdBridgeDelegate must be called first, because both fields are lateinit.
 */
package com.jallenia.startover_lib.base

import com.jallenia.ad.SQAdBridge
import com.jallenia.startover_lib.AdInit

class StartoverAdBridgeDelegate {

    /*广告桥*/
    private lateinit var adBridge: SQAdBridge


    /*activity*/
    private lateinit var activity: StartoverBaseActivity

    /**
     * activity进行绑定
     */
    fun bindAdBridgeDelegate(activity: StartoverBaseActivity) {
        this.activity = activity
        adBridge = SQAdBridge(activity)
    }

    /**
     * 加载插屏广告
     * 主线程执行
     */
    fun adStartInterstitial(
        onShow: () -> Unit?, onClose: () -> Unit?, onLoaded: () -> Unit?
    ) {
        // Does not load an ad until AdInit has been marked initialized.
        if (!AdInit.adIsInitialized()) return

        // Each bridge callback posts to the UI thread before running the caller's matching lambda.
        adBridge.startInterstitial(activity, {
            activity.runOnUiThread { onLoaded.invoke() }
        }, {
            activity.runOnUiThread { onShow.invoke() }
        }, {
            activity.runOnUiThread { onClose.invoke() }
        })
    }
}
