package com.mivovex.android.rocketbrowser.browser.web

import android.annotation.SuppressLint
import android.content.Context
import com.telefonica.nestedscrollwebview.NestedScrollWebView

/**
 * The browser's WebView base: Telefonica's NestedScrollWebView (its R.styleable.NestedScrollWebView attributes),
 * taking part in nested scrolling with a CoordinatorLayout parent.
 */
@SuppressLint("ViewConstructor")
open class NestedScrollWebView2(context: Context) : NestedScrollWebView(context)
