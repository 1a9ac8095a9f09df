package com.mivovex.android.repository

import android.content.Context
import com.mivovex.android.repository.datastore.AppDataSourceImpl
import com.mivovex.android.repository.datastore.AppDataStore
import com.mivovex.android.repository.db.CacheDatabase
import org.koin.dsl.module

private val databaseModule = module {
    databaseModuleDefinitions()
}

private val daoModule = module {
    single { get<CacheDatabase>().searchEngineDao }
    single { get<CacheDatabase>().userAgentDao }
    single { get<CacheDatabase>().browserHistoryDao }
    single { get<CacheDatabase>().favoritesDao }
    single { get<CacheDatabase>().searchHistoryDao }
    single { get<CacheDatabase>().hotSearchDao }
    single { get<CacheDatabase>().shortCutDao }
}

private val settingModule = module {
    settingModuleDefinitions()
}

private val networkModule = module {
    networkModuleDefinitions()
}

private val dataStoreModule = module {
    single<AppDataStore> { AppDataSourceImpl(get<Context>()) }
}

private val serviceModule = module {
    serviceModuleDefinitions()
}

val repositoryModule = module {
    repositoryModuleDefinitions()
}
