/*
 * Stateless helpers over java.io.File. listFiles walks a directory through a FileFilter and can
 * recurse. getDirectoryFileCount counts direct children, with or without HiddenExcludeFilter.
 * getMimeType maps a file's extension to a MIME type through MimeTypeMap, and the isXxxFile checks
 * classify such strings by wildcard or exact match.
 */
package com.ralterix.android.filemanager.helper

import android.webkit.MimeTypeMap
import androidx.core.content.MimeTypeFilter
import com.ralterix.android.filemanager.filter.AudioMatchFileFilter
import com.ralterix.android.filemanager.filter.CombineFileFilter
import com.ralterix.android.filemanager.filter.CompressedFileFilter
import com.ralterix.android.filemanager.filter.DocumentFileFilter
import com.ralterix.android.filemanager.filter.HiddenExcludeFilter
import com.ralterix.android.filemanager.filter.ImageMatchFileFilter
import com.ralterix.android.filemanager.filter.MimeTypeMatchFileFilter
import com.ralterix.android.filemanager.filter.VideoMatchFileFilter
import java.io.File
import java.io.FileFilter
import java.util.Locale

object FileHelper {

    /**
     * Each directory is listed before its contents. The filter applies to directories too, so a
     * rejected directory is neither listed nor entered. A missing path, a plain file or an
     * unreadable directory gives an empty list.
     */
    fun listFiles(dir: File, filter: FileFilter, recursive: Boolean = false): List<File> {
        val result = ArrayList<File>()
        if (!dir.exists()) return result

        val fileList = dir.listFiles(filter)
        if (fileList == null || fileList.isEmpty())
            return result

        for (f in fileList) {
            result.add(f)
            if (f.isDirectory && recursive) {
                result.addAll(listFiles(f, filter, true))
            }
        }
        return result
    }

    /**
     * Counts direct children only, not nested ones, and gives 0 for plain files and missing paths.
     */
    fun getDirectoryFileCount(dir: File, showHidden: Boolean): Int {
        if (dir.isFile)
            return 0

        if (!dir.exists())
            return 0

        return if (showHidden) {
            dir.listFiles()?.size ?: 0
        } else {
            dir.listFiles(HiddenExcludeFilter)?.size ?: 0
        }
    }

    fun getMimeType(file: File): String {
        if (file.isDirectory)
            return ""

        val extension = getFileExtension(file)
        // Lowercasing with Locale.ROOT makes "photo.JPG" look up "jpg" and get "image/jpeg"
        // whatever the device locale is; an unknown extension gives "".
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT)) ?: ""
    }

    fun isVideoFile(mimeType: String): Boolean {
        return MimeTypeFilter.matches(mimeType, "video/*")
    }

    fun isImageFile(mimeType: String): Boolean {
        return MimeTypeFilter.matches(mimeType, "image/*")
    }

    fun isAudioFile(mimeType: String): Boolean {
        return MimeTypeFilter.matches(mimeType, "audio/*")
    }

    fun isApkFile(mimeType: String): Boolean {
        return MimeTypeFilter.matches(mimeType, "application/vnd.android.package-archive")
    }

    /**
     * Kotlin's File.extension returns the text after the last dot of the name, so "a.tar.gz" gives
     * "gz", and a name without a dot gives "".
     */
    fun getFileExtension(file: File): String {
        return file.extension
    }

    /**
     * Built once, on first access, from the five MIME-type filters under the AllNot rule.
     */
    val otherFileFilter: CombineFileFilter  by lazy {
        CombineFileFilter(CombineFileFilter.MatchRule.AllNot(
            listOf<MimeTypeMatchFileFilter>(
                AudioMatchFileFilter,
                DocumentFileFilter,
                ImageMatchFileFilter,
                VideoMatchFileFilter,
                CompressedFileFilter
            )
        ))
    }
}
