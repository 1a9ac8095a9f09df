/*
 * Lets the skin system recolor a range seek bar. The QMUI skin manager reads the attribute map
 * from getDefaultSkinAttrs and, on a skin change, passes handle a map of keys to theme attributes;
 * handle resolves each known key and pushes the result into the seek bar's setters, while unknown
 * keys go to the manager's default handling. The four known keys resolve against
 * SkinManager.currentTheme(context), not the theme argument that handle receives.
 */
package com.mivovex.android.rocketbrowser.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue

import androidx.collection.SimpleArrayMap

import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.skin.SkinManager
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.skin.IQMUISkinHandlerView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider
import com.qmuiteam.qmui.util.QMUIResHelper

class SkinRangeSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RangeSeekBar(context, attrs), IQMUISkinDefaultAttrProvider, IQMUISkinHandlerView {
    companion object {
        const val KeyProgressColor = "progressColor"
        const val KeyStepColor = "stepColor"
        const val KeyThumbDrawable = "thumbDrawable"
        const val KeyMarkTextColor = "markTextColor"

        /**
         * Built once in the companion and shared by every instance; keys are the Key constants,
         * values are theme attribute ids.
         */
        private val DefaultAttrs: SimpleArrayMap<String, Int> = SimpleArrayMap(4)

        init {
            DefaultAttrs.put(KeyProgressColor, R.attr.app_skin_range_seek_bar_progress_color)
            DefaultAttrs.put(KeyStepColor, R.attr.app_skin_range_seek_bar_step_color)
            DefaultAttrs.put(KeyThumbDrawable, R.attr.app_skin_range_seek_bar_thumb_drawable)
            DefaultAttrs.put(KeyMarkTextColor, R.attr.app_skin_range_seek_bar_mark_text_color)
        }
    }

    override fun handle(
        manager: QMUISkinManager,
        skinIndex: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        // A null or empty map changes nothing.
        if (attrs != null && !attrs.isEmpty()) {
            val size = attrs.size()
            for (i in 0 until size) {
                val key = attrs.keyAt(i)
                val resId = attrs.valueAt(i)
                when (key) {
                    KeyProgressColor -> {
                        val color = QMUIResHelper.getAttrColor(SkinManager.currentTheme(context), resId)
                        // The same color is passed as both arguments of setProgressColor.
                        setProgressColor(color, color)
                    }
                    KeyStepColor -> {
                        val color = QMUIResHelper.getAttrColor(SkinManager.currentTheme(context), resId)
                        setStepsColor(color)
                    }
                    KeyThumbDrawable -> {
                        val newTheme = SkinManager.currentTheme(context)
                        val typedValue = TypedValue()
                        // With resolveRefs true, resourceId holds the drawable's id; if it stays
                        // 0, the thumb is left as it was.
                        newTheme.resolveAttribute(resId, typedValue, true)
                        if (typedValue.resourceId != 0) {
                            // Only the left thumb gets the new drawable.
                            leftSeekBar.thumbDrawableId = typedValue.resourceId
                        }
                    }
                    KeyMarkTextColor -> {
                        val color = QMUIResHelper.getAttrColor(SkinManager.currentTheme(context), resId)
                        setTickMarkTextColor(color)
                        // Tick mark text uses one color whether in range or not.
                        setTickMarkInRangeTextColor(color)
                    }
                    else -> {
                        // Only this branch uses the theme argument.
                        manager.defaultHandleSkinAttr(this, theme, key, resId)
                    }
                }
            }
        }
    }

    override fun getDefaultSkinAttrs(): SimpleArrayMap<String, Int> {
        return DefaultAttrs
    }
}
