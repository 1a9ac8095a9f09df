/*
 * Reads and writes the browse_history table: inserts visits, lists them newest first with an
 * optional keyword filter, patches favicons by URL, and deletes rows in bulk or by id. List
 * queries return Flows that emit again whenever the table changes.
 */
package com.mivovex.android.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BrowserHistoryDao {
    /**
     * IGNORE drops an insert that collides with an existing key; it does not refresh that row's
     * visitTime or title.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addBrowserHistory(browseHistoryEntity: BrowseHistoryEntity)

    /**
     * Rows with id -1 survive this delete and are hidden from the filtered lists, while
     * deleteByIds and allHistoryList do not apply that filter.
     */
    @Query("delete from browse_history where id != -1")
    suspend fun deleteAll()

    @Query("select * from browse_history where id != -1 order by visitTime desc")
    fun browserHistoryList(): Flow<List<BrowseHistoryEntity>>

    /**
     * The keyword is bound unchanged, so the caller supplies the wildcards; "%news%" matches
     * titles or URLs containing news, but "news" matches only an exact value.
     */
    @Query("select * from browse_history where id != -1 and (title like :keyword or url like :keyword) order by visitTime desc")
    fun browserHistoryList(keyword: String): Flow<List<BrowseHistoryEntity>>

    /**
     * Every row with this URL gets the icon, so repeated visits to one page all share it.
     */
    @Query("update browse_history set icon = :favicon where url = :url")
    suspend fun updateFavicon(favicon: String?, url: String)

    @Query("delete from browse_history where id in (:ids)")
    suspend fun deleteByIds(ids: IntArray)

    @Query("select * from browse_history order by id")
    fun allHistoryList(): Flow<List<BrowseHistoryEntity>>
}
