/*
 * Resolves a LoginService from Koin each time it is invoked, passing along the qualifier and
 * parameter definition captured at construction, either of which may be null. The lookup happens
 * at invoke time, not at construction, so the scope that is current at that moment decides the
 * instance.
 */
package com.mivovex.android.repository.repo.login

import com.mivovex.android.repository.network.api.service.LoginService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoginRepositoryImplSpecialInlinedInjectDefaultClosure(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> LoginService {
    override fun invoke(): LoginService {
        val qualifierIv = qualifier
        val parametersIv = parameters
        // A component that owns a scope resolves from that scope; any other component falls back
        // to the Koin root scope.
        return when (thisInject) {
            is KoinScopeComponent -> {
                val scope = thisInject.scope
                return scope.get(LoginService::class, qualifierIv, parametersIv)
            }

            else -> {
                val scope = thisInject.getKoin().scopeRegistry.rootScope
                return scope.get(LoginService::class, qualifierIv, parametersIv)
            }
        }
    }
}
