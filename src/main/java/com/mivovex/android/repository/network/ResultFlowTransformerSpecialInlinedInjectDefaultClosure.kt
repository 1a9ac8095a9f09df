/*
 * Resolves a Gson instance from Koin on every call, as a no-argument function that can stand
 * wherever a Gson supplier is expected.
 */
package com.mivovex.android.repository.network

import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ResultFlowTransformerSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Gson {
    override fun invoke(): Gson {
        // A scope component resolves from its own scope, and any other component uses the Koin
        // root scope, so scoped definitions are found only in the first case.
        return if (component is KoinScopeComponent) {
            // The qualifier and parameters captured at construction are passed on unchanged.
            component.scope.get(Gson::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(Gson::class, qualifier, parameters)
        }
    }
}
