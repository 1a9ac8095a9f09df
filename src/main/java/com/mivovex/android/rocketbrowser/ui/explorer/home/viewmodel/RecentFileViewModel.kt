/*
 * Loads up to 30 recent files from the injected repository and turns them into a flat list where
 * each file follows a header for its formatted modification time. The reload counter drives the
 * load through flatMapLatest, and the mapped list is shared with stateIn, starting empty and
 * stopping five seconds after the last subscriber leaves. getImageItems reads the same source once
 * and keeps only images.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.FileItemUiData
import com.mivovex.android.utils.formatHumanReadableMinutes
import com.ralterix.android.filemanager.model.FileItem
import com.ralterix.android.filemanager.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 最近文件 ViewModel
 */
class RecentFileViewModel : ViewModel(), KoinComponent {

    val fileRepository: FileRepository by inject()

    /**
     * Each new value re-runs the repository load.
     */
    private val _reloadTrigger = MutableStateFlow(0)
    private val _recentFlow: Flow<List<FileItem>> = _reloadTrigger.flatMapLatest {
        flowOf(fileRepository.loadRecentFiles(30))
    }

    // Recent files grouped under a date header per distinct formatted time
    val recentFiles: Flow<List<FileItemUiData>> = _recentFlow
        .flowOn(Dispatchers.IO)
        .map { list ->
            mutableListOf<FileItemUiData>().apply {
                // A header is added only if no earlier header has the same title, so files titled
                // A, A, B give header A, file, file, header B, file.
                list.forEach { item ->
                    val title =
                        formatHumanReadableMinutes(item.lastModifiedInSeconds * 1000L)
                    if (!any { it is FileItemUiData.GroupItem && it.title == title }) {
                        this += FileItemUiData.GroupItem(title)
                    }
                    this += FileItemUiData.ContentItem(item)
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    suspend fun getImageItems(): List<FileItem> {
        // Collecting the cold source runs a fresh load rather than reading the shared state; no
        // emission gives an empty list.
        return _recentFlow.firstOrNull().orEmpty().filter { it.isImage }
    }


}
