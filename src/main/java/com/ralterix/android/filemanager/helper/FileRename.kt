package com.ralterix.android.filemanager.helper

import android.content.Context
import java.io.File

/**
 * Renames this file to [newName] in the same folder. On success both paths are rescanned, and [onDone] is
 * called (on a background thread) once the new one is in MediaStore.
 */
fun File.renameTo(context: Context, newName: String, onDone: () -> Unit): Boolean {
    val target = File(parentFile, newName)
    if (target.exists() || !renameTo(target)) return false
    SingleMediaScanner(context, this) {}
    SingleMediaScanner(context, target, onDone)
    return true
}
