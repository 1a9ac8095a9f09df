/*
 * Turns each emitted list of browse history entities into one flat list of day-title headers and
 * history entries, and passes that list to the wrapped collector.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.utils.formatHumanReadableDay
import kotlinx.coroutines.flow.FlowCollector

class BrowserViewModelHistoryMapCollector<T>(
    private val collector: FlowCollector<List<BrowserHistoryViewModel.HistoryItem>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // At runtime only the List type is checked; each element is cast when the loop reads it.
        value as List<BrowseHistoryEntity>
        val historyItems = mutableListOf<BrowserHistoryViewModel.HistoryItem>()
        for (entity in value) {
            val datetime = formatHumanReadableDay(entity.visitTime.time)
            // one title entry per day, placed before that day's first item
            if (!historyItems.any { it is BrowserHistoryViewModel.HistoryItem.Title && it.title == datetime }) {
                historyItems.add(BrowserHistoryViewModel.HistoryItem.Title(datetime))
            }
            historyItems.add(BrowserHistoryViewModel.HistoryItem.Item(entity))
        }
        // Emits once per upstream value; an empty input list yields an empty list.
        collector.emit(historyItems)
    }

}
