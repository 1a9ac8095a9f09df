/*
 * Supplies, as this filter's list, the MIME types of every DocumentType except All.
 */
package com.ralterix.android.filemanager.filter

import com.ralterix.android.filemanager.repository.FileRepository

object DocumentFileFilter : MimeTypeMatchFileFilter() {

    override fun getFilters(): Array<String> = FileRepository.DocumentType.All.mimeType
}
