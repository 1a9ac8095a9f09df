/*
 * Keeps app-wide settings in one Preferences DataStore, reached through the companion's
 * preferencesDataStore delegate: a privacy-consent flag, a device id and an ad-block end time.
 * Reads take the first snapshot emitted by data, and writes go through edit.
 */
package com.mivovex.android.repository.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.util.UUID

class AppDataSourceImpl(context: Context) : AppDataStore {

    /**
     * Lazy, so the DataStore is looked up on first use rather than at construction.
     */
    val dataStore: DataStore<Preferences> by lazy {
        context.appDataStore
    }

    /**
     * 隐私政策是否同意
     */
    override fun isPrivacyAgree(): Boolean {
        // runBlocking blocks the calling thread until the first snapshot arrives; a flag that was
        // never written reads as false.
        return runBlocking {
            dataStore.data.map {
                it[keyPrivacyAgree]
            }.firstOrNull() ?: false
        }
    }

    override suspend fun updatePrivacyAgree(agree: Boolean) {
        dataStore.edit(AppDataSourceImplUpdatePrivacyAgreeClosure2(agree))
    }

    override suspend fun getDeviceId(): String {
        val existingDeviceId = dataStore.data
            .map { it[keyDeviceId] }
            .firstOrNull()
        // A missing or blank stored id counts as absent, so a new UUID is generated.
        if (!existingDeviceId.isNullOrBlank()) {
            return existingDeviceId
        }
        val generatedDeviceId = UUID.randomUUID().toString()
        // edits run one at a time: a concurrent first call keeps the id the other one stored
        return dataStore.edit {
            if (it[keyDeviceId].isNullOrBlank()) it[keyDeviceId] = generatedDeviceId
        }[keyDeviceId] ?: generatedDeviceId
    }

    override fun showAdBlockEntry(): Flow<Boolean> = AppDataSourceImplShowAdBlockEntryInlinedMapClosure(dataStore.data)

    override suspend fun updateBlockAdTime() {
        dataStore.edit(AppDataSourceImplUpdateBlockAdTimeClosure2())
    }

    companion object {
        /**
         * The name selects the file on disk; changing it opens an empty store.
         */
        val Context.appDataStore by preferencesDataStore(name = "com.jallenia.dataStore.appDataStore")
        /**
         * Values are saved under these key strings, so renaming a string orphans data already
         * written under it.
         */
        internal val keyPrivacyAgree = booleanPreferencesKey("privacyAgree")
        internal val keyDeviceId = stringPreferencesKey("deviceId")
        internal val keyAdBlockEndTime = longPreferencesKey("adBlockTime")
    }
}
