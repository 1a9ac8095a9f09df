/*
 * Enables the settings button only while the history page is current and at least one history
 * entry exists.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FavoritesActivityCollectFlowClosure1x1x2(
    private val activity: FavoritesActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest drops the previous handler on each new count, and counts emitted while
        // page 0 is shown are ignored.
        activity.browserHistoryViewModel.historyCountFlow.collectLatest { count ->
            if (activity.binding.viewPager.currentItem == 1) {
                activity.binding.btnSetting.isEnabled = count > 0
            }
        }
    }
}
