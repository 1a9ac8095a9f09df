/*
 * Resolves the browser setting from Koin on each call, using the caller's scope when it has one.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.repository.settings.Settings
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserViewModelSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent, 
    private val qualifier: Qualifier?, 
    private val parameters: (() -> ParametersHolder)?
) : () -> Settings.BrowserSetting {
    override fun invoke(): Settings.BrowserSetting {
        // Scope-owning components look up in their own scope, which may hold scoped instances.
        if (component is KoinScopeComponent) {
            return component.scope.get(Settings.BrowserSetting::class, qualifier, parameters);
        }
        // Components without a scope fall back to the root scope.
        return component.getKoin().scopeRegistry.rootScope.get(Settings.BrowserSetting::class, qualifier, parameters);
    }

}
