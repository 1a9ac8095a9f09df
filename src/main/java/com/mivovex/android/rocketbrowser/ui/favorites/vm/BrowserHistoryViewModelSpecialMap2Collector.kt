/*
 * Emits the size of each list value it receives to the downstream Int collector.
 */
package com.mivovex.android.rocketbrowser.ui.favorites.vm

import kotlinx.coroutines.flow.FlowCollector

class BrowserHistoryViewModelSpecialMap2Collector<T>(private val collector: FlowCollector<Int>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-List or null value makes the cast throw; [a, b, c] emits 3.
        collector.emit((value as List<*>).size)
    }
}
