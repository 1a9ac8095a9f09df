/*
 * Turns each Preferences snapshot into the privacy-mode flag and passes it on to a Boolean
 * collector.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PrivacyModeCollector(
    val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // If the key is unset, false is emitted.
        collector.emit(value[BrowserSettingImpl.keyPrivacyMode] ?: false)
    }
}
