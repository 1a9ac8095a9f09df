/*
 * Runs one network call and returns its data, mapped by mapper, as Success, or an Error carrying
 * the response's code and message; on success successCall is launched on the transformer's app
 * scope without being awaited.
 */
package com.mivovex.android.repository.network

import com.mivovex.android.repository.network.api.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ResultFlowTransformerAsResultClosure3<T, R>(
    private val networkCall: suspend () -> ApiResponse<out T>,
    private val transformer: ResultFlowTransformer,
    private val mapper: (T) -> R,
    private val successCall: suspend (data: ApiResponse<out T>) -> Unit
) : suspend (CoroutineScope) -> Result<R> {
    override suspend fun invoke(scope: CoroutineScope): Result<R> {
        return try {
            val response = networkCall()
            if (response.isSuccessful) {
                transformer.appScope.launch {
                    successCall.invoke(response)
                }
                Result.Success(mapper(response.data))
            } else {
                Result.Error(BusinessException(response.code, response.msg))
            }
        } catch (throwable: Throwable) {
            transformer.handleException(throwable)
        }
    }
}
