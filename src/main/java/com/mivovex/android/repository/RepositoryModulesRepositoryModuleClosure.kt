/*
 * Builds the repository layer of a Koin dependency graph when applied to a Module. It first
 * includes the database, DAO, setting, network, data store and service sub-modules, then binds
 * each repository interface to a singleton implementation. Because `single` is lazy, each
 * implementation is built on its first request and that one instance is returned afterwards.
 */
package com.mivovex.android.repository

import com.mivovex.android.repository.repo.config.WebConfigRepository
import com.mivovex.android.repository.repo.config.WebConfigRepositoryImpl
import com.mivovex.android.repository.repo.favorites.FavoritesRepository
import com.mivovex.android.repository.repo.favorites.FavoritesRepositoryImpl
import com.mivovex.android.repository.repo.history.BrowserHistoryRepository
import com.mivovex.android.repository.repo.history.BrowserHistoryRepositoryImpl
import com.mivovex.android.repository.repo.login.LoginRepository
import com.mivovex.android.repository.repo.login.LoginRepositoryImpl
import com.mivovex.android.repository.repo.search.SearchRepository
import com.mivovex.android.repository.repo.search.SearchRepositoryImpl
import com.mivovex.android.repository.repo.shortcut.ShortCutRepository
import com.mivovex.android.repository.repo.shortcut.ShortCutRepositoryImpl
import org.koin.core.module.Module

/**
 * 存储库模块依赖注入
 * 模块定义
 * 1、single 单例
 * 2、includes 包含子模块
 * 3、module 模块
 * 4、factory 非单例
 * 5、bind 绑定
 */
object RepositoryModulesRepositoryModuleClosure : (Module) -> Unit {
    /**
     * Each binding is registered under its interface type only, so callers must ask for
     * `SearchRepository` and not `SearchRepositoryImpl`. Every implementation is built with no
     * constructor arguments, so none of them gets its dependencies injected here.
     */
    override fun invoke(module: Module) {
        // 包含子模块
        module.includes(
            databaseModule, // 数据库
            daoModule, // 数据库操作
            settingModule, // 网站设置配置
            networkModule, // 网络操作相关模块
            dataStoreModule, // 数据存储
            serviceModule // 网络服务
        )

        // 网站配置数据
        module.single<WebConfigRepository> { WebConfigRepositoryImpl() }
        // 搜索数据
        module.single<SearchRepository> { SearchRepositoryImpl() }
        // 收藏夹数据
        module.single<FavoritesRepository> { FavoritesRepositoryImpl() }
        // 历史记录
        module.single<BrowserHistoryRepository> { BrowserHistoryRepositoryImpl() }
        // 登录态
        module.single<LoginRepository> { LoginRepositoryImpl() }
        // 快捷访问
        module.single<ShortCutRepository> { ShortCutRepositoryImpl() }
    }
}
