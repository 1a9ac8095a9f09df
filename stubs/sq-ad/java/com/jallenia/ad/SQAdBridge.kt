// Stand-in for the private ad SDK core com.jallenia.ad (SQAdBridge; no registry serves it), written from this
// project's callers: ui/ColdLauncherActivity1.kt, ui/HotLauncherActivity1.kt, AppModuleAppModuleClosure1x{4,5,6}x1.kt,
// com/jallenia/startover_lib/base/StartoverAdBridgeDelegate.kt.
package com.jallenia.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/**
 * Shows the splash and interstitial ads of one activity. No ad by default: a splash calls onDone at once and an
 * interstitial never loads. With SQAdManager.testFill set, a splash first puts a blank ad view into the container
 * and an interstitial calls onLoaded, onShow and onClose at once.
 */
class SQAdBridge(val activity: FragmentActivity) {

    fun startColdLaunchSplash(act: Activity, container: ViewGroup, onDone: () -> Unit) {
        showSplash(act, container, onDone)
    }

    fun startHotLaunchSplash(act: Activity, container: ViewGroup, onDone: () -> Unit) {
        showSplash(act, container, onDone)
    }

    fun startInterstitial(act: Activity, onLoaded: () -> Unit, onShow: () -> Unit, onClose: () -> Unit) {
        if (!SQAdManager.testFill) return
        onLoaded()
        onShow()
        onClose()
    }

    private fun showSplash(act: Activity, container: ViewGroup, onDone: () -> Unit) {
        if (SQAdManager.testFill) {
            container.removeAllViews()
            container.addView(View(act).apply { contentDescription = "splash ad" })
        }
        onDone()
    }
}
