/*
 * Resolves the favorites repository via Koin each time it is called, picking the scope from the
 * kind of component held.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.repository.repo.favorites.FavoritesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserViewModelSpecialInlinedInjectDefaultClosure6(
    private val component: KoinComponent, 
    private val qualifier: Qualifier?, 
    private val parameters: (() -> ParametersHolder)?
) : () -> FavoritesRepository {
    override fun invoke(): FavoritesRepository {
        // The type check runs on every call; scope components use their scope.
        if (component is KoinScopeComponent) {
            return component.scope.get(FavoritesRepository::class, qualifier, parameters);
        }
        // Root-scope lookup for components lacking a scope.
        return component.getKoin().scopeRegistry.rootScope.get(FavoritesRepository::class, qualifier, parameters);
    }

}
