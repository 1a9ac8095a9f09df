/*
 * Accepts existing regular files whose MIME type is 7z, zip or rar.
 */
package com.ralterix.android.filemanager.filter

object CompressedFileFilter : MimeTypeMatchFileFilter() {

    override fun getFilters(): Array<String> = arrayOf(
        "application/x-7z-compressed",
        "application/zip",
        "application/vnd.rar"
    )
}
