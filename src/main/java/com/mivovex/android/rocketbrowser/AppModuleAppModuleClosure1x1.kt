/*
 * Koin definition function that builds a new AppInitial on every call to invoke, ignoring the
 * scope and parameters.
 */
package com.mivovex.android.rocketbrowser

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleAppModuleClosure1x1 : (Scope, ParametersHolder) -> AppInitial {
    override fun invoke(scope: Scope, params: ParametersHolder): AppInitial {
        return AppInitial()
    }
}
