/*
 * Converts each received list of browse-history entities into history shortcut items and emits
 * them to the downstream collector. Each item is flagged by whether the shortcut repository holds
 * a history entry for it.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel

import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.CommentShortCut
import kotlinx.coroutines.flow.FlowCollector
import com.mivovex.android.repository.db.entity.ShortCutEntryEntity

/**
 * 转换历史条目为快捷方式列表
 */
class HistoryShortCutCollector(
    private val downstream: FlowCollector<List<CommentShortCut.HistoryShortCut>>,
    private val viewModel: ShortCutViewModel
) : FlowCollector<List<BrowseHistoryEntity>> {
    override suspend fun emit(value: List<BrowseHistoryEntity>) {
        // Keeps only the first entry for each url, so urls [a, b, a] yield two items in the order
        // a, b.
        val distinctHistories = value.distinctBy { it.url }
        val list = distinctHistories.map {
            // Root items are checked with a null url rather than their own url.
            CommentShortCut.HistoryShortCut(
                it,
                viewModel.shortCutRepository
                    .isItemAdded(ShortCutEntryEntity.TYPE_HISTORY, if (it.isRootItem()) null else it.url)
            )
        }
        downstream.emit(list)
    }
}
