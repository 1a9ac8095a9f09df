/*
 * Supplies the skin value for the tabBackground key, choosing between two theme attributes.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

object FavoritesActivityInitViewClosure5 :
    (QMUISkinValueBuilder) -> Unit {
    override fun invoke(builder: QMUISkinValueBuilder) {
        // If isVBrowser() is true, the short-cut tab attribute is used, otherwise the favorites
        // tab attribute; the key is the same either way.
        if (isVBrowser()) builder.custom(
            "tabBackground",
            R.attr.app_skin_state_bg_short_cut_tab2
        ) else builder.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
    }
}
