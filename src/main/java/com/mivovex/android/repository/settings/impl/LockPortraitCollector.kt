package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LockPortraitCollector(
    val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val v = value[BrowserSettingImpl.keyLockPortrait] ?: false
        return collector.emit(v)
    }
}
