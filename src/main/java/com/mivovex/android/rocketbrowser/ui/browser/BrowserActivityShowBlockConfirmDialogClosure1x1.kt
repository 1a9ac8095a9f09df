/*
 * Incentive-ad callback that updates the view model's ad-block time whether the ad succeeded or
 * failed.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.pangle.IncentivePangle

class BrowserActivityShowBlockConfirmDialogClosure1x1(val activity: BrowserActivity) : IncentivePangle.Callback {

    override fun onSuccess() {
        activity.viewModel.updateAdBlockTime()
    }

    override fun onFail(error: String) {
        activity.viewModel.updateAdBlockTime()
    }

}
