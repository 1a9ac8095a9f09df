/*
 * Callback whose only action is to finish the given ColdLauncherActivity.
 */
package com.mivovex.android.rocketbrowser.ui

class ColdLauncherActivityNextClosure1x2x3(private val activity: ColdLauncherActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
