/*
 * Provides a flow of document files of one type that reloads whenever the sort order or a refresh
 * counter changes. Each change starts a new repository load on the IO dispatcher, and the results
 * are wrapped as content items.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import androidx.lifecycle.ViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.FileItemUiData
import com.ralterix.android.filemanager.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DocumentFilesViewModel : ViewModel(), KoinComponent {

    val fileRepository: FileRepository by inject()

    private val sortOrderFlow = MutableStateFlow(FileRepository.SortOrder.default)

    // 用于手动触发刷新
    private val refreshTrigger = MutableStateFlow(0)

    // 合并排序与刷新条件
    private val conditionFlow = combine(sortOrderFlow, refreshTrigger) { order, _ ->
        order.copy()
    }

    // 暴露文档文件数据
    fun getDocumentFilesFlow(documentType: FileRepository.DocumentType): Flow<List<FileItemUiData>> {
        // transformLatest cancels an unfinished load when a new condition arrives. flowOn covers
        // only the loading above it, so the mapping below runs in the collector's context.
        return conditionFlow.transformLatest { order ->
            emitAll(flowOf(fileRepository.loadDocumentFiles(documentType, order)))
        }.flowOn(Dispatchers.IO)
            .map { files -> files.map { FileItemUiData.ContentItem(it) } }
    }

    fun refresh() {
        // Adding one each time gives the StateFlow a new value, since setting an equal value would
        // not emit and no reload would start.
        refreshTrigger.update { it + 1 }
    }
}
