/*
 * Accepts existing regular files whose MIME type is any video subtype.
 */
package com.ralterix.android.filemanager.filter

object VideoMatchFileFilter : MimeTypeMatchFileFilter() {

    override fun getFilters(): Array<String> = arrayOf("video/*")
}
