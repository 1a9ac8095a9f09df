/*
 * Writes the captured darkMode integer under BrowserSettingImpl.keyDarkMode, replacing any earlier
 * value, when invoked on MutablePreferences.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.MutablePreferences

class BrowserSettingImplUpdateDarkModeClosure2(
    val darkMode: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(it: MutablePreferences) {
        it[BrowserSettingImpl.keyDarkMode] = darkMode
    }
}
