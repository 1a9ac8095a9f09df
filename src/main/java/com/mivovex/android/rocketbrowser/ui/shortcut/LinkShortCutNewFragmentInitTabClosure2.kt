/*
 * Maps three QMUI skin value keys for tab text colors and tab background to theme attributes, so
 * the tab styling follows whichever skin is currently active.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import com.mivovex.android.rocketbrowser.R
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

object LinkShortCutNewFragmentInitTabClosure2 : (QMUISkinValueBuilder) -> Unit {
    override fun invoke(builder: QMUISkinValueBuilder) {
        builder.custom("tabSelectedTextColor", R.attr.app_skin_tab_selected_text_color)
        builder.custom("tabTextColor", R.attr.app_skin_item_add_homepage_tab_bg_color)
        builder.custom(
            "tabBackground",
            R.attr.app_skin_favorites_tab_background
        )
    }
}
