/*
 * Sends all app logging through the Logger library, with one global adapter registered when the
 * object is first used. Each method forwards to Logger, and the tagged overloads go through
 * Logger.t.
 */
package com.mivovex.android.utils

import android.util.Log
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

object LOG {
    init {
        val logFormat = PrettyFormatStrategy.newBuilder()
            .methodCount(0)
            .methodOffset(5)
            .tag("RocketBrowser")
            .showThreadInfo(true)
            .build()
        Logger.addLogAdapter(object : AndroidLogAdapter(logFormat) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                // This is checked on every log call, so changing enableLog takes effect at once.
                // Warnings and errors always pass.
                return enableLog || priority >= Log.WARN
            }
        })
    }

    /**
     * Setting this to false drops debug-level output such as d() calls.
     */
    var enableLog = true

    @JvmStatic
    fun d(message: String) {
        Logger.d(message)
    }

    @JvmStatic
    fun d(tag: String?, message: String) {
        Logger.t(tag).d(message)
    }

    @JvmStatic
    fun e(message: String) {
        Logger.e(message)
    }

    @JvmStatic
    fun e(tag: String?, message: String) {
        Logger.t(tag).e(message)
    }

    @JvmStatic
    fun e(message: String, throwable: Throwable?) {
        Logger.e(throwable, message)
    }

    @JvmStatic
    fun e(tag: String?, message: String, throwable: Throwable?) {
        Logger.t(tag).e(throwable, message)
    }
}
