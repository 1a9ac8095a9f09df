/*
 * Holds the user's profile fields read from JSON, with avatar taken from the head_img_url key.
 */
package com.mivovex.android.repository.network.api.model

import com.google.gson.annotations.SerializedName

/**
 * 用户信息响应
 */
data class UserInfoResponse(
    val id: Int = 0,
    val nickname: String? = null,
    @SerializedName("head_img_url")
    val avatar: String? = null, // 接口返回的是 head_img_url
    val birth: String? = null,
    val gender: Int = 0, // 1男 2女
    val mobile: String? = null
) {
    /**
     * Gender codes for the gender field; UNKNOWN equals its default of 0.
     */
    companion object {
        const val UNKNOWN = 0
        const val MALE = 1
        const val FEMALE = 2
    }
}
