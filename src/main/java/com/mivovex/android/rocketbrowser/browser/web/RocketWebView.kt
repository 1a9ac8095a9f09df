/*
 * Builds a browser view from a WebViewConfig. At construction it installs its own page and chrome
 * clients, a download logger and a script bridge, applies fixed settings, and then applies the
 * config's user agent, text zoom, JavaScript, cookie, image and dark-mode choices. The update
 * methods can change one of these later without rebuilding the view. While attached to a window,
 * the view re-evaluates dark mode against the system night mode on every skin change. reload and
 * goBack first restore the text zoom from config.
 */
package com.mivovex.android.rocketbrowser.browser.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.mivovex.android.repository.repo.config.WebViewConfig
import com.mivovex.android.rocketbrowser.BuildConfig
import com.mivovex.android.rocketbrowser.browser.BrowserDelegate
import com.mivovex.android.rocketbrowser.browser.WebViewCallback
import com.mivovex.android.utils.LOG
import com.ralterix.android.filemanager.helper.toHumanReadableSize
import com.qmuiteam.qmui.skin.QMUISkinManager

@SuppressLint("ViewConstructor")
class RocketWebView
constructor(context: Context, config: WebViewConfig) : NestedScrollWebView2(context) {

    var isSelectingText = false

    // Read again by reload and goBack for the text zoom, and by RocketWebViewClient for
    // blockIntent; assigning a new config does not reapply the other settings.
    var config = config

    // When set, the next delayed check in RocketWebViewClient.clearHistoryIfPossible, after a page
    // finishes or fails, clears the back/forward list once and resets this flag.
    var clearHistory = false
    var webViewCallback: WebViewCallback? = null
    var browserDelegate: BrowserDelegate? = null

    // These are declared above the init block so they already hold values when initWebView
    // installs them; Kotlin runs initializers and init blocks in declaration order.
    private val webViewClient = RocketWebViewClient(this)
    private val webChromeClient = RocketWebChromeClient(this)
    private val cookieManager = CookieManager.getInstance()
    private val skinChangeListener = QMUISkinManager.OnSkinChangeListener { skinManager,
                                                                            oldSkin,
                                                                            newSkin ->
        // on a skin change the web content follows the system night mode
        updateDarkMode(2)
    }

    interface OnScrollChangeListener {
    }

    // The clients and the script bridge are installed before any page loads, and the
    // config-specific settings are applied after the fixed ones.
    init {
        this.initWebView()
        this.initWebSettings()
        this.initConfig()
    }

    fun initWebView() {
        if (BuildConfig.DEBUG) {
            // This switch is static, so in debug builds it covers every WebView in the process,
            // not just this one.
            WebView.setWebContentsDebuggingEnabled(true)
        }
        setWebViewClient(webViewClient)
        setWebChromeClient(webChromeClient)
        // Downloads are only logged here; nothing in this listener fetches the file.
        this.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            LOG.d(TAG, "on download start url $url , ua $userAgent , mimetype $mimetype , content length ${contentLength.toHumanReadableSize()}  ")
        }

        this.setupJsWebInterface()
    }

    fun initConfig() {
        updateUserAgent(config.userAgent)
        updateFontSize(config.fontSize)
        // One flag controls both script execution and scripts opening windows without a user
        // gesture.
        settings.javaScriptCanOpenWindowsAutomatically = config.enableJavascript
        settings.javaScriptEnabled = config.enableJavascript
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        enableCookieSupport(config.enableCookie)
        updateImageMode(config.imageMode)
        updateDarkMode(config.darkMode)
    }

    fun setupJsWebInterface() {
        // Page scripts reach this object under the name androidApp; injected objects become
        // visible to pages loaded after this call.
        this.addJavascriptInterface(JsWebInterface(this), "androidApp")
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

    fun setScrollChangeListener(onScrollChangeListener: OnScrollChangeListener) {

    }

    fun initWebSettings() {
        settings.builtInZoomControls = true
        settings.allowFileAccess = true
        settings.databaseEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.allowContentAccess = true
        // Pinch zoom stays on but the on-screen zoom buttons are hidden.
        settings.displayZoomControls = false
        settings.setSupportZoom(true)
        settings.loadWithOverviewMode = false
        settings.useWideViewPort = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }

    fun enableCookieSupport(enable: Boolean) {
        cookieManager.setAcceptCookie(enable)
        // Accepting first-party cookies is a setting of the shared CookieManager and so affects
        // every WebView in the app; the third-party setting applies only to this view.
        cookieManager.setAcceptThirdPartyCookies(this, enable)
    }

    // darkMode 0 forces dark off, 1 forces it on, and any other value follows the system, so 2
    // with a night uiMode gives FORCE_DARK_ON. Each step is guarded by its own feature check and
    // is skipped on WebView builds that lack that feature.
    fun updateDarkMode(darkMode : Int) {
        val isDarkModeSupported =
                WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)

        if (isDarkModeSupported) {
            // Forced darkening is limited to the page's own dark theme rather than inverting
            // colours.
            WebSettingsCompat.setForceDarkStrategy(
                    settings,
                    WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
            )
        }

        if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)){
            val forceOn = when(darkMode) {
                0 -> false
                1 -> true
                else -> {
                    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                }
            }

            if(forceOn){
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
            }else{
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_OFF)
            }
        }

        if(WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)){
            // Algorithmic darkening is allowed regardless of the darkMode argument.
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
        }
    }

    fun updateUserAgent(userAgent: String) {
        settings.userAgentString = userAgent
    }

    fun updateFontSize(fontSize: Int) {
        // textZoom is a percentage: 100 is normal size and 150 draws text at 1.5 times that size.
        settings.textZoom = fontSize
    }

    fun updateImageMode(imageMode: Int) {
        // 1 stops network images while local ones still load, 2 loads no images at all, and any
        // value outside 0 to 2 leaves the current settings unchanged.
        when (imageMode) {
            //all
            0 -> {
                settings.loadsImagesAutomatically = true
                settings.blockNetworkImage = false
            }
            //block
            1 -> {
                settings.loadsImagesAutomatically = true
                settings.blockNetworkImage = true
            }
            //never
            2 -> {
                settings.loadsImagesAutomatically = false
                settings.blockNetworkImage = true
            }
            else -> {
            }
        }
    }

    override fun reload() {
        // This resets the cache mode and text zoom before reloading, so a zoom set through
        // updateFontSize without updating config.fontSize is lost.
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.textZoom = config.fontSize
        super.reload()
    }

    override fun goBack() {
        settings.textZoom = config.fontSize
        super.goBack()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with removal in onDetachedFromWindow, so skin changes reach this
        // view only while it is attached.
        QMUISkinManager.defaultInstance(context).addSkinChangeListener(skinChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        QMUISkinManager.defaultInstance(context).removeSkinChangeListener(skinChangeListener)
    }

    companion object {
        private const val TAG = "RocketWebView"
    }
}
