/*
 * BrowserTestBase is the shared harness: it starts BrowserActivity past the privacy gate and wraps
 * Robolectric's web view, looper and dialog shadows in helpers that act as a user would.
 * BrowserScreenTest drives the browser screen through that harness. startBrowser sets the
 * controller, and activity, tab and webView read it on every access, so they follow whichever tab
 * is current. openPage fakes a finished load: it sends a VIEW intent, makes the WebView provider
 * report progress 100 and fires the client callbacks. menu and clickMenu sleep past the click
 * throttle before reaching the bottom-sheet menu. The tests cover tabs, navigation, links to other
 * apps, security settings, full-screen video, file upload, the JS bridge and ad blocking.
 */
package com.mivovex.android.rocketbrowser.browser

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.ad.util.MMKVUtil
import com.mig35.carousellayoutmanager.CarouselLayoutManager
import com.mivovex.android.repository.datastore.AppDataStore
import com.mivovex.android.repository.repo.history.BrowserHistoryRepository
import com.mivovex.android.rocketbrowser.AppTestBase
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.browser.web.JsWebInterface
import com.mivovex.android.rocketbrowser.browser.web.RocketWebView
import com.mivovex.android.rocketbrowser.browser.web.RocketWebViewClient
import com.mivovex.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog
import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.mivovex.android.rocketbrowser.ui.browser.adapter.TabPreviewAdapter
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The browser screen as the cold start reaches it: privacy accepted, BrowserActivity with its blank tab. */
abstract class BrowserTestBase : AppTestBase() {
    /**
     * Set by startBrowser. Reading activity, or any property below, before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: ActivityController<BrowserActivity>
    val activity: BrowserActivity get() = controller.get()
    /**
     * Resolved again on each read from the tab view model, so after a new tab or a switch it names
     * the current tab. The !! and the cast fail when there is no current tab or it is not a
     * BrowserFragment.
     */
    val tab: BrowserFragment get() = activity.tabViewModel.currentTab!!.fragment as BrowserFragment
    /**
     * Null until the tab has created its web view; the !! turns that into a failure.
     */
    val webView: RocketWebView get() = tab.webView!!

    fun startBrowser(intent: Intent = Intent(app, BrowserActivity::class.java)): BrowserActivity {
        // Sets both the MMKV agreement flag and the data store's privacy flag before the activity
        // is built, so setup starts from an accepted agreement.
        MMKVUtil.save(Values.IS_ACCEPT_AGREEMENT, true)
        io { get<AppDataStore>().updatePrivacyAgree(true) }
        // setup() takes the activity through create, start, resume and visible. The tab list can
        // still be empty at that point, so it is awaited.
        controller = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup()
        awaitMain { activity.tabViewModel.tabList.isNotEmpty() }
        return activity
    }

    /**
     * Runs main-looper tasks that fall due within ms of fake time. With the default of 0, only
     * tasks already due run.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** onThrottleClick drops a second click on a view within 500 ms of wall-clock time. */
    fun throttle() = Thread.sleep(600)

    /** Hands the intents the screen started for itself (RBSearch, ACTION_VIEW) back to it, as singleTask does. */
    fun deliverStartedIntent(): Intent {
        // Consumes the queued start and checks that it targets this same activity. It then
        // redelivers the intent through onNewIntent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component?.className)
        controller.newIntent(intent)
        idle()
        return intent
    }

    /**
     * The last URL the shadow saw passed to loadUrl on the current web view.
     */
    fun lastUrl() = shadowOf(webView).lastLoadedUrl

