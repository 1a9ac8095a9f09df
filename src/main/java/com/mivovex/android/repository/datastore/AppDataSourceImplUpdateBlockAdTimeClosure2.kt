/*
 * Edit block that writes a new ad-block end time; AdBlockEntryFlowCollector then emits false until
 * that time passes.
 */
package com.mivovex.android.repository.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.mivovex.android.utils.endTimeOfDay
import com.mivovex.android.utils.tomorrowTime

/**
 * 修改屏蔽广告的时间
 */
class AppDataSourceImplUpdateBlockAdTimeClosure2 : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        val nextTime = endTimeOfDay(tomorrowTime())
        // Overwrites any earlier end time rather than extending it.
        preferences[AppDataSourceImpl.keyAdBlockEndTime] = nextTime
    }
}
