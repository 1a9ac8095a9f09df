/*
 * Stateless singleton identity function that returns the given LoginResponse unchanged, the same
 * instance it receives.
 */
package com.mivovex.android.repository.repo.login

import com.mivovex.android.repository.network.api.model.LoginResponse

object LoginRepositoryImplWechatLoginClosure4 : (LoginResponse) -> LoginResponse {
  override fun invoke(data: LoginResponse): LoginResponse {
    return data
  }
}
