/*
 * Declares Retrofit suspend POST calls for guest, phone and WeChat registration, verification
 * codes and the user's profile. Each call returns the shared ApiResponse wrapper, and the three
 * register calls and unregister carry LoginResponse data. Every call except guestRegister is
 * form-encoded, so its fields go into a form body.
 */
package com.mivovex.android.repository.network.api.service

import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.LoginResponse
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginService {

    @POST("/login/doRegisterTourist")
    suspend fun guestRegister(): ApiResponse<LoginResponse>

    /**
     * The response data is typed Any, so no model is parsed beyond the wrapper.
     */
    @POST("/login/sendVerifyCode")
    @FormUrlEncoded
    suspend fun sendVerifyCode(
        @Field("mobile") mobile: String
    ): ApiResponse<Any>

    @POST("/login/doRegisterByMobile")
    @FormUrlEncoded
    suspend fun phoneRegister(
        @Field("mobile") mobile: String,
        @Field("verifyCode") verifyCode: String
    ): ApiResponse<LoginResponse>

    @POST("/login/doRegisterByWechat")
    @FormUrlEncoded
    suspend fun wechatRegister(
        @Field("code") code: String
    ): ApiResponse<LoginResponse>

    /**
     * Each map entry becomes its own form field, and the returned data is a map from string keys
     * to UserInfoResponse rather than a single object.
     */
    @POST("/center/mineInfo")
    @FormUrlEncoded
    suspend fun getUserInfo(
        @FieldMap map: Map<String, String>
    ): ApiResponse<Map<String, UserInfoResponse>>

    @POST("/center/editMineInfo")
    @FormUrlEncoded
    suspend fun updateUserInfo(
        @FieldMap map: Map<String, String>
    ): ApiResponse<Any>

    @POST("/center/unregister")
    @FormUrlEncoded
    suspend fun unregister(
        @FieldMap map: Map<String, String>
    ): ApiResponse<LoginResponse>
}
