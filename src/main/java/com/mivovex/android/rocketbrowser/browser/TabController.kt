/*
 * Declares tab-list operations: opening, selecting and closing tabs by index, and entering or
 * leaving preview.
 */
package com.mivovex.android.rocketbrowser.browser

interface TabController {

    fun exitPreview()

    fun newTab(url: String)

    fun removeAllTab()

    fun closeTab(index: Int)

    fun selectTab(index: Int)

    fun enterPreview()
}
