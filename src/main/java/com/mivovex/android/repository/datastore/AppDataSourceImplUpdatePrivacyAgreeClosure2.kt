/*
 * Edit block that stores the given privacy consent flag, replacing any earlier value under
 * keyPrivacyAgree.
 */
package com.mivovex.android.repository.datastore

import androidx.datastore.preferences.core.MutablePreferences

class AppDataSourceImplUpdatePrivacyAgreeClosure2 constructor(private val agree: Boolean) :
    suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppDataSourceImpl.keyPrivacyAgree] = agree
    }
}
