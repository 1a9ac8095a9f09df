package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class BrowserTabViewModelSpecialInlinedFlatMapLatestClosure6(private val model: BrowserTabViewModel) :
    suspend (FlowCollector<Any?>, List<*>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, it: List<*>) {
        // The list only triggers a re-subscription; the preview items come from the tabs flow
        collector.emitAll(BrowserTabViewModelPreviewItemFlowLambdaInlinedMapClosure7x1(model.tabsFlow, model))
    }
}
