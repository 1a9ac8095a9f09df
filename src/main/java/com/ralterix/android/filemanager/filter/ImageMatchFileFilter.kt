/*
 * Accepts existing regular files whose MIME type is any image subtype.
 */
package com.ralterix.android.filemanager.filter

object ImageMatchFileFilter : MimeTypeMatchFileFilter() {

    override fun getFilters(): Array<String> = arrayOf("image/*")
}
