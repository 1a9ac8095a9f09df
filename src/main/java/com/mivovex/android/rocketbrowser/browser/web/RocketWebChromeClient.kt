/*
 * Relays page-level WebView events to the webViewCallback of the owning RocketWebView, and does
 * nothing for an event when that callback is null. Null favicons and titles starting with
 * data:text are dropped before being forwarded. One transparent pixel is created per client and
 * returned each time a video poster is asked for.
 */
package com.mivovex.android.rocketbrowser.browser.web

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.mivovex.android.utils.LOG

class RocketWebChromeClient(
    private val rocketWebView: RocketWebView
) : WebChromeClient() {
    /**
     * A 1x1 fully transparent bitmap, built once, so videos show nothing in place of the default
     * poster.
     */
    private val posterBitmap =
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply {
            setPixel(0, 0, Color.argb(0, 0xFF, 0xFF, 0xFF))
        }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        LOG.d(TAG, "onReceivedIcon url ${view.url} , icon $icon")
        if (icon == null) return
        rocketWebView.webViewCallback?.onReceiveFavicon(view.url, icon)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        rocketWebView.webViewCallback?.onProgressUpdate(newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        if (!title.startsWith("data:text")) {
            rocketWebView.webViewCallback?.onTitleUpdate(title)
        }
    }

    /**
     * super is not called, so showing the fullscreen view is left entirely to the callback.
     */
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        rocketWebView.webViewCallback?.onShowCustomView(view, callback)
    }


    override fun onHideCustomView() {
        super.onHideCustomView()
        rocketWebView.webViewCallback?.onHideCustomView()
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        rocketWebView.webViewCallback?.onShowFileChooser(
            filePathCallback,
            fileChooserParams
        )
        // Returning true tells WebView the chooser is handled, so filePathCallback must be invoked
        // later.
        return true
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        return posterBitmap
    }

    /**
     * super is not called, so the request stays open until the callback grants or denies it.
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        rocketWebView.webViewCallback?.onPermissionRequest(request)
    }

    companion object {
        private const val TAG = "RocketWebViewClient"
    }
}
