/*
 * Collects the view model's image mode flow and hands each value to a separate handler built
 * around the same fragment.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserFragmentSubscribeFlowClosure1x1x3(
    private val fragment: BrowserFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a still-running handler call when a newer value arrives.
        fragment.browserViewModel.imageModeFlow.collectLatest(
            BrowserFragmentSubscribeFlowClosure1x1x3x1(fragment)
        )
    }
}
