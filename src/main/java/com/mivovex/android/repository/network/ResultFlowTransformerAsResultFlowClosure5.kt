/*
 * Emits Loading, awaits networkCall, then emits Success with the response data unchanged or Error
 * carrying its code and msg; successCall is launched in appScope only for successful responses.
 */
package com.mivovex.android.repository.network

import com.mivovex.android.repository.network.api.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ResultFlowTransformerAsResultFlowClosure5<T>(
    private val networkCall: suspend () -> ApiResponse<out T>,
    private val transformer: ResultFlowTransformer,
    private val successCall: suspend (ApiResponse<out T>) -> Unit,
) : suspend (FlowCollector<Result<T>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<T>>) {
        collector.emit(Result.Loading())
        val response = networkCall()
        if (response.isSuccessful) {
            // 使用全局 AppScope 执行副作用，确保收集器被取消时也不会被中断
            transformer.appScope.launch { successCall(response) }
            collector.emit(Result.Success(response.data))
        } else {
            collector.emit(Result.Error(BusinessException(response.code, response.msg)))
        }
    }
}
