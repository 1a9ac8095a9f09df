/*
 * Turns each value of the wrapped flow into that value's list size, emitted as an Int.
 */
package com.mivovex.android.rocketbrowser.ui.favorites.vm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BrowserHistoryViewModelSpecialInlinedMapClosure2(private val flow: Flow<*>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Sizes reach the downstream collector one for one, in the source's order.
        flow.collect(BrowserHistoryViewModelSpecialMap2Collector<Any?>(collector))
    }

}
