/*
 * Function object passing a fixed equal flag and each MIME type to
 * FileRepository.buildMimeTypeLikeSelection.
 */
package com.ralterix.android.filemanager.repository

class FileRepositoryCompanionBuildMimeTypeLikeSelectionsClosure(private val equal: Boolean) : (String) -> CharSequence {
    override fun invoke(mimeType: String): CharSequence {
        return FileRepository.buildMimeTypeLikeSelection(equal, mimeType)
    }

}
