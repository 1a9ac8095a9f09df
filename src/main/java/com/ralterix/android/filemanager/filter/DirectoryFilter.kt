package com.ralterix.android.filemanager.filter

import java.io.File
import java.io.FileFilter

object DirectoryFilter : FileFilter {

    /**
     * @param pathname The abstract pathname to be tested
     * @return `true` if and only if `pathname` should be included
     */
    override fun accept(pathname: File): Boolean {
        return pathname.isDirectory
    }
}
