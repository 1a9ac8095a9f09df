/*
 * Incentive-ad callback that opens the block confirmation dialog on the activity whether the ad
 * succeeds or fails.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.pangle.IncentivePangle

class BrowserActivityInitViewClosure6x1(val activity: BrowserActivity) : IncentivePangle.Callback {

    override fun onSuccess() {
        activity.showBlockConfirmDialog()
    }

    override fun onFail(error: String) {
        activity.showBlockConfirmDialog()
    }
}
