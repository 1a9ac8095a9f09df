/*
 * Pulls the "userInfo" entry out of a response map, returning a new empty UserInfoResponse when
 * that key is absent.
 */
package com.mivovex.android.repository.repo.login

import com.mivovex.android.repository.network.api.model.UserInfoResponse

object LoginRepositoryImplGetUserInfoClosure2 : (Map<String, UserInfoResponse>) -> UserInfoResponse {
    override fun invoke(it: Map<String, UserInfoResponse>): UserInfoResponse =
        it.getOrDefault("userInfo", UserInfoResponse())
}
