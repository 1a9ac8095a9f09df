/*
 * Turns each emitted Preferences value into true when no ad-block end time is stored or that time
 * has already passed.
 */
package com.mivovex.android.repository.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AdBlockEntryFlowCollector<T> constructor(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        // 广告屏蔽时间
        val adBlockEndTime =
            preferences[AppDataSourceImpl.keyAdBlockEndTime] ?: 0L
        collector.emit(
            if (adBlockEndTime == 0L) true else {
                // Strictly later only: with an end time of 1000 and a clock at 1000, false is
                // emitted.
                System.currentTimeMillis() > adBlockEndTime
            }
        )
    }
}
