/*
 * Resolves the CacheDatabase from Koin as a zero-argument function, passing through the given
 * qualifier and parameters supplier.
 */
package com.mivovex.android.repository.repo.shortcut

import com.mivovex.android.repository.db.CacheDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShortCutRepositoryImplSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {
    override fun invoke(): Any {
        // A scoped component reads from its own scope; any other component uses the root scope of
        // the Koin instance it reports.
        return if (component is KoinScopeComponent) {
            component.scope.get(CacheDatabase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(CacheDatabase::class, qualifier, parameters)
        }
    }
}
