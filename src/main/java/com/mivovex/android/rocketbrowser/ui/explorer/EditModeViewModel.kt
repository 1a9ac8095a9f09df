package com.mivovex.android.rocketbrowser.ui.explorer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralterix.android.filemanager.helper.SingleMediaScanner
import com.ralterix.android.filemanager.model.FileItem
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The selection of a file list and what can be done with it (send, delete, copy, move).
 *
 * [exitSelectMode] only hides the edit bars: the selection stays readable, because the actions of the "more"
 * menu and of copy / move read it after the bars have closed. A new selection starts with the next [selectItem]
 * made while the bars are hidden; an action that has run clears it.
 */
class EditModeViewModel : ViewModel() {

    private val _editModeUiVisibleState = MutableStateFlow(false)
    val editModeUiVisibleState: StateFlow<Boolean> = _editModeUiVisibleState.asStateFlow()

    private val _selectedItemsFlow = MutableStateFlow<Set<FileItem>>(emptySet())
    val selectedItemsFlow: StateFlow<Set<FileItem>> = _selectedItemsFlow.asStateFlow()

    fun selectItem(item: FileItem) {
        if (_editModeUiVisibleState.value) {
            _selectedItemsFlow.update { it + item }
        } else {
            _selectedItemsFlow.value = linkedSetOf(item)
            _editModeUiVisibleState.value = true
        }
    }

    fun removeItem(item: FileItem) {
        _selectedItemsFlow.update { it - item }
    }

    fun exitSelectMode() {
        _editModeUiVisibleState.value = false
    }

    fun selectedItemCount(): Int = _selectedItemsFlow.value.size

    fun getFirstSelectedItem(): FileItem? = _selectedItemsFlow.value.firstOrNull()

    /** Shares the selected files (not folders) with another app. */
    fun sendSelectedItems(activity: Activity) {
        val files = _selectedItemsFlow.value.filter { !it.isDirectory }
        if (files.isEmpty()) return
        val mimeTypes = files.map { it.mimeType.ifEmpty { "*/*" } }.distinct()
        val type = when {
            mimeTypes.size == 1 -> mimeTypes[0]
            mimeTypes.map { it.substringBefore('/') }.distinct().size == 1 -> mimeTypes[0].substringBefore('/') + "/*"
            else -> "*/*"
        }
        val intent = if (files.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, files[0].contentUri)
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(files.map { it.contentUri }))
        }
        intent.type = type
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(Intent.createChooser(intent, null))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes the selected files and folders. [resultCallback] gets whether all went well; [refreshCallback] runs
     * once MediaStore has caught up. Both run on the main thread.
     */
    fun deleteSelectedItem(activity: Activity, resultCallback: (Boolean) -> Unit, refreshCallback: () -> Unit) {
        runFileAction(activity, resultCallback, refreshCallback) { items, scanPaths ->
            items.fold(true) { ok, item ->
                val file = File(item.path)
                scanPaths += file.absolutePath
                file.deleteRecursively() && ok
            }
        }
    }

    /** Copies the selection into [dstDir]; a name already there is not overwritten (that item fails). */
    fun copyItemsTo(activity: Activity, dstDir: File, resultCallback: (Boolean) -> Unit, refreshCallback: () -> Unit) {
        runFileAction(activity, resultCallback, refreshCallback) { items, scanPaths ->
            items.fold(true) { ok, item ->
                val src = File(item.path)
                val dst = File(dstDir, src.name)
                val copied = !dst.exists() && !dstDir.isInside(src) && try {
                    src.copyRecursively(dst, overwrite = false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (copied) scanPaths += dst.absolutePath
                copied && ok
            }
        }
    }

    /** Moves the selection into [dstDir] (rename, or copy then delete across volumes). */
    fun moveItemsTo(activity: Activity, dstDir: File, resultCallback: (Boolean) -> Unit, refreshCallback: () -> Unit) {
        runFileAction(activity, resultCallback, refreshCallback) { items, scanPaths ->
            items.fold(true) { ok, item ->
                val src = File(item.path)
                val dst = File(dstDir, src.name)
                if (dst.exists() || dstDir.isInside(src)) return@fold false
                val moved = src.renameTo(dst) || try {
                    src.copyRecursively(dst, overwrite = false) && src.deleteRecursively()
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                scanPaths += src.absolutePath
                if (dst.exists()) scanPaths += dst.absolutePath
                moved && ok
            }
        }
    }

    /** Whether this folder is [dir] or lies below it (a folder can't go into itself). */
    private fun File.isInside(dir: File): Boolean {
        if (!dir.isDirectory) return false
        val path = canonicalPath
        val dirPath = dir.canonicalPath
        return path == dirPath || path.startsWith(dirPath + File.separator)
    }

    /**
     * Runs [action] on the selection on the IO dispatcher, then clears the selection, reports the result and,
     * once every path [action] touched has been rescanned (a folder is rescanned as a whole), refreshes.
     */
    private fun runFileAction(
        activity: Activity,
        resultCallback: (Boolean) -> Unit,
        refreshCallback: () -> Unit,
        action: (List<FileItem>, MutableList<String>) -> Boolean
    ) {
        val items = _selectedItemsFlow.value.toList()
        val context = activity.applicationContext
        viewModelScope.launch {
            val scanPaths = mutableListOf<String>()
            val result = withContext(Dispatchers.IO) { action(items, scanPaths) }
            _selectedItemsFlow.value = emptySet()
            resultCallback(result)
            if (scanPaths.isEmpty()) {
                refreshCallback()
                return@launch
            }
            val remaining = AtomicInteger(scanPaths.size)
            scanPaths.forEach { path ->
                SingleMediaScanner(context, File(path)) {
                    if (remaining.decrementAndGet() == 0) {
                        viewModelScope.launch(Dispatchers.Main) { refreshCallback() }
                    }
                }
            }
        }
    }
}
