/*
 * Timer task that checks connectivity and stores the result in the shared AtomicReference. Once
 * connected, it dismisses the dialog and cancels itself and dialogTimer.
 */
package com.mivovex.android.rocketbrowser.ui

import com.didichuxing.doraemonkit.util.NetworkUtils
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

class ColdLauncherActivityStartDialogTimerTaskClosure(
    private val accessNetwork: AtomicReference<Boolean?>,
    private val dialog: QMUITipDialog,
    private val activity: ColdLauncherActivity
) : TimerTask() {
    override fun run() {
        accessNetwork.set(NetworkUtils.isConnected())
        if (accessNetwork.get() == true) {
            dialog.dismiss()
            cancel()
            activity.dialogTimer?.cancel()
            activity.mSplashContainer!!.apply {
                // TimerTask.run executes off the main thread, so next is posted to the view's UI
                // thread with a 500 ms delay.
                postDelayed({
                    activity.next()
                }, 500L)
            }
        }
    }
}
