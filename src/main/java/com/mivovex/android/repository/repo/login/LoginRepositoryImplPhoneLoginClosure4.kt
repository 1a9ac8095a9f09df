/*
 * Identity mapping over a LoginResponse: returns the same object it receives, unchanged.
 */
package com.mivovex.android.repository.repo.login

import com.mivovex.android.repository.network.api.model.LoginResponse

object LoginRepositoryImplPhoneLoginClosure4 : (LoginResponse) -> LoginResponse {
    override fun invoke(it: LoginResponse): LoginResponse = it
}
