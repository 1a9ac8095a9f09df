/*
 * Makes a check box's button drawable follow the QMUI skin. It offers a default attribute map that
 * binds the "button" key to a blue check box icon attr. When the skin manager applies a skin,
 * handle resolves that key itself and sets the drawable. It passes every other key to the
 * manager's default handling.
 */
package com.mivovex.android.rocketbrowser.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.collection.SimpleArrayMap

import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.skin.SkinManager
import com.qmuiteam.qmui.skin.IQMUISkinHandlerView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider
import com.qmuiteam.qmui.util.QMUIResHelper

class SkinCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr), IQMUISkinDefaultAttrProvider, IQMUISkinHandlerView {
    companion object {
        const val KeyButton = "button"

        /**
         * Shared by all instances. It is filled once in the companion init and returned as-is by
         * getDefaultSkinAttrs.
         */
        private val DefaultAttrs: SimpleArrayMap<String, Int> = SimpleArrayMap(1)

        init {
            DefaultAttrs.put(KeyButton, R.attr.app_skin_icon_check_box_blue)
        }
    }

    override fun handle(
        manager: QMUISkinManager,
        skinIndex: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        // A null or empty map leaves the view unchanged.
        if (attrs != null && !attrs.isEmpty()) {
            val size = attrs.size()
            for (i in 0 until size) {
                val key = attrs.keyAt(i)
                val resId = attrs.valueAt(i)
                if (key == KeyButton) {
                    // The drawable is resolved against SkinManager.currentTheme(context), not
                    // against the theme passed in.
                    this.buttonDrawable =
                        QMUIResHelper.getAttrDrawable(context, SkinManager.currentTheme(context), resId)
                } else {
                    // Non-button attributes go through the manager's standard skin handling.
                    manager.defaultHandleSkinAttr(this, theme, key, resId)
                }
            }
        }
    }

    override fun getDefaultSkinAttrs(): SimpleArrayMap<String, Int> {
        return DefaultAttrs
    }
}
