/*
 * Starts Koin with properties files and modules, then runs AppInitial and MMKV setup, and hands
 * Koin's ImageLoader to Coil. When the dark-mode setting follows the system, it switches the skin
 * whenever the system night mode changes. A lifecycle callback counts started activities to detect
 * moves between background and foreground. When the app returns to the foreground after isInApp
 * was found false, it opens HotLauncherActivity in a new task. The injected fields resolve lazily,
 * so they must not be read before startKoin has run.
 */
package com.mivovex.android.rocketbrowser

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.mivovex.android.repository.repositoryModule
import com.mivovex.android.repository.settings.Settings
import com.mivovex.android.rocketbrowser.skin.SkinManager
import com.mivovex.android.rocketbrowser.ui.HotLauncherActivity
import com.mivovex.android.utils.LOG
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class App : Application(), ImageLoaderFactory, KoinComponent {

    val appInitial by inject<AppInitial>()

    val imageLoader by inject<ImageLoader>()

    val browserSetting by inject<Settings.BrowserSetting>()

    /**
     * Set from isAppOnForeground when the last activity stops and again on return; a false value
     * makes the next return launch HotLauncherActivity.
     */
    var isInApp = true
    /**
     * Activities started but not yet stopped: reaching 0 marks background and going back to 1
     * marks foreground.
     */
    private var countActivity = 0
    private var isBackground = false

    /**
     * Coil calls this to build its loader, which reads the injected field, so Koin must already be
     * started in onCreate.
     */
    override fun newImageLoader(): ImageLoader {
        return imageLoader
    }


    /**
     * Looks for a running process with this package name at foreground importance; a null process
     * list counts as not foreground.
     */
    fun isAppOnForeground(): Boolean {
        val activityManager = applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = applicationContext.packageName
        val appProcesses = activityManager.runningAppProcesses ?: return false
        for (appProcess in appProcesses) {
            if (appProcess.processName == packageName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }


    override fun onCreate() {
        super.onCreate()

        // Must come first, because appInitial below is a lazy inject that only resolves from a
        // started Koin.
        startKoin {
            androidLogger(Level.DEBUG)
            androidContext(this@App)
            androidFileProperties("ad.properties")

            if (BuildConfig.DEBUG) {
                androidFileProperties("host_debug.properties")
            } else {
                androidFileProperties("host.properties")
            }

            androidFileProperties("app_config.properties")

            modules(appModule, repositoryModule, fileModule)
        }

        // init
        appInitial.init(this)

        // init mmkv
        MMKV.initialize(this, MMKVLogLevel.LevelError)

        // 初始化后台回调
        initBackgroundCallBack()


    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 深色模式跟随系统时，随系统夜间模式切换皮肤
        val darkMode = runBlocking { browserSetting.darkModeFlow().firstOrNull() }

        // Only the value 2 follows the system, so a stored 1, for example, leaves the skin
        // unchanged.
        if (darkMode == null || darkMode != 2) {
            return
        }

        // The mask keeps only the night bits; UI_MODE_NIGHT_UNDEFINED matches neither branch and
        // changes nothing.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO ->
                SkinManager.changeSkin(
                    applicationContext, 1
                ).also { LOG.d("Skin", "uiMode change to NoNightMode") }

            Configuration.UI_MODE_NIGHT_YES ->
                SkinManager.changeSkin(
                    applicationContext, 2
                )
                    .also { LOG.d("Skin", "uiMode change to NightMode") }

        }
    }

    fun initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                countActivity += 1
                // isBackground starts false, so the first launch (count 0 to 1) is not treated as
                // a return from background.
                if (countActivity == 1 && isBackground) {
                    // 进入前台
                    isBackground = false
                    if (!isInApp) {
                        val intent = Intent(activity, HotLauncherActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        startActivity(intent)
                    }
                    // Re-read after any launch so the next background period starts from the
                    // current state.
                    isInApp = isAppOnForeground()
                }
            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                countActivity -= 1
                // The isBackground guard makes each move to the background run only once, even if
                // the count goes below zero.
                if (countActivity <= 0 && !isBackground) {
                    // 进入后台
                    isBackground = true
                    // 判断是否位于内部
                    isInApp = isAppOnForeground()
                }
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

        })
    }


}
