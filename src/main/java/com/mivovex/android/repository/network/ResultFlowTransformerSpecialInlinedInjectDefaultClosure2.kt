/*
 * Resolves a UserDataStore instance from Koin each time it is invoked, so the store is looked up
 * on demand rather than when this object is created.
 */
package com.mivovex.android.repository.network

import com.mivovex.android.repository.datastore.UserDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ResultFlowTransformerSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> UserDataStore {
    override fun invoke(): UserDataStore {
        // Choosing the component's own scope over the root scope means a scope component can get a
        // UserDataStore bound to that scope rather than a root one.
        return if (component is KoinScopeComponent) {
            component.scope.get(UserDataStore::class, qualifier, parameters)
        } else {
            // Components without a scope resolve from the root scope, with the same qualifier and
            // parameters.
            component.getKoin().scopeRegistry.rootScope.get(UserDataStore::class, qualifier, parameters)
        }
    }
}
