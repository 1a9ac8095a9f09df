/*
 * Obtains the user data store from Koin on invocation, deciding between the component's scope and
 * the root scope by its type.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import com.mivovex.android.repository.datastore.UserDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserViewModelSpecialInlinedInjectDefaultClosure8(
    private val component: KoinComponent, 
    private val qualifier: Qualifier?, 
    private val parameters: (() -> ParametersHolder)?
) : () -> UserDataStore {
    override fun invoke(): UserDataStore {
        // Preferred branch: scope components keep the lookup inside their scope.
        if (component is KoinScopeComponent) {
            return component.scope.get(UserDataStore::class, qualifier, parameters);
        }
        // Fallback for any other component, via the Koin instance's root scope.
        return component.getKoin().scopeRegistry.rootScope.get(UserDataStore::class, qualifier, parameters);
    }

}
