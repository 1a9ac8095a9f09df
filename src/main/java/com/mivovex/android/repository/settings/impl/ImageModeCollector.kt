/*
 * Turns each Preferences snapshot into its stored image mode and passes it on downstream.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ImageModeCollector(
    val collector: FlowCollector<Int>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key is emitted as 0 and is not skipped.
        collector.emit(value[BrowserSettingImpl.keyImageMode] ?: 0)
    }
}
