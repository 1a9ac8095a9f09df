/*
 * Prepares stored settings and data by running init on the search and user-agent settings and the
 * favorites and history repositories, all within one Room transaction on the injected cache
 * database.
 */
package com.mivovex.android.repository.settings.impl

import androidx.room.withTransaction
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.repo.favorites.FavoritesRepository
import com.mivovex.android.repository.repo.history.BrowserHistoryRepository
import com.mivovex.android.repository.settings.Settings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * description ： 设置项
 */
class SettingsImpl : Settings, KoinComponent {
    /**
     * Koin resolves each injected field lazily, on first access.
     */
    val database by inject<CacheDatabase>()
    val searchSetting by inject<Settings.SearchSetting>()
    val userAgentSetting by inject<Settings.UserAgentSetting>()
    val favoritesRepository by inject<FavoritesRepository>()
    val browserHistoryRepository by inject<BrowserHistoryRepository>()
    override suspend fun init() {
        // Any writes these inits make to this database commit together, or roll back if one of
        // them throws.
        database.withTransaction {
            searchSetting.init()
            userAgentSetting.init()
            favoritesRepository.init()
            browserHistoryRepository.init()
        }
    }
}
