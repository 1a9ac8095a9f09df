/*
 * Lists one directory's entries for a coroutine caller. Subdirectories come from the file system,
 * optionally without hidden ones. Unless only directories are wanted, files come from a MediaStore
 * selection built from the directory's path relative to external storage. Both lookups start as
 * async children of the given scope before either is awaited, and directory items always precede
 * file items in the result.
 */
package com.ralterix.android.filemanager.repository

import android.os.Environment
import android.provider.MediaStore
import com.ralterix.android.filemanager.filter.CombineFileFilter
import com.ralterix.android.filemanager.filter.DirectoryFilter
import com.ralterix.android.filemanager.filter.HiddenExcludeFilter
import com.ralterix.android.filemanager.helper.FileHelper
import com.ralterix.android.filemanager.model.FileItem
import java.io.File
import java.io.FileFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class FileRepositoryImplListFilesClosure4(
    private val onlyDir: Boolean,
    private val showHidden: Boolean,
    private val baseDir: File,
    private val impl: FileRepositoryImpl
) : suspend (CoroutineScope) -> List<FileItem> {
    override suspend fun invoke(scope: CoroutineScope): List<FileItem> {
        // Directories are listed from the file system, files are queried from MediaStore in parallel.
        val listDirDeferred = scope.async {
            listSubDirectories(showHidden, baseDir)
        }
        val fileItems = ArrayList<FileItem>()
        if (!onlyDir) {
            val listFileDeferred = scope.async {
                queryFilesInDir(baseDir, impl)
            }
            // Directories are awaited first so they land ahead of files in the list, while the
            // file query keeps running.
            val dirs = listDirDeferred.await()
            fileItems.addAll(dirs.map { FileItem.createFromFile(it, showHidden) })
            val files = listFileDeferred.await()
            fileItems.addAll(files)
            return fileItems
        } else {
            val dirs = listDirDeferred.await()
            fileItems.addAll(dirs.map { FileItem.createFromFile(it, showHidden) })
            return fileItems
        }
    }
}

private fun listSubDirectories(showHidden: Boolean, baseDir: File): List<File> {
    // With hidden entries shown, only the directory test applies; otherwise an entry must pass
    // both filters.
    val fileFilter: FileFilter = if (showHidden) {
        DirectoryFilter
    } else {
        CombineFileFilter(
            CombineFileFilter.MatchRule.All(
                listOf<FileFilter>(
                    DirectoryFilter,
                    HiddenExcludeFilter
                )
            )
        )
    }
    return FileHelper.listFiles(
        baseDir, fileFilter
    )
}

private suspend fun queryFilesInDir(baseDir: File, impl: FileRepositoryImpl): List<FileItem> {
    // Single quotes are doubled to escape them inside the SQL literal, so Bob's becomes Bob''s.
    val relativePath =
        baseDir.relativeToOrNull(Environment.getExternalStorageDirectory())
            ?.path.orEmpty()
            .replace("'", "''")
    // Equality with a trailing slash matches only rows filed directly in this folder, not in its
    // subfolders.
    val selection = "${MediaStore.Files.FileColumns.RELATIVE_PATH}='$relativePath/'"
    return impl.listFiles(selection, null)
}
