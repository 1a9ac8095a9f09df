/*
 * Stores the browser's preferences in a Preferences DataStore tied to the Context and exposes each
 * one as a Flow, with a suspend function to update it. The read functions build on dataStore.data,
 * so their Flows emit again whenever any key in the file changes. Every update goes through
 * dataStore.edit. clearAll removes every key, so readers then fall back to their defaults. The
 * companion object holds the DataStore delegate and the keys that the readers and writers share.
 */
package com.mivovex.android.repository.settings.impl

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.mivovex.android.repository.repo.config.WebViewConfig
import com.mivovex.android.repository.settings.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 浏览器设置实现类
 * @param context Android上下文
 */
class BrowserSettingImpl(context: Context)  : Settings.BrowserSetting,KoinComponent {

    /**
     * The DataStore is fetched lazily, so the Context extension is first touched on the first read
     * or write, not when the object is constructed.
     */
    val dataStore: DataStore<Preferences> by lazy {
        context.browserSettingDataStore
    }

    /**
     * User-Agent设置
     */
    val userAgentSetting: Settings.UserAgentSetting by inject()

    /**
     * 更新深色模式
     * @param darkMode 深色模式
     */
    override suspend fun updateDarkMode(darkMode:Int){
        // edit suspends until the change has been written, so callers that resume can rely on it
        // having been saved.
        dataStore.edit(BrowserSettingImplUpdateDarkModeClosure2(darkMode))
    }

    /**
     * 深色模式Flow
     * @return Flow<Int> 返回深色模式的Flow
     */
    override fun darkModeFlow(): Flow<Int> =
        dataStore.data.map {
            // An unset key, for example before the first update or after clearAll, reads as 0.
            // Because data covers the whole file, a change to another setting re-emits the same
            // dark mode value.
            it[keyDarkMode] ?: 0
        }

    /**
     * 拦截意图Flow
     * @return Flow<Boolean> 返回是否拦截意图的Flow
     */
    override fun blockIntentFlow(): Flow<Boolean> =
        dataStore.data.map {
            // An unset key reads as false, so intent blocking is off until updateBlockIntent
            // stores a value.
            it[keyBlockIntent] ?: false
        }

    /**
     * 获取字体大小Flow
     * @return Flow<Int> 返回字体大小的Flow
     */
    override fun fontSizeFlow(): Flow<Int> =
        BrowserSettingImplFontSizeFlowInlinedMapClosure(dataStore.data)

    /**
     * 获取图片模式Flow
     * @return Flow<Int> 返回图片模式的Flow
     */
    override fun imageModeFlow(): Flow<Int> =
        BrowserSettingImplImageModeFlowInlinedMapClosure(dataStore.data)

    /**
     * 获取锁定屏幕方向Flow
     * @return Flow<Boolean> 返回是否锁定屏幕方向的Flow
     */
    override fun lockPortraitFlow(): Flow<Boolean> =
        BrowserSettingImplLockPortraitFlowInlinedMapClosure(dataStore.data)

    /**
     * 获取隐私模式Flow
     * @return Flow<Boolean> 返回是否开启隐私模式的Flow
     */
    override fun privacyModeFlow(): Flow<Boolean> =
        BrowserSettingImplPrivacyModeFlowInlinedMapClosure(dataStore.data)

    /**
     * 获取阅读模式Flow
     * @return Flow<Boolean> 返回是否开启阅读模式的Flow
     */
    override fun readerModeFlow(): Flow<Boolean> =
        BrowserSettingImplReaderModeFlowInlinedMapClosure(dataStore.data)

    /**
     * 获取WebView配置Flow
     * @return Flow<WebViewConfig> 返回WebView配置的Flow
     */
    override fun webViewConfigFlow(): Flow<WebViewConfig> =
        BrowserSettingImplWebViewConfigFlowInlinedMapClosure(dataStore.data, this)

    /**
     * 更新字体大小
     * @param fontSize 字体大小
     */
    override suspend fun updateFontSize(fontSize: Int) {
        // The range is inclusive. For example, 80 and 160 are saved, while 79 or 170 are ignored
        // silently, with no error and no write, so the stored size stays as it was.
        if (fontSize in 80..160) { // 限制字体大小范围
            dataStore.edit(BrowserSettingImplUpdateFontSizeClosure2(fontSize))
        }
    }

    /**
     * 更新阅读模式
     * @param on 是否开启阅读模式
     */
    override suspend fun updateReaderMode(on: Boolean) {
        dataStore.edit(BrowserSettingImplUpdateReaderModeClosure2(on))
    }

    /**
     * 更新图片模式
     * @param imageMode 图片模式
     */
    override suspend fun updateImageMode(imageMode: Int) {
        dataStore.edit(BrowserSettingImplUpdateImageModeClosure2(imageMode))
    }

    /**
     * 更新隐私模式
     * @param on 是否开启隐私模式
     */
    override suspend fun updatePrivacyMode(on: Boolean) {
        dataStore.edit(BrowserSettingImplUpdatePrivacyModeClosure2(on))
    }

    /**
     * 更新拦截意图
     * @param block 是否拦截意图
     */
    override suspend fun updateBlockIntent(block: Boolean) {
        dataStore.edit(BrowserSettingImplUpdateBlockIntentClosure2(block))
    }

    /**
     * 更新锁定屏幕方向
     * @param lockPortrait 是否锁定屏幕方向
     */
    override suspend fun updateLockScreen(lockPortrait: Boolean) {
        dataStore.edit(BrowserSettingImplUpdateLockScreenClosure2(lockPortrait))
    }

    /**
     * 清除所有设置
     */
    override suspend fun clearAll() {
        // The whole preferences file is emptied in one edit. After that, darkModeFlow emits 0 and
        // blockIntentFlow emits false.
        dataStore.edit { it.clear() }
    }

    // ======================== 定义键 ========================
    companion object {
        /**
         * The name given here fixes which file backs these settings. Changing it would open a new,
         * empty file and leave earlier values unread.
         */
        val Context.browserSettingDataStore: DataStore<Preferences> by preferencesDataStore(
            name = "com.jallenia.dataStore.browserSetting"
        )
        // 定义Keys
        internal val keyDarkMode = intPreferencesKey("darkMode")       // 深色模式
        /**
         * These key strings are the names under which values are saved on disk. Renaming one makes
         * its stored value unreachable through the new key.
         */
        internal val keyFontSize = intPreferencesKey("fontSize")       // 字体大小
        internal val keyImageMode = intPreferencesKey("imageMode")      // 图片模式
        internal val keyReaderMode = booleanPreferencesKey("readerMode")// 阅读模式
        internal val keyPrivacyMode = booleanPreferencesKey("privacyMode") // 隐私模式
        internal val keyLockPortrait = booleanPreferencesKey("lockPortrait") // 锁定屏幕方向
        internal val keyBlockIntent = booleanPreferencesKey("blockIntent") // 拦截意图
    }
}
