/*
 * Suspend function object that forwards every value of the favoriteStateFlow of the tab at a given
 * index into a collector.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class BrowserTabViewModelSpecialInlinedFlatMapLatestClosure4(private val model: BrowserTabViewModel) :
    suspend (FlowCollector<Boolean>, Int) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Boolean>, index: Int) {
        // A null tab gives a one-element flow, so only false is emitted.
        val currentFlow = model.getTabAt(index)?.favoriteStateFlow ?: flowOf(false)
        collector.emitAll(currentFlow)
    }
}
