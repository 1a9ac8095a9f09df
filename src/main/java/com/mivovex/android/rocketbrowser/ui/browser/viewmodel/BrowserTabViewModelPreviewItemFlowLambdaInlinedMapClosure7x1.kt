/*
 * Adapts a flow of tab lists into a flow of preview-item lists: each collect call collects the
 * source and passes every list through a new PreviewItemCollector bound to the downstream
 * collector and the view model.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.rocketbrowser.browser.BrowserTab
import com.mivovex.android.rocketbrowser.ui.browser.adapter.TabPreviewItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BrowserTabViewModelPreviewItemFlowLambdaInlinedMapClosure7x1(
    private val source: Flow<List<BrowserTab>>,
    private val viewModel: BrowserTabViewModel,
) : Flow<List<TabPreviewItem>> {
    override suspend fun collect(collector: FlowCollector<List<TabPreviewItem>>) {
        source.collect(PreviewItemCollector(collector, viewModel))
    }
}
