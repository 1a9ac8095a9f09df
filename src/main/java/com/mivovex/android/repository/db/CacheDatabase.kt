/*
 * Declares the Room database that holds browse history, favorites, search history, search engines,
 * user agents, hot search terms and shortcut data, and hands out one DAO for each area. Room
 * generates the concrete class, so callers build an instance and reach every table only through
 * these DAO properties. The converters registered here apply to all listed entities and DAO
 * queries.
 */
package com.mivovex.android.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.mivovex.android.repository.db.dao.BrowserHistoryDao
import com.mivovex.android.repository.db.dao.FavoritesDao
import com.mivovex.android.repository.db.dao.HotSearchDao
import com.mivovex.android.repository.db.dao.SearchEngineDao
import com.mivovex.android.repository.db.dao.SearchHistoryDao
import com.mivovex.android.repository.db.dao.ShortCutDao
import com.mivovex.android.repository.db.dao.UserAgentDao
import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.repository.db.entity.FavoritesEntity
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.repository.db.entity.SearchEngineEntity
import com.mivovex.android.repository.db.entity.SearchHistoryEntity
import com.mivovex.android.repository.db.entity.ShortCutCategoryEntity
import com.mivovex.android.repository.db.entity.ShortCutEntity
import com.mivovex.android.repository.db.entity.ShortCutEntryEntity
import com.mivovex.android.repository.db.entity.UserAgentEntity

/**
 * The entities listed here are the tables Room creates. Any change to an entity's columns needs a
 * higher version. autoMigrations is empty, so this annotation defines no upgrade path from earlier
 * versions, and exportSchema writes each version's schema file to the configured schema location.
 */
@Database(
    entities = [
        BrowseHistoryEntity::class,
        FavoritesEntity::class,
        SearchHistoryEntity::class,
        SearchEngineEntity::class,
        UserAgentEntity::class,
        HotSearchEntity::class,
        ShortCutCategoryEntity::class,
        ShortCutEntity::class,
        ShortCutEntryEntity::class
    ],
    exportSchema = true,
    version = 3,
    autoMigrations = [],
)
@TypeConverters(Converters::class)
abstract class CacheDatabase : RoomDatabase() {
    /**
     * An empty companion object lets extension functions be declared on CacheDatabase itself
     * rather than on an instance.
     */
    companion object {}

    /**
     * Room's generated subclass implements each of these properties, and ShortCutDao alone serves
     * the three shortcut entities.
     */
    abstract val browserHistoryDao: BrowserHistoryDao
    abstract val favoritesDao: FavoritesDao
    abstract val searchHistoryDao: SearchHistoryDao
    abstract val searchEngineDao: SearchEngineDao
    abstract val userAgentDao: UserAgentDao
    abstract val hotSearchDao: HotSearchDao
    abstract val shortCutDao: ShortCutDao
}
