/*
 * Shows a loading tip dialog and requests a reward ad. If the reward ad succeeds, an interstitial
 * ad follows, and prepareStart runs on the activity whether that interstitial succeeds or fails.
 * If the reward ad fails, the caller's callback runs first and then prepareStart.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.pangle.IncentivePangle
import com.mivovex.android.rocketbrowser.pangle.InsertPangle
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

class BrowserActivityInsertPangleStartOnSuccessClosure1x1(private val activity: BrowserActivity) : (() -> Unit) -> Unit {

    override fun invoke(it: () -> Unit) {
        val dialog = QMUITipDialog.Builder(activity)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("网络请求中")
            .create(false)
        // Shown before the reward request; both reward callbacks dismiss it first, so it covers
        // only the reward ad's load.
        dialog.show()
        // Reward ad first; once it succeeds, follow with an interstitial before starting
        IncentivePangle.INSTANCE.loadRewardAd(activity, object : IncentivePangle.Callback {

            override fun onSuccess() {
                dialog.dismiss()
                InsertPangle.INSTANCE.loadInterstitialFullAd(activity, object : InsertPangle.Callback {

                    override fun onSuccess() {
                        // Both interstitial outcomes lead to prepareStart, so a failed
                        // interstitial does not hold up starting.
                        activity.prepareStart()
                    }

                    override fun onFail(error: String) {
                        activity.prepareStart()
                    }

                })
            }

            override fun onFail(error: String) {
                dialog.dismiss()
                // Only the reward-failure path invokes the caller's callback, and it does so
                // before prepareStart.
                it()
                activity.prepareStart()
            }

        })
    }

}
