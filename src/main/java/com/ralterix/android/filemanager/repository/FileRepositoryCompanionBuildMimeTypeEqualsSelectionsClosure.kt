/*
 * Function object passing a fixed equal flag and each MIME type to
 * FileRepository.buildMimeTypeEqualsSelection.
 */
package com.ralterix.android.filemanager.repository

class FileRepositoryCompanionBuildMimeTypeEqualsSelectionsClosure(private val equal: Boolean) : (String) -> CharSequence {
    override fun invoke(mimeType: String): CharSequence {
        return FileRepository.buildMimeTypeEqualsSelection(equal, mimeType)
    }

}
