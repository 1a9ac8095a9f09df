/*
 * Stores browser history through a Koin-injected DAO and hands the DAO's flows straight back to
 * callers. Favicon bitmaps are turned into Base64 strings before they are written. init writes a
 * root entry with a fixed id. addBrowserHistory and updateFavicon encode icons the same way, and
 * the list call picks a filtered or an unfiltered query based on the keyword.
 */
package com.mivovex.android.repository.repo.history

import android.graphics.Bitmap
import com.mivovex.android.repository.db.dao.BrowserHistoryDao
import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.utils.BitmapUtils
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BrowserHistoryRepositoryImpl : BrowserHistoryRepository, KoinComponent {
    val browserHistoryDao: BrowserHistoryDao by inject()

    /**
     * Writes the root entry with the fixed id BROWSE_HISTORY_ROOT_ID, with its title and url both
     * set to the same label.
     */
    override suspend fun init() {
        browserHistoryDao.addBrowserHistory(
            BrowseHistoryEntity(
                id = BrowseHistoryEntity.BROWSE_HISTORY_ROOT_ID,
                title = "历史",
                url = "历史"
            )
        )
    }

    override suspend fun addBrowserHistory(title: String, url: String, favicon: Bitmap?) {
        val faviconStr = if (favicon != null) BitmapUtils.bitmapToBase64(favicon) else null
        browserHistoryDao.addBrowserHistory(
            BrowseHistoryEntity(title = title, icon = faviconStr, url = url)
        )
    }

    override fun browserHistoryList(keyword: String?): Flow<List<BrowseHistoryEntity>> {
        // A null or blank keyword uses the unfiltered query; otherwise the keyword is wrapped in %
        // wildcards, so "news" is passed as "%news%".
        return if (!keyword.isNullOrBlank()) {
            browserHistoryDao.browserHistoryList("%$keyword%")
        } else {
            browserHistoryDao.browserHistoryList()
        }
    }

    override fun allBrowserHistory(): Flow<List<BrowseHistoryEntity>> {
        return browserHistoryDao.allHistoryList()
    }

    override suspend fun deleteByIds(ids: IntArray) {
        browserHistoryDao.deleteByIds(ids)
    }

    override suspend fun clearAllHistory() {
        browserHistoryDao.deleteAll()
    }

    override suspend fun updateFavicon(url: String, favicon: Bitmap?) {
        // A null favicon is passed to the DAO as null rather than skipped.
        browserHistoryDao.updateFavicon(if (favicon != null) BitmapUtils.bitmapToBase64(favicon) else null, url)
    }
}
