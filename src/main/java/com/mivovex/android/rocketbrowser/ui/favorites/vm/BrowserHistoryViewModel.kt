/*
 * Serves browser history as a keyword-filtered list grouped by day, plus the edit-mode and
 * selection state used for bulk deletion. Each keyword passed to searchHistory restarts the
 * repository query. The resulting entities become day title rows, each followed by its item rows.
 * Callers change the selected ids directly, and deleteHistory sends them to the repository.
 */
package com.mivovex.android.rocketbrowser.ui.favorites.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.repository.repo.history.BrowserHistoryRepository
import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel.EditMode
import com.mivovex.android.utils.formatHumanReadableDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BrowserHistoryViewModel : ViewModel(), KoinComponent {

    val browserHistoryRepository: BrowserHistoryRepository by inject()

    val historyEditMode = MutableStateFlow<EditMode>(EditMode.Off)

    private val _historySearchKeywordFlow = MutableStateFlow<String?>(null)
    /**
     * transformLatest cancels the previous repository flow when a new keyword arrives, so only the
     * latest search emits.
     */
    private val _historyFlow = _historySearchKeywordFlow
        .transformLatest { keyword ->
            emitAll(browserHistoryRepository.browserHistoryList(keyword))
        }

    /**
     * WhileSubscribed(5000) keeps the upstream query alive for five seconds after the last
     * collector leaves; the value starts as an empty list.
     */
    val historyFlow: StateFlow<List<HistoryItem>> = _historyFlow
        .map { browseHistory ->
            val groupHistories = browseHistory.groupBy { formatHumanReadableDay(it.visitTime.time) }
            groupHistories.entries
                .flatMap {
                    listOf(HistoryItem.Title(it.key)) +
                            it.value.map { HistoryItem.Item(it) }
                }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val historyCountFlow: Flow<Int> = BrowserHistoryViewModelSpecialInlinedMapClosure2(_historyFlow)

    val selectedHistoryIds = HashSet<Int>()

    /**
     * Recomputed from the current list on each read, skipping Title rows.
     */
    val allHistoryId: Set<Int>
        get() = historyFlow.value
            .mapNotNull {
                when (it) {
                    is HistoryItem.Item -> it.item.id
                    else -> null
                }
            }.toSet()

    val isAllSelected: Boolean
        get() = allHistoryId.size == selectedHistoryIds.size && selectedHistoryIds.isNotEmpty()


    fun searchHistory(keyword: String?) {
        viewModelScope.launch {
            // A MutableStateFlow ignores a value equal to its current one, so repeating the same
            // keyword does not rerun the query.
            _historySearchKeywordFlow.emit(keyword)
        }
    }

    fun deleteHistory() {
        viewModelScope.launch {
            browserHistoryRepository.deleteByIds(selectedHistoryIds.toIntArray())
        }
    }

    fun toggleHistoryEditMode() {
        historyEditMode.update {
            // Any value other than On becomes On.
            if (it == EditMode.On) EditMode.Off else EditMode.On
        }
    }

    sealed interface HistoryItem {
        data class Title(val title: String) : HistoryItem

        data class Item(val item: BrowseHistoryEntity) : HistoryItem
    }
}
