/*
 * Declares the login and account contract: sending a phone verification code, logging in by phone,
 * as a guest or with a WeChat code, logging out, unregistering, and reading or updating the user
 * profile. Network calls return a Result wrapper, while the token and the user info are exposed as
 * flows for callers to collect.
 */
package com.mivovex.android.repository.repo.login

import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.api.model.LoginResponse
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import kotlinx.coroutines.flow.Flow

interface LoginRepository {
    fun tokenFlow(): Flow<String?>
    
    /**
     * 发送短信验证码
     */
    suspend fun sendVerifyCode(phoneNumber: String): Result<Unit>

    /**
     * 手机号登录
     */
    suspend fun phoneLogin(phoneNumber: String, verifyCode: String): Result<LoginResponse>

    /**
     * 游客登录
     */
    suspend fun guestLogin(): Result<LoginResponse>

    /**
     * 微信登录
     */
    suspend fun wechatLogin(code: String): Result<LoginResponse>

    /**
     * 用户登出
     */
    suspend fun logout()

    /**
     * 注销账号
     */
    suspend fun unregister(): Result<Unit>

    /**
     * 获取用户信息
     */
    fun getUserInfo(): Flow<Result<UserInfoResponse>>
    
    /**
     * 更新用户生日
     */
    suspend fun updateUserBirth(birth: String): Result<Unit>

    /**
     * 更新用户性别
     */
    suspend fun updateUserGender(gender: Int): Result<Unit>
}
