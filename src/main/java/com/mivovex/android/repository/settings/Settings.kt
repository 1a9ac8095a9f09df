/*
 * Declares the settings contracts as suspend and Flow-based interfaces: a top-level init plus
 * nested groups for browser, search and user-agent settings. Readers collect a Flow per value,
 * while changes go through suspend functions, so callers must be in a coroutine.
 */
package com.mivovex.android.repository.settings

import com.mivovex.android.repository.db.entity.UserAgentEntity
import com.mivovex.android.repository.repo.config.WebViewConfig
import kotlinx.coroutines.flow.Flow

/**
 * The nested interfaces are not supertypes of Settings, so each group's init is a separate entry
 * point from this one.
 */
interface Settings {

    suspend fun init()

    /**
     * Most values have a matching suspend setter here, but webViewConfigFlow has none; font size,
     * dark mode and image mode are plain Int values.
     */
    interface BrowserSetting {
        /**
         * 获取Web容器配置的Flow
         */
        fun webViewConfigFlow(): Flow<WebViewConfig>

        /**
         * 获取隐私模式
         */
        fun privacyModeFlow(): Flow<Boolean>

        /**
         * 获取屏幕锁定
         */
        fun lockPortraitFlow(): Flow<Boolean>

        /**
         * 获取拦截Intent开关
         */
        fun blockIntentFlow(): Flow<Boolean>

        /**
         * 获取阅读模式
         */
        fun readerModeFlow(): Flow<Boolean>

        /**
         * 获取字体大小
         */
        fun fontSizeFlow(): Flow<Int>

        /**
         * 获取夜间模式
         */
        fun darkModeFlow(): Flow<Int>

        /**
         * 获取图片模式
         */
        fun imageModeFlow(): Flow<Int>

        /**
         * 修改隐私模式
         */
        suspend fun updatePrivacyMode(on: Boolean)

        /**
         * 锁定屏幕
         */
        suspend fun updateLockScreen(lockPortrait: Boolean)

        /**
         * 修改拦截Intent开关
         */
        suspend fun updateBlockIntent(block: Boolean)

        /**
         * 开启阅读模式
         */
        suspend fun updateReaderMode(on: Boolean)

        /**
         * 修改字体大小
         */
        suspend fun updateFontSize(fontSize: Int)

        /**
         * 更新夜间模式
         */
        suspend fun updateDarkMode(darkMode: Int)

        /**
         * 修改图片模式
         */
        suspend fun updateImageMode(imageMode: Int)

        /**
         * 清空所有配置
         */
        suspend fun clearAll()
    }

    /**
     * Declares only an init and exposes no values.
     */
    interface SearchSetting {

        suspend fun init()
    }

    /**
     * Collectors of currentUserAgent must handle null, since its Flow carries a nullable
     * UserAgentEntity; switchUserAgent picks an entry by Int id.
     */
    interface UserAgentSetting {

        suspend fun init()
        /**
         * 获取UserAgent列表
         */
        fun userAgentList(): Flow<List<UserAgentEntity>>
        /**
         * 获取当前UserAgent
         */
        fun currentUserAgent(): Flow<UserAgentEntity?>
        /**
         * 切换UserAgent
         */
        suspend fun switchUserAgent(id: Int)

    }

}
