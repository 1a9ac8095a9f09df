/*
 * Accepts existing regular files whose MIME type is any audio subtype.
 */
package com.ralterix.android.filemanager.filter

object AudioMatchFileFilter : MimeTypeMatchFileFilter() {

    override fun getFilters(): Array<String> = arrayOf("audio/*")
}
