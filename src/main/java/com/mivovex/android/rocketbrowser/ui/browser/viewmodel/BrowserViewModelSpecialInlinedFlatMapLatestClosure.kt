/*
 * A suspend function object that turns a keyword into the view model's history flow and re-emits
 * it downstream.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class BrowserViewModelSpecialInlinedFlatMapLatestClosure<T>(
    private val viewModel: BrowserViewModel
) : suspend (FlowCollector<T>, String?) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<T>,
        keyword: String?
    ) {
        // emitAll suspends until the repository flow completes; a null keyword is passed through
        // unchanged.
        collector.emitAll(viewModel.browserHistoryRepository.browserHistoryList(
            keyword
        ) as Flow<T>)
    }

}
