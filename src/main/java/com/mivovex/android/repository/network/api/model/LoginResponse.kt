/*
 * Carries the login result; Gson fills avatar from the JSON key headImgUrl.
 */
package com.mivovex.android.repository.network.api.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    val id: Int,
    @SerializedName("headImgUrl") val avatar: String? = null,
    val nickname: String? = null,
    val token: String
)
