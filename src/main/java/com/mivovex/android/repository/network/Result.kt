/*
 * Turns a plain flow into a flow of three-state results. Collection starts with one Loading, each
 * upstream value becomes Success, and any exception ends the flow with a single Error.
 */
package com.mivovex.android.repository.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

sealed class Result<out T> {
    data class Loading(val msg:String? = null): Result<Nothing>()
    data class Success<out T>(val data: T): Result<T>()
    data class Error(val error: BusinessException): Result<Nothing>()
}
inline fun <T> Flow<T>.asResult(): Flow<Result<T>> {
    // The explicit type arguments on map widen the element type to Result<T>, so onStart and catch
    // can emit Loading and Error into the same flow; the Error code is always -100, and its
    // message may be null.
    return this
        .map<T, Result<T>> {
            Result.Success(it)
        }
        .onStart { emit(Result.Loading()) }
        .catch { emit(Result.Error(BusinessException(-100, it.message))) }
}
