/*
 * Loads one category of files, chosen by fileType, and exposes them as list items for the UI. The
 * sort order and a refresh counter are combined, so a change to either starts a new load, and
 * flatMapLatest cancels any load still running. The load runs on the IO dispatcher. Each collector
 * of the pipeline starts its own load.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.single

import androidx.lifecycle.ViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.FileItemUiData
import com.ralterix.android.filemanager.model.FileItem
import com.ralterix.android.filemanager.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SingleTypeFileViewModel(val fileType: Int) : ViewModel(), KoinComponent {
    val fileRepository: FileRepository by inject()
    private val sortOrderFlow = MutableStateFlow(FileRepository.SortOrder.default)
    private val refreshTrigger = MutableStateFlow(0)
    /**
     * The refresh count is ignored, but each new count still emits, so the same sort order loads
     * again.
     */
    private val conditionFlow = sortOrderFlow.combine(refreshTrigger) { order, _ ->
        order.copy()
    }
    private val _originFilesFlow = conditionFlow.flatMapLatest { sortedOrder ->
        val list: List<FileItem> = when (fileType) {
            1 -> fileRepository.loadApkFiles(sortedOrder)
            2 -> fileRepository.loadZipFiles(sortedOrder)
            3 -> fileRepository.loadAudioFiles(sortedOrder)
            4 -> fileRepository.loadDownloadFiles(sortedOrder)
            5 -> fileRepository.loadOtherFiles(sortedOrder)
            else -> listOf()
        }
        flowOf(list)
    }
    val filesFlow: Flow<List<FileItemUiData>> = _originFilesFlow
        .flowOn(Dispatchers.IO)
        .map { list ->
            list.map {
                FileItemUiData.ContentItem(it)
            }
        }

    suspend fun getImageFiles(): List<FileItem> {
        // Only the first emission is taken, so this is one load with the current sort order; with
        // no emission the result is empty.
        return _originFilesFlow.firstOrNull()?.filter {
            it.isImage
        } ?: listOf()
    }

    fun refresh() {
        // A StateFlow emits only when its value changes, so incrementing guarantees a new value
        // and a reload.
        refreshTrigger.update { it + 1 }
    }
}
