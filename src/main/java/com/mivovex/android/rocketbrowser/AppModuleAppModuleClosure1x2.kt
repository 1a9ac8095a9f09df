/*
 * Koin definition function that creates a fresh AdInitial on every call to invoke, using neither
 * the scope nor the parameters.
 */
package com.mivovex.android.rocketbrowser

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleAppModuleClosure1x2 : (Scope, ParametersHolder) -> AdInitial {
    override fun invoke(scope: Scope, params: ParametersHolder): AdInitial {
        return AdInitial()
    }
}
