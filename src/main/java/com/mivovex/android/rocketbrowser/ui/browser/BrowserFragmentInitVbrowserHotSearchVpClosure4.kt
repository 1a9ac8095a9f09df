/*
 * Adds two custom skin values, tabSelectedTextColor and tabBackground, to the builder it is given,
 * each tied to an app theme attribute.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.R
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

object BrowserFragmentInitVbrowserHotSearchVpClosure4 : (QMUISkinValueBuilder) -> Unit {
    override fun invoke(skin: QMUISkinValueBuilder) {
        with(skin) {
            custom(
                "tabSelectedTextColor",
                R.attr.app_skin_home_tab_selected_text_color
            )
            custom("tabBackground", R.attr.app_skin_favorites_tab_background)

        }
    }
}
