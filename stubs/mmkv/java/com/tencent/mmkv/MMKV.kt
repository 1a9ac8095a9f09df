// Stand-in for MMKV (com.tencent.mmkv). MMKV's own AAR loads a native library that cannot run on the JVM, so no
// registry serves a usable MMKV here: this replaces the package, with the members this project calls
// (App.kt, StartoverConfig.kt: initialize; com.jallenia.ad.util.MMKVUtil: defaultMMKV, encode, decode*).
package com.tencent.mmkv

import android.content.Context
import android.util.Log
import java.io.File
import java.util.Properties

/**
 * A key-value store kept in memory and written through to a properties file (`<rootDir>/<id>.properties`) on
 * every change; values are stored as text, and a decode of a missing or unparsable value returns the default.
 */
class MMKV private constructor(private val file: File) {
    private val values = Properties()

    init {
        if (file.isFile) file.inputStream().use { values.load(it) }
    }

    fun encode(key: String, value: String?): Boolean = put(key, value)
    fun encode(key: String, value: Int): Boolean = put(key, value.toString())
    fun encode(key: String, value: Long): Boolean = put(key, value.toString())
    fun encode(key: String, value: Boolean): Boolean = put(key, value.toString())
    fun encode(key: String, value: Float): Boolean = put(key, value.toString())

    @JvmOverloads
    fun decodeString(key: String, defaultValue: String? = null): String? = get(key) ?: defaultValue

    @JvmOverloads
    fun decodeInt(key: String, defaultValue: Int = 0): Int = get(key)?.toIntOrNull() ?: defaultValue

    @JvmOverloads
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = get(key)?.toLongOrNull() ?: defaultValue

    @JvmOverloads
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = get(key)?.toBooleanStrictOrNull() ?: defaultValue

    @JvmOverloads
    fun decodeFloat(key: String, defaultValue: Float = 0f): Float = get(key)?.toFloatOrNull() ?: defaultValue

    @Synchronized
    private fun get(key: String): String? = values.getProperty(key)

    /** Stores (or, for null, removes) the value and writes the file; false when the file could not be written. */
    @Synchronized
    private fun put(key: String, value: String?): Boolean {
        if (value == null) values.remove(key) else values.setProperty(key, value)
        return save()
    }

    private fun save(): Boolean = try {
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        tmp.outputStream().use { values.store(it, null) }
        tmp.renameTo(file) || run { tmp.copyTo(file, overwrite = true); tmp.delete() }
    } catch (e: Exception) {
        Log.e("MMKV", "cannot write $file", e)
        false
    }

    companion object {
        private const val DEFAULT_ID = "mmkv.default"
        private var rootDir: String? = null
        private val instances = HashMap<String, MMKV>()

        /** Sets the root directory to `<filesDir>/mmkv` and returns it. */
        @JvmStatic
        fun initialize(context: Context, logLevel: MMKVLogLevel): String = synchronized(instances) {
            val dir = File(context.filesDir, "mmkv").absolutePath
            if (dir != rootDir) instances.clear() // another app (a new test): open its own files
            rootDir = dir
            if (logLevel <= MMKVLogLevel.LevelInfo) Log.i("MMKV", "root dir: $dir")
            dir
        }

        /** The default store; throws IllegalStateException before initialize(). */
        @JvmStatic
        fun defaultMMKV(): MMKV = synchronized(instances) {
            val dir = rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            instances.getOrPut(DEFAULT_ID) { MMKV(File(dir, "$DEFAULT_ID.properties")) }
        }
    }
}
