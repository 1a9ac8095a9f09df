package com.mivovex.android.repository

import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.repository.db.entity.FavoritesEntity
import com.mivovex.android.repository.repo.config.WebConfigRepository
import com.mivovex.android.repository.repo.favorites.FavoritesRepository
import com.mivovex.android.repository.repo.history.BrowserHistoryRepository
import com.mivovex.android.repository.repo.search.SearchRepository
import com.mivovex.android.repository.settings.Settings
import com.mivovex.android.repository.settings.impl.UserAgentSettingImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.koin.core.component.inject

class SettingsTest : RepositoryTestBase() {
    private val settings: Settings by inject()
    private val searchRepository: SearchRepository by inject()
    private val userAgentSetting: Settings.UserAgentSetting by inject()
    private val browserSetting: Settings.BrowserSetting by inject()
    private val webConfigRepository: WebConfigRepository by inject()

    @Test
    fun initSeedsEnginesUserAgentsAndRootRows() = runBlocking {
        settings.init()
        assertEquals(6, searchRepository.searchEngines().first().size)
        assertEquals("百度", searchRepository.currentSearchEngine().first()?.name)
        assertEquals(listOf("Android", "iPhone", "电脑模式"), userAgentSetting.userAgentList().first().map { it.name })
        assertEquals(1, userAgentSetting.currentUserAgent().first()?.id)
        assertTrue(get<FavoritesRepository>().allFavorites().first().any { it.id == FavoritesEntity.FAVORITE_ROOT_ID })
        assertTrue(get<BrowserHistoryRepository>().allBrowserHistory().first().any { it.isRootItem() })
    }

    @Test
    fun switchedEngineAndUserAgentSurviveInitAndReachTheWebViewConfig() = runBlocking {
        settings.init()
        searchRepository.switchEngine(4)
        userAgentSetting.switchUserAgent(3)
        settings.init()
        assertEquals("Bing", searchRepository.currentSearchEngine().first()?.name)
        assertEquals(listOf(4), searchRepository.searchEngines().first().filter { it.preferred }.map { it.id })
        assertEquals("https://cn.bing.com/search?q=kotlin", searchRepository.currentSearchEngine().first()?.getUrl("kotlin"))
        assertEquals(UserAgentSettingImpl.UA_Desktop, webConfigRepository.getWebViewConfigFlow().first().userAgent)
    }

    @Test
    fun browserSettingsAreStoredReadBackAndCleared() = runBlocking {
        browserSetting.updateFontSize(120)
        browserSetting.updateFontSize(200) // outside 80..160: ignored
        browserSetting.updateDarkMode(2)
        browserSetting.updateImageMode(1)
        browserSetting.updatePrivacyMode(true)
        browserSetting.updateBlockIntent(true)
        browserSetting.updateReaderMode(true)
        browserSetting.updateLockScreen(true)
        assertEquals(120, browserSetting.fontSizeFlow().first())
        assertEquals(2, browserSetting.darkModeFlow().first())
        assertTrue(browserSetting.lockPortraitFlow().first())
        val config = webConfigRepository.getWebViewConfigFlow().first()
        assertEquals(listOf(2, 120, 1), listOf(config.darkMode, config.fontSize, config.imageMode))
        assertTrue(config.readerMode && config.blockIntent)
        assertFalse(config.enableCookie) // privacy mode keeps no cookies
        browserSetting.clearAll()
        assertEquals(100, browserSetting.fontSizeFlow().first())
        assertFalse(browserSetting.privacyModeFlow().first())
    }
}
