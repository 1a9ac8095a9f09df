/*
 * Declares the search data contract. The current and available search engines, the hot-search and
 * recommendation lists and the keyword history are read as Flow streams. Loading hot searches,
 * saving or deleting history and switching engines are suspend calls that must run inside a
 * coroutine.
 */
package com.mivovex.android.repository.repo.search

import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.repository.db.entity.SearchEngineEntity
import com.mivovex.android.repository.db.entity.SearchHistoryEntity

import kotlinx.coroutines.flow.Flow

/**
 * 搜索数据
 */
interface SearchRepository {

  // ---------------------------- 默认搜索引擎 ----------------------------------
  fun currentSearchEngine(): Flow<SearchEngineEntity?>

  // 获取所有搜索引擎
  fun searchEngines(): Flow<List<SearchEngineEntity>>

  // ---------------------------- 热搜数据 ----------------------------------

  // 加载热搜数据
  suspend fun loadHotSearch()

  // 热搜列表
  fun hotSearchList(sourceType: Int): Flow<List<HotSearchEntity>>

  // 搜索历史列表
  fun searchList(): Flow<List<SearchHistoryEntity>>

  // 推荐搜索列表
  fun searchRecommendList(): Flow<List<HotSearchEntity>>

  // 最新推荐搜索列表
  fun searchRecommendNewList(): Flow<List<HotSearchEntity>>

  // ---------------------------- 历史记录 ----------------------------------

  //保存搜索历史
  suspend fun saveSearchHistory(
    keyword: String
  )

  // 删除搜索历史
  suspend fun deleteSearchHistory(
    history: SearchHistoryEntity
  )

  /**
   * Takes no argument, unlike deleteSearchHistory, so it does not name a single entity; being
   * suspend, it must be called from a coroutine or another suspend function.
   */
  suspend fun deleteAllSearchHistory()

  // ---------------------------- 搜索引擎切换 ----------------------------------

  // switch engine
  suspend fun switchEngine(
    engineId: Int
  )
}
