/*
 * Zero-argument function that forwards to the activity's onStoragePermissionGranted handler when
 * invoked.
 */
package com.mivovex.android.rocketbrowser.ui.browser

class BrowserActivityLaunchFileExplorerClosure4x1(private val activity: BrowserActivity) : Function0<Unit> {

    override fun invoke() {
        activity.onStoragePermissionGranted()
    }

}
