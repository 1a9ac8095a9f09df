/*
 * Backs the search screens with Room-stored search history, search engines and hot-search lists,
 * with all DAOs, the database, the result transformer and the rank service injected lazily through
 * Koin. Reads return DAO Flows, so observers receive new lists after the write methods here change
 * the tables. Changes spanning several rows run inside one database transaction. Hot-search rows
 * are refreshed from the rank service, one type at a time.
 */
package com.mivovex.android.repository.repo.search

import androidx.room.withTransaction

import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.db.dao.HotSearchDao
import com.mivovex.android.repository.db.dao.SearchEngineDao
import com.mivovex.android.repository.db.dao.SearchHistoryDao
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.repository.db.entity.SearchEngineEntity
import com.mivovex.android.repository.db.entity.SearchHistoryEntity
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.service.RankService

import java.util.Date

import kotlinx.coroutines.flow.Flow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchRepositoryImpl : SearchRepository, KoinComponent {
    private val searchHistoryDao by inject<SearchHistoryDao>()
    private val searchEngineDao by inject<SearchEngineDao>()
    private val hotSearchDao by inject<HotSearchDao>()
    private val database by inject<CacheDatabase>()
    private val transformer by inject<ResultFlowTransformer>()
    private val rankService by inject<RankService>()


    override fun searchList(): Flow<List<SearchHistoryEntity>> {
        return searchHistoryDao.getSearchHistory()
    }

    override suspend fun saveSearchHistory(keyword: String) {
        // Each save stamps the keyword with the current time.
        searchHistoryDao.upsertSearchHistory(SearchHistoryEntity(keyword, Date()))
    }

    override suspend fun deleteAllSearchHistory() {
        searchHistoryDao.deleteAllSearchHistory()
    }

    override suspend fun deleteSearchHistory(searchHistoryEntity: SearchHistoryEntity) {
        searchHistoryDao.deleteSearchHistory(searchHistoryEntity)
    }

    override fun searchEngines(): Flow<List<SearchEngineEntity>> {
        return searchEngineDao.engineList()
    }

    override suspend fun switchEngine(id: Int) {
        // Both updates run as one transaction, so observers of currentSearchEngine see the switch
        // only after both have committed.
        database.withTransaction {
            searchEngineDao.updatePreferred(false)
            searchEngineDao.updatePreferredById(id, true)
        }
    }

    override fun currentSearchEngine(): Flow<SearchEngineEntity?> {
        return searchEngineDao.currentEngine()
    }

    override fun hotSearchList(sourceType: Int): Flow<List<HotSearchEntity>> {
        return hotSearchDao.getHotSearchList(sourceType)
    }

    override fun searchRecommendList(): Flow<List<HotSearchEntity>> {
        // The recommendation list is capped at 5 rows here and at 10 in searchRecommendNewList.
        return hotSearchDao.getSearchRecommend(5)
    }

    override fun searchRecommendNewList(): Flow<List<HotSearchEntity>> {
        return hotSearchDao.getSearchRecommend(10)
    }

    override suspend fun loadHotSearch() {
        // Types are fetched one after another, each awaiting the previous; the returned Results
        // are ignored.
        loadHotSearch(4)
        loadHotSearch(5)
        loadHotSearch(1)
        loadHotSearch(2)
        loadHotSearch(10)
    }

    suspend fun loadHotSearch(
        type: Int,
        limit: Int = 10
    ): Result<Unit> {
        // asResult receives the network call, a handler for the fetched data, and an empty third
        // handler.
        return transformer.asResult({ rankService.loadRank(type, limit) }, {
            database.withTransaction {
                // Each entity is tagged with the requested type, which deleteByType later uses to
                // replace that type's rows.
                val list = it.data.map { data ->
                    HotSearchEntity(
                        data.id,
                        type,
                        data.title,
                        data.sort,
                        data.url,
                    )
                }
                // Delete then insert in one transaction, so a type's cached rows are swapped
                // wholesale; an empty response leaves that type empty.
                hotSearchDao.deleteByType(type)
                hotSearchDao.batchInsert(list)
            }
        }, {})
    }
}
