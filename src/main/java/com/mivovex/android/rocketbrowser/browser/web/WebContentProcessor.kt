package com.mivovex.android.rocketbrowser.browser.web

import com.mivovex.android.rocketbrowser.browser.inject.eval
import com.mivovex.android.utils.LOG

/**
 * Works on a page once it has finished loading (RocketWebViewClient.onPageFinished).
 *
 * It hooks the page's text selection: whenever the selection changes, its bounds (in the view's pixels) go to
 * the app through the "androidApp" interface (JsWebInterface.getAnchorPosition), which hands them on to
 * WebViewCallback.updateSelectionRect.
 */
class WebContentProcessor {

    fun postProcess(view: RocketWebView, url: String) {
        if (!view.settings.javaScriptEnabled) {
            return
        }
        LOG.d(TAG, "postProcess $url")
        view.eval(SELECTION_ANCHOR_JS)
    }

    companion object {
        private const val TAG = "WebContentProcessor"

        private const val SELECTION_ANCHOR_JS = """
            (function() {
                if (window.__rbSelectionAnchor || typeof androidApp === 'undefined') {
                    return;
                }
                window.__rbSelectionAnchor = true;
                document.addEventListener('selectionchange', function() {
                    var selection = window.getSelection();
                    if (!selection || selection.rangeCount === 0 || selection.isCollapsed) {
                        return;
                    }
                    var rect = selection.getRangeAt(0).getBoundingClientRect();
                    var ratio = window.devicePixelRatio || 1;
                    androidApp.getAnchorPosition(
                        rect.left * ratio, rect.top * ratio, rect.right * ratio, rect.bottom * ratio);
                });
            })();
        """
    }
}
