/*
 * Contract for storing the login session, where the token and user info are observed as nullable
 * flows, written from a login response, and cleared together.
 */
package com.mivovex.android.repository.datastore

import com.mivovex.android.repository.network.api.model.LoginResponse
import com.mivovex.android.repository.network.api.model.UserInfo
import kotlinx.coroutines.flow.Flow

interface UserDataStore {
    // Token 相关
    fun tokenFlow(): Flow<String?>
    fun userInfoFlow(): Flow<UserInfo?>
    suspend fun clearAll()
    suspend fun saveLoginResponse(loginResponse: LoginResponse, isGuest: Boolean)
}
