/*
 * Takes a LoginResponse and drops it, returning Unit without reading any of its fields.
 */
package com.mivovex.android.repository.repo.login

import com.mivovex.android.repository.network.api.model.LoginResponse

object LoginRepositoryImplUnregisterClosure4 : (LoginResponse) -> Unit {
    override fun invoke(it: LoginResponse) {}
}
