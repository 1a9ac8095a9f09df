/*
 * Declares browser callbacks for refreshing and for opening search with a keyword, optionally
 * animated.
 */
package com.mivovex.android.rocketbrowser.browser

interface BrowserDelegate {
    fun refresh()

    fun showSearchFragment(keyword: String, animation: Boolean)
}
