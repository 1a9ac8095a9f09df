/*
 * Stores bookmarked pages in the favorite table, exposing newest-first lists, keyword search, a
 * per-URL count and deletes by URL, id or all rows. Reads return Flows that re-emit on any table
 * change, so the UI can observe whether a page is saved.
 */
package com.mivovex.android.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivovex.android.repository.db.entity.FavoritesEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoritesDao {
    /**
     * A duplicate key is skipped silently, leaving the existing favorite and its addDate
     * untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addFavorites(favoritesEntity: FavoritesEntity)

    @Query("select * from favorite where id != -1 order by addDate desc")
    fun favorites(): Flow<List<FavoritesEntity>>

    /**
     * The keyword needs its own % wildcards, as in "%docs%"; the id -1 filter matches favorites().
     */
    @Query("select * from favorite where id != -1 and (title like :keyword or url like :keyword) order by addDate desc")
    fun favorites(keyword: String): Flow<List<FavoritesEntity>>

    /**
     * Unlike the browse history deleteAll, this removes every row, including one with id -1.
     */
    @Query("delete from favorite")
    suspend fun deleteAll()

    /**
     * A count above zero means the URL is saved; this Flow emits again after each insert or
     * delete.
     */
    @Query("select count(1) from favorite where url = :url")
    fun favoriteCount(url: String): Flow<Int>

    /**
     * With a null url, the comparison url = NULL is never true in SQL, so nothing is deleted.
     */
    @Query("delete from favorite where url = :url")
    suspend fun deleteByUrl(url: String?)

    /**
     * A null url matches no row, and a null favicon clears the icon on all matching rows.
     */
    @Query("update favorite set icon = :favicon where url = :url")
    suspend fun updateFavicon(favicon: String?, url: String?)

    @Query("delete from favorite where id in (:ids)")
    suspend fun deleteByIds(ids: IntArray)

    @Query("select * from favorite order by id")
    fun allFavorites(): Flow<List<FavoritesEntity>>
}
