/*
 * Declares the operations on shortcut entries: observing stored entries, loading, deleting and
 * checking them, streaming shortcuts shaped for the UI, and adding a shortcut from a link id or
 * from history or favorite page data.
 */
package com.mivovex.android.repository.repo.shortcut

import com.mivovex.android.repository.db.entity.ShortCutEntryEntity
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.uidata.ShortCutUIData
import kotlinx.coroutines.flow.Flow

interface ShortCutRepository {
    fun localShortCutEntriesFlow(): Flow<List<ShortCutEntryEntity>>

    suspend fun loadShortCutEntries(): Result<Unit>

    suspend fun deleteShortCutEntry(id: Int): Result<Unit>

    suspend fun isItemAdded(
        type: Int,
        url: String?,
    ): Boolean

    /**
     * Unlike the suspend calls, which each return a single Result, this returns a Flow, so each
     * emitted value carries its own success or failure.
     */
    fun loadShortCuts(): Flow<Result<List<ShortCutUIData>>>

    suspend fun addLinkShortCut(id: Int): Result<Unit>

    suspend fun addHistoryShortCut(
        title: String,
        url: String,
        icon: String,
        isRoot: Boolean,
    ): Result<Unit>

    suspend fun addFavoriteShortCut(
        title: String,
        url: String,
        icon: String,
        isRoot: Boolean,
    ): Result<Unit>
}
