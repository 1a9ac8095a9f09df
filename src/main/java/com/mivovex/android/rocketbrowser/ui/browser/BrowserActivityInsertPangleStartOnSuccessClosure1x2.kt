/*
 * When invoked, asks InsertPangle to load a full-screen interstitial for the activity, then calls
 * prepareStart once the load reports either outcome.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.pangle.InsertPangle

class BrowserActivityInsertPangleStartOnSuccessClosure1x2(val activity: BrowserActivity) : Function0<Unit> {

    override fun invoke() {
        InsertPangle.INSTANCE.loadInterstitialFullAd(activity, object : InsertPangle.Callback {

            override fun onSuccess() {
                activity.prepareStart()
            }

            // Failure takes the same path as success, so startup continues without an ad.
            override fun onFail(error: String) {
                activity.prepareStart()
            }

        })
    }

}
