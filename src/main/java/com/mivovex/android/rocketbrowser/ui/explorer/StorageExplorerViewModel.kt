/*
 * Tracks a directory under external storage as a list of path segments and turns it into a file
 * list for the UI. Each change to the segments is mapped to a File and combined with a refresh
 * counter. Each emission asks the repository for a listing on the IO dispatcher, cancelling any
 * listing still running. The result is held as a StateFlow and kept for five seconds after the
 * last collector leaves.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralterix.android.filemanager.model.FileItem
import com.ralterix.android.filemanager.repository.FileRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StorageExplorerViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved lazily through Koin, so the first read from filesFlow triggers the lookup.
     */
    val fileRepository: FileRepository by inject()

    /**
     * 相对路径状态，存储下级路径列表
     */
    private val _relativePathState: MutableStateFlow<List<String>> =
        MutableStateFlow(emptyList())

    /**
     * 触发文件列表刷新的触发器。
     * 当需要手动刷新当前目录内容时，该值会被更新，从而触发 `filesFlow` 的重新执行。
     */
    private val refreshTrigger = MutableStateFlow(0)

    /**
     * 根据相对路径构建出的当前目录
     */
    private val _currentDirState: Flow<File> = _relativePathState.map { relativePath ->
        if (relativePath.isNotEmpty()) {
            // Segments are joined with the platform separator, so ["DCIM", "Camera"] becomes
            // DCIM/Camera under the storage root.
            File(Environment.getExternalStorageDirectory(), relativePath.joinToString(File.separator))
        } else {
            Environment.getExternalStorageDirectory()
        }
    }

    /**
     * 面包屑导航的路径列表
     */
    val breadCrumbsFlow = _relativePathState.asStateFlow()

    /**
     * 条件流：当当前目录或刷新触发器变化时发出
     */
    private val conditionFlow: Flow<File> = combine(
        _currentDirState,
        refreshTrigger
    ) { currentDir, _ ->
        currentDir
    }

    /**
     * 文件列表，当 `conditionFlow` 发射新值时，会自动重新请求数据
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val filesFlow = conditionFlow
        .transformLatest { currentDir ->
            emitAll(
                flowOf(
                    fileRepository.listFiles(
                        currentDir,
                        showHiddenFiles = false,
                        enableCache = false
                    )
                )
            )
        }.flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList()
        )

    /**
     * Blocks the caller until the mapped flow yields. The source StateFlow always holds a value,
     * so the result reflects the current segments.
     */
    fun getCurrentDirectory(): File = runBlocking {
        _currentDirState.firstOrNull() ?: Environment.getExternalStorageDirectory()
    }

    /**
     * 过滤出filesFlow中的所有图片文件
     */
    fun getImageFiles(): List<FileItem> = filesFlow.value.filter { it.isImage }

    /**
     * True whenever the current directory is below the storage root.
     */
    fun hasRelativePath(): Boolean = _relativePathState.value.isNotEmpty()

    fun removeLast() = _relativePathState.update { currentState ->
        if (currentState.isNotEmpty()) {
            // Builds a new list so the previous state value is left untouched.
            currentState.toMutableList().apply { removeLastOrNull() }
        } else {
            currentState
        }
    }

    fun removeAfterPosition(position: Int) = _relativePathState.update { currentState ->
        if (currentState.isNotEmpty()) {
            // Keeps segments 0 through position inclusive, so position 1 on ["a", "b", "c"] leaves
            // ["a", "b"]. Position must lie within the list's indices, or slice throws.
            currentState.slice((0..position))
        } else {
            currentState
        }
    }

    fun removeAll() = _relativePathState.update {
        // Returns to the storage root.
        emptyList()
    }

    fun addRelativePath(path: String) = _relativePathState.update { currentState ->
        currentState.toMutableList().apply { add(path) }
    }


    /**
     * 刷新文件列表
     */
    fun refresh() {
        // Only the change matters: each increment makes combine re-emit the same directory, so it
        // is listed again.
        refreshTrigger.update { it + 1 }
    }
}
