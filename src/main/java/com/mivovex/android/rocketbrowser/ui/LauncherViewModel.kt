/*
 * Drives the launcher screen: a coroutine started at construction raises a counter by one every
 * 100 ms, and a separate call records privacy agreement in the injected data store. Both run in
 * viewModelScope, so both are cancelled when the ViewModel is cleared.
 */
package com.mivovex.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.datastore.AppDataStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LauncherViewModel : ViewModel(), KoinComponent {
    val appDataStore: AppDataStore by inject()

    val fakeProgressFlow = MutableStateFlow(0)

    init {
        viewModelScope.launch {
            // This loop does not end in practice, since each step waits 100 ms, so only
            // cancellation of viewModelScope stops it.
            repeat(Int.MAX_VALUE) {
                fakeProgressFlow.update { it + 1 }
                delay(100)
            }
        }
    }

    fun updatePrivacyShowed() {
        // The function returns before the write finishes, so callers cannot rely on the flag being
        // stored yet.
        viewModelScope.launch {
            appDataStore.updatePrivacyAgree(true)
        }
    }
}
