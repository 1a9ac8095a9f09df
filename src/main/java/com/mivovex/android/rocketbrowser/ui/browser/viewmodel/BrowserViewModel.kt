/*
 * Backs the browser screen with its settings, repositories and data streams, all taken from Koin
 * on first read of each delegated property. Each setting can be read in two ways: as a StateFlow
 * that stays shared while collected and for five seconds after the last collector leaves, or as a
 * blocking one-shot read of the setting's own flow. Every write starts an unawaited coroutine in
 * viewModelScope, so a read made just after an update can still return the previous value.
 * Property initializers and the init block run in textual order during construction, so
 * dependencies they touch are resolved then and the rest on first use.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.datastore.AppDataStore
import com.mivovex.android.repository.datastore.UserDataStore
import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.repository.db.entity.SearchEngineEntity
import com.mivovex.android.repository.db.entity.UserAgentEntity
import com.mivovex.android.repository.network.api.model.UserInfo
import com.mivovex.android.repository.repo.config.WebConfigRepository
import com.mivovex.android.repository.repo.config.WebViewConfig
import com.mivovex.android.repository.repo.favorites.FavoritesRepository
import com.mivovex.android.repository.repo.history.BrowserHistoryRepository
import com.mivovex.android.repository.repo.search.SearchRepository
import com.mivovex.android.repository.settings.Settings
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

/**
 * Holds no mutable state of its own beyond the history keyword StateFlow; all persisted values
 * live in the injected stores and repositories.
 */
class BrowserViewModel : ViewModel(), KoinComponent {

    // 设置
    val uaSettings: Settings.UserAgentSetting by lazy(
        KoinPlatformTools.defaultLazyMode(),
        BrowserViewModelSpecialInlinedInjectDefaultClosure(this, null, null)
    )
    /**
     * The delegate resolves its instance only on first read, using Koin's platform default lazy
     * mode; the StateFlow initializers below read it during construction, so in practice it is
     * resolved when the view model is created.
     */
    val browserSetting: Settings.BrowserSetting by lazy(
        KoinPlatformTools.defaultLazyMode(),
        BrowserViewModelSpecialInlinedInjectDefaultClosure2(this, null, null)
    )

    val appDataStore: AppDataStore by lazy(
        KoinPlatformTools.defaultLazyMode(),
        BrowserViewModelSpecialInlinedInjectDefaultClosure3(this, null, null)
    ) //全局数据存储

    // 搜索仓库
    val searchRepository: SearchRepository by lazy(
        KoinPlatformTools.defaultLazyMode(),
        BrowserViewModelSpecialInlinedInjectDefaultClosure4(this, null, null)
    )

    // 历史仓库
    val browserHistoryRepository: BrowserHistoryRepository by lazy(
        KoinPlatformTools.defaultLazyMode(),
        BrowserViewModelSpecialInlinedInjectDefaultClosure5(this, null, null)
    )

    //收藏仓库
    val favoritesRepository: FavoritesRepository by lazy(
        KoinPlatformTools.defaultLazyMode(),
        BrowserViewModelSpecialInlinedInjectDefaultClosure6(this, null, null)
    )

    // Web配置仓库
    val webConfigRepository: WebConfigRepository by lazy(
        KoinPlatformTools.defaultLazyMode(),
        BrowserViewModelSpecialInlinedInjectDefaultClosure7(this, null, null)
    )

    // 用户数据存储
    val userDataStore: UserDataStore by lazy(
        KoinPlatformTools.defaultLazyMode(),
        BrowserViewModelSpecialInlinedInjectDefaultClosure8(this, null, null)
    )

    // 启动时加载一次，需要监听Flow时，使用下面的get**Flow函数，监听热搜Flow
    init {
        // Runs before the hot search StateFlows further down are created, because init blocks and
        // property initializers execute in the order written; later changes reach the UI through
        // those flows rather than by calling the load again.
        viewModelScope.launch { searchRepository.loadHotSearch() }
    }


