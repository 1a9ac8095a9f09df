/*
 * Posts form-encoded requests to the ad-switch and getBlackId endpoints and turns each reply into
 * a NetResult. The service base URL is the Koin property adsUrl. A reply counts as success only
 * when its code is 200. Any other code becomes a Failure carrying the reply's msg, and any thrown
 * exception except coroutine cancellation also becomes a Failure.
 */
package com.jallenia.startover_lib.repository

import com.jallenia.startover_lib.net.NetResult
import kotlinx.coroutines.CancellationException
import okhttp3.OkHttpClient
import org.koin.mp.KoinPlatformTools
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** 广告开关与合规配置 */
data class AdSwitchBean(
    val businessId: String?,
    val blackType: String?,
    val isBlack: String?,
    val compliantAdInit: String?,
    val isCompliant: String?
)

data class ReportResponse<T>(val code: Int, val msg: String?, val data: T)

interface ReportApi {
    @POST("/ads/adSwitchV4")
    @FormUrlEncoded
    suspend fun getAdSwitchV4(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): ReportResponse<AdSwitchBean>

    @POST("/ads/getBlackId")
    @FormUrlEncoded
    suspend fun getBlackId(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): ReportResponse<String>
}

/**
 * 广告配置与黑名单上报，服务地址来自 ad.properties 的 adsUrl
 */
object ReportRepository {

    /**
     * Builds a new Retrofit service on every call, using the OkHttpClient held by Koin. If the
     * adsUrl property is missing, the !! throws, and call returns that as a Failure.
     */
    private fun api(): ReportApi {
        val koin = KoinPlatformTools.defaultContext().get()
        return Retrofit.Builder()
            .baseUrl(koin.getProperty<String>("adsUrl")!!)
            .client(koin.get<OkHttpClient>())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ReportApi::class.java)
    }

    private suspend fun <T> call(block: suspend ReportApi.() -> ReportResponse<T>): NetResult<T> = try {
        val response = api().block()
        // For example, code 500 with msg "busy" gives Failure(IllegalStateException("busy")).
        if (response.code == 200) NetResult.Success(response.data)
        else NetResult.Failure(IllegalStateException(response.msg))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller's coroutine still stops, instead of receiving a
        // Failure.
        throw e
    } catch (e: Exception) {
        NetResult.Failure(e)
    }

    suspend fun getAdSwitchV4(map: Map<String, Any>): NetResult<AdSwitchBean> = call { getAdSwitchV4(map) }

    suspend fun getBlackId(map: Map<String, Any>): NetResult<String> = call { getBlackId(map) }
}
