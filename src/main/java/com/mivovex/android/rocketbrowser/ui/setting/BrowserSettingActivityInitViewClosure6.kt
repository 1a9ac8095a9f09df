/*
 * A stateless skin builder callback that maps the custom key "button" to the app's switch-checkbox
 * state attribute.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import com.mivovex.android.rocketbrowser.R
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

object BrowserSettingActivityInitViewClosure6 : (QMUISkinValueBuilder) -> Unit {

    override fun invoke(skin: QMUISkinValueBuilder) {
        skin.custom("button", R.attr.app_skin_state_switch_checkbox)
    }

}
