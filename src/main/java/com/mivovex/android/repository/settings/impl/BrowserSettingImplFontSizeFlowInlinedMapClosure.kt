/*
 * Exposes a Flow of Int built from an upstream Flow of Preferences, where each Preferences value
 * goes to a FontSizeCollector that wraps the downstream collector.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BrowserSettingImplFontSizeFlowInlinedMapClosure(val upstream: Flow<Preferences>) : Flow<Int> {
    /**
     * Each collect call starts a new upstream collection with a fresh wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(
            collector = FontSizeCollector(
                collector = collector
            )
        )
}
