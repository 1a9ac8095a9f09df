/*
 * Exposes the repository's shortcut entries to the UI as a deduplicated StateFlow, and deletes
 * entries. Creating it starts a repository load in viewModelScope; deletion runs on the IO
 * dispatcher and returns the repository's Result.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.db.entity.ShortCutEntryEntity
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.repo.shortcut.ShortCutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShortCutEntryViewModel : ViewModel(), KoinComponent {

    val shortCutRepository: ShortCutRepository by inject()

    val localShortCutEntryFlow: StateFlow<List<ShortCutEntryEntity>>

    init {
        viewModelScope.launch {
            shortCutRepository.loadShortCutEntries()
        }
        // The flow starts empty and stops collecting the repository five seconds after its last
        // subscriber leaves.
        localShortCutEntryFlow = shortCutRepository.localShortCutEntriesFlow().map {
            // distinctBy keeps the first entry per key. Type 1 and root entries use their id;
            // other favorites and history entries use their link, so two non-root favorites with
            // the same link become one. Every other type shares the null key, so only its first
            // entry survives.
            it.distinctBy { entry ->
                when (entry.type) {
                    1 -> entry.id.toString()
                    ShortCutEntryEntity.TYPE_FAVORITE -> {
                        when (entry.isRoot) {
                            true -> entry.id.toString()
                            else -> entry.link
                        }
                    }
                    ShortCutEntryEntity.TYPE_HISTORY -> {
                        if (entry.isRoot) {
                            entry.id.toString()
                        } else {
                            entry.link
                        }
                    }
                    else -> null
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), listOf())
    }

    suspend fun removeShortCutEntry(entry: ShortCutEntryEntity): Result<Unit> {
        return withContext(Dispatchers.IO) {
            shortCutRepository.deleteShortCutEntry(entry.id)
        }
    }

}
