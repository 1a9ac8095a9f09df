/*
 * Base activity that fixes the font scale and, when skins are supported, sets the status bar to
 * dark mode for skin 2 and light mode for any other skin. The listener runs once in onCreate and
 * is registered only between onStart and onStop. Closing slides the activity out to the right.
 */
package com.mivovex.android.rocketbrowser.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.qmuiteam.qmui.arch.QMUIActivity
import com.qmuiteam.qmui.arch.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

open class BaseActivity : QMUIActivity() {
    override fun attachBaseContext(newBase: Context?) {
        // Copies the incoming configuration so that only fontScale changes, which stops the system
        // font size setting from scaling text.
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f // 设置固定字体大小
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    protected open fun supportSkin(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportSkin()) {
            // 为拉起的 Activity 动态注入监听皮肤变化的 View
            skinManager = QMUISkinManager.defaultInstance(this)
            // Calls the listener directly, with -1 as the old skin, so the status bar matches the
            // skin before onStart registers the listener.
            onSkinChangeListener.onSkinChange(skinManager, -1, skinManager.currentSkin)
        }
    }

    private val onSkinChangeListener = QMUISkinManager.OnSkinChangeListener { _, _, newSkin ->
        if (newSkin == 2) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this@BaseActivity)
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this@BaseActivity)
        }
    }

    override fun onStart() {
        super.onStart()
        if (supportSkin()) {
            skinManager?.addSkinChangeListener(onSkinChangeListener)
        }
    }

    override fun onStop() {
        super.onStop()
        if (supportSkin()) {
            // Removing the listener here means skin changes made while the activity is stopped are
            // not delivered to it.
            skinManager?.removeSkinChangeListener(onSkinChangeListener)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right)
    }

}
