/*
 * Writes Android log lines tagged with the calling method, file and line, read from a stack trace;
 * d and e pass through log, which builds the tag with formatTag.
 */
package com.jallenia.startover_lib.util

import android.util.Log

object LogUtil {

    fun d(content: String) {
        log(Log.DEBUG, content)
    }

    fun e(content: String) {
        log(Log.ERROR, content)
    }

    fun d(tag: String, content: String) {
        log(Log.DEBUG, tag, content)
    }

    fun e(tag: String, content: String) {
        log(Log.ERROR, tag, content)
    }

    fun log(priority: Int, tag: String, log: String) {
        Log.println(priority, formatTag(tag), log)
    }

    fun log(priority: Int, content: String) {
        Log.println(priority, formatTag(""), content)
    }

    fun formatTag(tag: String): String {
        var fileName = "Unknown-File"
        var methodName = "Unknown"
        var lineNumber = -1
        // Frame 0 is formatTag, 1 is log, 2 is d or e, so frame 3 is their caller; calling log
        // directly reports one frame higher.
        val sElements = Throwable().stackTrace
        if (sElements.size > 3) {
            fileName = sElements[3].fileName ?: fileName
            methodName = sElements[3].methodName ?: methodName
            lineNumber = sElements[3].lineNumber
        }
        val buffer = StringBuilder()
        val star = if (Thread.currentThread().name == "main") '★' else '☆'
        // Yields for example ★onCreate(MainActivity.kt:42) net, with a trailing space when tag is
        // empty.
        buffer.append(star)
            .append(methodName)
            .append('(')
            .append(fileName)
            .append(":")
            .append(lineNumber)
            .append(") $tag")
        return buffer.toString()
    }
}
