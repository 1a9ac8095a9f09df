/*
 * Creates a fresh RegisterViewModel each time Koin invokes it, ignoring both the scope and the
 * parameters it receives.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.register.RegisterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleViewModelModuleClosure1x12 : Function2<Scope, ParametersHolder, RegisterViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = RegisterViewModel()
}
