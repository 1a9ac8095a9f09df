/*
 * Declares the events a RocketWebView side reports to its host: URL, title, progress and favicon
 * changes, history entries, fullscreen custom views, file choosers, permission requests, blocked
 * intents and selection rectangles.
 */
package com.mivovex.android.rocketbrowser.browser

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import com.mivovex.android.rocketbrowser.browser.web.RocketWebViewClient

interface WebViewCallback {

    fun onBlockIntent(block: RocketWebViewClient.IntentBlockChain)

    /**
     * Receives the WebView's back-forward list along with the new title and URL.
     */
    fun onUrlChanged(title: String, url: String, history: WebBackForwardList)

    fun onAddBrowserHistory(title: String, url: String, icon: Bitmap?)

    fun onTitleUpdate(title: String?)

    fun onProgressUpdate(progress: Int)

    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback)

    fun onHideCustomView()

    fun onShowFileChooser(
        callback: ValueCallback<Array<Uri>>,
        params: WebChromeClient.FileChooserParams
    )

    fun onReceiveFavicon(url: String?, icon: Bitmap)

    fun onPermissionRequest(request: PermissionRequest)

    /**
     * JsWebInterface.getAnchorPosition forwards its four coordinates here in the same order, on
     * the WebView's JavaScript bridge thread rather than the main thread, so any view work needs
     * posting to the main thread.
     */
    fun updateSelectionRect(left: Float, top: Float, right: Float, bottom: Float)
}
