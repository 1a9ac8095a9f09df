/*
 * Keeps hasWebContentLoaded in step with the current tab's back stack, recomputing it from each
 * emitted list.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.browser.BrowserTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserActivitySubscribeFlowClosure1x1x2(
    private val activity: BrowserActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // True only when the stack holds at least two entries and starts with Home: [Home, another
        // item] gives true, while [Home] or an empty list gives false.
        activity.tabViewModel.currentBackStackFlow.collectLatest { backStackList: List<BrowserTab.BackStackItem> ->
            activity.hasWebContentLoaded =
                backStackList.size > 1 && backStackList.firstOrNull() == BrowserTab.BackStackItem.Home
        }
    }
}
