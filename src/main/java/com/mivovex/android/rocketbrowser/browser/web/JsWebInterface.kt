/*
 * Gives page JavaScript a method that logs a rectangle and hands it to the web view's callback.
 */
package com.mivovex.android.rocketbrowser.browser.web

import android.util.Log
import android.webkit.JavascriptInterface

class JsWebInterface(
    private val webView: RocketWebView
) {

    @JavascriptInterface
    fun getAnchorPosition(left: Float, top: Float, right: Float, bottom: Float) {
        Log.d("JsWebInterface", "rect: $left, $top, $right, $bottom")
        // When webViewCallback is null, the rectangle is only logged and then dropped.
        webView.webViewCallback?.updateSelectionRect(left, top, right, bottom)
    }
}
