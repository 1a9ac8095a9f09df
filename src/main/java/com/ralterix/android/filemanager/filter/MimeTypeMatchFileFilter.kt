/*
 * Accepts an existing non-directory file when FileHelper's MIME type for it matches a pattern from
 * the subclass's getFilters.
 */
package com.ralterix.android.filemanager.filter

import androidx.core.content.MimeTypeFilter
import com.ralterix.android.filemanager.helper.FileHelper
import java.io.File
import java.io.FileFilter

abstract class MimeTypeMatchFileFilter : FileFilter {

    abstract fun getFilters(): Array<String>

    override fun accept(pathname: File): Boolean {
        if (!pathname.exists() || pathname.isDirectory) return false

        val fileMimeType = FileHelper.getMimeType(pathname)
        if (fileMimeType.isEmpty()) {
            return false
        }
        return MimeTypeFilter.matches(fileMimeType, getFilters()) != null
    }
}
