package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.utils.formatHumanReadableDay
import kotlinx.coroutines.flow.FlowCollector

class BrowserViewModelHistoryMapCollector<T>(
    private val collector: FlowCollector<List<BrowserHistoryViewModel.HistoryItem>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as List<BrowseHistoryEntity>
        val emptyList = mutableListOf<BrowserHistoryViewModel.HistoryItem>()
        for (value in value) {
            val datetime = formatHumanReadableDay(value.visitTime.time)
            // one title entry per day, placed before that day's first item
            if (!emptyList.any { it is BrowserHistoryViewModel.HistoryItem.Title && it.title == datetime }) {
                emptyList.add(BrowserHistoryViewModel.HistoryItem.Title(datetime))
            }
            emptyList.add(BrowserHistoryViewModel.HistoryItem.Item(value))
        }
        collector.emit(emptyList)
    }

}
