/*
 * Installs itself as the process-wide uncaught-exception handler in init. On a crash it logs the
 * throwable, writes its stack trace to a timestamped file under files/crash, then passes the crash
 * to the previous default handler. init must run before the crash for the file directory to be
 * set.
 */
package com.mivovex.android.rocketbrowser.utils

import android.content.Context
import com.mivovex.android.utils.LOG
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 未捕获异常：记录到日志及 files/crash 下，再交给系统默认处理
 */
class CrashHandler : Thread.UncaughtExceptionHandler {
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private lateinit var crashDir: File

    fun init(context: Context) {
        crashDir = File(context.filesDir, "crash")
        // The previous handler is saved before replacing it. Without this, the crash would stop
        // here instead of reaching the default handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        LOG.e("Crash", throwable)
        // File errors are swallowed so that a failed write still lets control reach the default
        // handler.
        runCatching {
            crashDir.mkdirs()
            // Locale.US keeps ASCII digits. The name has second precision, and writeText
            // overwrites, so two crashes in one second share a file.
            val name = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
            File(crashDir, "crash-$name.txt").writeText(throwable.stackTraceToString())
        }
        // The handler is null when none was set before init, and then nothing further is called.
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
