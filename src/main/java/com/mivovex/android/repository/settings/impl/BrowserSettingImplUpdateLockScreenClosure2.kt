/*
 * Writes the captured lockPortrait flag to BrowserSettingImpl.keyLockPortrait, overwriting any
 * earlier value there, when invoked on MutablePreferences.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.MutablePreferences

class BrowserSettingImplUpdateLockScreenClosure2(
    val lockPortrait: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(it: MutablePreferences) {
        it[BrowserSettingImpl.keyLockPortrait] = lockPortrait
    }
}
