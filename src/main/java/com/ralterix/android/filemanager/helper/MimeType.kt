/*
 * Splits file names into a base name and an extension. A name has an extension only if it ends in
 * a dot followed by letters or digits. Both getters rely on hasExtension, so a null name yields
 * empty strings.
 */
package com.ralterix.android.filemanager.helper

import kotlin.text.Regex
import kotlin.text.substringAfterLast
import kotlin.text.substringBeforeLast

object MimeType {
    @JvmStatic
    fun getBaseFileName(filename: String?): String {
        return if (hasExtension(filename)) {
            filename.orEmpty().substringBeforeLast('.')
        } else {
            filename.orEmpty()
        }
    }

    // returns true if the filename has an extension
    @JvmStatic
    fun hasExtension(filename: String?): Boolean {
        // For example, "a.tar.gz" matches, giving base "a.tar" and extension "gz". ".bashrc"
        // matches with an empty base, while "notes." and "a.b-c" do not match.
        return filename != null && filename.matches(Regex("(.*?)\\.[a-zA-Z0-9]+"))
    }

    // get input filename's extensions without dot(.)
    @JvmStatic
    fun getExtensionFromFileName(filename: String?): String {
        return if (hasExtension(filename)) {
            filename.orEmpty().substringAfterLast('.', "")
        } else {
            ""
        }
    }
}
