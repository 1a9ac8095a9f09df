/*
 * Writes the captured on flag under BrowserSettingImpl.keyPrivacyMode, replacing any earlier
 * value, when invoked on MutablePreferences.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.MutablePreferences

class BrowserSettingImplUpdatePrivacyModeClosure2(
    val on: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(it: MutablePreferences) {
        it[BrowserSettingImpl.keyPrivacyMode] = on
    }
}
