/*
 * Exposes a Flow of Boolean built from an upstream Flow of Preferences, where each Preferences
 * value goes to a LockPortraitCollector that wraps the downstream collector.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BrowserSettingImplLockPortraitFlowInlinedMapClosure(val upstream: Flow<Preferences>) : Flow<Boolean> {
    /**
     * Each collect call starts a new upstream collection with a fresh wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(
            collector = LockPortraitCollector(
                collector = collector
            )
        )
}
