package com.mivovex.android.rocketbrowser.browser.inject

import android.webkit.WebView
import org.intellij.lang.annotations.Language

fun WebView.eval(@Language("js") js: String) {
    // The evaluation result is ignored
    evaluateJavascript(js.trimIndent()) {
    }
}