    /**
     * 图片加载模式
     */
    val imageModeFlow: StateFlow<Int> = browserSetting.imageModeFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = 0,
        )


    /**
     * 暗黑模式设置（主要作用于影响网页）
     */
    val darkModeFlow: StateFlow<Int> = browserSetting.darkModeFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = 0
        )

    /**
     * 图片加载模式
     */
    fun getCurrentImageMode(): Int = runBlocking { browserSetting.imageModeFlow().firstOrNull() } ?: 0

    /**
     * 设置图片模式
     */
    fun updateImageMode(imageMode: Int) {
        // Not awaited: the method returns before the mode is stored, so getCurrentImageMode called
        // immediately afterwards may still return the old value, while imageModeFlow catches up
        // once the setting flow emits.
        viewModelScope.launch {
            browserSetting.updateImageMode(imageMode)
        }
    }

    /**
     * 当前暗黑模式设置（主要作用于影响网页）
     */
    fun getCurrentDarkMode(): Int = runBlocking { browserSetting.darkModeFlow().firstOrNull() } ?: 0

    /**
     * 切换暗黑模式（主要作用于影响网页）
     */
    fun updateDarkMode(darkMode: Int) {
        // Same unawaited pattern as the image mode update; darkModeFlow and getCurrentDarkMode
        // reflect the new value only after the store emits it.
        viewModelScope.launch {
            browserSetting.updateDarkMode(darkMode)
        }
    }

    /**
     * 用户代理列表
     */
    fun userAgentList(): List<UserAgentEntity> = runBlocking { uaSettings.userAgentList().first() }

    /**
     * 当前用户代理（UserAgent）Flow
     */
    val currentUaFlow: StateFlow<UserAgentEntity?> = uaSettings.currentUserAgent()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = null
        )

    /**
     * 切换用户代理（UserAgent）
     * @param id 用户代理id
     */
    fun switchUserAgent(id: Int) {
        // The id is passed through unchecked; whether an unknown id is rejected depends on the
        // settings implementation, and currentUaFlow shows whichever entity the store then
        // reports.
        viewModelScope.launch {
            uaSettings.switchUserAgent(id)
        }
    }

    /**
     * 当前字体大小百分比
     */
    val fontSizeFlow: StateFlow<Int> = browserSetting.fontSizeFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = 100
        )

    /**
     * 当前字体大小百分比
     */
    fun getCurrentFontSize(): Int = runBlocking { browserSetting.fontSizeFlow().firstOrNull() } ?: 100

    /**
     * 更新字体大小百分比
     * @param fontSize 字体大小百分比
     */
    fun updateFontSize(fontSize: Int) {
        // The value is a percentage, matching the 100 used as the fallback by fontSizeFlow and
        // getCurrentFontSize.
        viewModelScope.launch {
            browserSetting.updateFontSize(fontSize)
        }
    }

    /**
     * 阅读模式Flow
     */
    val readerModeFlow: StateFlow<Boolean> = browserSetting.readerModeFlow().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = false
    )

    /**
     * 当前阅读模式（true 开启阅读模式，false 关闭阅读模式）
     */
    fun currentReaderMode(): Boolean = runBlocking { browserSetting.readerModeFlow().firstOrNull() } ?: false

    /**
     * 更新阅读模式（true 开启阅读模式，false 关闭阅读模式）
     */
    fun updateReaderMode(on: Boolean) {
        // Stores the flag asynchronously; readerModeFlow and currentReaderMode read it back from
        // the same setting flow.
        viewModelScope.launch {
            browserSetting.updateReaderMode(on)
        }
    }

    /**
     * 隐私模式Flow
     */
    val privacyModeFlow: StateFlow<Boolean> = browserSetting.privacyModeFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = false,
        )

    /**
     * Reads the StateFlow's cached value instead of querying the store, so it is false until the
     * shared flow has received the stored value, and afterwards keeps the last value seen, even
     * past the five-second window once no collector remains.
     */
    fun currentPrivacyMode(): Boolean = privacyModeFlow.value

    fun switchPrivacyMode(enable: Boolean) {
        // addToHistory consults currentPrivacyMode, so a page recorded right after enabling
        // privacy mode can still be stored if the new value has not yet reached privacyModeFlow.
        viewModelScope.launch {
            browserSetting.updatePrivacyMode(enable)
        }
    }

    /**
     * 锁定竖屏Flow
     */
    val lockPortraitFlow: StateFlow<Boolean> = browserSetting.lockPortraitFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = false
        )

    /**
     * 是否锁定竖屏
     */
    fun currentLockPortrait(): Boolean = lockPortraitFlow.value

    /**
     * 锁定竖屏
     * @param lock 是否锁定竖屏
     */
    fun switchLockPortrait(lock: Boolean) {
        viewModelScope.launch {
            // The store method is named for screen locking but receives the portrait lock flag
            // that lockPortraitFlow reads back.
            browserSetting.updateLockScreen(lock)
        }
    }

    /**
     * 设置已经同意隐私协议
     */
    fun setPrivacyAgreed() {
        viewModelScope.launch {
            // Always writes true; this class offers no way to withdraw the agreement.
            appDataStore.updatePrivacyAgree(true)
        }
    }

    /**
     * 当前搜索引擎
     */
    fun getCurrentSearchEngine(): SearchEngineEntity? {
        // Blocks the calling thread until the repository emits its first engine; returns null if
        // the flow completes without emitting or emits null.
        return runBlocking { searchRepository.currentSearchEngine().firstOrNull() }
    }

    /**
     * 添加到浏览历史
     * @param title 标题
     * @param url 网址
     */
    fun addToHistory(title: String, url: String, favicon: Bitmap?) {
        // History is skipped in privacy mode and for two fixed page prefixes; startsWith means any
        // URL that merely begins with either prefix, including longer query strings, is skipped as
        // well.
        if (currentPrivacyMode()
            || url.startsWith("https://www.vendor.example/policy.html?id=1813024237898260482")
            || url.startsWith("https://www.vendor.example/server.html?id=1813024237898260482")

        ) {
            // Returns without launching anything, so nothing about the visit is stored, favicon
            // included.
            return
        }
        viewModelScope.launch {
            // Title, URL and a possibly null favicon go to the repository unchanged; any duplicate
            // handling for repeated visits is left to the repository.
            browserHistoryRepository.addBrowserHistory(title, url, favicon)
        }
    }

    fun clearHistory() {
        viewModelScope.launch {
            // Clears the entries that historyFlow shows; whether the list updates depends on the
            // repository flow behind _historyFlow emitting again.
            browserHistoryRepository.clearAllHistory()
        }
    }

    /**
     * 清除搜索历史
     */
    fun clearSearchHistory() {
        viewModelScope.launch {
            // Only the search keyword history is removed; browse history is cleared separately by
            // clearHistory.
            searchRepository.deleteAllSearchHistory()
        }
    }

    /**
     * 更新书签图标
     * @param url 书签链接
     * @param favicon 图标
     */
    fun updateFavicon(url: String, favicon: Bitmap?) {
        viewModelScope.launch {
            // Both updates run one after the other in a single coroutine, history first; if this
            // call throws, the favorites update below does not run.
            browserHistoryRepository.updateFavicon(url, favicon)
            // Gets the same URL and bitmap, so a page saved in both history and favorites ends up
            // with the same icon in each.
            favoritesRepository.updateFavicon(url, favicon)
        }
    }


    /**
     * 百度热搜Flow
     */
    val baiduHotSearchFlow: StateFlow<List<HotSearchEntity>> = searchRepository.hotSearchList(4)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = emptyList()
        )

    /**
     * 头条热搜Flow
     */
    val toutiaoHotSearchFlow: StateFlow<List<HotSearchEntity>> = searchRepository.hotSearchList(5)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = emptyList()
        )

    /**
     * 知乎热搜Flow
     */
    val zhihuHotSearchFlow: StateFlow<List<HotSearchEntity>> = searchRepository.hotSearchList(2)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = emptyList()
        )

    /**
     * 综艺热搜Flow
     */
    val zongyiHotSearchFlow: StateFlow<List<HotSearchEntity>> = searchRepository.hotSearchList(10)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = emptyList()
        )

    /**
     * 微博热搜Flow
     */
    val weiboHotSearchFlow: StateFlow<List<HotSearchEntity>> = searchRepository.hotSearchList(1)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = emptyList()
        )

    /**
     * Web配置Flow
     */
    val webConfigFlow: StateFlow<WebViewConfig> = webConfigRepository.getWebViewConfigFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = WebViewConfig()
        )

    /**
     * Returns the cached StateFlow value, which is a default WebViewConfig() until webConfigFlow
     * has received the stored configuration.
     */
    fun getWebConfig(): WebViewConfig = webConfigFlow.value

    /**
     * 用户信息Flow
     */
    val userInfoFlow: Flow<UserInfo?> = userDataStore.userInfoFlow()

    /**
     * 历史搜索关键词Flow
     */
    private val _historySearchKeywordFlow = MutableStateFlow<String?>(null)

    /**
     * 历史记录Flow
     */
    private val _historyFlow: Flow<List<BrowseHistoryEntity>> =
        _historySearchKeywordFlow.transformLatest(BrowserViewModelSpecialInlinedFlatMapLatestClosure(this))

    /**
     * 历史列表Flow
     */
    val historyFlow: Flow<List<BrowserHistoryViewModel.HistoryItem>> =
        BrowserViewModelSpecialInlinedMapClosure(_historyFlow)

    //是否显示广告拦截入口
    val showAdBlockEntryFlow: Flow<Boolean> = appDataStore.showAdBlockEntry()


    fun updateBlockIntent(block: Boolean) {
        viewModelScope.launch {
            // Fire-and-forget like the other setting writes; this class exposes no flow to read
            // the value back.
            browserSetting.updateBlockIntent(block)
        }
    }

    fun updateAdBlockTime() {
        viewModelScope.launch {
            // Takes no argument; the repository decides which time value is stored.
            appDataStore.updateBlockAdTime()
        }
    }

}
