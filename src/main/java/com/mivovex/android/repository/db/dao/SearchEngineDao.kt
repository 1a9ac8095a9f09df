/*
 * Manages the search engine table, in which a preferred flag marks the active engine. Room
 * observes the current engine and the full list as Flows, and upserts seed or refresh rows in
 * bulk.
 */
package com.mivovex.android.repository.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.mivovex.android.repository.db.entity.SearchEngineEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchEngineDao {
    /**
     * Selecting an engine takes two calls in this order: set every row to false here, then mark
     * one row true with updatePreferredById.
     */
    @Query("update search_engine set preferred = :preferred")
    suspend fun updatePreferred(preferred: Boolean)

    @Query("update search_engine set preferred = :preferred where id = :id")
    suspend fun updatePreferredById(id: Int, preferred: Boolean)

    /**
     * Room stores Boolean as 0 or 1, hence preferred = 1. The Flow emits null when no row is
     * preferred. If several are preferred, limit 1 keeps one.
     */
    @Query("select * from search_engine where preferred = 1 limit 1")
    fun currentEngine(): Flow<SearchEngineEntity?>

    @Query("select * from search_engine order by id asc")
    fun engineList(): Flow<List<SearchEngineEntity>>

    /**
     * Upsert updates the row whose primary key matches, otherwise inserts it.
     */
    @Upsert
    suspend fun batchInsert(list: List<SearchEngineEntity>)
}
