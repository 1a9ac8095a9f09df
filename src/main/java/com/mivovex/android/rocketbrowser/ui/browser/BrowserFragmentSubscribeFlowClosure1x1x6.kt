/*
 * Passes each value from the view model's baiduHotSearchFlow to the fragment's baiduMarqueeAdapter
 * through setData.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserFragmentSubscribeFlowClosure1x1x6(
    private val fragment: BrowserFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.browserViewModel.baiduHotSearchFlow.collectLatest {
            fragment.baiduMarqueeAdapter.setData(it)
        }
    }
}
