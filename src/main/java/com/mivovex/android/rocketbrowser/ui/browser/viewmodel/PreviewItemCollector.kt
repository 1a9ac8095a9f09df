/*
 * Turns each list of tabs into preview items, one per tab with its position, title, favicon and
 * preview. An item is marked active when its position equals currentActiveTabIndex, read at emit
 * time.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.rocketbrowser.browser.BrowserTab
import com.mivovex.android.rocketbrowser.ui.browser.adapter.TabPreviewItem
import kotlinx.coroutines.flow.FlowCollector

class PreviewItemCollector(
    private val collector: FlowCollector<List<TabPreviewItem>>,
    private val viewModel: BrowserTabViewModel,
) : FlowCollector<List<BrowserTab>> {
    override suspend fun emit(value: List<BrowserTab>) {
        collector.emit(value.mapIndexed { index, tab ->
            TabPreviewItem(index,
                tab.title ?: "\u9996\u9875",
                tab.favicon,
                tab.preview,
                viewModel.currentActiveTabIndex == index
            )
        })
    }
}
