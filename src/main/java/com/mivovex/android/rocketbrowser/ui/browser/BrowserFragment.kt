/*
 * Hosts one browser tab that switches between a home page (search bar, hot-search lists,
 * scrollable shortcut grid) and a lazily created RocketWebView. The WebView sits in the
 * coordinator layout, and showing or hiding that layout is what separates page mode from home
 * mode. WebViewCallback events from the WebView update the progress bar, title, favicon and
 * history, and push back/forward, back-stack and current-URL state into StateFlows read by the
 * hosting activity through the BrowserTab interface. Navigation, skin changes and home/forward
 * toggles set previewDirty, so the next requestCapture takes a fresh screenshot instead of reusing
 * the cached one. Which home widgets are built depends on the isBrowser/isYBrowser/isVBrowser
 * checks in onViewCreated.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.repository.db.entity.ShortCutEntryEntity
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.browser.BrowserDelegate
import com.mivovex.android.rocketbrowser.browser.BrowserTab
import com.mivovex.android.rocketbrowser.browser.WebViewCallback
import com.mivovex.android.rocketbrowser.browser.web.FullScreenSupport
import com.mivovex.android.rocketbrowser.browser.web.RocketWebView
import com.mivovex.android.rocketbrowser.browser.web.RocketWebViewClient
import com.mivovex.android.rocketbrowser.databinding.FragmentBrowserBinding
import com.mivovex.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HotSearchMarqueeAdapter
import com.mivovex.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.mivovex.android.rocketbrowser.ui.shortcut.ShortCutActivity
import com.mivovex.android.rocketbrowser.utils.awaitSplashAd
import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.PermissionExplainDialog
import com.mivovex.android.rocketbrowser.utils.failToast
import com.mivovex.android.rocketbrowser.utils.toast
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.visible
import com.mivovex.android.rocketbrowser.utils.invisible
import com.mivovex.android.rocketbrowser.utils.gone
import com.mivovex.android.rocketbrowser.utils.isGone
import com.mivovex.android.rocketbrowser.views.SkinTabLayout
import com.mivovex.android.utils.BitmapUtils
import com.mivovex.android.utils.LOG
import com.jallenia.ad.util.MMKVUtil
import com.jallenia.ad.util.NetworkUtil
import com.jallenia.startover_lib.extension.dp
import com.jallenia.startover_lib.redpacket.clickDelay
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX
import com.qmuiteam.qmui.kotlin.dip
import com.qmuiteam.qmui.kotlin.skin
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import splitties.fragmentargs.arg
import splitties.resources.color
import java.util.concurrent.atomic.AtomicReference

/**
 * 浏览器
 */
