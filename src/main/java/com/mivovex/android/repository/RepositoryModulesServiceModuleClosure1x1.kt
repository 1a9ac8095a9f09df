/*
 * Provides a Koin definition that builds the `LoginService` Retrofit client from the `Retrofit`
 * instance found in the scope.
 */
package com.mivovex.android.repository

import com.mivovex.android.repository.network.api.service.LoginService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RepositoryModulesServiceModuleClosure1x1 : (Scope, ParametersHolder) -> LoginService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginService {
        // The parameters are ignored. `get` throws if no `Retrofit` is declared, and each call
        // makes a new proxy.
        return scope.get<Retrofit>().create(LoginService::class.java)
    }
}
