/*
 * Wraps suspend calls that return an ApiResponse into a single Result or a Flow of Result, running
 * them on the given dispatcher, which defaults to Dispatchers.IO. The request, the success
 * callback and the mapping run inside closure objects handed to withContext, flow or channelFlow.
 * In the flow variants, catch sits after flowOn, so a failure thrown upstream on that dispatcher
 * is turned by handleException into one Result.Error, emitted before the flow completes.
 * asBoundedResultFlow also takes a cache flow and a shouldRequest check alongside the network
 * call. Gson and the user store come from Koin.
 */
package com.mivovex.android.repository.network

import com.mivovex.android.repository.datastore.UserDataStore
import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.utils.LOG
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import retrofit2.Response

/**
 * 用于网络层结果的转换，目前支持 [ApiResponse],
 */
class ResultFlowTransformer : KoinComponent {
    /**
     * Decodes HTTP error bodies in handleException.
     */
    private val gson: Gson by inject()
    /**
     * Cleared when a call fails with HTTP 403.
     */
    private val userDataStore: UserDataStore by inject()
    internal val appScope: CoroutineScope by inject()

    /**
     * Switches to the dispatcher and returns whatever the closure produces. Unlike the flow
     * variants, no catch is applied at this level.
     */
    suspend fun <T, R> asResult(
            networkCall: suspend () -> ApiResponse<out T>,
            successCall: suspend (response: ApiResponse<out T>) -> Unit = {},
            transformer: (T) -> R,
            dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<R> =
            withContext(dispatcher, ResultFlowTransformerAsResultClosure3(networkCall, this, transformer, successCall))


    /**
     * 自动处理异常，并转换成Flow<Result<R>>
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    fun <T, R> asResultFlow(
            networkCall: suspend () -> ApiResponse<out T>,
            successCall: suspend (response: ApiResponse<out T>) -> Unit = {},
            transform: (T) -> R,
            dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Flow<Result<R>> =
            flow(ResultFlowTransformerAsResultFlowClosure2(networkCall, this, transform, successCall))
                    .flowOn(dispatcher)
                    .catch { e -> emit(handleException(e)) }

    /**
     * 自动处理异常，并转换成Flow<Result<T>>
     */
    fun <T> asResultFlow(
            networkCall: suspend () -> ApiResponse<out T>,
            successCall: suspend (response: ApiResponse<out T>) -> Unit = {},
            dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Flow<Result<T>> =
            flow(ResultFlowTransformerAsResultFlowClosure5(networkCall, this, successCall))
                    .flowOn(dispatcher)
                    .catch { e -> emit(handleException(e)) }

    /**
     * 处理异常
     */
    internal suspend fun handleException(e: Throwable): Result.Error {
        LOG.e("Network",e)
        if (e is HttpException) {
            // A 403 wipes the stored user data and returns code -100 with the exception message,
            // without reading the error body.
            if (e.code() == 403) {
                userDataStore.clearAll()
                return Result.Error(BusinessException(-100, e.message))
            }
            val response: Response<*>? = e.response()
            val errorBody: ResponseBody? = response?.errorBody()
            return if (errorBody != null) {
                // If Gson cannot parse the body, runCatching gives null, so the result falls back
                // to -100 instead of throwing. A body mapped to an ApiResponse with code 1001
                // yields BusinessException(1001, its msg).
                val errorResponse = runCatching { gson.fromJson(errorBody.charStream(), ApiResponse::class.java) }.getOrNull()
                if (errorResponse != null)
                    Result.Error(BusinessException(errorResponse.code, errorResponse.msg))
                else Result.Error(BusinessException(-100, e.message))
            } else {
                // An HTTP error without an error body keeps -100 and the exception message.
                Result.Error(BusinessException(-100, e.message))
            }
        }
        // Any non-HTTP failure, such as an I/O error, also maps to -100 with its message.
        return Result.Error(BusinessException(-100, e.message))
    }

    /**
     * 根据缓存，及条件请求网络
     */
    fun <T, A> asBoundedResultFlow(
            cacheFlow: () -> Flow<T>,
            networkCall: suspend () -> ApiResponse<out A>,
            successCall: suspend (response: ApiResponse<out A>) -> Unit = {},
            shouldRequest: suspend () -> Boolean = { true },
            dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Flow<Result<T>> =
            channelFlow(ResultFlowTransformerAsBoundedResultFlowClosure3(cacheFlow, shouldRequest, networkCall, this, successCall))
                    .flowOn(dispatcher)
                    .catch { e -> emit(handleException(e)) }

}
