/*
 * Caches hot search terms grouped by an integer source type. Each source's list can be removed and
 * inserted in batches, read back in its stored order, or combined into one capped recommendation
 * list drawn from three sources.
 */
package com.mivovex.android.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivovex.android.repository.db.entity.HotSearchEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface HotSearchDao {

    /**
     * Rows whose key already exists are skipped, so clearing a source with deleteByType first lets
     * a new batch fully take its place.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun batchInsert(list: List<HotSearchEntity>)

    @Query(
        """
        delete from hot_search where sourceType = :sourceType
    """
    )
    suspend fun deleteByType(sourceType: Int)

    /**
     * order is a SQL keyword, so the column name is quoted with backticks.
     */
    @Query(
        """
        select * from hot_search where sourceType = :sourceType order by `order`
    """
    )
    fun getHotSearchList(sourceType: Int): Flow<List<HotSearchEntity>>

    /**
     * Takes up to limit rows from each of source types 4, 5 and 1, in that sequence; limit 3
     * yields at most 9 rows. The subqueries have no order by, so which rows each source
     * contributes follows SQLite's scan order.
     */
    @Query(
        """
        select * from (select * from hot_search where sourceType = 4 limit :limit)
        union all
        select * from (select * from hot_search where sourceType = 5 limit :limit)
        union all
        select * from (select * from hot_search where sourceType = 1 limit :limit)
        
    """
    )
    fun getSearchRecommend(limit: Int): Flow<List<HotSearchEntity>>

}
