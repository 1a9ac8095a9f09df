/*
 * Declares the Koin modules that build the data layer: one Room database whose DAOs are exposed as
 * singletons, Gson/OkHttp/Retrofit networking, and Context-backed data stores. Only
 * repositoryModule is public, so the internal modules must be loaded next to it for their get()
 * lookups to resolve. A Context and an Interceptor must come from other modules.
 */
package com.mivovex.android.repository

import android.content.Context
import com.mivovex.android.repository.datastore.AppDataSourceImpl
import androidx.room.Room
import com.google.gson.Gson
import com.mivovex.android.repository.datastore.AppDataStore
import com.mivovex.android.repository.datastore.UserDataStore
import com.mivovex.android.repository.datastore.UserDataStoreImpl
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.network.ResultFlowTransformer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal val databaseModule = module {
    databaseModuleDefinitions()
}

internal val daoModule = module {
    // Each DAO is read from the single CacheDatabase, so all DAOs share one database instance, and
    // databaseModule must be loaded.
    single { get<CacheDatabase>().searchEngineDao }
    single { get<CacheDatabase>().userAgentDao }
    single { get<CacheDatabase>().browserHistoryDao }
    single { get<CacheDatabase>().favoritesDao }
    single { get<CacheDatabase>().searchHistoryDao }
    single { get<CacheDatabase>().hotSearchDao }
    single { get<CacheDatabase>().shortCutDao }
}

internal val settingModule = module {
    settingModuleDefinitions()
}

internal val networkModule = module {
    networkModuleDefinitions()
}

internal val dataStoreModule = module {
    single<AppDataStore> { AppDataSourceImpl(get<Context>()) }
    single<UserDataStore> { UserDataStoreImpl(get<Context>()) }
}

internal val serviceModule = module {
    serviceModuleDefinitions()
}

val repositoryModule = module {
    repositoryModuleDefinitions()
}

private fun Module.databaseModuleDefinitions() {
    single {
        // If the schema version changes and no migration is given, Room drops and recreates the
        // tables, so cached data is lost instead of the app crashing.
        Room.databaseBuilder(get<Context>(), CacheDatabase::class.java, "cache_database")
            .fallbackToDestructiveMigration()
            .build()
    }
}

private fun Module.settingModuleDefinitions() = SettingModuleLambda(this)

// 接口地址来自 host_debug.properties / host.properties 的 baseUrl，请求头由 appModule 的 Interceptor 添加
private fun Module.networkModuleDefinitions() {
    single { Gson() }
    // The Interceptor is looked up when the client is first created, so a missing definition fails
    // at that point.
    single { OkHttpClient.Builder().addInterceptor(get<Interceptor>()).build() }
    single {
        // The baseUrl property must be loaded into Koin, and Retrofit rejects a base URL whose
        // path does not end in "/".
        Retrofit.Builder()
            .baseUrl(getProperty<String>("baseUrl"))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
    single { ResultFlowTransformer() }
}

private fun Module.serviceModuleDefinitions() = ServiceModuleLambda(this)

private fun Module.repositoryModuleDefinitions() = RepositoryModulesRepositoryModuleClosure(this)
