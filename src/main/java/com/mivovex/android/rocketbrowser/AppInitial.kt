/*
 * Runs start-up setup in order: crash handling, ad setup, then the skin, chosen from the stored
 * dark-mode setting. Settings setup, and a guest login when no user info is stored, run afterwards
 * on the injected app scope, so init returns without waiting for them.
 */
package com.mivovex.android.rocketbrowser

import android.app.Application
import com.mivovex.android.repository.datastore.UserDataStore
import com.mivovex.android.repository.repo.login.LoginRepository
import com.mivovex.android.repository.settings.Settings
import com.mivovex.android.rocketbrowser.skin.SkinManager
import com.mivovex.android.rocketbrowser.utils.CrashHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 启动时的初始化：崩溃记录、广告配置（含 MMKV）、皮肤、默认设置与游客登录
 */
class AppInitial : KoinComponent {
    val crashHandler: CrashHandler by inject()
    val browserSetting: Settings.BrowserSetting by inject()
    val settings: Settings by inject()
    val adInitial: AdInitial by inject()
    val loginRepository: LoginRepository by inject()
    val userDataStore: UserDataStore by inject()
    val appScope: CoroutineScope by inject()

    fun init(app: Application) {
        crashHandler.init(app)
        adInitial.init(app)

        // 深色模式：0 默认，1 深色，2 跟随系统
        SkinManager.install(app)
        // runBlocking blocks the calling thread until the stored mode is read, so the skin is
        // applied before init returns. An empty flow falls back to 0.
        val darkMode = runBlocking { browserSetting.darkModeFlow().firstOrNull() } ?: 0
        // && binds tighter than ||. Mode 1 is always dark, mode 2 is dark only when the system is,
        // and mode 0 is light. Dark maps to skin 2 and light to skin 1.
        val dark = darkMode == 1 || darkMode == 2 && SkinManager.isSystemDarkModeOn(app)
        SkinManager.changeSkin(app, if (dark) 2 else 1)

        appScope.launch {
            settings.init()
            // first() waits for the first emission. A null user info means nobody is signed in, so
            // a guest login is made.
            if (userDataStore.userInfoFlow().first() == null) {
                loginRepository.guestLogin()
            }
        }
    }
}
