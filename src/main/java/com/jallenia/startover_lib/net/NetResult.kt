/*
 * Wraps a call's outcome as either data or an exception. success and failedAndError each run their
 * block only for the matching case and return the same result, so the two can be chained.
 */
package com.jallenia.startover_lib.net

/**
 * 接口结果：成功带数据，失败带异常
 */
sealed class NetResult<out T> {
    data class Success<out T>(val data: T) : NetResult<T>()
    data class Failure(val error: Throwable) : NetResult<Nothing>()
}

inline fun <T> NetResult<T>.success(block: (T) -> Unit): NetResult<T> {
    if (this is NetResult.Success) block(data)
    return this
}

inline fun <T> NetResult<T>.failedAndError(block: (Throwable) -> Unit): NetResult<T> {
    if (this is NetResult.Failure) block(error)
    return this
}
