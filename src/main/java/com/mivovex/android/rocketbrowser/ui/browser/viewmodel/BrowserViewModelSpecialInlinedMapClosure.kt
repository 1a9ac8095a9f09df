/*
 * Exposes an untyped upstream as a flow of history item lists, delegating each upstream value to a
 * collector wrapper.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BrowserViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<Any>
) : Flow<List<BrowserHistoryViewModel.HistoryItem>> {

    override suspend fun collect(collector: FlowCollector<List<BrowserHistoryViewModel.HistoryItem>>) {
        // Each collect starts a new upstream collection.
        upstream.collect(BrowserViewModelHistoryMapCollector(collector))
    }
}
