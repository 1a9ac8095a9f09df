/*
 * Writes the captured fontSize integer under BrowserSettingImpl.keyFontSize, replacing any earlier
 * value, when invoked on MutablePreferences.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.MutablePreferences

class BrowserSettingImplUpdateFontSizeClosure2(
    val fontSize: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(it: MutablePreferences) {
        it[BrowserSettingImpl.keyFontSize] = fontSize
    }
}