class BrowserFragment : Fragment(), WebViewCallback, BrowserTab, AndroidScopeComponent,
    HotSearchMarqueeAdapter.HotSearchMarqueeCallback,
    ShortCutEntryAdapter.ShortCutEntryAdapterCallback {

    /**
     * Gson-serialized holder for the shortcut names stored under the "RecentlyNames" MMKV key,
     * most recent first.
     */
    class RecentlyBean(val names: ArrayList<String>)
    /**
     * Kept in the fragment arguments, so the last URL passed to loadUrl is loaded again when the
     * fragment is recreated.
     */
    var mUrl: String by arg()

    val browserViewModel: BrowserViewModel by activityViewModel()

    //插页广告
    private val adViewModel: InterstitialAdViewModel by activityViewModel()

    /**
     * Scoped to this fragment, unlike the other view models, which are shared with the activity,
     * so each tab tracks the favorite state of its own URL.
     */
    val favoriteStateViewModel: FavoriteStateViewModel by viewModel()
    val shortCutEntryViewModel: ShortCutEntryViewModel by activityViewModel()

    /**
     * Set in onCreateView; code that can run before that (pause, resume) checks isInitialized
     * first.
     */
    lateinit var binding: FragmentBrowserBinding

    /**
     * Taken from the host activity in onAttach and also handed to every WebView this fragment
     * creates.
     */
    private lateinit var browserDelegate: BrowserDelegate

    /**
     * Explanation dialog shown while the camera permission request is open and dismissed when the
     * request returns.
     */
    private var permissionExplainPopup: Dialog? = null

    /**
     * Dot views of the hot-search pager indicator, in page order, filled by initHotSearchVp.
     */
    private val mDots = ArrayList<View>()

    /**
     * Base URL for every ranking page, read from the Koin property "hotSearchUrl"; getRankUrl
     * appends the list type to it.
     */
    private val hotSearchUrl: String = getKoin().getProperty("hotSearchUrl", "")

    /**
     * Kept so that a second blocked-intent prompt is not stacked on top of one that is still
     * showing.
     */
    private var blockIntentDialog: ConfirmWithCheckboxDialog? = null

    /**
     * Resizes the shortcut grid whenever entries are inserted or removed. Plain item changes leave
     * the row count unchanged, so they are not handled.
     */
    private val autoHeightObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateRecyclerViewHeight()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateRecyclerViewHeight()
        }
    }

    companion object {
        /**
         * Stores url through the arg delegate, so it is in the arguments before the fragment is
         * attached and onViewCreated loads it.
         */
        fun createInstance(url: String): BrowserFragment {
            val fragment = BrowserFragment()
            fragment.mUrl = url
            return fragment
        }

        /**
         * Builds a ranking page URL by appending query parameters to baseUrl while keeping any
         * query it already has, e.g. sourceType 4 adds "id=4&appClient=100006".
         */
        fun getRankUrl(baseUrl: String, sourceType: Int): String {
            val uriBuilder: Uri.Builder = Uri.parse(baseUrl).buildUpon()
            uriBuilder.appendQueryParameter(
                "id",
                sourceType.toString()
            ).appendQueryParameter(
                "appClient",
                "100006"
            )
            return uriBuilder.toString()
        }
    }

    /**
     * Skin changes re-skin the shortcut buttons and mark the cached preview as stale, because the
     * page now looks different.
     */
    private val onSkinChangeListener =
        QMUISkinManager.OnSkinChangeListener { skinManager, oldSkin, newSkin ->
            shortCutEntryAdapter.updateButtonSkin()
            previewDirty = true
        }

    //扫码
    val scanCodeForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
        val intent = result.data
        val scanned = intent?.getStringExtra("scannedText")
        if (!scanned.isNullOrBlank()) {
            loadUrlOrSearch(scanned)
        }
    }

    // 网页选择文件：选中的文件（取消时为空）交还网页
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Wraps the single picked Uri in an array, or sends null when the picker is cancelled or
     * returns no data. Then it clears the callback so a later chooser request starts fresh.
     */
    val fileChooserForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val uri = if (result.resultCode == Activity.RESULT_OK) result.data?.data else null
        fileChooserCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        fileChooserCallback = null
    }

    // for AndroidScopeComponent
    private val scopeDelegate = fragmentScope()
    /**
     * Koin scope tied to this fragment's lifecycle, required by AndroidScopeComponent.
     */
    override val scope: Scope by scopeDelegate

    /**
     * Entries are BackStackItem.Home followed by each WebView history item, rebuilt in
     * onUrlChanged.
     */
    private val _backStackFlow = MutableStateFlow<List<BrowserTab.BackStackItem>>(emptyList())
    /**
     * True while the WebView layer is visible: back then has somewhere to go, either an earlier
     * page or the home page.
     */
    private val _backStateFlow = MutableStateFlow(false)
    private val _forwardStateFlow = MutableStateFlow(false)
    /**
     * First element is a label or page title, second is the URL. loadUrl emits a fixed label, and
     * onUrlChanged replaces it with the real title.
     */
    private val _currentUrlFlow = MutableStateFlow<Pair<String, String>>("" to "")
    override val backStackFlow: Flow<List<BrowserTab.BackStackItem>> get() = _backStackFlow
    override val backStateFlow: Flow<Boolean> get() = _backStateFlow
    override val forwardStateFlow: Flow<Boolean> get() = _forwardStateFlow
    override val favoriteStateFlow: Flow<Boolean> get() = favoriteStateViewModel.favoriteState
    override val currentUrlFlow: Flow<Pair<String, String>>
        get() = _currentUrlFlow

    /**
     * Null until the first non-blank loadUrl. After that it is kept and reused for every later
     * load, including after home() hides it.
     */
    var webView: RocketWebView? = null
    /**
     * Lazy, because requireActivity() only works once the fragment is attached, which is true by
     * the time the WebView asks for full screen.
     */
    private val fullScreenSupport by lazy { FullScreenSupport(requireActivity()) }
    private var faviconBitmap: Bitmap? = null
    private var previewBitmap: Bitmap? = null
    /**
     * Set by navigation, home/forward toggles and skin changes; cleared only when requestCapture
     * stores a new screenshot.
     */
    private var previewDirty = false
    /**
     * Reset to this value by home(); the WebView replaces it through onTitleUpdate.
     */
    override var title: String? = "首页"

    lateinit var baiduMarqueeAdapter: HotSearchMarqueeAdapter
    lateinit var toutiaoMarqueeAdapter: HotSearchMarqueeAdapter
    lateinit var weiboMarqueeAdapter: HotSearchMarqueeAdapter

    lateinit var shortCutEntryAdapter: ShortCutEntryAdapter

    /**
     * Created in initEntryRecyclerView; the dot-indicator Pager and updateRecyclerViewHeight
     * depend on it.
     */
    var pagerGridLayoutManager: PagerGridLayoutManager? = null

    /**
     * Non-null after a long press has opened edit mode; back() checks it first to leave edit mode.
     */
    var editSnackbar: Snackbar? = null

    override fun onCloseScope() {
        super<AndroidScopeComponent>.onCloseScope()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that is not a BrowserDelegate fails at once with IllegalStateException, so
        // later code can use browserDelegate without checks.
        browserDelegate = if (context is BrowserDelegate) {
            context
        } else {
            error("activity must implement BrowserDelegate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBrowserBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: initView must create the adapters and click handlers before loadUrl can touch
     * binding. subscribeFlow starts collecting only after the initial load has begun, and the
     * variant-specific hot-search widgets are set up last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadUrl(mUrl, false)
        subscribeFlow()
        if (isBrowser()) {
            initHotSearchVp()
        } else if (isYBrowser()) {
            // The Y variant uses one child HotSearchV2Fragment placed into the hot_search
            // container instead of a pager. Its "more" action opens ranking type 4 and asks for an
            // interstitial ad.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.hot_search,
                    HotSearchV2Fragment.newInstance(
                        {
                            loadUrl(getRankUrl(hotSearchUrl, 4), true)
                            adViewModel.requestLoadAd()
                        },
                        {
                            onHotSearchItemClick(it, 0)
                        }
                    )
                )
                .commit()
        } else if (isVBrowser()) {
            // 初始化热搜列表
            initVbrowserHotSearchVp()
            initVbrowserVisited()
        }
        loadFeedAd()
    }

    /**
     * Steps, in priority order: leave shortcut edit mode, go back in WebView history, return from
     * the page to the home page, and otherwise finish the activity. Each step stops the chain.
     */
    override fun back() {
        if (editSnackbar?.isShown == true) {
            shortCutEntryAdapter.updateEditMode(false)
            editSnackbar?.dismiss()
            return
        }
        val v = webView
        if (v != null) {
            if (v.canGoBack()) {
                v.goBack()
                previewDirty = true
            } else if (binding.coordinatorLayout.isVisible) {
                home()
                previewDirty = true
            } else {
                requireActivity().finish()
            }
        } else {
            requireActivity().finish()
        }
    }

    /**
     * False both before the first load and while home() has hidden the WebView.
     */
    override fun webViewVisible(): Boolean {
        return webView != null && binding.coordinatorLayout.isVisible
    }

    /**
     * The grid is 5 columns wide and gets one row more than itemCount / 5, capped at maxRowCount.
     * E.g. 7 items → 7/5+1 = 2 rows → 168dp tall; 10 items → 3 rows → 252dp if the cap allows it.
     */
    fun updateRecyclerViewHeight() {
        val itemCount = shortCutEntryAdapter.getDataCount() // 获取当前数据项的个数
        val rowsToShow = minOf(itemCount / 5 + 1, ShortCutEntryAdapter.maxRowCount) // 计算需要展示的行数
        val itemHeight = dip(84) // 每个项的高度
        binding.recyclerView.layoutParams = binding.recyclerView.layoutParams.apply {
            height = itemHeight * rowsToShow
        }
        pagerGridLayoutManager?.setRows(rowsToShow)
    }

    private fun loadFeedAd() {}

    fun selectHotSearchDot(idx: Int) {
        for (i in mDots.indices) {
            mDots[i].isSelected = i == idx
        }
    }


    /**
     * Builds a five-page hot-search pager whose pages run types 5,4,1,5,4. The first page repeats
     * the fourth and the last repeats the second. Only the middle three pages get dots, and the
     * pager opens on page 1.
     */
    private fun initHotSearchVp() {
        val fragments = arrayListOf(
            HotSearchFragment.newInstance(
                5,
                {
                    loadUrl(getRankUrl(hotSearchUrl, 5), true)
                    adViewModel.requestLoadAd()
                },
                {
                    onHotSearchItemClick(it, 0)
                }),
            HotSearchFragment.newInstance(
                4,
                {
                    loadUrl(getRankUrl(hotSearchUrl, 4), true)
                    adViewModel.requestLoadAd()
                },
                {
                    onHotSearchItemClick(it, 0)
                }),
            HotSearchFragment.newInstance(
                1,
                {
                    loadUrl(getRankUrl(hotSearchUrl, 1), true)
                    adViewModel.requestLoadAd()
                },
                {
                    onHotSearchItemClick(it, 0)
                }),
            HotSearchFragment.newInstance(
                5,
                {
                    loadUrl(getRankUrl(hotSearchUrl, 5), true)
                    adViewModel.requestLoadAd()
                },
                {
                    onHotSearchItemClick(it, 0)
                }),
            HotSearchFragment.newInstance(
                4,
                {
                    loadUrl(getRankUrl(hotSearchUrl, 4), true)
                    adViewModel.requestLoadAd()
                },
                {
                    onHotSearchItemClick(it, 0)
                })
        )

        // Local adapter that returns the prebuilt fragment instances from the list, so every page
        // shows the same instance it was created with.
        class HotSearchPagerAdapter : FragmentStateAdapter(this@BrowserFragment) {
            override fun createFragment(position: Int): Fragment = fragments[position]
            override fun getItemCount(): Int = fragments.size
        }

        binding.root.let {
            val viewPageAdapter = HotSearchPagerAdapter()
            val hotSearchVp = it.findViewById<ViewPager2>(R.id.hot_search_vp)
            val hotSearchDi = it.findViewById<LinearLayout>(R.id.hot_search_di)
            hotSearchVp?.let { vp ->
                vp.offscreenPageLimit = fragments.size
                vp.adapter = viewPageAdapter
                vp.setCurrentItem(1)
                // Range 0..size-3 gives 3 dots for 5 pages. Dot i maps to page i+1, so tapping the
                // first dot shows page 1, the first of the middle pages.
                for (index in 0..fragments.size - 3) {
                    val dot = View(requireContext())
                    dot.setBackgroundDrawable(vp.resources.getDrawable(R.drawable.bg_dot))
                    dot.setOnClickListener { vp.setCurrentItem(index + 1, false) }
                    val params = LinearLayout.LayoutParams(8.dp, 8.dp)
                    params.setMargins(6.dp, 0, 6.dp, 0)
                    mDots.add(dot)
                    hotSearchDi?.addView(dot, params)
                }
                // Page 1 is selected at start and maps to dot 0, so the first dot is highlighted
                // to match.
                selectHotSearchDot(0)
                vp.registerOnPageChangeCallback(BrowserFragmentInitHotSearchVpClosure1x2(vp, this, fragments))
            }
            viewLifecycleOwner.lifecycleScope.launch(
                block = BrowserFragmentInitHotSearchVpClosure2(hotSearchVp, fragments)
            )
        }
    }

    // V版本功能adapter
    private fun initVbrowserHotSearchVp() {
        val fragments = arrayListOf(
            HotSearchFragment.newInstance(
                5,
                BrowserFragmentInitVbrowserHotSearchVpFragmentsClosure,
                {
                    onHotSearchItemClick(it, 0)
                }),
            HotSearchFragment.newInstance(
                2,
                BrowserFragmentInitVbrowserHotSearchVpFragmentsClosure3,
                {
                    onHotSearchItemClick(it, 0)
                }),
            HotSearchFragment.newInstance(
                10,
                BrowserFragmentInitVbrowserHotSearchVpFragmentsClosure5,
                {
                    onHotSearchItemClick(it, 0)
                }),
        )

        class HotSearchPagerAdapter : FragmentStateAdapter(this@BrowserFragment) {
            override fun createFragment(position: Int): Fragment = fragments[position]
            override fun getItemCount(): Int = fragments.size
        }

        binding.root.let {
            val viewPageAdapter = HotSearchPagerAdapter()
            val hotSearchVp = it.findViewById<ViewPager2>(R.id.hot_search_vp)
            val hotSearchTl = it.findViewById<SkinTabLayout>(R.id.hot_tl_view)
            hotSearchVp?.let { vp ->
                vp.offscreenPageLimit = fragments.size
                vp.adapter = viewPageAdapter
            }
            // 当前选中榜单的来源类型
            val sourceType = AtomicReference<Int?>(5)
            hotSearchTl?.let { tl ->
                tl.addTab(tl.newTab().setText("热搜榜"))
                tl.addTab(tl.newTab().setText("知乎榜"))
                tl.addTab(tl.newTab().setText("综艺榜"))
                tl.addOnTabSelectedListener(
                    BrowserFragmentInitVbrowserHotSearchVpClosure2x1(hotSearchVp, tl, sourceType)
                )
            }
            hotSearchVp.registerOnPageChangeCallback(BrowserFragmentInitVbrowserHotSearchVpClosure3(hotSearchTl))
            // Applies skin attributes to the tab strip; the !! assumes the layout for this variant
            // contains hot_tl_view.
            hotSearchTl!!.skin(block = BrowserFragmentInitVbrowserHotSearchVpClosure4)
            it.findViewById<View>(R.id.tv_hot_more).clickDelay {
                // The type is read at click time, so the ranking shown matches the source type
                // held when the button is tapped.
                loadUrl(getRankUrl(hotSearchUrl, sourceType.get()!!), true)
                adViewModel.requestLoadAd()
            }
        }
    }

    private fun initVbrowserVisited() {
        // Launched on the view lifecycle but repeated while this fragment is at least STARTED, so
        // collection stops in onStop and restarts in onStart.
        viewLifecycleOwner.lifecycleScope.launch {
            this@BrowserFragment.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                BrowserFragmentInitVbrowserVisitedClosure1x1(this@BrowserFragment)
            )
        }
    }

    private fun subscribeFlow() {
        // Collectors run only while the fragment is STARTED and are cancelled with the view
        // lifecycle, so no flow updates reach a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            this@BrowserFragment.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                BrowserFragmentSubscribeFlowClosure1x1(this@BrowserFragment)
            )
        }
    }

    private fun initView() {
        // Both open the search screen with an empty query; the Boolean passed differs between the
        // search button and the search text field.
        binding.btnSearch.onThrottleClick {
            browserDelegate.showSearchFragment("", true)
        }

        binding.textSearch.onThrottleClick {
            browserDelegate.showSearchFragment("", false)
        }

        // Reloads only when the network is connected; otherwise it shows a failure toast and
        // leaves the page as it is.
        binding.btnAction.onThrottleClick {
            if (NetworkUtil.isConnected()) {
                reload()
            } else {
                failToast("网络不给力")
            }
        }

        binding.btnCollect.onThrottleClick {
            toggleFavorite()
        }

        // Each marquee view gets its own adapter; all three send item taps back to this fragment
        // through HotSearchMarqueeCallback.
        baiduMarqueeAdapter = HotSearchMarqueeAdapter(this)
        toutiaoMarqueeAdapter = HotSearchMarqueeAdapter(this)
        weiboMarqueeAdapter = HotSearchMarqueeAdapter(this)

        binding.marqueeView1.setAdapter(baiduMarqueeAdapter)
        binding.marqueeView2.setAdapter(toutiaoMarqueeAdapter)
        binding.marqueeView3.setAdapter(weiboMarqueeAdapter)

        // The text and "more" button of each marquee open the same ranking type (4, 5 and 1 for
        // the first, second and third), and each also asks for an interstitial ad.
        binding.textSource1.onThrottleClick {
            loadUrl(getRankUrl(hotSearchUrl, 4), true)
            adViewModel.requestLoadAd()
        }
        binding.btnMore1.onThrottleClick {
            loadUrl(getRankUrl(hotSearchUrl, 4), true)
            adViewModel.requestLoadAd()
        }
        binding.textSource2.onThrottleClick {
            loadUrl(getRankUrl(hotSearchUrl, 5), true)
            adViewModel.requestLoadAd()
        }
        binding.btnMore2.onThrottleClick {
            loadUrl(getRankUrl(hotSearchUrl, 5), true)
            adViewModel.requestLoadAd()
        }
        binding.textSource3.onThrottleClick {
            loadUrl(getRankUrl(hotSearchUrl, 1), true)
            adViewModel.requestLoadAd()
        }
        binding.btnMore3.onThrottleClick {
            loadUrl(getRankUrl(hotSearchUrl, 1), true)
            adViewModel.requestLoadAd()
        }
        binding.btnScan.onThrottleClick {
            // The explanation dialog is shown before the permission request starts and dismissed
            // in the result callback, whether or not permission was granted.
            permissionExplainPopup = PermissionExplainDialog.createDialog(requireContext(), "相机权限", "获取相机权限是为了实现扫一扫功能")
            permissionExplainPopup?.show()
            val request = PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "相机权限已被拒绝，如需使用扫一扫功能请去开启该权限",
                        "去开启",
                        "不开启",
                    )
                }
            // Only when the camera permission is granted does it go on to wait for the splash ad
            // and then start scanning. A denial just closes the explanation dialog.
            request.request { allGranted, _, _ ->
                if (permissionExplainPopup != null) {
                    permissionExplainPopup?.dismiss()
                }
                if (allGranted) {
                    awaitSplashAd(BrowserFragmentInitViewClosure11x2x1(this@BrowserFragment))
                }
            }
        }

        initEntryRecyclerView()
    }

    /**
     * The grid must exist before updateRecyclerViewHeight runs, because the data observer
     * registered here calls it on the first insert.
     */
    private fun initEntryRecyclerView() {
        shortCutEntryAdapter = ShortCutEntryAdapter(this)
        shortCutEntryAdapter.registerAdapterDataObserver(autoHeightObserver)
        binding.recyclerView.adapter = shortCutEntryAdapter

        //可分页
        PagerGridLayoutManager.setDebug(true)
        pagerGridLayoutManager =
            PagerGridLayoutManager(ShortCutEntryAdapter.maxRowCount, 5).apply {
                setHandlingSlidingConflictsEnabled(true)
            }
        // Exposes the grid's pages to the dot indicator as if it were a pager. Count, current page
        // and scrolling are forwarded to pagerGridLayoutManager, which is set just above, so the
        // !! calls cannot meet null here.
        binding.dotIndicator.pager = object : BaseDotsIndicator.Pager {
            override val count: Int
                get() = pagerGridLayoutManager!!.pagerCount

            override val currentItem: Int
                get() = pagerGridLayoutManager!!.currentPagerIndex

            override val isNotEmpty: Boolean
                get() = pagerGridLayoutManager!!.itemCount > 0

            override val isEmpty: Boolean
                get() = pagerGridLayoutManager!!.itemCount == 0

            override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
                pagerGridLayoutManager!!.setPagerChangedListener(
                    BrowserFragmentInitEntryRecyclerViewAddOnPageChangeListenerClosure2x1(
                        this@BrowserFragment,
                        onPageChangeListenerHelper
                    )
                )
            }

            override fun removeOnPageChangeListener() {
                pagerGridLayoutManager!!.setPagerChangedListener(null)
            }

            override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
                if (smoothScroll) {
                    pagerGridLayoutManager!!.smoothScrollToPagerIndex(item)
                } else {
                    pagerGridLayoutManager!!.scrollToPagerIndex(item)
                }
            }
        }
        // Assigned after the indicator's Pager is attached; until now the RecyclerView had the
        // adapter but no layout manager.
        binding.recyclerView.layoutManager = pagerGridLayoutManager
    }

    /**
     * Blank URLs are ignored. On the first real load it creates the WebView, connects both
     * callbacks, and adds it full size to the coordinator layout. Later calls reuse that WebView,
     * store the URL in the arguments, show the page layer and load the URL. clearHistory is handed
     * to the WebView before loadUrl, so it applies to this navigation.
     */
    override fun loadUrl(url: String, clearHistory: Boolean) {
        if (url.isBlank()) {
            return
        }
        if (webView == null) {
            webView = RocketWebView(requireContext(), browserViewModel.getWebConfig()).apply {
                webViewCallback = this@BrowserFragment
                browserDelegate = this@BrowserFragment.browserDelegate

                val lp = CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // ScrollingViewBehavior places the WebView below the AppBarLayout and scrolls it
                // together with the app bar.
                lp.behavior = AppBarLayout.ScrollingViewBehavior()
                binding.coordinatorLayout.addView(
                    this,
                    lp
                )
            }
        }
        mUrl = url
        viewLifecycleOwner.lifecycleScope.launch {
            _currentUrlFlow.emit("复制当前网址" to url)
        }
        binding.coordinatorLayout.visible()
        webView?.clearHistory = clearHistory
        webView?.loadUrl(url)
        // The favorite button is hidden for every new load until favorite state is known again.
        binding.btnCollect.visibility = View.INVISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            // Emits true, since the page layer was made visible just above. Forward state is read
            // from the WebView at the moment the coroutine runs.
            _backStateFlow.emit(binding.coordinatorLayout.visibility == View.VISIBLE)
            _forwardStateFlow.emit(webView!!.canGoForward())
        }
    }

    override fun onResume() {
        super.onResume()
        LOG.d("RocketBrowser", "BrowserFragment onResume")
    }

    override fun onPause() {
        super.onPause()
        LOG.d("RocketBrowser", "BrowserFragment onPause")
    }

    override fun onStart() {
        super.onStart()
        LOG.d("RocketBrowser", "BrowserFragment onStart")
        this.marqueeViewOnStart()
        val skinManager = QMUISkinManager.defaultInstance(requireContext())
        skinManager.addSkinChangeListener(onSkinChangeListener)
        // Runs the listener once straight away with oldSkin -1, so the shortcut buttons match a
        // skin that may have changed while the fragment was stopped.
        onSkinChangeListener.onSkinChange(skinManager, -1, skinManager.currentSkin)
    }

    override fun onStop() {
        super.onStop()
        LOG.d("RocketBrowser", "BrowserFragment onStop")
        this.marqueeViewOnStop()
        // Removed in onStop to mirror the registration in onStart, so skin events only reach a
        // started fragment.
        QMUISkinManager.defaultInstance(requireContext())
            .removeSkinChangeListener(onSkinChangeListener)
    }

    override fun onDestroy() {
        // Callbacks are cleared before destroy(), so late WebView events cannot call into this
        // fragment while it is torn down.
        webView?.run {
            browserDelegate = null
            webViewCallback = null
            destroy()
        }
        // The adapter is only created in onViewCreated, so a fragment destroyed before its view
        // was built has no observer to remove.
        if (::shortCutEntryAdapter.isInitialized) {
            shortCutEntryAdapter.unregisterAdapterDataObserver(autoHeightObserver)
        }
        super.onDestroy()
    }

    // WebViewCallback
    override fun onProgressUpdate(progress: Int) {
        // At 100 the bar is hidden and reset to 0 without animation, so the next load starts from
        // empty. Below 100 it is shown and animates to the new value.
        if (progress >= 100) {
            binding.progressBar.invisible()
            binding.progressBar.setProgress(0, false)
        } else {
            binding.progressBar.visible()
            binding.progressBar.setProgress(progress, true)
        }
    }

    override fun onTitleUpdate(title: String?) {
        LOG.d("RocketBrowser", "onTitleUpdate $title")
        this.title = title
        binding.textSearch.setText(title)
    }

    override fun onReceiveFavicon(url: String?, favicon: Bitmap) {
        LOG.d("RocketBrowser", "onReceiveFavicon")
        // The latest bitmap is kept for the favicon property and favorites. It is only written to
        // the database when the page URL is known.
        faviconBitmap = favicon
        if (url != null) {
            browserViewModel.updateFavicon(url, favicon)
        }
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        LOG.d("RocketBrowser", "onShowCustomView")
        fullScreenSupport.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        LOG.d("RocketBrowser", "onHideCustomView")
        fullScreenSupport.onHideCustomView()
    }

    /**
     * Only logged; the request is never granted or denied here.
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        LOG.d("RocketBrowser", "onPermissionRequest")
    }

    override fun onShowFileChooser(
        chooseCallback: ValueCallback<Array<Uri>>,
        params: WebChromeClient.FileChooserParams,
    ) {
        LOG.d("RocketBrowser", "onShowFileChooser")
        // Any earlier request still waiting is answered with null before it is replaced, so one
        // picker result never reaches two pages.
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = chooseCallback
        fileChooserForResult.launch(params.createIntent())
    }

    override fun onAddBrowserHistory(title: String, url: String, favicon: Bitmap?) {
        LOG.d("RocketBrowser", "onAddBrowserHistory title $title , url $url")
        browserViewModel.addToHistory(title, url, favicon)
    }

    /**
     * Ignored if the fragment is detached. Otherwise it marks the preview stale, counts the load
     * for the ad view model, rebuilds the back stack as Home plus every WebView history entry in
     * list order, and updates the favorite and URL state for newUrl.
     */
    override fun onUrlChanged(title: String, newUrl: String, backForwardList: WebBackForwardList) {
        if (!isAdded) return
        previewDirty = true
        adViewModel.increaseLoadCount()
        val backStack = mutableListOf<BrowserTab.BackStackItem>()
        backStack.add(BrowserTab.BackStackItem.Home)
        for (index in 0 until backForwardList.size) {
            val item = backForwardList.getItemAtIndex(index)
            backStack.add(
                BrowserTab.BackStackItem.Link(
                    item.title,
                    item.url
                )
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            _backStackFlow.emit(backStack)
            // Back state is true whenever the page layer is visible, even at the first history
            // entry, because back can still return to the home page.
            webView?.let { v ->
                _backStateFlow.emit(binding.coordinatorLayout.visibility == View.VISIBLE)
                _forwardStateFlow.emit(v.canGoForward())
            }
        }
        favoriteStateViewModel.updateCurrentUrl(newUrl)
        viewLifecycleOwner.lifecycleScope.launch {
            _currentUrlFlow.emit(title to newUrl)
        }
    }

    /**
     * Only logged; selection bounds are not used.
     */
    override fun updateSelectionRect(left: Float, top: Float, right: Float, bottom: Float) {
        LOG.d("RocketBrowser", "updateSelectionRect")
    }

    /**
     * Returns early while a prompt is still showing. Otherwise it asks whether to open the other
     * app; the chain and this fragment are handed to the dialog's two action handlers.
     */
    override fun onBlockIntent(chain: RocketWebViewClient.IntentBlockChain) {
        if (blockIntentDialog?.isShowing == true) {
            return
        }
        blockIntentDialog = ConfirmWithCheckboxDialog(
            requireContext(),
            BrowserFragmentOnBlockIntentClosure(chain, this),
            BrowserFragmentOnBlockIntentClosure2(chain)
        ).setTitle("提示").setContent("当前网页请求打开第三方APP，是否打开？")
            .setCheckText("禁止APP打开并不再询问")
            .also { it.show() }
    }

    override val favicon: Bitmap?
        get() = faviconBitmap

    /**
     * Title and favicon are reset even when already on the home page. The WebView is only hidden
     * and stopped, not destroyed, so its history survives for forward().
     */
    override fun home() {
        title = "首页"
        faviconBitmap = null
        if (binding.coordinatorLayout.isGone()) {
            return
        }
        previewDirty = true
        binding.coordinatorLayout.gone()
        webView?.stopLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            _backStateFlow.emit(false)
            // Forward is enabled when the WebView has any history at all (size > 0), because
            // forward() first just shows the hidden page again.
            _forwardStateFlow.emit((webView?.copyBackForwardList()?.size ?: 0) > 0)
        }
    }

    /**
     * From the home page, forward shows the hidden WebView as it was. From a page, it moves
     * forward in WebView history, but only when that is possible.
     */
    override fun forward() {
        if (binding.coordinatorLayout.isGone()) {
            binding.coordinatorLayout.visible()
            viewLifecycleOwner.lifecycleScope.launch {
                _backStateFlow.emit(true)
                _forwardStateFlow.emit(webView!!.canGoForward())
            }
            previewDirty = true
        } else {
            webView?.let { v ->
                if (v.canGoForward()) {
                    v.goForward()
                    viewLifecycleOwner.lifecycleScope.launch {
                        _backStateFlow.emit(true)
                        _forwardStateFlow.emit(v.canGoForward())
                    }
                    previewDirty = true
                }
            }
        }
    }

    /**
     * Reuses the cached screenshot unless something has marked it stale. Otherwise it recycles the
     * old bitmap before capturing the root view again, and the callback runs only when the capture
     * arrives.
     */
    override fun requestCapture(callback: (Bitmap) -> Unit) {
        if (previewBitmap != null && !previewDirty) {
            callback(previewBitmap!!)
            return
        }
        // The old bitmap is recycled here, so a caller still holding the previous preview must not
        // draw it after a new capture starts.
        previewBitmap?.recycle()
        previewBitmap = null
        BitmapUtils.captureView(requireActivity(), binding.root) {
            previewBitmap = it
            previewDirty = false
            callback(it)
        }
    }

    /**
     * Every tap asks for an interstitial ad first. Type 1 opens its link and clears history.
     * Favorite and history entries open their list screen when they are the root entry, and their
     * link otherwise.
     */
    override fun onEntryClicked(entry: ShortCutEntryEntity) {
        adViewModel.requestLoadAd()
        when (entry.type) {
            1 -> {
                entry.link?.also { loadUrl(it, true) }
                // In the Y variant the tapped name is moved to the front of the stored recent
                // list, with no duplicates. E.g. stored [A, B] and B tapped → [B, A]; C tapped →
                // [C, B, A].
                if (isYBrowser()){
                    var bean:RecentlyBean = RecentlyBean(arrayListOf())
                    val json = MMKVUtil.get("RecentlyNames","") as String
                    if (json.isNullOrEmpty().not()){
                        bean = Gson().fromJson(json,RecentlyBean::class.java)
                    }
                    entry.name?.also {
                        if (bean.names.contains(it)){
                            bean.names.remove(it)
                        }
                        bean.names.add(0,it)
                    }
                    val json1 = Gson().toJson(bean)
                    MMKVUtil.save("RecentlyNames",json1)
                }
            }

            ShortCutEntryEntity.TYPE_FAVORITE -> {
                if (entry.isFavoriteRoot()) {
                    FavoritesActivity.start(requireContext(), 0)
                } else {
                    entry.link?.also { loadUrl(it, true) }
                }
            }

            ShortCutEntryEntity.TYPE_HISTORY -> {
                if (entry.isHistoryRoot()) {
                    FavoritesActivity.start(requireContext(), 1)
                } else {
                    entry.link?.also { loadUrl(it, true) }
                }
            }
        }
    }

    /**
     * Does not load here: it starts BrowserActivity with the "RBSearch" action and flags for the
     * same tab, clearing history and asking for an ad, and leaves the activity to decide between
     * URL and keyword search.
     */
    private fun loadUrlOrSearch(urlOrKeywords: String) {
        val intent = Intent(activity, BrowserActivity::class.java).apply {
            action = "RBSearch"
            putExtra("query", urlOrKeywords)
            putExtra("RBOpenUrlInNewTab", false)
            putExtra("RBClearHistory", true)
            putExtra("RBRequestLoadAd", true)
        }
        startActivity(intent)
    }

    /**
     * Turns on delete mode for the grid and shows a snackbar that stays until dismissed. Its
     * action leaves edit mode, and back() dismisses it the same way.
     */
    override fun onEntryLongClicked(entry: ShortCutEntryEntity) {
        shortCutEntryAdapter.updateEditMode(true)
        editSnackbar = Snackbar.make(
            binding.recyclerView,
            "已进入编辑模式，可点击图标右上角的图标进行删除",
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction("退出编辑") {
                shortCutEntryAdapter.updateEditMode(false)
            }
            .setTextColor(color(R.color.white))
            .setActionTextColor(color(R.color.transparentWhite60))
        editSnackbar?.show()
    }

    /**
     * Removal runs in the view lifecycle scope, so a result arriving after the view is destroyed
     * is dropped. Success needs no action here; failures show the repository's error message.
     */
    override fun onEntryRemoveClicked(entry: ShortCutEntryEntity) {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = shortCutEntryViewModel.removeShortCutEntry(entry)
            if (result is Result.Error) {
                failToast(result.error.errorMessage)
                LOG.d("error , " + result.error.errorMessage)
            }
        }
    }

    override fun onEntryAddClicked() {
        startActivity(Intent(activity, ShortCutActivity::class.java))
    }

    override val preview: Bitmap?
        get() = previewBitmap

    /**
     * The choice depends on the button's current selected state. If nothing is selected, the
     * current title (empty if null) and favicon are saved.
     */
    override fun toggleFavorite() {
        if (binding.btnCollect.isSelected) {
            favoriteStateViewModel.unFavorite()
            toast("取消收藏")
        } else {
            favoriteStateViewModel.favorite(title ?: "", favicon)
            toast("收藏成功")
        }
    }

    override fun reload() {
        webView?.reload()
    }

    override val fragment: Fragment
        get() = this

    /**
     * Tab-level pause and resume only stop or restart the marquees; the WebView is not paused
     * here.
     */
    override fun pause() {
        marqueeViewOnStop()
    }

    private fun marqueeViewOnStop() {
        // Can be called through pause() before the view exists, so it does nothing until binding
        // is set.
        if (!this::binding.isInitialized) {
            return
        }
        binding.marqueeView1.stopFlipping()
        binding.marqueeView2.stopFlipping()
        binding.marqueeView3.stopFlipping()
    }

    private fun marqueeViewOnStart() {
        if (!this::binding.isInitialized) {
            return
        }
        binding.marqueeView1.startFlipping()
        binding.marqueeView2.startFlipping()
        binding.marqueeView3.startFlipping()
    }

    override fun resume() {
        marqueeViewOnStart()
    }

    /**
     * Only releases the cached preview; the WebView itself is released in onDestroy.
     */
    override fun destroy() {
        previewBitmap?.recycle()
        previewBitmap = null
    }

    /**
     * Taps on hot-search items from the pagers and marquees all go through loadUrlOrSearch with
     * the item's URL; position is ignored.
     */
    override fun onHotSearchItemClick(item: HotSearchEntity, position: Int) {
        loadUrlOrSearch(item.url)
    }


}
