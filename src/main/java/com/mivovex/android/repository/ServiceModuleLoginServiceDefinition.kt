/*
 * Builds the LoginService for the singleton registered in ServiceModuleLambda by handing the Koin
 * scope and call parameters to RepositoryModulesServiceModuleClosure1x1.
 */
package com.mivovex.android.repository

import com.mivovex.android.repository.network.api.service.LoginService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

public object ServiceModuleLoginServiceDefinition : Function2<Scope, ParametersHolder,
    LoginService> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): LoginService =
    RepositoryModulesServiceModuleClosure1x1(scope, parameters)
}
