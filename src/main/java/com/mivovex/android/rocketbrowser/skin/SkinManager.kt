/*
 * Registers the app's two skins with QMUI's default skin manager and wraps it for reading and
 * switching skins. install adds the skins that changeSkin switches between.
 */
package com.mivovex.android.rocketbrowser.skin

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Resources
import com.mivovex.android.rocketbrowser.R
import com.qmuiteam.qmui.skin.QMUISkinManager

object SkinManager {

    fun install(context: Context) {
        QMUISkinManager.defaultInstance(context).apply {
            // 使用 QMUI 提供的默认皮肤策略，这种方法只需要为每一种皮肤指定一个资源 id
            addSkin(1, R.style.AppSkinDefault)
            // isDarkSkin and BaseActivity's status bar listener both treat skin 2 as the dark
            // skin.
            addSkin(2, R.style.AppSkinDark)
        }
    }

    fun isSystemDarkModeOn(context: Context): Boolean {
        // Reads only the system night-mode bits, so the result can differ from the chosen skin.
        return context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES
    }

    fun isDarkSkin(context: Context): Boolean {
        return currentSkin(context) == 2
    }

    fun currentSkin(context: Context): Int {
        return QMUISkinManager.defaultInstance(context).currentSkin
    }

    fun currentTheme(context: Context): Resources.Theme {
        // Falls back to the context's own theme when the manager has none.
        return QMUISkinManager.defaultInstance(context).currentTheme ?: context.theme
    }

    fun changeSkin(context: Context, skin: Int) {
        QMUISkinManager.defaultInstance(context).changeSkin(skin)
    }
}
