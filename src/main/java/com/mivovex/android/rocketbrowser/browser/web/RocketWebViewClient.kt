/*
 * Handles page events for a RocketWebView. Each finished page is passed to WebContentProcessor.
 * Once progress reaches 100, a delayed main-thread message reports the URL change and a history
 * entry to the view's callback. Requests to one fixed host get a canned response. http navigation
 * loads in the view, while other schemes go through uriToIntent and are wrapped in an
 * IntentBlockChain for the callback to allow. SSL errors are logged and the load is cancelled, and
 * both page finishes and errors schedule the one-shot history clear.
 */
package com.mivovex.android.rocketbrowser.browser.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.mivovex.android.utils.LOG
import java.io.ByteArrayInputStream
import java.net.URISyntaxException
import org.koin.core.component.KoinComponent

class RocketWebViewClient(private val rocketWebView: RocketWebView) : WebViewClient(), KoinComponent {

    private val webContentPostProcessor: WebContentProcessor = WebContentProcessor()
    private val context: Context = rocketWebView.context

    /**
     * Only messages with what 1 are handled; their obj is the finished URL. Title, favicon and the
     * back/forward list are read when the message is delivered, 500 ms after the finish, not at
     * the finish itself. Returning true marks the message as consumed.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        if (it.what == 1) {
            val url = it.obj as String
            val webBackForwardList = rocketWebView.copyBackForwardList()
            // A page without a title is reported with an empty title.
            rocketWebView.webViewCallback?.onUrlChanged(rocketWebView.title ?: "", url = url, webBackForwardList)
            rocketWebView.webViewCallback?.onAddBrowserHistory(
                    rocketWebView.title ?: "",
                    url,
                    rocketWebView.favicon
            )
            LOG.d(
                    TAG,
                    "onAddBrowserHistory title ${rocketWebView.title} , url $url"
            )
            true
        } else {
            false
        }
    }

    // empty response served instead of the blocked host's content
    private val adTxtResponse = run {
        WebResourceResponse(
            "text/plain",
            "utf-8",
            ByteArrayInputStream("".toByteArray())
        )
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        LOG.d(TAG, "onPageStarted url $url, originUrl ${view?.originalUrl}")
    }

    override fun onPageFinished(view: WebView, url: String) {

        // Post-processing runs on every finish, including partial ones that never reach the
        // history report below.
        webContentPostProcessor.postProcess(rocketWebView, url)

        LOG.d(
            TAG,
            "onPageFinished title ${view.title} progress ${view.progress} url $url , originUrl ${view.originalUrl}"
        )

        // Finishes below 100 are not reported. Removing pending messages first makes the report
        // fire only for the last finish: finishes at 0 ms and 300 ms give one report at 800 ms.
        if (view.progress >= 100) {
            handler.removeMessages(1)
            val msg = handler.obtainMessage(1, url)
            handler.sendMessageDelayed(msg, 500)
        }

        clearHistoryIfPossible()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        LOG.d(
            TAG,
            "shouldOverrideUrlLoading isRedirect ${request.isRedirect} " + "header ${request.requestHeaders}"
        )
        val url = request.url
        // false lets the WebView load the URL itself; true means the navigation was taken over or
        // dropped.
        return handleUri(view, url)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val uri = request.url
        // Only an exact match on this host gets the canned response; every other request goes
        // through the default handling.
        if (uri.host == "203.0.113.19") {
            return adTxtResponse
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {

        LOG.e(
                TAG,
                "onReceivedError: ${request?.url} , code: ${error?.errorCode} error: ${error?.description}"
        )
        clearHistoryIfPossible()
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        var message = "\"SSL Certificate error.\""
        // Error codes not listed keep the generic message.
        when (error.primaryError) {
            SslError.SSL_UNTRUSTED -> message = "\"Certificate authority is not trusted.\""
            SslError.SSL_EXPIRED -> message = "\"Certificate has expired.\""
            SslError.SSL_IDMISMATCH -> message = "\"Certificate Hostname mismatch.\""
            SslError.SSL_NOTYETVALID -> message = "\"Certificate is not yet valid.\""
            SslError.SSL_DATE_INVALID -> message = "\"Certificate date is invalid.\""
            SslError.SSL_INVALID -> message = "\"Certificate is invalid.\""
        }
        LOG.e(TAG, "onReceivedSslError: $message")
        // Every SSL error ends with cancel, so the load is never allowed to continue past a
        // certificate problem.
        handler.cancel()
    }

    /**
     * Any URL beginning with http, which includes https, loads in the view. Other schemes are
     * dropped when blockIntent is set. They are also dropped when no intent resolves or the intent
     * URI is malformed. Otherwise the launch is handed to the callback. Every non-http case
     * returns true, so the WebView never loads it.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun handleUri(webView: WebView, uri: Uri): Boolean {
        val oldUrl = uri.toString()
        LOG.d(TAG, "handleUri $oldUrl , originUrl ${webView.originalUrl}")
        if (oldUrl.startsWith("http")) {
            return false
        }
        if (rocketWebView.config.blockIntent) {
            return true
        }
        val intent = try {
            uriToIntent(webView, uri)
        } catch (e: URISyntaxException) {
            LOG.e(TAG, "malformed intent uri", e)
            null
        } ?: return true
        val chain =  object: IntentBlockChain{
            override fun cancel() {

            }

            override fun proceed() {
                try {
                    // Start failures are logged and not rethrown.
                    context.startActivity( intent)
                } catch (e: Exception) {
                    LOG.e(TAG, "intent can not be resolved", e)
                }
            }
        }
        // With no callback set, the chain is never run and the intent is dropped.
        rocketWebView.webViewCallback?.onBlockIntent(chain)
        return true
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun uriToIntent(webView: WebView, uri: Uri) : Intent?{
        val oldUrl = uri.toString()
        val intent = Intent(Intent.ACTION_VIEW).setData(uri)
        val packageManager = context.packageManager
        if (intent.resolveActivity(packageManager) != null) {
            return intent
        } else if (oldUrl.startsWith("intent:")) {
            val intent = Intent.parseUri(oldUrl, Intent.URI_INTENT_SCHEME).apply {
                // a page may only open what a browsable link opens, never a named component
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
            }
            if (intent.resolveActivity(packageManager) != null) {
                return intent
            }
            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
            if(fallbackUrl != null){
                if(fallbackUrl.startsWith("market://")){
                    val marketIntent = Intent.parseUri(fallbackUrl, Intent.URI_INTENT_SCHEME).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        component = null
                        selector = null
                    }
                    if(marketIntent.resolveActivity(packageManager) != null){
                        return marketIntent
                    }
                }else if (fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://")) {
                    // Returning null after this makes handleUri return true, so the original
                    // navigation stays suppressed while the fallback page loads.
                    webView.loadUrl(fallbackUrl)
                }
            }
        }
        return null
    }

    fun clearHistoryIfPossible() {
        // The flag is read when the runnable runs, not when it is posted, so setting it within the
        // 500 ms still takes effect. Resetting it before clearing means that when a finish and an
        // error both post a check, only the first one clears.
        rocketWebView.postDelayed({
            if (rocketWebView.clearHistory) {
                rocketWebView.clearHistory = false
                rocketWebView.clearHistory()
            }
        }, 500)
    }

    companion object{
        private const val TAG = "RocketWebViewClient"
    }

    /**
     * proceed starts the resolved activity; cancel does nothing.
     */
    interface IntentBlockChain{
        fun cancel()

        fun proceed()
    }

}
