/*
 * Polls connectivity every 100 ms. Once online, it dismisses the tip dialog, waits 200 ms and then
 * asks the activity to load its ad.
 */
package com.mivovex.android.rocketbrowser.ui

import com.jallenia.ad.util.NetworkUtil
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ColdLauncherActivity1StartoverClosure(
    private val dialog: QMUITipDialog,
    private val activity: ColdLauncherActivity1,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Wait until the network is available before loading the ad
        while (!NetworkUtil.isConnected()) {
            // delay suspends rather than blocks, so cancelling the calling coroutine ends the
            // polling.
            delay(100)
        }
        dialog.dismiss()
        delay(200)
        activity.loadAd()
    }
}
