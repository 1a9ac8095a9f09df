/*
 * Mirrors the favorite state flow onto the collect button: true selects it, false deselects it,
 * and every value also makes the button visible.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserFragmentSubscribeFlowClosure1x1x5(
    private val fragment: BrowserFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.favoriteStateViewModel.favoriteState.collectLatest {
            fragment.binding.btnCollect.isSelected = it
            // This runs on each emission, so any value reveals the button.
            fragment.binding.btnCollect.visibility = View.VISIBLE
        }
    }
}
