/*
 * Provides the search repository on demand by asking Koin, so the lookup happens when invoke runs
 * rather than when the object is built.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.repository.repo.search.SearchRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserViewModelSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent, 
    private val qualifier: Qualifier?, 
    private val parameters: (() -> ParametersHolder)?
) : () -> SearchRepository {
    override fun invoke(): SearchRepository {
        // Scope components resolve within their scope; all other components use the root scope
        // below.
        if (component is KoinScopeComponent) {
            return component.scope.get(SearchRepository::class, qualifier, parameters);
        }
        return component.getKoin().scopeRegistry.rootScope.get(SearchRepository::class, qualifier, parameters);
    }

}
