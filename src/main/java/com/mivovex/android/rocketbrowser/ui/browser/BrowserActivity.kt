/*
 * Hosts the browser screen: it keeps web pages as fragments in a tab container and lets users
 * switch tabs, search, use the menu and clear site data. Tab methods change the fragment
 * transaction first and only then update tabViewModel, so during a transaction currentTab still
 * points at the tab being left. Searches and the tab preview sit on the fragment back stack, so
 * back presses close them before going back in the page. On create, a startup chain runs:
 * interstitial ad, then privacy consent, then SDK and device-id setup, then blacklist lookups and
 * an upload, each step calling the next from its callback.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.repository.network.api.model.UserInfo
import com.mivovex.android.rocketbrowser.HotSplashAdState
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.browser.BrowserDelegate
import com.mivovex.android.rocketbrowser.browser.BrowserTab
import com.mivovex.android.rocketbrowser.browser.TabController
import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserBinding
import com.mivovex.android.rocketbrowser.dialog.BottomSheetDialogHelper
import com.mivovex.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.mivovex.android.rocketbrowser.dialog.DialogHelper
import com.mivovex.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet
import com.mivovex.android.rocketbrowser.dialog.MessageConfirmDialog
import com.mivovex.android.rocketbrowser.dialog.PrivacyDialog
import com.mivovex.android.rocketbrowser.net.getAdsApi
import com.mivovex.android.rocketbrowser.pangle.DemoHelper
import com.mivovex.android.rocketbrowser.pangle.IncentivePangle
import com.mivovex.android.rocketbrowser.pangle.InsertPangle
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.rocketbrowser.skin.SkinManager
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.adapter.TabPreviewAdapter
import com.mivovex.android.rocketbrowser.ui.browser.adapter.TabPreviewItem
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.mivovex.android.rocketbrowser.utils.PermissionExplainDialog
import com.mivovex.android.rocketbrowser.utils.awaitSplashAd
import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.toast
import com.mivovex.android.utils.LOG
import com.mivovex.android.utils.UrlUtils
import com.jallenia.ad.util.MMKVUtil
import com.permissionx.guolindev.PermissionX
import com.umeng.commonsdk.UMConfigure
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

/**
 * Acts as the delegate and callback target for its own tabs, the tab preview adapter and the menu
 * bottom sheet, so those components call back into the methods below instead of holding their own
 * state.
 */
