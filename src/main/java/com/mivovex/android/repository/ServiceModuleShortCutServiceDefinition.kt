/*
 * Supplies the ShortCutService singleton registered in ServiceModuleLambda by passing the Koin
 * scope and parameters unchanged to RepositoryModulesServiceModuleClosure1x2.
 */
package com.mivovex.android.repository

import com.mivovex.android.repository.network.api.service.ShortCutService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object ServiceModuleShortCutServiceDefinition : Function2<Scope, ParametersHolder,
    ShortCutService> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): ShortCutService =
    RepositoryModulesServiceModuleClosure1x2(scope, parameters)
}
