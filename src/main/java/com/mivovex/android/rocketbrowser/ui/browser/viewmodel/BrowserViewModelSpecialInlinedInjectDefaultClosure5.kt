/*
 * Fetches the browser history repository from Koin at call time, using the stored component,
 * qualifier and parameter factory.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.repository.repo.history.BrowserHistoryRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserViewModelSpecialInlinedInjectDefaultClosure5(
    private val component: KoinComponent, 
    private val qualifier: Qualifier?, 
    private val parameters: (() -> ParametersHolder)?
) : () -> BrowserHistoryRepository {
    override fun invoke(): BrowserHistoryRepository {
        // A component that owns a scope resolves through that scope.
        if (component is KoinScopeComponent) {
            return component.scope.get(BrowserHistoryRepository::class, qualifier, parameters);
        }
        // Plain components go straight to the root scope of their Koin instance.
        return component.getKoin().scopeRegistry.rootScope.get(BrowserHistoryRepository::class, qualifier, parameters);
    }

}
