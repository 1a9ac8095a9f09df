/*
 * Writes the captured block flag under BrowserSettingImpl.keyBlockIntent, replacing any earlier
 * value, when invoked on MutablePreferences.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.MutablePreferences

class BrowserSettingImplUpdateBlockIntentClosure2(
    val block: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(it: MutablePreferences) {
        it[BrowserSettingImpl.keyBlockIntent] = block
    }
}
