/*
 * Turns each Preferences snapshot into its stored font size and passes it on to an Int collector.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FontSizeCollector(
    val collector: FlowCollector<Int>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // If the key is missing, 100 is emitted.
        collector.emit(value[BrowserSettingImpl.keyFontSize] ?: 100)
    }
}
