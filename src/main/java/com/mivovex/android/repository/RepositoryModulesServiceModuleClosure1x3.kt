/*
 * Provides a Koin definition that creates the `RankService` client through the `Retrofit` instance
 * resolved from scope.
 */
package com.mivovex.android.repository

import com.mivovex.android.repository.network.api.service.RankService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RepositoryModulesServiceModuleClosure1x3 : (Scope, ParametersHolder) -> RankService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RankService {
        // The parameters play no part. Resolution throws when the scope lacks `Retrofit`, and each
        // call builds a new proxy.
        return scope.get<Retrofit>().create(RankService::class.java)
    }
}
