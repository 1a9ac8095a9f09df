/*
 * Emits Loading, then streams cached values as Success: directly when shouldRequest returns false,
 * or after a successful network call whose response goes to successCall on the transformer's app
 * scope. A failed response instead yields one Error with its code and message, and the cache is
 * not read.
 */
package com.mivovex.android.repository.network

import com.mivovex.android.repository.network.api.ApiResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ResultFlowTransformerAsBoundedResultFlowClosure3<LocalType, T>(
    private val cacheFlow: () -> Flow<LocalType>,
    private val shouldRequest: suspend () -> Boolean,
    private val networkCall: suspend () -> ApiResponse<out T>,
    private val transformer: ResultFlowTransformer,
    private val successCall: suspend (data: ApiResponse<out T>) -> Unit
) : suspend (ProducerScope<Result<LocalType>>) -> Unit {
    override suspend fun invoke(channel: ProducerScope<Result<LocalType>>) {
        // Loading carries no data: the cached value follows as Success
        channel.send(Result.Loading())

        // The return keeps the network call from running once the cache flow completes.
        if (!shouldRequest()) {
            cacheFlow.invoke().collectLatest {
                channel.send(Result.Success(it))
            }
            return
        }

        val response = networkCall()
        if (response.isSuccessful) {
            val appScope = transformer.appScope
            // Launched, not awaited, so cache values may arrive before successCall finishes.
            appScope.launch {
                successCall.invoke(response)
            }
            cacheFlow.invoke().collectLatest {
                channel.send(Result.Success(it))
            }
        } else {
            channel.send(Result.Error(BusinessException(response.code, response.msg)))
        }
    }
}
