/*
 * Each call ignores the tab list it is given and relays everything from a preview-item flow built
 * over the model's tabsFlow.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.rocketbrowser.browser.BrowserTab
import com.mivovex.android.rocketbrowser.ui.browser.adapter.TabPreviewItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class BrowserTabViewModelSpecialInlinedFlatMapLatestClosure6(private val model: BrowserTabViewModel) :
    suspend (FlowCollector<List<TabPreviewItem>>, List<BrowserTab>) -> Unit {
    /**
     * A new wrapper is built on every call, and emitAll suspends until that flow completes or this
     * call is cancelled.
     */
    override suspend operator fun invoke(collector: FlowCollector<List<TabPreviewItem>>, it: List<BrowserTab>) {
        // The list only triggers a re-subscription; the preview items come from the tabs flow
        collector.emitAll(BrowserTabViewModelPreviewItemFlowLambdaInlinedMapClosure7x1(model.tabsFlow, model))
    }
}
