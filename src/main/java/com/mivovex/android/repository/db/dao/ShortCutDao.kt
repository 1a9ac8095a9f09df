/*
 * Serves three shortcut tables: categories, shortcuts and user-placed entries. Categories are read
 * as ShortCutUIData in sortOrder, and entries as raw rows, both as Flows. Suspend helpers check
 * whether an entry exists, find the highest sortOrder or count root entries, and upserts and
 * deletes write to the tables. markShortCutAdded sets the added flag on a short_cut row, which is
 * kept separate from the entry rows.
 */
package com.mivovex.android.repository.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.mivovex.android.repository.db.entity.ShortCutCategoryEntity
import com.mivovex.android.repository.db.entity.ShortCutEntity
import com.mivovex.android.repository.db.entity.ShortCutEntryEntity
import com.mivovex.android.repository.uidata.ShortCutUIData
import kotlinx.coroutines.flow.Flow

@Dao
interface ShortCutDao {

    @Query(
        """
        select * from short_cut_entry
    """
    )
    fun shortCutEntriesFlow(): Flow<List<ShortCutEntryEntity>>

    @Query(
        """
        select * from short_cut_category order by sortOrder
    """
    )
    @Transaction
    fun shortCutListFlow(): Flow<List<ShortCutUIData>>

    @Query(
        """
        select count(1) from short_cut_entry where type = :type and link = :url
    """
    )
    /**
     * Counts entries of this type with this exact link; a result above zero means one already
     * exists.
     */
    suspend fun getEntryCount(type: Int, url: String): Int

    @Query(
        """
        select max(sortOrder) from short_cut_entry
    """
    )
    /**
     * max over an empty table is SQL NULL, which is why the return type is nullable: no entries
     * gives null rather than 0.
     */
    suspend fun getMaxShortCutEntrySortOrder(): Int?

    @Query(
        """
        select count(1) from short_cut_entry where type = :type and isRoot = 1
    """,
    )
    /**
     * isRoot = 1 compares against Room's 0 or 1 Boolean storage, so only root entries of the given
     * type are counted.
     */
    suspend fun getRootEntryCount(type: Int): Int

    @Query(
        """
        update short_cut set added = 1 where id = :shortCutId
    """
    )
    /**
     * Only the short_cut row with this id changes; no short_cut_entry row is created or touched.
     */
    suspend fun markShortCutAdded(shortCutId: Int)

    @Upsert
    suspend fun upsertShortCuts(list: List<ShortCutEntity>)

    @Upsert
    suspend fun upsertCategories(list: List<ShortCutCategoryEntity>)

    /**
     * Upsert keys on the entry's primary key, so re-saving an existing entry updates it in place.
     */
    @Upsert
    suspend fun upsertShortCutEntry(entity: ShortCutEntryEntity)

    @Upsert
    suspend fun upsertShortCutEntries(list: List<ShortCutEntryEntity>)

    @Query(
        """
        delete from short_cut_entry
    """
    )
    /**
     * Clears every entry but leaves categories and shortcuts intact.
     */
    suspend fun deleteShortCutEntries()

    @Query(
        """
        delete from short_cut_entry where id = :id
    """
    )
    suspend fun deleteShortCutEntry(id: Int)

}
