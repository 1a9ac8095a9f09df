/*
 * Lazily resolves the user agent setting from Koin when invoked, preferring the component's own
 * scope over the root scope.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.repository.settings.Settings
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserViewModelSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent, 
    private val qualifier: Qualifier?, 
    private val parameters: (() -> ParametersHolder)?
) : () -> Settings.UserAgentSetting {
    override fun invoke(): Settings.UserAgentSetting {
        // A scope component resolves from its own scope, so that scope's definitions apply.
        if (component is KoinScopeComponent) {
            return component.scope.get(Settings.UserAgentSetting::class, qualifier, parameters);
        }
        // Otherwise the global root scope is used; qualifier and parameters pass unchanged in both
        // branches.
        return component.getKoin().scopeRegistry.rootScope.get(Settings.UserAgentSetting::class, qualifier, parameters);
    }

}
