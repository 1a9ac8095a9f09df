/*
 * Suspend function object that resolves AppDataStore from its held Koin scope on each call and
 * returns that store's device ID.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.repository.datastore.AppDataStore
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope

/**
 * 从 AppDataStore 读取设备 ID。
 */
class AppModuleInterceptorModuleDeviceIdClosure1x1x1x1(private val scope: Scope) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(coroutineScope: CoroutineScope): String = scope.get<AppDataStore>().getDeviceId()
}
