/*
 * Records the user's consent by flagging the privacy prompt as shown and saving
 * IS_ACCEPT_AGREEMENT as true, then calls startMain.
 */
package com.mivovex.android.rocketbrowser.ui

import com.mivovex.android.rocketbrowser.pangle.Values
import com.jallenia.ad.util.MMKVUtil

class ColdLauncherActivityNextClosure1x2x2(private val activity: ColdLauncherActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.updatePrivacyShowed()
        MMKVUtil.save(Values.IS_ACCEPT_AGREEMENT, true)
        activity.startMain()
    }
}
