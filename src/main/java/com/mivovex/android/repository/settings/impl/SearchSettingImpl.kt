/*
 * Keeps the search-engine setting in the Room cache database by seeding six default engines and
 * flagging one as preferred. init runs in a transaction: it reads the current preferred engine,
 * inserts the defaults, then restores that choice through switchSearchEngine.
 */
package com.mivovex.android.repository.settings.impl

import androidx.room.withTransaction
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.db.dao.SearchEngineDao
import com.mivovex.android.repository.db.entity.SearchEngineEntity
import com.mivovex.android.repository.settings.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class SearchSettingImpl : Settings.SearchSetting, KoinComponent {

    val searchEngineDao: SearchEngineDao by inject()
    val database: CacheDatabase by inject()

    /**
     * Built on first use, so on the first init call; only id 1 starts as preferred.
     */
    val initialData by lazy {
        listOf<SearchEngineEntity>(
            SearchEngineEntity(1, "百度", urlPattern = "https://www.baidu.com/s?wd=", preferred = true),
            SearchEngineEntity(2, "360搜索", urlPattern = "https://m.so.com/s?q=", preferred = false),
            SearchEngineEntity(3, "无追", urlPattern = "https://www.wuzhuiso.com/s?q=", preferred = false),
            SearchEngineEntity(4, "Bing", urlPattern = "https://cn.bing.com/search?q=", preferred = false),
            SearchEngineEntity(5, "夸克", urlPattern = "https://quark.sm.cn/s?q=", preferred = false),
            SearchEngineEntity(6, "Google", urlPattern = "https://www.google.com.hk/search?q=", preferred = false),
        )
    }

    override suspend fun init() {
        database.withTransaction {
            // Keep the user's current choice across re-inserting the default engines
            val current = currentSearchEngine().firstOrNull()
            searchEngineDao.batchInsert(initialData)
            // On first run no engine is preferred yet, so current is null and the defaults' own
            // flags stand.
            current?.let {
                switchSearchEngine(it)
            }
        }
    }

    fun currentSearchEngine(): Flow<SearchEngineEntity?> = searchEngineDao.currentEngine()

    suspend fun switchSearchEngine(engineEntity: SearchEngineEntity) {
        database.withTransaction {
            // Clearing every flag before setting one by id leaves the chosen row as the preferred
            // one; only engineEntity.id is read.
            searchEngineDao.updatePreferred(false)
            searchEngineDao.updatePreferredById(engineEntity.id, true)
        }
    }

    companion object

}
