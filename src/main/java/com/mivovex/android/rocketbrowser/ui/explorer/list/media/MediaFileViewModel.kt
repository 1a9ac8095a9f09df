/*
 * Loads a directory's video or image files and turns them into a list for display. Sort-order and
 * refresh flows are combined, and each change triggers a reload from the file repository. The
 * loaded files are then split into time-titled groups and exposed as a StateFlow. That StateFlow
 * stays active for five seconds after its last subscriber leaves.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.media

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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MediaFileViewModel(
    private val mediaType: Int,
    val dir:String
) : ViewModel(), KoinComponent {

    val fileRepository by inject<FileRepository>()
    private val sortOrderFlow = MutableStateFlow(FileRepository.SortOrder.default)

    // 刷新触发器：与排序方式一起触发重新加载文件
    private val refreshTrigger = MutableStateFlow(0)

    /**
     * combine emits whenever either source changes, so bumping refreshTrigger re-emits the current
     * sort order and forces a reload.
     */
    private val conditionFlow = combine(
        sortOrderFlow,
        refreshTrigger,
    ) { sortOrder, _ ->
        sortOrder.copy()
    }

    /**
     * transformLatest cancels a load still in progress when a newer condition arrives;
     * flowOn(Dispatchers.IO) below moves this loading off the collector's thread.
     */
    private val _originFilesFlow: Flow<List<FileItem>> = conditionFlow.transformLatest { sortOrder ->
        emitAll(
            flowOf(
                when (mediaType) {
                    // mediaType 1 loads videos, 2 loads images, and any other value yields an
                    // empty list.
                    1-> {
                        fileRepository.loadVideoFilesByBucketName(sortOrder, dir)
                    }
                    2-> {
                        fileRepository.loadImageFilesByBucketName(sortOrder, dir)
                    }
                    else -> emptyList()
                }
            )
        )
    }

    val filesFlow: StateFlow<List<FileItemUiData>> = _originFilesFlow.flowOn(Dispatchers.IO).map {

        val result = arrayListOf<FileItemUiData>()

        // A header is added only if no earlier header has the same title: titles A, B, A give [A,
        // f1, B, f2, f3].
        it.forEach {
            val timeTitle = formatHumanReadableMinutes(it.lastModifiedInSeconds * 1000L)

            if (result.none {
                    it is FileItemUiData.GroupItem && it.title == timeTitle
                }) {
                result.add(FileItemUiData.GroupItem(timeTitle))
            }

            result.add(FileItemUiData.ContentItem(it))
        }

        result
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = emptyList()
    )

    /**
     * Runs a fresh load with the current sort order instead of reading filesFlow, and returns an
     * empty list if nothing is emitted.
     */
    suspend fun getImageFiles(): List<FileItem> {
        return _originFilesFlow.firstOrNull() ?: emptyList()
    }


    // 手动触发刷新
    fun refresh() {
        // 递增该值，使主数据流重新执行并加载新数据
        refreshTrigger.update { it + 1 }
    }
}