    /**
     * The fragment in the full-screen container, such as SearchFragment or TabPreviewFragment, or
     * null when none is shown.
     */
    fun full() = activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container)

    /**
     * Fires onPageFinished for the current URL, as the web view does after back or forward, then
     * lets 600 ms of delayed work run.
     */
    fun finished() { shadowOf(webView).webViewClient.onPageFinished(webView, webView.url); idle(600) }

    /** Loads [url] in the current tab through an incoming ACTION_VIEW and lets the page "finish". */
    fun openPage(url: String, title: String = "Page") {
        // If the tab already has a web view, its load callbacks are completed before the new
        // intent arrives. A fresh tab may not have a web view yet.
        if (tab.webView != null) shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        // Progress is patched to 100 before the finish callbacks run, so any progress check sees
        // the page as loaded.
        fullyLoaded(webView)
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        // loadUrl is called directly and the URL is pushed into the shadow's history, so url and
        // the back-forward list reflect the page; the back and forward steps rely on both.
        webView.loadUrl(url)
        shadowOf(webView).pushEntryToHistory(url) // the loaded page joins the back-forward list
        idle()
        // The title arrives last, and 600 ms of idle lets delayed UI updates settle.
        webView.webChromeClient!!.onReceivedTitle(webView, title)
        idle(600)
    }

    /** Robolectric's WebView reports progress 0; a page whose load has finished reports 100. */
    fun fullyLoaded(view: WebView) {
        // Swaps WebView's private mProvider, by reflection, for a dynamic proxy. The proxy answers
        // getProgress with 100 and forwards every other call to the original provider.
        val field = WebView::class.java.getDeclaredField("mProvider").apply { isAccessible = true }
        val original = field.get(view)
        // The proxy also implements the Loaded marker, so a second call on the same view stops
        // here instead of wrapping the proxy again.
        if (original is Loaded) return
        // WebViewProvider is loaded by name and the proxy is built in that interface's class
        // loader.
        val type = Class.forName("android.webkit.WebViewProvider")
        field.set(view, Proxy.newProxyInstance(type.classLoader, arrayOf(type, Loaded::class.java)) { _, m, a ->
            if (m.name == "getProgress") 100 else m.invoke(original, *(a ?: emptyArray()))
        })
    }

    /**
     * Marker only: a provider that implements it is already patched.
     */
    interface Loaded

    /**
     * Sleeps past the click throttle so the menu button's click is not dropped, then returns the
     * sheet it showed. The cast fails if the latest dialog is some other kind.
     */
    fun menu(): MenuBottomSheet {
        throttle()
        activity.binding.btnMenu.performClick()
        idle()
        return ShadowDialog.getLatestDialog() as MenuBottomSheet
    }

    /** Clicks the menu item titled [title] on whichever page holds it. */
    fun clickMenu(title: Int) {
        val sheet = menu()
        val text = app.getString(title)
        // The menu's pages sit in a RecyclerView. Only a selected, laid-out page has its items as
        // views, so each page is selected and laid out in turn before searching it.
        val pager = sheet.window!!.decorView.findViewById<RecyclerView>(R.id.recycler_view)
        for (page in 0 until pager.adapter!!.itemCount) {
            sheet.selectPage(page)
            pager.laidOut()
            idle()
            val item = sheet.window!!.decorView.findText(text)
            if (item != null) {
                // A toggle item is clicked directly. For a plain item the text sits inside a row,
                // and the row, its parent, is clicked.
                val target = if (item is ToggleButton) item else item.parent as View
                // A disabled item would silently ignore the click, so this fails with the item's
                // title instead.
                assertTrue("$text enabled", target.isEnabled)
                target.performClick(); idle(); return
            }
        }
        // Reached only when no page shows the title.
        error("no menu item $text")
    }

    /**
     * Measures the view exactly at 1080 by 1920 and lays it out there, since the view gets no
     * layout pass here otherwise. It returns the view for chaining.
     */
    fun <T : View> T.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** awaitMain that names what it waited for. */
    fun await(what: String, condition: suspend () -> Boolean) =
        try { awaitMain(condition) } catch (e: TimeoutCancellationException) { throw AssertionError("timed out: $what") }

    /** A GET request of the page for [url]. */
    fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        // Reported as a subresource request, not the main frame.
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * The root view of the dialog shown last; fails when no dialog has been shown.
     */
    fun latestDialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * The search is depth-first in child order, so the first match is the earliest in the tree.
     */
    fun View.findText(text: String): View? = findTexts(text).firstOrNull()

    /**
     * Collects every TextView at any depth whose text equals text exactly. Buttons and toggle
     * buttons also match, being TextView subclasses.
     */
    fun View.findTexts(text: String): List<View> =
        if (this is TextView && this.text?.toString() == text) listOf(this)
        else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).findTexts(text) } else emptyList()
}

