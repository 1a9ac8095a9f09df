/*
 * Declares the contract for browsing history storage: suspend functions add, delete, clear or
 * update entries and favicons, while the two list queries return Flows of BrowseHistoryEntity
 * lists, one filtered by an optional keyword.
 */
package com.mivovex.android.repository.repo.history

import android.graphics.Bitmap
import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import kotlinx.coroutines.flow.Flow

interface BrowserHistoryRepository {
    suspend fun init()
    suspend fun addBrowserHistory(title: String, url: String, favicon: Bitmap?)
    fun browserHistoryList(keyword: String?): Flow<List<BrowseHistoryEntity>>
    fun allBrowserHistory(): Flow<List<BrowseHistoryEntity>>
    suspend fun deleteByIds(ids: IntArray)
    suspend fun clearAllHistory()
    suspend fun updateFavicon(url: String, favicon: Bitmap?)
}
