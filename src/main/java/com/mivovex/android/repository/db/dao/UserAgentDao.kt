/*
 * Manages the user_agent table, in which a preferred flag marks the active user agent. Room
 * observes the current agent and the full list as Flows, and upserts seed or refresh rows in bulk.
 */
package com.mivovex.android.repository.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.mivovex.android.repository.db.entity.UserAgentEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserAgentDao {
    /**
     * Selecting an agent takes two calls in this order: set every row to false here, then mark one
     * row true with updatePreferredById.
     */
    @Query("update user_agent set preferred = :preferred")
    suspend fun updatePreferred(preferred: Boolean)

    @Query("update user_agent set preferred = :preferred where id = :id")
    suspend fun updatePreferredById(id: Int, preferred: Boolean)

    /**
     * preferred = 1 reflects Room's integer Boolean. The Flow emits null when no row is preferred,
     * and limit 1 picks one row if several are.
     */
    @Query("select * from user_agent where preferred = 1 limit 1")
    fun currentUserAgent(): Flow<UserAgentEntity?>

    @Query("select * from user_agent order by id asc")
    fun userAgentList(): Flow<List<UserAgentEntity>>

    /**
     * Each row is updated when its primary key exists, otherwise inserted.
     */
    @Upsert
    suspend fun batchInsert(list: List<UserAgentEntity>)


}
