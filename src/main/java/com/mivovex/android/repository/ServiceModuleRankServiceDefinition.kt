/*
 * Supplies the RankService singleton registered in ServiceModuleLambda by passing scope and
 * parameters unchanged to RepositoryModulesServiceModuleClosure1x3.
 */
package com.mivovex.android.repository

import com.mivovex.android.repository.network.api.service.RankService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object ServiceModuleRankServiceDefinition : Function2<Scope, ParametersHolder,
    RankService> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): RankService =
    RepositoryModulesServiceModuleClosure1x3(scope, parameters)
}