class BrowserScreenTest : BrowserTestBase() {

    @Test
    fun aLinkFromAnotherAppStartsTheScreenInANewTab() {
        // A VIEW intent at launch loads the link in the blank tab the screen starts with; no
        // second tab is added.
        startBrowser(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/shared")))
        // tab.webView may be null until the tab creates it, so the wait allows for that.
        await("the link loaded") { tab.webView?.let { shadowOf(it).lastLoadedUrl } == "https://example.org/shared" }
        assertEquals(1, activity.tabViewModel.tabList.size)
    }

    @Test
    fun openUrlOrKeywordFromHomeAndTitleBarAndIncomingViewIntents() {
        startBrowser()
        // home search button → SearchFragment → typed URL loads in the current tab
        tab.binding.btnSearch.performClick()
        idle()
        var search = full() as SearchFragment
        assertTrue(search.fromHome)
        search.binding.editSearch.setText("example.com/a")
        search.binding.btnSearch.performClick()
        // Submitting starts an RBSearch intent back to BrowserActivity. Delivering it loads the
        // URL in the current tab and removes the search fragment.
        val sent = deliverStartedIntent()
        assertEquals("RBSearch", sent.action)
        assertEquals("http://example.com/a", lastUrl())
        assertEquals(null, full())
        assertTrue(tab.webViewVisible())

        // title bar → keyword searched with the current engine's pattern
        tab.binding.textSearch.performClick()
        idle()
        search = full() as SearchFragment
        assertFalse(search.fromHome)
        search.binding.editSearch.setText("kotlin")
        search.binding.btnSearch.performClick()
        deliverStartedIntent()
        // The expected URL comes from the current engine itself, so the check holds for whichever
        // engine is selected.
        val engineUrl = activity.viewModel.getCurrentSearchEngine()!!.getUrl("kotlin")
        assertTrue(engineUrl, engineUrl.endsWith("kotlin"))
        assertEquals(engineUrl, lastUrl())
        assertEquals(1, activity.tabViewModel.tabList.size)

        // incoming ACTION_VIEW: current tab, or a new one when asked; other schemes are ignored
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/")))
        assertEquals("https://example.org/", lastUrl())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.net/")).putExtra("RBOpenUrlInNewTab", true))
        idle()
        assertEquals(2, activity.tabViewModel.tabList.size)
        assertEquals("https://example.net/", lastUrl())
        // An ftp link changes neither the tab count nor the loaded URL.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("ftp://example.net/")))
        assertEquals(2, activity.tabViewModel.tabList.size)
        assertEquals("https://example.net/", lastUrl())
    }

    @Test
    fun pageLoadUpdatesProgressTitleFaviconHistoryAndCollect() {
        startBrowser()
        tab.loadUrl("https://example.com/page", false)
        val chrome = webView.webChromeClient!!
        // A progress of 40 keeps the bar visible mid-load.
        chrome.onProgressChanged(webView, 40)
        assertEquals(View.VISIBLE, tab.binding.progressBar.visibility)
        openPage("https://example.com/page", "Example Page")
        // Once the page finishes, the bar is INVISIBLE, keeping its space, not GONE.
        assertEquals(View.INVISIBLE, tab.binding.progressBar.visibility)
        assertEquals("Example Page", tab.binding.textSearch.text.toString())
        val icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        webView.webChromeClient!!.onReceivedIcon(webView, icon)
        // The tab keeps the same Bitmap instance as its favicon.
        assertEquals(icon, tab.favicon)
        val history = get<BrowserHistoryRepository>()
        // The visit is written to history asynchronously, so the row is awaited.
        await("history row") { history.allBrowserHistory().first().any { it.url == "https://example.com/page" } }
        // the collect button shows and toggles the page's favourite state
        await("collect shown") { tab.binding.btnCollect.visibility == View.VISIBLE }
        assertFalse(tab.binding.btnCollect.isSelected)
        tab.binding.btnCollect.performClick()
        await("collected") { tab.binding.btnCollect.isSelected }
        // The second click must come after the throttle window closes, or it would be dropped.
        throttle()
        tab.binding.btnCollect.performClick()
        await("uncollected") { !tab.binding.btnCollect.isSelected }
        // privacy mode: not recorded
        activity.viewModel.switchPrivacyMode(true)
        await("privacy on") { activity.viewModel.currentPrivacyMode() }
        openPage("https://example.com/secret")
        idle(600)
        // After the extra idle, history is read once on IO to show the private page never arrived.
        assertFalse(io { history.allBrowserHistory().first() }.any { it.url == "https://example.com/secret" })
    }

    @Test
    fun backForwardHomeAndRefresh() {
        startBrowser()
        openPage("https://example.com/1")
        openPage("https://example.com/2")
        val bar = activity.binding
        // With two pages loaded, only back is possible.
        await("back enabled") { bar.btnBack.isEnabled && !bar.btnForward.isEnabled }
        bar.btnBack.performClick()
        assertEquals("https://example.com/1", webView.url)
        finished() // the web view reports the page it went back to
        await("forward enabled") { bar.btnForward.isEnabled }
        bar.btnForward.performClick()
        assertEquals("https://example.com/2", webView.url)
        finished()
        // Home hides the web view and titles the tab 首页. Back is then off and forward is on,
        // returning to the page that was left.
        bar.btnHome.performClick()
        assertFalse(tab.webViewVisible())
        assertEquals("首页", tab.title)
        await("forward after home") { bar.btnForward.isEnabled && !bar.btnBack.isEnabled }
        throttle()
        bar.btnForward.performClick()
        // Forward from home shows the web view again.
        assertTrue(tab.webViewVisible())
        // refresh, then refresh without network
        tab.binding.btnAction.performClick()
        // The action button reloads the page while a network is active.
        assertEquals(1, shadowOf(webView).reloadInvocations)
        // With no active network, the next press leaves the reload count at one and shows a dialog
        // instead.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        throttle()
        tab.binding.btnAction.performClick()
        assertEquals(1, shadowOf(webView).reloadInvocations)
        assertNotNull(latestDialogView().findText("网络不给力"))
    }

    @Test
    fun tabsNewSwitchCloseCloseAllAndPreviewStyles() {
        startBrowser()
        val tabs = activity.tabViewModel
        // Opens the tab preview from the tabs button and waits for the preview fragment. It first
        // sleeps past the throttle and idles 100 ms of fake time.
        fun preview(): TabPreviewFragment {
            throttle()
            idle(100) // the screen is laid out before the user taps
            activity.binding.btnTabs.performClick()
            await("preview") { full() is TabPreviewFragment }
            return full() as TabPreviewFragment
        }
        // Waits until the preview adapter holds one item per tab and lays the list out so every
        // holder exists. It returns the holders in adapter order; the cast fails for any position
        // left without a bound holder.
        fun items(p: TabPreviewFragment): List<TabPreviewAdapter.TabPreviewViewHolder> {
            val rv = p.previewBinding.previewTabRecyclerView
            await("preview items") { rv.adapter!!.itemCount == tabs.tabList.size }
            rv.laidOut()
            return (0 until tabs.tabList.size).map { rv.findViewHolderForAdapterPosition(it) as TabPreviewAdapter.TabPreviewViewHolder }
        }
        var p = preview()
        // With ItemStyle unset, the preview starts as a grid.
        assertTrue(p.previewBinding.previewTabRecyclerView.layoutManager is GridLayoutManager)
        p.previewBinding.btnNewTab.performClick()
        idle()
        // The new tab is appended and becomes current: two tabs, with index 1 active.
        assertEquals(listOf(2, 1), listOf(tabs.tabList.size, tabs.currentActiveTabIndex))
        // switch to the first tab by its preview item, close the other by its close button
        items(preview()).first { !it.itemView.isSelected }.itemView.performClick()
        idle()
        assertEquals(0, tabs.currentActiveTabIndex)
        assertTrue(tabs.getTabAt(0)!!.fragment.isVisible && !tabs.getTabAt(1)!!.fragment.isVisible)
        // Closing the first item, which is now the current tab, leaves a single tab.
        items(preview())[0].btnClose.performClick()
        idle()
        assertEquals(1, tabs.tabList.size)
        // at most 20 tabs
        repeat(19) { activity.newTab("") }
        preview().previewBinding.btnNewTab.performClick()
        idle()
        assertEquals(20, tabs.tabList.size)
        assertEquals("窗口已达上限", ShadowToast.getTextOfLatestToast())
        // the "ItemStyle" setting: carousel, then list
        p = preview()
        // option_1 must store style 0 and give a carousel; option_3 must store style 2 and give a
        // plain list. The default passed to MMKVUtil.get is 1.
        for ((option, style) in listOf(R.id.option_1 to 0, R.id.option_3 to 2)) {
            throttle()
            p.previewBinding.btnSwitchStyle.performClick()
            idle()
            latestDialogView().findViewById<View>(option).performClick()
            idle()
            assertEquals(style, MMKVUtil.get("ItemStyle", 1))
            val lm = if (style == 0) CarouselLayoutManager::class.java else LinearLayoutManager::class.java
            // GridLayoutManager extends LinearLayoutManager, so the exact class is compared rather
            // than using an is-check.
            assertEquals(lm, p.previewBinding.previewTabRecyclerView.layoutManager!!.javaClass)
        }
        // close all: the blank tab comes back
        p.previewBinding.btnCloseAll.performClick()
        await("blank tab") { tabs.tabList.size == 1 }
        assertFalse(tab.webViewVisible())
    }

    @Test
    fun pageAskingForAnotherAppIsBlockedOrConfirmed() {
        startBrowser()
        openPage("https://example.com/")
        val client = shadowOf(webView).webViewClient as RocketWebViewClient
        val uri = Uri.parse("weixin://dl/scan")
        // Registers an activity that resolves this custom-scheme URI, so the client finds an app
        // able to open it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, uri), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.tencent.mm"; name = "Scan" }
        })
        // true means the client took the URI from the web view; here it does so by asking first.
        assertTrue(client.handleUri(webView, uri))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as ConfirmWithCheckboxDialog
        assertNotNull(dialog.window!!.decorView.findText("当前网页请求打开第三方APP，是否打开？"))
        dialog.findViewById<View>(R.id.btn_sure)!!.performClick()
        // Confirming starts the other app with the same URI.
        assertEquals(uri, shadowOf(app).nextStartedActivity.data)
        // "never ask": blocked outright from then on
        client.handleUri(webView, uri)
        idle()
        val again = ShadowDialog.getLatestDialog() as ConfirmWithCheckboxDialog
        // Ticking the checkbox before confirming starts nothing and sets blockIntent in the web
        // view's config.
        again.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        again.findViewById<View>(R.id.btn_sure)!!.performClick()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        awaitMain { webView.config.blockIntent }
        // With dialogs reset, a null latest dialog shows the next request was consumed without
        // asking.
        ShadowDialog.reset()
        assertTrue(client.handleUri(webView, uri))
        idle()
        assertEquals(null, ShadowDialog.getLatestDialog())
        // An https URL is left to the web view.
        assertFalse(client.handleUri(webView, Uri.parse("https://example.com/next")))
    }

    @Test
    fun securePagesStaySecureAndIntentLinksOpenOnlyWhatALinkMay() {
        startBrowser()
        openPage("https://example.com/")
        val client = shadowOf(webView).webViewClient as RocketWebViewClient
        // a failed TLS handshake is not retried over plain http; plain http content stays out of secure pages
        client.onReceivedError(webView, request("https://example.com/"), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
            override fun getDescription() = "net::ERR_SSL_PROTOCOL_ERROR"
        })
        assertEquals("https://example.com/", lastUrl())
        // Mixed content is refused outright.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        // an intent link never names the component it opens; its fallback opens only as a web page
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.other", "com.other.Inner"))
        assertNull(client.uriToIntent(webView, Uri.parse("intent:#Intent;component=com.other/.Inner;end")))
        // scheme=none leaves the fallback URL to decide. The file: fallback leaves the last URL
        // unchanged, while the https fallback is loaded.
        val fallback = "intent://x#Intent;scheme=none;S.browser_fallback_url="
        client.uriToIntent(webView, Uri.parse(fallback + Uri.encode("file:///sdcard/page.html") + ";end"))
        assertEquals("https://example.com/", lastUrl())
        client.uriToIntent(webView, Uri.parse(fallback + Uri.encode("https://example.org/") + ";end"))
        assertEquals("https://example.org/", lastUrl())
        assertTrue(client.handleUri(webView, Uri.parse("intent:#Intent;X.a=b;end"))) // malformed: ignored
        // camera and microphone requests are the app's to answer, not denied beforehand
        var denied = false
        webView.webChromeClient!!.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = Uri.parse("https://example.org/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) {}
            override fun deny() { denied = true }
        })
        assertFalse(denied)
    }

    @Test
    fun fullScreenVideoEntersAndLeaves() {
        startBrowser()
        openPage("https://example.com/video")
        val decor = activity.window.decorView as ViewGroup
        val video = View(activity)
        var hidden = false
        webView.webChromeClient!!.onShowCustomView(video, object : WebChromeClient.CustomViewCallback {
            override fun onCustomViewHidden() { hidden = true }
        })
        // The video is attached inside a container, and that container is a direct child of the
        // decor view.
        assertTrue(video.isAttachedToWindow && (video.parent as View).parent === decor)
        webView.webChromeClient!!.onHideCustomView()
        // Hiding detaches the video and calls the page's callback.
        assertFalse(video.isAttachedToWindow)
        assertTrue(hidden)
    }

    @Test
    fun fileUploadAnswersThePageWithTheChosenFileOrNothing() {
        startBrowser()
        openPage("https://example.com/upload")
        // Parameters as an image input would pass them. createIntent supplies the GET_CONTENT
        // request.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        val answers = mutableListOf<Array<Uri>?>()
        val chosen = Uri.parse("content://media/external/images/1")
        // The first pass returns OK with a data URI and the second cancels. Each pass must answer
        // the page's callback once, so the answers are the chosen URI, then null.
        for (result in listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED)) {
            assertTrue(webView.webChromeClient!!.onShowFileChooser(webView, { answers.add(it) }, params))
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            // receiveResult matches the intent to the pending request and delivers the result to
            // the activity.
            shadowOf(activity).receiveResult(request.intent, result, Intent().setData(chosen))
            idle()
        }
        assertEquals(listOf(listOf(chosen), null), answers.map { it?.toList() })
    }

    @Test
    fun jsBridgeAddedAndPostProcessingRunsOnPageFinish() {
        startBrowser()
        openPage("https://example.com/js")
        // The bridge is registered as androidApp, and the script run when the page finishes calls
        // its getAnchorPosition.
        assertTrue(shadowOf(webView).getJavascriptInterface("androidApp") is JsWebInterface)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("androidApp.getAnchorPosition"))
    }

    @Test
    fun adHostGetsTheEmptyResponse() {
        startBrowser()
        openPage("https://example.com/ads")
        val client = shadowOf(webView).webViewClient
        // A blocked request gets a text/plain response with an empty body, not null.
        val blocked = client.shouldInterceptRequest(webView, request("http://203.0.113.19/ad.js"))!!
        assertEquals("text/plain", blocked.mimeType)
        assertEquals(-1, blocked.data.read())
        // Null leaves the web view to fetch the resource itself.
        assertEquals(null, client.shouldInterceptRequest(webView, request("https://example.com/app.js")))
    }
}
