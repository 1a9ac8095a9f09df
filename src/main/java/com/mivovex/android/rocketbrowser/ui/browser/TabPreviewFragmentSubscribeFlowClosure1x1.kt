/*
 * Binds the fragment's preview adapter and UI state to two view-model flows inside a scope the
 * caller supplies. Both collectors keep running until that scope is cancelled, so the caller
 * decides how long they live.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 数据流收集块
 * 在给定的协程作用域中并行启动 previewItemFlow 与 privacyModeFlow 两个收集协程
 */
class TabPreviewFragmentSubscribeFlowClosure1x1(
    private val fragment: TabPreviewFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 1. 监听 TabViewModel 数据流
        scope.launch {
            fragment.tabViewModel.previewItemFlow.collectLatest {
                // The adapter receives each emitted list in reverse order, and collectLatest
                // abandons an unfinished block when a newer list arrives.
                fragment.tabPreviewAdapter.submitList(it.reversed())
            }
        }

        // 2. 监听 BrowserViewModel 数据流（privacyModeFlow）
        scope.launch {
            fragment.browserViewModel.privacyModeFlow.collectLatest {
                // Every privacy-mode emission is passed straight to updateUI.
                fragment.updateUI(it)
            }
        }
    }
}
