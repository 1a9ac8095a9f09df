/*
 * Provides a Koin definition that turns the scope's `Retrofit` instance into a `ShortCutService`
 * client.
 */
package com.mivovex.android.repository

import com.mivovex.android.repository.network.api.service.ShortCutService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RepositoryModulesServiceModuleClosure1x2 : (Scope, ParametersHolder) -> ShortCutService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShortCutService {
        // The injected parameters go unused. Every invocation asks Retrofit for a fresh proxy, and
        // it fails if `Retrofit` is unresolvable.
        return scope.get<Retrofit>().create(ShortCutService::class.java)
    }
}
