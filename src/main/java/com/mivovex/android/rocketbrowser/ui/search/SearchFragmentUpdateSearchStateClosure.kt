/*
 * The action is fixed by the text length captured at construction: a positive length clears the
 * search box, and otherwise the page refreshes.
 */
package com.mivovex.android.rocketbrowser.ui.search

import android.view.View

/** 按钮点击：文本非空时清除文本，否则刷新当前页。 */
internal class SearchFragmentUpdateSearchStateClosure(
    private val textLength: Int,
    private val fragment: SearchFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (textLength > 0) {
            fragment.binding.editSearch.text?.clear()
        } else {
            fragment.browserDelegate.refresh()
        }
    }
}
