/*
 * Resolves a CoroutineScope from Koin on each invocation, returning whatever instance the chosen
 * Koin scope provides for that type, qualifier and parameters.
 */
package com.mivovex.android.repository.network

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ResultFlowTransformerSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        // The branch decides the lookup scope: a KoinScopeComponent resolves from its own scope,
        // and every other component resolves from the root scope held in the Koin scope registry.
        return if (component is KoinScopeComponent) {
            component.scope.get(CoroutineScope::class, qualifier, parameters)
        } else {
            // The root scope only sees definitions registered outside any narrower scope.
            component.getKoin().scopeRegistry.rootScope.get(CoroutineScope::class, qualifier, parameters)
        }
    }
}
