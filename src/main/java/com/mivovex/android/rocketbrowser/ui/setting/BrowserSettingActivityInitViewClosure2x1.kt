/*
 * Forwards a font size picked in settings, unchanged, to the activity's view model.
 */
package com.mivovex.android.rocketbrowser.ui.setting

class BrowserSettingActivityInitViewClosure2x1(private val activity: BrowserSettingActivity) :
    (Int) -> Unit {

    override fun invoke(fontSize: Int) {
        activity.viewModel.updateFontSize(fontSize)
    }

}
