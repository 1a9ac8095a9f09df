/*
 * Resolves a FavoritesRepository from Koin on each invocation, using the component's own scope
 * when it has one.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel

import com.mivovex.android.repository.repo.favorites.FavoritesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ShortCutViewModelSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FavoritesRepository {

    override fun invoke(): FavoritesRepository {
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // Koin root scope.
        val scope: Scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Koin throws if no matching definition is registered.
        return scope.get<FavoritesRepository>(qualifier, parameters)
    }
}
