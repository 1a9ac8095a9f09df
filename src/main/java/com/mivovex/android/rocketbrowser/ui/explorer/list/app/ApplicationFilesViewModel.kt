/*
 * Builds a grouped file list from the given directories, reloading from the repository whenever
 * the sort order or a refresh counter changes. getFilesFlow picks a loader by loadType and, for
 * types 0 and 1, keeps a copy of the image files. It then turns the result into content rows,
 * adding a group header whenever the time-and-kind label changes. refresh bumps the counter so
 * collectors reload with the current sort order.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import androidx.lifecycle.ViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.FileItemUiData
import com.mivovex.android.utils.formatHumanReadableMinutes
import com.ralterix.android.filemanager.model.FileItem
import com.ralterix.android.filemanager.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ApplicationFilesViewModel(private val dirs: Array<String>) : ViewModel(), KoinComponent {

    val fileRepository by inject<FileRepository>()
    private val sortOrderFlow = MutableStateFlow(FileRepository.SortOrder.default)
    /**
     * Only its changes matter; combine ignores the value, so each increment forces a reload even
     * when the sort order is unchanged.
     */
    private val refreshTrigger = MutableStateFlow(0)
    private val conditionFlow = combine(sortOrderFlow, refreshTrigger) { sortOrder, _ ->
        // 合并所有条件变化，返回最新的SortOrder
        sortOrder.copy()
    }
    /**
     * Filled as a side effect of getFilesFlow on the IO dispatcher, under a lock on the list
     * itself.
     */
    val imageList:MutableList<FileItem> = mutableListOf()
    fun init() {
    }

    fun getFilesFlow(loadType: Int
    ): Flow<List<FileItemUiData>> {
         // Each new condition replaces the previous inner flow, and the flowOn below runs the
         // loader on Dispatchers.IO.
         return conditionFlow.flatMapLatest { sortOrder ->
             val fileList = when (loadType) {
                 0 -> {
                     fileRepository.loadAllFiles(sortOrder, *dirs)
                 }
                 1 -> {
                     fileRepository.loadImageFiles(sortOrder, *dirs)
                 }
                 2 -> {
                     fileRepository.loadVideoFiles(sortOrder, *dirs)
                 }
                 3 -> {
                     fileRepository.loadAudioFiles(sortOrder, *dirs)
                 }
                 4 -> {
                     fileRepository.loadDocumentFiles(sortOrder, *dirs)
                 }
                 else -> {
                     fileRepository.loadOtherFiles(sortOrder, *dirs)
                 }
             }
             // Other load types leave imageList with whatever an earlier load put there.
             if (loadType == 0 || loadType == 1) {
                 synchronized(imageList) {
                     imageList.clear()
                     imageList.addAll(fileList.filter { it.isImage })
                 }
             }
             flowOf(fileList)
        }
        .flowOn(Dispatchers.IO)
        .map { it->
            val result = mutableListOf<FileItemUiData>()
            it.forEach {

                val title = buildString {
                    // Converts seconds to milliseconds; the 1000L keeps the multiplication in
                    // Long.
                    append(formatHumanReadableMinutes(it.lastModifiedInSeconds * 1000L))
                    if (it.isVideo) {
                        append(" | ")
                        append("视频")
                    } else if (it.isImage) {
                        append(" | ")
                        append("图片")
                    } else if (it.isAudio) {
                        append(" | ")
                        append("音频")
                    } else {
                        append(" | ")
                        append("文件")
                    }
                }

                // Compares against the most recent header only, so labels A, A, B, A yield headers
                // A, B, A; grouping depends on the repository's order.
                if ((result.lastOrNull { it is FileItemUiData.GroupItem } as? FileItemUiData.GroupItem)?.title != title) {
                    result.add(FileItemUiData.GroupItem(title))
                }
                result.add(FileItemUiData.ContentItem(it))
            }
            result
        }
    }

    fun refresh() {
        // Incrementing always yields a new value, so the StateFlow emits.
        refreshTrigger.update { it + 1 }
    }


}
