/*
 * Updates the tab-count badge text from a tab count, sets the overflow marker's visibility, then
 * calls ensureBlank.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.show

class BrowserActivitySubscribeFlowClosure1x1x7x1(
    private val activity: BrowserActivity
) : suspend (Int) -> Unit {

    override suspend fun invoke(tabCount: Int) {
        with(activity) {
            // The visible count is capped per app flavour; textTabMore marks overflow beyond that cap.
            binding.textTabCount.text =
                if (isBrowser()) {
                    // Zero or negative counts blank the text; 150 tabs here shows "99".
                    if (tabCount > 0) {
                        if (tabCount <= 99) "$tabCount" else "99"
                    } else {
                        ""
                    }
                } else if (isYBrowser()) {
                    if (tabCount > 0) {
                        // Above 9 this branch shows "9" with two trailing spaces.
                        if (tabCount <= 9) "$tabCount" else "9  "
                    } else {
                        ""
                    }
                } else {
                    if (tabCount > 0) {
                        if (tabCount <= 9) "$tabCount" else "9"
                    } else {
                        ""
                    }
                }

            // The threshold matches the text caps above, so 10 tabs outside isBrowser shows "9"
            // plus the marker.
            binding.textTabMore.show(if (isBrowser()) tabCount > 99 else tabCount > 9)
            // Runs after both badge views are updated.
            ensureBlank()
        }
    }
}
