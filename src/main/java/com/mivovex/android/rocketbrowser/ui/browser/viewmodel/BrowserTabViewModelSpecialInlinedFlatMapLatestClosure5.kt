/*
 * Suspend function object that relays the currentUrlFlow of the tab at a given index into a
 * collector, suspending until that flow completes.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class BrowserTabViewModelSpecialInlinedFlatMapLatestClosure5(private val model: BrowserTabViewModel) :
    suspend (FlowCollector<Pair<String, String>>, Int) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Pair<String, String>>, index: Int) {
        // A null tab gives a one-element flow, so the collector gets exactly one pair and returns.
        val currentUrlFlow = model.getTabAt(index)?.currentUrlFlow ?: flowOf("" to "")
        collector.emitAll(currentUrlFlow)
    }
}
