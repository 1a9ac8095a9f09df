/*
 * Creates a fresh ShortCutViewModel each time Koin invokes it, ignoring both the scope and the
 * parameters it receives.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleViewModelModuleClosure1x10 : Function2<Scope, ParametersHolder, ShortCutViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ShortCutViewModel()
}