class BrowserActivity : BaseActivity(), BrowserDelegate,
    TabPreviewAdapter.PreviewTabItemCallback, TabController, MenuBottomSheet.UserClickListener,
    MenuBottomSheet.MenuSettingClickListener, MenuBottomSheet.MenuItemListener, AndroidScopeComponent {

    companion object

    /**
     * Owns the tab list, the current tab and the tab limit; the tab methods here read currentTab
     * before and call the model after each fragment transaction.
     */
    val tabViewModel by viewModel<BrowserTabViewModel>()

    val viewModel by viewModel<BrowserViewModel>()

    private val shortCutEntryViewModel by viewModel<ShortCutEntryViewModel>()

    /** 插屏广告接口 */
    val adViewModel by viewModel<InterstitialAdViewModel>()

    val splashAdState by inject<HotSplashAdState>()

    /**
     * Koin scope tied to this activity's lifecycle, as AndroidScopeComponent requires.
     */
    override val scope: Scope by activityScope()

    lateinit var binding: ActivityBrowserBinding

    /**
     * Registered at construction because activity result launchers must be registered before the
     * activity is started; whatever the settings screen returns, the callback hands control to
     * awaitSplashAd with a callback object built from this activity.
     */
    private val manageExternalStorageResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            LOG.d("Splash", "onActivityResult for manageExternalStorage")
            awaitSplashAd(BrowserActivityManageExternalStorageResultLauncherClosure1x1(this))
        }

    /**
     * Read by showMenu, together with whether the tab's web view is visible, to enable the
     * collect, refresh and save-page items.
     */
    var hasWebContentLoaded = false

    /**
     * Only shows as checked in the menu when hasWebContentLoaded is true and the web view is
     * visible as well.
     */
    var urlCollected = false

    /**
     * Reassigned on each launchFileExplorer call before the permission request, and dismissed in
     * that request's result callback.
     */
    private lateinit var permissionExplainPopup: Dialog

    /**
     * When null, showMenu shows no avatar or nickname and treats the user as a guest.
     */
    var userInfoCache: UserInfo? = null

    private lateinit var menuBottomSheet: MenuBottomSheet

    /**
     * Created at most once; if prepareStart runs again while consent is still missing, it goes
     * straight to goToMainActivity instead of showing the dialog again.
     */
    private var privacyDialog: PrivacyDialog? = null

    /**
     * 关闭窗口，如果正在显示，则显示上一个窗口/新的窗口
     */
    override fun closeTab(index: Int) {
        // removeTab gives back the removed tab or null; on null, such as for a bad index, nothing
        // happens at all.
        tabViewModel.removeTab(index)?.let {
            val ft = supportFragmentManager.beginTransaction()
            ft.remove(it.fragment)
            // The tab is destroyed while its removal is still queued, then the tab that the model
            // now reports as current is shown in the same transaction.
            it.destroy()
            tabViewModel.currentTab?.let {
                ft.show(it.fragment)
            }
            // Commits synchronously and does not throw if state was already saved, so the
            // container is up to date when this method returns.
            ft.commitNowAllowingStateLoss()
        }
    }

    /**
     * 新建窗口，隐藏当前窗口并显示新窗口
     */
    override fun newTab(url: String) {
        // Once the model reports the limit is reached, the user gets a toast and no fragment is
        // created.
        if (tabViewModel.isSizeReachMax) {
            toast("窗口已达上限")
            return
        }
        val fragment = BrowserFragment.createInstance(url)
        // The old current tab is hidden before addTab runs, so currentTab here still refers to the
        // tab being left.
        supportFragmentManager.beginTransaction().run {
            tabViewModel.currentTab?.let {
                hide(it.fragment)
            }
            add(R.id.tab_container, fragment)
        }.commitNowAllowingStateLoss()
        // The fragment is resumed only after the synchronous commit has attached it, and only then
        // registered with the model.
        fragment.resume()
        tabViewModel.addTab(fragment)
    }

    /**
     * Every tab fragment is removed and destroyed in one transaction, then the model is emptied
     * and the preview closed; no blank tab is created here.
     */
    override fun removeAllTab() {
        supportFragmentManager.beginTransaction().apply {
            for (it in tabViewModel.tabList) {
                remove(it.fragment)
                it.destroy()
            }
        }.commitNowAllowingStateLoss()
        tabViewModel.removeAll()
        exitPreview()
    }

    /**
     * 切换窗口，并隐藏其他窗口
     */
    override fun selectTab(index: Int) {
        // Pauses and hides the old tab and shows and resumes the new one before the model changes;
        // picking the current index hides and pauses it, then shows and resumes it again.
        supportFragmentManager.beginTransaction().apply {
            tabViewModel.currentTab?.let {
                hide(it.fragment)
                it.pause()
            }
            tabViewModel.getTabAt(index)?.let {
                show(it.fragment)
                it.resume()
            }
        }.commitNowAllowingStateLoss()
        tabViewModel.selectTab(index)
    }

    /**
     * The binding must be set as content before handleIntent, because handleIntent may add tab
     * fragments to the tab container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleIntent(intent)
        initView()
        init()
        subscribeFlow()
    }

    /**
     * Opens a tab with an empty URL when none exist, so the screen never stays without a tab.
     */
    fun ensureBlank() {
        if (tabViewModel.tabList.isEmpty()) {
            newTab("")
        }
    }

    /**
     * Handles three kinds of action: ACTION_VIEW for http and https links, the app's own RBSearch
     * action, and a null or empty action. Any other action does nothing. The boolean extras choose
     * a new tab, clearing history and asking for an ad; each defaults to false.
     */
    fun handleIntent(intent: Intent?) {
        LOG.d("RocketBrowser", "BrowserActivity handleIntent ${intent}")
        intent ?: return
        val action = intent.action
        when (action) {
            Intent.ACTION_VIEW -> {
                // url协议
                val uri = intent.data
                // A view intent without data is dropped before any extras are read.
                uri ?: return
                val newTab = intent.getBooleanExtra("RBOpenUrlInNewTab", false)
                when (uri.scheme) {
                    "http", "https" -> {
                        val realUrl = uri.toString()
                        if (newTab) {
                            newTab(realUrl)
                        } else {
                            val clearHistory = intent.getBooleanExtra("RBClearHistory", false)
                            // Loads in the current tab when there is one; with no tab, it opens a
                            // new tab for the URL instead.
                            tabViewModel.currentTab?.loadUrl(realUrl, clearHistory) ?: newTab(realUrl)
                        }
                    }
                    else -> {
                        // Non-web schemes return here, so the ad request below is skipped for
                        // them.
                        LOG.e("RocketBrowser", "can not handle intent uri ${uri}")
                        return
                    }
                }
                val requestLoadAd = intent.getBooleanExtra("RBRequestLoadAd", false)
                if (requestLoadAd) {
                    adViewModel.requestLoadAd()
                }
            }
            "RBSearch" -> {
                // The search fragment is popped before the query is checked, so even a blank query
                // closes it.
                hideSearchFragment()
                val query = intent.getStringExtra("query")
                val newTab = intent.getBooleanExtra("RBOpenUrlInNewTab", false)
                if (query.isNullOrBlank()) {
                    return
                }
                val realUrl = if (UrlUtils.isUrl(query)) {
                    if (query.contains("://")) query else "http://$query"
                } else {
                    viewModel.getCurrentSearchEngine()?.getUrl(query)
                }
                LOG.d("RocketBrowser", "Intent Action InternalActionSearch , real url ${realUrl}")
                if (realUrl.isNullOrBlank()) {
                    return
                }
                if (newTab) {
                    newTab(realUrl)
                } else {
                    val clearHistory = intent.getBooleanExtra("RBClearHistory", false)
                    tabViewModel.currentTab?.loadUrl(realUrl, clearHistory) ?: newTab(realUrl)
                }
                val requestLoadAd = intent.getBooleanExtra("RBRequestLoadAd", false)
                if (requestLoadAd) {
                    adViewModel.requestLoadAd()
                }
            }
            // A launch with no action only ensures that a blank tab exists.
            null, "" -> {
                ensureBlank()
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Starts the startup chain, which later moves on from ad, dialog and network callbacks rather
     * than here.
     */
    fun init() {
        insertPangleStart()
    }

    /**
     * 订阅flow事件
     */
    fun subscribeFlow() {
        // The block runs once the lifecycle reaches CREATED and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED, BrowserActivitySubscribeFlowClosure1x1(this@BrowserActivity))
        }
    }

    fun initView() {
        binding.btnBack.onThrottleClick {
            tabViewModel.currentTab?.back()
        }
        binding.btnForward.onThrottleClick {
            tabViewModel.currentTab?.forward()
        }

        binding.btnMenu.onThrottleClick {
            showMenu()
        }

        binding.btnTabs.onThrottleClick {
            enterPreview()
        }

        binding.btnHome.onThrottleClick {
            tabViewModel.currentTab?.home()
        }
        binding.btnRewardAd.onThrottleClick {
            // Each click starts a reward ad load with a new callback object built from this
            // activity.
            IncentivePangle.INSTANCE.loadRewardAd(this, BrowserActivityInitViewClosure6x1(this))
        }
    }

    fun showBlockConfirmDialog() {
        DialogHelper.showVipDialog(this, R.layout.dialog_ad_block_confirm, {
            // Runs the function the dialog passes in first, then starts the reward ad load.
            it()
            IncentivePangle.INSTANCE.loadRewardAd(this, BrowserActivityShowBlockConfirmDialogClosure1x1(this))
        })
    }

    fun showMenu() {
        // A new sheet is built on every call, so its checks and enabled states come fresh from the
        // view models each time it opens.
        menuBottomSheet = BottomSheetDialogHelper.createMenuDialog(this, this, this, this)
        val tab = tabViewModel.currentTab
        // With no current tab this is false, so collect, refresh and save page are disabled
        // whatever hasWebContentLoaded says.
        val canBack = tab?.webViewVisible() ?: false
        menuBottomSheet.checkMenuItem(R.id.menu_id_lock_portrait, viewModel.currentLockPortrait())
        menuBottomSheet.selectMenuItem(
            R.id.menu_id_no_image,
            viewModel.getCurrentImageMode() != 0
        )
        menuBottomSheet.enableMenuItem(
            R.id.menu_id_collect,
            hasWebContentLoaded && canBack
        )
        menuBottomSheet.checkMenuItem(
            R.id.menu_id_collect,
            hasWebContentLoaded && canBack && urlCollected
        )
        menuBottomSheet.enableMenuItem(
            R.id.menu_id_refresh,
            hasWebContentLoaded && canBack
        )
        menuBottomSheet.enableMenuItem(
            R.id.menu_id_save_page,
            hasWebContentLoaded && canBack
        )

        menuBottomSheet.checkMenuItem(R.id.menu_id_reader_mode, viewModel.currentReaderMode())
        menuBottomSheet.checkMenuItem(R.id.menu_id_privacy_mode, viewModel.currentPrivacyMode())

        // Since && binds tighter than ||, mode 1 is always selected, mode 2 only when the system
        // is in dark mode, and any other mode never.
        menuBottomSheet.selectMenuItem(R.id.menu_id_dark_mode,
            viewModel.getCurrentDarkMode() == 1
                    || viewModel.getCurrentDarkMode() == 2 && SkinManager.isSystemDarkModeOn(this)
        )
        menuBottomSheet.setUserAvatar(userInfoCache?.avatar)
        menuBottomSheet.setUserNickname(userInfoCache?.nickname)
        // Without cached user info the menu shows the guest state, which later sends a user tap to
        // RegisterActivity.
        menuBottomSheet.setIsGuest(userInfoCache?.isGuest ?: true)
        menuBottomSheet.selectPage(0)
        menuBottomSheet.show()
    }

    override fun enterPreview() {
        // Does nothing when there is no current tab; otherwise the preview opens only once the tab
        // has delivered its capture.
        tabViewModel.currentTab?.requestCapture { bitmap ->
            supportFragmentManager.beginTransaction().run {
                setReorderingAllowed(true)
                addSharedElement(binding.tabContainer, binding.tabContainer.transitionName)
                // The back-stack entry is what lets exitPreview and doOnBackPressed close the
                // preview again.
                addToBackStack(null)
                replace(R.id.full_fragment_container, TabPreviewFragment())
            }.commitAllowingStateLoss()
        }
    }

    override fun exitPreview() {
        // Closing the preview relies on it being the top back-stack entry.
        onBackPressed()
    }

    /**
     * 点击预览窗口，切换子页
     */
    override fun onTabItemClick(item: TabPreviewItem) {
        // The tab is switched before the preview is popped, so the chosen tab is showing when the
        // preview goes away.
        selectTab(item.tabIndex)
        exitPreview()
    }

    override fun onTabItemClose(item: TabPreviewItem, adapterPosition: Int) {
        // Any closed tab also closes the preview, so the user returns to the browser after each
        // close.
        closeTab(item.tabIndex)
        exitPreview()
    }

    fun hideSearchFragment() {
        // Synchronously pops whatever entry is on top, so while the tab preview is on top it
        // removes that instead; with an empty back stack it does nothing.
        supportFragmentManager.popBackStackImmediate()
    }

    override fun refresh() {
        tabViewModel.currentTab?.reload()
    }

    override fun onMenuShareClick(dialog: MenuBottomSheet) {
    }

    /**
     * Items with empty branches leave the menu open; exit finishes the activity without dismissing
     * the menu first.
     */
    override fun onMenuItemClick(dialog: MenuBottomSheet, menuItem: MenuBottomSheet.MenuItem, position: Int) {
        when(menuItem.viewId) {
            R.id.menu_id_favorites -> {
                val intent = Intent(this, FavoritesActivity::class.java)
                startActivity(intent)
                dialog.dismiss()
            }
            R.id.menu_id_history -> {
                FavoritesActivity.start(this, 1)
                dialog.dismiss()
            }
            R.id.menu_id_set -> {
                val intent = Intent(this, SettingActivity::class.java)
                startActivity(intent)
                dialog.dismiss()
            }
            R.id.menu_id_download -> {

            }
            R.id.menu_id_book -> {

            }
            R.id.menu_id_video -> {

            }
            R.id.menu_id_explorer -> {
                dialog.dismiss()
                launchFileExplorer()
            }
            R.id.menu_id_refresh -> {
                tabViewModel.currentTab?.reload()
                dialog.dismiss()
            }
            R.id.menu_id_exit -> {
                finish()
            }
            R.id.menu_id_dark_mode -> {
                val current = viewModel.getCurrentDarkMode()
                // The menu closes right away; the dark mode dialog applies the chosen type and
                // dismisses itself.
                val darkDialog = BottomSheetDialogHelper.createDarkModeDialog(this, current, { dialog, type ->
                    viewModel.updateDarkMode(type)
                    dialog.dismiss()
                })
                darkDialog.show()
                dialog.dismiss()
            }
            R.id.menu_id_no_image -> {
                val currentImageMode = viewModel.getCurrentImageMode()
                // From off, each app variant shows its own chooser and turns no-image on only when
                // the user picks a mode; from any other mode, one tap sets it back to 0.
                if (currentImageMode == 0) {
                    if (isVBrowser()) {
                        BottomSheetDialogHelper.createImageBlockCenterDialog(this, currentImageMode) {
                            viewModel.updateImageMode(it)
                            toast("已开启无图模式")
                        }
                    } else if (isYBrowser()) {
                        DialogHelper.showImageBlockDialog(this, {
                            viewModel.updateImageMode(it)
                            toast("已开启无图模式")
                        })
                    } else {
                        BottomSheetDialogHelper.createImageModeDialog(this, currentImageMode) { dialog, type ->
                            viewModel.updateImageMode(type)
                            toast("已开启无图模式")
                            dialog.dismiss()
                        }.show()
                    }
                } else {
                    viewModel.updateImageMode(0)
                    toast("已关闭无图模式")
                }
                // The menu is dismissed in every no-image case, including while the chooser is
                // still open.
                dialog.dismiss()
            }
            R.id.menu_id_translate -> {

            }
            R.id.menu_id_clear_cache -> {
                showClearCacheDialog()
                dialog.dismiss()
            }
            R.id.menu_id_ua_setting -> {
                // The V-browser and default dialogs may return null and are checked; the Y-browser
                // dialog's choice is used directly.
                if (isVBrowser()) {
                    BottomSheetDialogHelper.createUASetCenterDialog(this, viewModel.userAgentList(), {
                        it?.let {
                            viewModel.switchUserAgent(it.id)
                            toast("UA已切换到【${it.name}】")
                        }
                    })
                } else if (isYBrowser()) {
                    DialogHelper.showUASettingDialog(this, viewModel.userAgentList(), {
                        viewModel.switchUserAgent(it.id)
                        toast("UA已切换到【${it.name}】")
                    })
                } else {
                    BottomSheetDialogHelper.createUASettingDialog(this, viewModel.userAgentList(), {
                        if (it != null) {
                            viewModel.switchUserAgent(it.id)
                            toast("UA已切换到【${it.name}】")
                        }
                    }).show()
                }
                dialog.dismiss()
            }
            R.id.menu_id_page_find -> {

            }
            R.id.menu_id_color_pick -> {

            }
            R.id.menu_id_screenshot -> {

            }
            R.id.menu_id_save_page -> {

            }
            R.id.menu_id_font -> {
                // V and Y browsers get a dialog that takes the current size as an argument; the
                // default sheet has its progress set before it is shown.
                if (isVBrowser() || isYBrowser()) {
                    BottomSheetDialogHelper.createFontSizeVBrowserDialog(this, {
                        LOG.d("RocketBrowser", "font size update to ${it}")
                        viewModel.updateFontSize(it)
                    }, viewModel.getCurrentFontSize())
                } else {
                    val sheet = FontSizeBottomSheet(this, {
                        LOG.d("RocketBrowser", "font size update to ${it}")
                        viewModel.updateFontSize(it)
                    })
                    sheet.updateProgress(viewModel.getCurrentFontSize())
                    sheet.show()
                }
                dialog.dismiss()
            }
            R.id.menu_id_report -> {

            }
            R.id.menu_id_windows -> {
                enterPreview()
                dialog.dismiss()
            }
        }
    }

    override fun onMenuSettingClick(dialog: MenuBottomSheet) {
        dialog.dismiss()
        val intent = Intent(this, SettingActivity::class.java)
        startActivity(intent)
    }

    override fun onMenuUserClick(dialog: MenuBottomSheet, isGuest: Boolean) {
        dialog.dismiss()
        if (isGuest) {
            val intent = Intent(this, RegisterActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(this, UserInfoActivity::class.java)
            startActivity(intent)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onMenuItemCheckChanged(dialog: MenuBottomSheet, menuItem: MenuBottomSheet.MenuItem, position: Int, checked: Boolean) {
        when(menuItem.viewId) {
            R.id.menu_id_reader_mode -> {
                viewModel.updateReaderMode(checked)
            }
            R.id.menu_id_collect -> {
                tabViewModel.currentTab?.toggleFavorite()
                dialog.dismiss()
            }
            R.id.menu_id_dark_mode -> {
                dialog.dismiss()
            }
            R.id.menu_id_page_join -> {

            }
            R.id.menu_id_fullscreen -> {

            }
            R.id.menu_id_privacy_mode -> {
                viewModel.switchPrivacyMode(checked)
                if (checked) {
                    toast("已开启无痕浏览")
                } else {
                    toast("已关闭无痕浏览")
                }
                dialog.dismiss()
            }
            R.id.menu_id_lock_portrait -> {
                viewModel.switchLockPortrait(checked)
                if (checked) {
                    toast("已开启竖屏锁定")
                } else {
                    toast("已关闭竖屏锁定")
                }
                dialog.dismiss()
            }
        }
    }

    override fun doOnBackPressed() {
        // Back first pops a search or preview entry; only with an empty back stack does it go back
        // inside the current tab, and with no tab it does nothing.
        val backStackCount = supportFragmentManager.backStackEntryCount
        if (backStackCount > 0) {
            super.doOnBackPressed()
        } else {
            tabViewModel.currentTab?.back()
        }
    }

    fun showClearCacheDialog() {
        // Items start unchecked and carry view ids as tags, which the callback switches on.
        CheckboxBottomSheet.Builder(this)
            .setTitle(resources.getString(R.string.menu_item_clear_cache))
            .addItem(
                resources.getString(R.string.text_clear_history),
                false,
                R.id.action_clear_history
            )
            .addItem(
                resources.getString(R.string.text_clear_storage),
                false,
                R.id.action_clear_storage
            )
            .addItem(
                resources.getString(R.string.text_clear_cookie),
                false,
                R.id.action_clear_cookie
            )
            .addItem(
                resources.getString(R.string.text_clear_form),
                false,
                R.id.action_clear_form
            )
            .addItem(
                resources.getString(R.string.text_clear_geo),
                false,
                R.id.action_clear_geo_permission
            )
            .setOnItemChecked { dialog, checkedItems ->
                if (checkedItems.isEmpty()) {
                    // With nothing checked, a toast is shown and the dialog stays open.
                    toast("请选择清理项")
                } else {
                    // Each checked item is cleared in turn, and a single toast follows once all
                    // are done.
                    for (item in checkedItems) {
                        when (item.tag) {
                            R.id.action_clear_history -> {
                                viewModel.clearHistory()
                            }
                            R.id.action_clear_storage -> {
                                WebStorage.getInstance().deleteAllData()
                            }
                            R.id.action_clear_account -> {
                                WebViewDatabase.getInstance(this)
                                    .clearHttpAuthUsernamePassword()
                                WebViewDatabase.getInstance(this)
                                    .clearUsernamePassword()
                            }
                            R.id.action_clear_cookie -> {
                                // The null callback means no result is reported back.
                                CookieManager.getInstance().removeAllCookies(null)
                            }
                            R.id.action_clear_form -> {
                                WebViewDatabase.getInstance(this).clearFormData()
                                // Clearing form data also clears the app's own search history.
                                viewModel.clearSearchHistory()
                            }
                            R.id.action_clear_geo_permission -> {
                                GeolocationPermissions.getInstance().clearAll()
                            }
                        }
                    }
                    toast("已清除")
                    dialog.dismiss()
                }
            }
            .build()
            .show()
    }

    fun onStoragePermissionGranted() {
        // From Android 11 the file explorer needs all-files access; below that, this method opens
        // the explorer directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                val intent = Intent(this, ExplorerMainActivity::class.java)
                startActivity(intent)
            } else {
                val confirm = MessageConfirmDialog(this) {
                    val intent: Intent = Intent()
                    intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    // The package URI points the settings screen at this app's own entry; the
                    // launcher's callback runs once the user comes back.
                    intent.setData(Uri.fromParts("package", packageName, null))
                    manageExternalStorageResultLauncher.launch(intent)
                }
                confirm.setTitle("权限申请")
                    .setContent("为了更好的使用文件管理，需要您授权管理所有文件的权限，是否要进行授权？")
                    .show(false)
            }
        } else {
            val intent = Intent(this, ExplorerMainActivity::class.java)
            startActivity(intent)
        }
    }

    override fun showSearchFragment(keyword: String, fromHome: Boolean) {
        supportFragmentManager.beginTransaction().run {
            setReorderingAllowed(true)
            // Put on the back stack so hideSearchFragment or a back press can pop it.
            addToBackStack(null)
            replace(R.id.full_fragment_container, SearchFragment.newInstance(keyword, fromHome))
        }.commitAllowingStateLoss()
    }

    /**
     * 启动文件管理器前处理权限
     * Android 13 以下请求读写权限
     * Android 13 以上请求音频、图片、视频读写权限
     */
    fun launchFileExplorer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The explanation popup stays on screen while the system permission prompt is pending
            // and is dismissed in the result callback, whatever the outcome.
            permissionExplainPopup = PermissionExplainDialog.createDialog(
                this,
                "媒体文件权限",
                "获取读写权限是为了实现文件管理等功能"
            )
            permissionExplainPopup.show()
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
                .onForwardToSettings { scope, deniedList ->
                    val message = "媒体文件权限已被拒绝，如需使用文件管理功能请去开启该权限 "
                    // Permissions that were denied for good lead to a dialog offering to open the
                    // app's settings.
                    scope.showForwardToSettingsDialog(deniedList, message, "去开启", "不开启")
                }
                .request { allGranted, grantedList, deniedList ->
                    if (::permissionExplainPopup.isInitialized) {
                        permissionExplainPopup.dismiss()
                    }
                    // Only when all requested media permissions are granted does control move on
                    // through awaitSplashAd; a denial ends here once the popup is dismissed.
                    if (allGranted) {
                        awaitSplashAd(BrowserActivityLaunchFileExplorerClosure2x1(this))
                    }
                }
        } else {
            permissionExplainPopup = PermissionExplainDialog.createDialog(
                this,
                "文件读写权限",
                "获取读写权限是为了实现文件管理等功能"
            )
            permissionExplainPopup.show()
            PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onForwardToSettings { scope, deniedList ->
                    val message = "文件读写权限已被拒绝，如需使用文件管理功能请去开启该权限 "
                    scope.showForwardToSettingsDialog(deniedList, message, "去开启", "不开启")
                }
                .request { allGranted, grantedList, deniedList ->
                    if (::permissionExplainPopup.isInitialized) {
                        permissionExplainPopup.dismiss()
                    }
                    // Below Android 13 only the write-storage permission is requested, with the
                    // same popup and settings flow.
                    if (allGranted) {
                        awaitSplashAd(BrowserActivityLaunchFileExplorerClosure4x1(this))
                    }
                }
        }
    }

    /**聚合**/
    fun insertPangleStart() {
        // When Values.isAddPangle is false the ad step is skipped and startup goes straight to
        // prepareStart.
        if (Values.isAddPangle) {
            InsertPangle.INSTANCE.loadInterstitialFullAd(this, object : InsertPangle.Callback {
                override fun onSuccess() {
                    // The dialog layout depends on the app variant; the two callback objects built
                    // from this activity decide what happens next.
                    DialogHelper.showVipDialog(
                        this@BrowserActivity,
                        if (isBrowser() || isVBrowser()) R.layout.dialog_vip else R.layout.dialog_vip_cbrowser,
                        BrowserActivityInsertPangleStartOnSuccessClosure1x1(this@BrowserActivity),
                        BrowserActivityInsertPangleStartOnSuccessClosure1x2(this@BrowserActivity)
                    )
                }

                override fun onFail(error: String) {
                    // A failed load tries one more load with a different callback object; what
                    // follows depends on that callback.
                    InsertPangle.INSTANCE.loadInterstitialFullAd(
                        this@BrowserActivity,
                        BrowserActivityInsertPangleStartOnFailClosure1x1(this@BrowserActivity)
                    )
                }
            })
        } else {
            prepareStart()
        }
    }

    fun prepareStart() {
        // The consent flag is read from MMKV with false as its default, so on a first run the
        // privacy dialog is shown.
        val isAgree = MMKVUtil.get(Values.IS_ACCEPT_AGREEMENT, false) as Boolean
        if (!isAgree) {
            if (privacyDialog == null) {
                privacyDialog = PrivacyDialog(this, false, {
                    // 点击同意协议按钮时执行的操作
                    viewModel.setPrivacyAgreed()
                    // The flag is saved before moving on, so later launches skip the dialog.
                    MMKVUtil.save(Values.IS_ACCEPT_AGREEMENT, true)
                    goToMainActivity()
                }, {
                    // 点击不同意协议按钮时的操作
                    finish()
                })
                privacyDialog?.show()
            } else {
                goToMainActivity()
            }
        } else {
            goToMainActivity()
        }
    }

    //各种初始化
    fun goToMainActivity() {
        // The analytics SDK is set up only in builds where Values.isAddPangle is true.
        if (Values.isAddPangle) {
            UMConfigure.init(
                this,
                Values.umKey,
                null,
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            );
        }
        DemoHelper({
            // A null device id is stored as an empty string, both in Values and in MMKV, before
            // the chain moves on to isGoto.
            Values.oaid = it ?: ""
            MMKVUtil.save(Values.IS_OAID_DATA, Values.oaid)
            isGoto()
        }, "msaoaidsec").getDeviceIds(this, true, false, false)
    }

    fun isGoto() {
        // The added-blacklist check runs only when both stored flags are true; otherwise startup
        // goes straight to goto_.
        val isServe = MMKVUtil.get(Values.IS_SERVE_URL, false) as Boolean
        val isPrivacy = MMKVUtil.get(Values.IS_PRIVACY_URL, false) as Boolean
        Values.externalIP = MMKVUtil.get(Values.IS_EXTERNAL_IP, "0") as String
        if (isServe && isPrivacy) {
            // 创建协程作用域
            lifecycleScope.launch {
                kotlin.runCatching {
                    getAdsApi().addBlacklistCheck(
                        Values.oaid,
                        Values.channelName,
                        Values.appName,
                        Values.externalIP
                    )
                }.onSuccess {
                    // Only a code of 200 stores the returned status and starts the upload; any
                    // other code ends the chain here.
                    if (it.code == 200) {
                        val data = it.data
                        Values.blackPeople = data.stauts
                        MMKVUtil.save(Values.IS_BLACK_PEOPLE, data.stauts)
                        Values.upXiaoMiTime = 300
                        uploadType("1")
                    }
                }.onFailure {
                    // Only a thrown failure, such as a network error, falls back to goto_.
                    goto_()
                }
            }
        } else {
            goto_()
        }
    }

    fun goto_() {
        // Refreshes the local and stored external IP in Values before the lookup; the coroutine is
        // cancelled if the activity is destroyed first.
        val system = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        Values.ip = getLocalIPAddress()
        Values.externalIP = MMKVUtil.get(Values.IS_EXTERNAL_IP, "0") as String
        System.getProperty("http.agent")
        // 创建协程作用域
        lifecycleScope.launch {
            kotlin.runCatching {
                getAdsApi().getBlacklistCheck(
                    Values.oaid,
                    Values.channelName,
                    Values.appName,
                    Values.externalIP
                )

            }.onSuccess {
                // As in isGoto, only code 200 stores the status and starts the upload; failures
                // are dropped.
                if (it.code == 200) {
                    Log.d("接口回调", "用户信息返回成功")
                    val data = it.data
                    Values.blackPeople = data.stauts
                    Values.upXiaoMiTime = 300
                    MMKVUtil.save(Values.IS_BLACK_PEOPLE, data.stauts)
                    uploadType("1")
                }
            }.onFailure {
            }
        }
    }

    /**
     * Walks every address of every network interface, skipping loopback and non-IPv4 ones. The
     * last match seen is returned, so the result depends on interface order. It returns an empty
     * string when nothing matches or a SocketException is thrown.
     */
    fun getLocalIPAddress(): String {
        var localIPAddress = ""
        try {
            var ipAddress = ""
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface = interfaces.nextElement()
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address: InetAddress = addresses.nextElement()
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        ipAddress = address.getHostAddress()
                    }
                }
            }
            localIPAddress = ipAddress
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        return localIPAddress
    }

    fun uploadType(value: String) {
        // The system user agent is read now and passed with the value to the coroutine block,
        // which runs in lifecycleScope and stops if the activity is destroyed.
        val ua = AtomicReference<String?>(System.getProperty("http.agent"))
        lifecycleScope.launch(block = BrowserActivityUploadTypeClosure(value, ua))
    }
}
