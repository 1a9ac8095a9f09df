/*
 * Enables the settings button only while the favorites page is current and at least one favorite
 * exists.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FavoritesActivityCollectFlowClosure1x1x1(
    private val activity: FavoritesActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest drops the previous handler on each new count, and counts emitted while
        // page 1 is shown are ignored.
        activity.favoritesViewModel.favoritesCountFlow.collectLatest { count ->
            if (activity.binding.viewPager.currentItem == 0) {
                activity.binding.btnSetting.isEnabled = count > 0
            }
        }
    }
}
