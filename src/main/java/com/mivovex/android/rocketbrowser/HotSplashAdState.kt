/*
 * Holds a state flow that signals a hot splash ad request: requestAdShow sets it to 1 and reset
 * sets it to 0.
 */
package com.mivovex.android.rocketbrowser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HotSplashAdState : KoinComponent {

    val appScope: CoroutineScope by inject()

    val hotSplashCountFlow = MutableStateFlow(0)

    fun requestAdShow() {
        // The value is emitted asynchronously on appScope, and a StateFlow ignores repeated equal
        // values, so a second request while at 1 notifies no collector.
        appScope.launch {
            hotSplashCountFlow.emit(1)
        }
    }

    fun reset() {
        appScope.launch {
            hotSplashCountFlow.emit(0)
        }
    }

}
