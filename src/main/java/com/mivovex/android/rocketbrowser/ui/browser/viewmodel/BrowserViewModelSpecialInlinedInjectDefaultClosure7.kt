/*
 * Gets the web config repository from Koin when invoked, so resolution waits until a caller first
 * needs it.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.repository.repo.config.WebConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserViewModelSpecialInlinedInjectDefaultClosure7(
    private val component: KoinComponent, 
    private val qualifier: Qualifier?, 
    private val parameters: (() -> ParametersHolder)?
) : () -> WebConfigRepository {
    override fun invoke(): WebConfigRepository {
        // For scope components the lookup uses that scope with the same qualifier and parameters.
        if (component is KoinScopeComponent) {
            return component.scope.get(WebConfigRepository::class, qualifier, parameters);
        }
        // Else the root scope serves the request.
        return component.getKoin().scopeRegistry.rootScope.get(WebConfigRepository::class, qualifier, parameters);
    }

}
