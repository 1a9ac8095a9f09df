/*
 * Koin definition function that returns a new HotSplashAdState on every call, with no scope
 * lookups and no parameters.
 */
package com.mivovex.android.rocketbrowser

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleAppModuleClosure1x7 : (Scope, ParametersHolder) -> HotSplashAdState {
    override fun invoke(scope: Scope, params: ParametersHolder): HotSplashAdState {
        return HotSplashAdState()
    }
}
