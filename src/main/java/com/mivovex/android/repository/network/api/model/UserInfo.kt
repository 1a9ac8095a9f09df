package com.mivovex.android.repository.network.api.model

/**
 * 用户信息 Model
 */
data class UserInfo(
    val id: Int,
    val avatar: String? = null,
    val nickname: String? = null,
    val birth: String? = null,
    val isGuest: Boolean = true
)
