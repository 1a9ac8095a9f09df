/*
 * Resolves the ShortCutService from Koin each time it is called, passing the optional qualifier
 * and parameters supplier through unchanged.
 */
package com.mivovex.android.repository.repo.shortcut

import com.mivovex.android.repository.network.api.service.ShortCutService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShortCutRepositoryImplSpecialInlinedInjectDefaultClosure3(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        // Components that implement KoinScopeComponent resolve the service from their own scope;
        // all others use the root scope of their Koin instance.
        return if (component is KoinScopeComponent) {
            component.scope.get(ShortCutService::class, qualifier = qualifier, parameters = parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(ShortCutService::class, qualifier = qualifier, parameters = parameters)
        }
    }
}
