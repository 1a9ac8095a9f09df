package com.ralterix.android.filemanager.filter

import java.io.File
import java.io.FileFilter

object HiddenExcludeFilter : FileFilter {

    /**
     * @param pathname The abstract pathname to be tested
     * @return `false` if and only if `pathname` is hidden
     */
    override fun accept(pathname: File): Boolean {
        return !pathname.name.startsWith(".")
    }
}
