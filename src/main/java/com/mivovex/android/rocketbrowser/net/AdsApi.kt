/*
 * Declares Retrofit interfaces for the ads service (switch, blacklist check and add, log upload)
 * and for an external IP lookup. Each interface is created by retrofit() from a base URL in the
 * Koin properties, the Koin-provided OkHttpClient and a Gson converter. Every method is a suspend
 * call with form-encoded fields, except the IP lookup, which is a plain GET. Each getter call
 * builds a new Retrofit instance and a new proxy.
 */
package com.mivovex.android.rocketbrowser.net

import okhttp3.OkHttpClient
import org.koin.mp.KoinPlatformTools
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** 广告服务的返回 */
data class AdsResponse<T>(val code: Int, val msg: String?, val data: T)

/** 开关 / 黑名单结果 */
data class ApiAdOpenBean(val stauts: Boolean)

/** 外网 IP */
data class ExternalIp(val origin: String?)

/**
 * 广告开关、黑名单与上报
 */
interface AdsApi {
    /**
     * The switch state comes back in data.stauts.
     */
    @POST("/ads/adSwitches")
    @FormUrlEncoded
    suspend fun adSwitches(
        @Field("appName") appName: String,
        @Field("channel") channel: String,
        @Field("code") code: String
    ): AdsResponse<ApiAdOpenBean>

    /**
     * Sends the same four form fields as addBlacklistCheck and differs only in its path.
     */
    @POST("/ads/getBlacklistCheck")
    @FormUrlEncoded
    suspend fun getBlacklistCheck(
        @Field("oaid") oaid: String,
        @Field("channel") channel: String,
        @Field("appName") appName: String,
        @Field("ip") ip: String
    ): AdsResponse<ApiAdOpenBean>

    @POST("/ads/addBlacklistCheck")
    @FormUrlEncoded
    suspend fun addBlacklistCheck(
        @Field("oaid") oaid: String,
        @Field("channel") channel: String,
        @Field("appName") appName: String,
        @Field("ip") ip: String
    ): AdsResponse<ApiAdOpenBean>

    /**
     * data is typed Any, so Gson fills it with its generic map, list or primitive types.
     */
    @POST("/ads/adUploadLog")
    @FormUrlEncoded
    suspend fun adUploadLog(
        @Field("oaid") oaid: String,
        @Field("channel") channel: String,
        @Field("appName") appName: String,
        @Field("ip") ip: String,
        @Field("type") type: String,
        @Field("ua") ua: String
    ): AdsResponse<Any>

    /**
     * Sends the same fields as the blacklist calls, without type or ua.
     */
    @POST("/ads/adUploadLogUser")
    @FormUrlEncoded
    suspend fun adUploadLogUser(
        @Field("oaid") oaid: String,
        @Field("channel") channel: String,
        @Field("appName") appName: String,
        @Field("ip") ip: String
    ): AdsResponse<Any>
}

/** 外网 IP 查询 */
interface IpApi {
    /**
     * The return type is nullable, so callers must handle a null body object.
     */
    @GET("/ip")
    suspend fun getExternalIP(): ExternalIp?
}

// 地址来自 ad.properties 的 adsUrl / ipUrl
private fun retrofit(urlKey: String): Retrofit {
    // This uses the global Koin context, which throws if Koin has not been started. A missing URL
    // property makes the !! below throw.
    val koin = KoinPlatformTools.defaultContext().get()
    return Retrofit.Builder()
        .baseUrl(koin.getProperty<String>(urlKey)!!)
        .client(koin.get<OkHttpClient>())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

/**
 * Builds a new client on each call. The same AdsApi instance can be reused for all its calls.
 */
fun getAdsApi(): AdsApi = retrofit("adsUrl").create(AdsApi::class.java)

fun getIpApi(): IpApi = retrofit("ipUrl").create(IpApi::class.java)
