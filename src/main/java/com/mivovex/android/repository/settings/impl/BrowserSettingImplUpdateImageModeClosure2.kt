/*
 * Writes the captured imageMode integer under BrowserSettingImpl.keyImageMode, replacing any
 * earlier value, when invoked on MutablePreferences.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.MutablePreferences

class BrowserSettingImplUpdateImageModeClosure2(
    val imageMode: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(it: MutablePreferences) {
        it[BrowserSettingImpl.keyImageMode] = imageMode
    }
}
