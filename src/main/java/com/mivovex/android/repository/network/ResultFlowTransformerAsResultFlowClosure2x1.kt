/*
 * Wraps a ready response and successCall as a suspend lambda over a CoroutineScope, so invoking it
 * just passes that response to successCall.
 */
package com.mivovex.android.repository.network

import com.mivovex.android.repository.network.api.ApiResponse
import kotlinx.coroutines.CoroutineScope

internal class ResultFlowTransformerAsResultFlowClosure2x1<T>(
    private val successCall: suspend (data: ApiResponse<out T>) -> Unit,
    private val response: ApiResponse<out T>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        successCall.invoke(response)
    }
}
