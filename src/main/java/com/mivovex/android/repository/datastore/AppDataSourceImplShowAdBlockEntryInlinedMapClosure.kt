/*
 * Wraps a Preferences flow so that collectors receive one boolean per upstream value.
 */
package com.mivovex.android.repository.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将偏好设置转换为是否显示广告拦截入口
 */
class AppDataSourceImplShowAdBlockEntryInlinedMapClosure(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection starts a fresh collection of the upstream flow.
        flow.collect(AdBlockEntryFlowCollector(collector))
    }
}
