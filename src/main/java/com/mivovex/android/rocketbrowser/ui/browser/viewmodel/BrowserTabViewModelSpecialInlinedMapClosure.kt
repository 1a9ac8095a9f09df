package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BrowserTabViewModelSpecialInlinedMapClosure(private val upstream: Flow<List<*>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Emits the size of every list the upstream flow produces
        upstream.collect { list -> collector.emit(list.size) }
    }
}
