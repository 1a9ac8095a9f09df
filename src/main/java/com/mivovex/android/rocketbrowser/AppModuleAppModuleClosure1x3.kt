/*
 * Koin definition function that returns a new CrashHandler on every call to invoke. It resolves no
 * dependencies from the scope and reads no parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.utils.CrashHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleAppModuleClosure1x3 : (Scope, ParametersHolder) -> CrashHandler {
    override fun invoke(scope: Scope, params: ParametersHolder): CrashHandler {
        return CrashHandler()
    }
}
