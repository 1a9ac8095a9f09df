/*
 * Enables the settings button for page 0 or 1 only when the first value of that page's count flow
 * is above zero.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class FavoritesActivityInitViewOnPageSelectedClosure3x1(
    private val position: Int,
    private val activity: FavoritesActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other position leaves the button unchanged; a flow that completes with no value
        // counts as 0, so the button is disabled.
        if (position == 0) {
            activity.binding.btnSetting.isEnabled =
                (activity.favoritesViewModel.favoritesCountFlow.firstOrNull() ?: 0) > 0
        } else if (position == 1) {
            activity.binding.btnSetting.isEnabled =
                (activity.browserHistoryViewModel.historyCountFlow.firstOrNull() ?: 0) > 0
        }
    }
}
