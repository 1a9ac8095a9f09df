/*
 * Keeps the logged-in user's session in a Preferences DataStore and exposes it as flows.
 * saveLoginResponse writes every field in one edit, tokenFlow and userInfoFlow map each store
 * emission to current values, and clearAll empties the store.
 */
package com.mivovex.android.repository.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.mivovex.android.repository.network.api.model.LoginResponse
import com.mivovex.android.repository.network.api.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserDataStoreImpl(context: Context) : UserDataStore {
    companion object {
        /**
         * The delegate sits in the companion so every instance of this class shares one DataStore
         * for this file name.
         */
        private val Context.userDataStore by preferencesDataStore("com.jallenia.dataStore.userDataStore")
        private val keyUserId = intPreferencesKey("userId")
        private val keyToken = stringPreferencesKey("token")
        private val keyNickname = stringPreferencesKey("nickname")
        private val keyAvatar = stringPreferencesKey("avatar")
        private val keyGuest = booleanPreferencesKey("isGuest")
    }

    private val dataStore = context.userDataStore

    override suspend fun saveLoginResponse(loginResponse: LoginResponse, isGuest: Boolean) {
        // One edit applies all five writes together, so collectors never see a new token beside an
        // old user id.
        dataStore.edit {
            it[keyUserId] = loginResponse.id
            it[keyToken] = loginResponse.token
            // Null nickname or avatar is stored as an empty string, so userInfoFlow later yields
            // "" rather than null.
            it[keyNickname] = loginResponse.nickname ?: ""
            it[keyAvatar] = loginResponse.avatar ?: ""
            it[keyGuest] = isGuest
        }
    }

    override fun tokenFlow(): Flow<String?> = dataStore.data.map { it[keyToken] }

    // No stored user id means nobody is logged in.
    override fun userInfoFlow(): Flow<UserInfo?> = dataStore.data.map {
        val userId = it[keyUserId] ?: return@map null
        UserInfo(
            id = userId,
            avatar = it[keyAvatar],
            nickname = it[keyNickname],
            isGuest = it[keyGuest] ?: true
        )
    }

    override suspend fun clearAll() {
        // Removing the user id makes userInfoFlow emit null afterwards.
        dataStore.edit { it.clear() }
    }
}
