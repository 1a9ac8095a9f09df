/*
 * Reskins a Material TabLayout through the QMUI skin manager. getDefaultSkinAttrs supplies three
 * keys mapped to theme attributes; on a skin change, handle walks the given map, repaints tab
 * backgrounds at once, collects the normal and selected text color attributes, and applies them
 * together after the loop, since setTabTextColors takes both. Keys it does not know go to the
 * manager's default handling.
 */
package com.mivovex.android.rocketbrowser.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

import androidx.collection.SimpleArrayMap

import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.skin.SkinManager
import com.mivovex.android.utils.LOG
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.skin.IQMUISkinHandlerView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider
import com.qmuiteam.qmui.util.QMUIResHelper

class SkinTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr), IQMUISkinDefaultAttrProvider, IQMUISkinHandlerView {
    companion object {
        const val KeyTabTextColor = "tabTextColor"
        const val KeyTabBackground = "tabBackground"
        const val KeyTabSelectedTextColor = "tabSelectedTextColor"

        /**
         * Shared by every instance and returned as-is from getDefaultSkinAttrs.
         */
        private val DefaultAttrs: SimpleArrayMap<String, Int> = SimpleArrayMap(3)

        init {
            DefaultAttrs.put(KeyTabBackground, R.attr.app_skin_state_bg_short_cut_tab)
            DefaultAttrs.put(KeyTabSelectedTextColor, R.attr.app_skin_tab_selected_text_color)
            DefaultAttrs.put(KeyTabTextColor, R.attr.app_skin_tab_text_color)
        }
    }

    /**
     * Covers only tabs that exist when called; a tab whose getTabAt result is null is skipped.
     * Each drawable is resolved against SkinManager.currentTheme(context).
     */
    private fun updateTabBackground(resId: Int) {
        for (i in 0 until tabCount) {
            val view = getTabAt(i)?.view
            view?.background =
                QMUIResHelper.getAttrDrawable(context, SkinManager.currentTheme(context), resId)
        }
    }

    private fun updateSelectedTextColor(
        normalColorAttr: Int,
        selectedColorAttr: Int
    ) {
        // Both attributes are resolved against SkinManager.currentTheme(context), not the theme
        // passed to handle.
        val normal = QMUIResHelper.getAttrColor(SkinManager.currentTheme(context), normalColorAttr)
        val selected = QMUIResHelper.getAttrColor(SkinManager.currentTheme(context), selectedColorAttr)
        setTabTextColors(normal, selected)
    }

    override fun handle(
        manager: QMUISkinManager,
        skinIndex: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        // A null or empty map does nothing, text colors included.
        if (attrs != null && !attrs.isEmpty()) {
            // Zero marks an attribute not seen in this map.
            var selectedColorAttr = 0
            var normalColorAttr = 0
            val size = attrs.size()
            for (i in 0 until size) {
                val key = attrs.keyAt(i)
                val resId = attrs.valueAt(i)
                when (key) {
                    KeyTabTextColor -> {
                        normalColorAttr = resId
                    }
                    KeyTabBackground -> {
                        updateTabBackground(resId)
                    }
                    KeyTabSelectedTextColor -> {
                        selectedColorAttr = resId
                    }
                    else -> {
                        manager.defaultHandleSkinAttr(this, theme, key, resId)
                    }
                }
                // Logs every entry, handled or not.
                LOG.d(
                    "SkinTabLayout",
                    "attrs key ${attrs.keyAt(i)}, value ${attrs.valueAt(i)}"
                )
            }
            // Both must be present, in any order: a map holding only tabTextColor leaves the tab
            // text colors unchanged.
            if (selectedColorAttr != 0 && normalColorAttr != 0) {
                updateSelectedTextColor(normalColorAttr, selectedColorAttr)
            }
        }
    }

    override fun getDefaultSkinAttrs(): SimpleArrayMap<String, Int> {
        return DefaultAttrs
    }

}
