/*
 * Exposes the search page's data from SearchRepository: the engine list, the current engine, the
 * history and two recommendation lists, all as repository flows. Writes such as save, delete and
 * switch run in viewModelScope. Their results reach the UI only by re-emission on those flows, not
 * by return values. searchEngines is read synchronously: each access blocks until the repository's
 * first emission and returns a fresh mutable copy.
 */
package com.mivovex.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.repository.db.entity.SearchEngineEntity
import com.mivovex.android.repository.db.entity.SearchHistoryEntity
import com.mivovex.android.repository.repo.search.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 搜索页：搜索引擎、搜索历史、搜索推荐
 */
class SearchViewModel : ViewModel(), KoinComponent {

    // 搜索仓库
    val searchRepository: SearchRepository by inject()

    /**
     * 所有搜索引擎（切换搜索引擎的对话框使用，preferred 为当前引擎）
     */
    val searchEngines: MutableList<SearchEngineEntity>
        get() = runBlocking { searchRepository.searchEngines().first() }.toMutableList()

    // 当前搜索引擎
    val currentSearchEngineFlow: Flow<SearchEngineEntity?> = searchRepository.currentSearchEngine()

    // 搜索历史
    val searchHistoryFlow: Flow<List<SearchHistoryEntity>> = searchRepository.searchList()

    // 推荐搜索
    val searchRecommendFlow: Flow<List<HotSearchEntity>> = searchRepository.searchRecommendList()

    // 最新推荐搜索
    val searchRecommendNewFlow: Flow<List<HotSearchEntity>> = searchRepository.searchRecommendNewList()

    /**
     * 保存搜索历史
     */
    fun saveSearchHistory(keyword: String) {
        // The write is launched in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before it finishes. The new history arrives through searchHistoryFlow.
        viewModelScope.launch {
            searchRepository.saveSearchHistory(keyword)
        }
    }

    /**
     * 删除一条搜索历史
     */
    fun deleteSearchHistory(history: SearchHistoryEntity) {
        viewModelScope.launch {
            // The entity is handed over as received. Which row is removed is decided in the
            // repository.
            searchRepository.deleteSearchHistory(history)
        }
    }

    /**
     * 删除全部搜索历史
     */
    fun deleteAllSearchHistory() {
        viewModelScope.launch {
            // When the repository empties the history, searchHistoryFlow emits an empty list.
            searchRepository.deleteAllSearchHistory()
        }
    }

    /**
     * 切换搜索引擎
     */
    fun switchEngine(engineId: Int) {
        viewModelScope.launch {
            // The new current engine is observed through currentSearchEngineFlow. A later read of
            // searchEngines reflects it only after the repository has stored it.
            searchRepository.switchEngine(engineId)
        }
    }
}
