/*
 * Looks up the app data store through Koin whenever invoked, choosing the component's scope if it
 * is a scope component, else the root scope.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.repository.datastore.AppDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserViewModelSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent, 
    private val qualifier: Qualifier?, 
    private val parameters: (() -> ParametersHolder)?
) : () -> AppDataStore {
    override fun invoke(): AppDataStore {
        if (component is KoinScopeComponent) {
            return component.scope.get(AppDataStore::class, qualifier, parameters);
        }
        // The optional qualifier and parameter factory go to Koin as given; null means none.
        return component.getKoin().scopeRegistry.rootScope.get(AppDataStore::class, qualifier, parameters);
    }

}
