/*
 * Keeps search terms in search_history: an upsert records or refreshes a term, a Flow exposes the
 * most recent ones, and rows can be deleted singly or all together.
 */
package com.mivovex.android.repository.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import com.mivovex.android.repository.db.entity.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {

    /**
     * A row with the same primary key is replaced, otherwise a new one is inserted.
     */
    @Upsert
    suspend fun upsertSearchHistory(history: SearchHistoryEntity)

    /**
     * Only the 20 newest by updateTime are emitted; older rows stay stored until deleted.
     */
    @Query(
        """
        select * from search_history order by updateTime desc limit 20
    """
    )
    fun getSearchHistory(): Flow<List<SearchHistoryEntity>>

    @Query("""
        delete from search_history
    """)
    suspend fun deleteAllSearchHistory()

    /**
     * Room matches the row by primary key alone; other fields of history are ignored.
     */
    @Delete
    suspend fun deleteSearchHistory(history: SearchHistoryEntity)

}
