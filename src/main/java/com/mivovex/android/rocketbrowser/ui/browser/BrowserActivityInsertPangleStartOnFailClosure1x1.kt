/*
 * Interstitial-ad callback that calls the activity's prepareStart on both success and failure, so
 * a failed ad still proceeds to start.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.pangle.InsertPangle

class BrowserActivityInsertPangleStartOnFailClosure1x1(val activity: BrowserActivity) : InsertPangle.Callback {

    override fun onSuccess() {
        activity.prepareStart()
    }

    override fun onFail(error: String) {
        activity.prepareStart()
    }

}
