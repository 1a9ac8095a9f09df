/*
 * Exposes a Flow of Boolean built from an upstream Flow of Preferences, where each Preferences
 * value goes to a PrivacyModeCollector that wraps the downstream collector.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BrowserSettingImplPrivacyModeFlowInlinedMapClosure(val upstream: Flow<Preferences>) : Flow<Boolean> {
    /**
     * Each collect call starts a new upstream collection with a fresh wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(
            collector = PrivacyModeCollector(
                collector = collector
            )
        )
}
