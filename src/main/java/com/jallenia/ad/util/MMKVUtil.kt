/*
 * Stores and reads values in the default MMKV instance, choosing the typed encode or decode call
 * from the runtime type of the value or of the default. Values of any other type are saved as
 * their toString text, so reading them gives back text rather than the original type.
 */
package com.jallenia.ad.util

import com.tencent.mmkv.MMKV

/**
 * MMKV 读写：按默认值的类型取值
 */
object MMKVUtil {

    /**
     * The instance is fetched anew on each access, so MMKV must be initialized before the first
     * save or get.
     */
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    fun save(key: String, value: Any) {
        when (value) {
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }

    fun get(key: String, defaultValue: Any): Any = when (defaultValue) {
        is String -> mmkv.decodeString(key, defaultValue) ?: defaultValue
        is Int -> mmkv.decodeInt(key, defaultValue)
        is Long -> mmkv.decodeLong(key, defaultValue)
        is Boolean -> mmkv.decodeBool(key, defaultValue)
        is Float -> mmkv.decodeFloat(key, defaultValue)
        else -> mmkv.decodeString(key, defaultValue.toString()) ?: defaultValue
    }
}
