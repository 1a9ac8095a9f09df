/*
 * Declares app data operations: an observable ad-block entry flag, its dismissal, reading and
 * writing privacy consent, and a device id.
 */
package com.mivovex.android.repository.datastore

import kotlinx.coroutines.flow.Flow

interface AppDataStore {

    /**
     * 显示广告拦截的选项
     */
    fun showAdBlockEntry(): Flow<Boolean>

    /**
     * 收起广告拦截的选项
     */
    suspend fun updateBlockAdTime()

    suspend fun updatePrivacyAgree(agree: Boolean): Unit
    fun isPrivacyAgree(): Boolean

    suspend fun getDeviceId(): String
}
