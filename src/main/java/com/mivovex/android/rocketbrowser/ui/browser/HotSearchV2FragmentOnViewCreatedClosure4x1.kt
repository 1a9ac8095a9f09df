package com.mivovex.android.rocketbrowser.ui.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HotSearchV2FragmentOnViewCreatedClosure4x1(

    private val fragment: HotSearchV2Fragment

) : suspend (CoroutineScope) -> Unit {

    // Runs each time the lifecycle reaches the repeat state and starts the inner collector.
    override suspend fun invoke(scope: CoroutineScope) {

        scope.launch(block = HotSearchV2FragmentOnViewCreatedClosure4x1x1(fragment))

    }

}
