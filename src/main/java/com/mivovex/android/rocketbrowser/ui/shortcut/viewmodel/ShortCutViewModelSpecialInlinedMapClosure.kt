/*
 * Wraps the upstream history-list flow so that each collect call starts one upstream collection.
 * Every emitted list is handed to a HistoryShortCutCollector built from the downstream collector
 * and view model.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel

import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.CommentShortCut
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 转换历史条目为快捷方式列表
 */
class ShortCutViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<List<BrowseHistoryEntity>>,
    private val viewModel: ShortCutViewModel
) : Flow<List<CommentShortCut.HistoryShortCut>> {
    override suspend fun collect(collector: FlowCollector<List<CommentShortCut.HistoryShortCut>>) {
        // This call suspends until upstream completes or is cancelled.
        upstream.collect(HistoryShortCutCollector(collector, viewModel))
    }
}
