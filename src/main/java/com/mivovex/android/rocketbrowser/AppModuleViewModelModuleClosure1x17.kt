/*
 * Creates a fresh ApplicationFilesViewModel on each call from a value taken out of the supplied
 * parameters; the scope goes unused.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleViewModelModuleClosure1x17 : Function2<Scope, ParametersHolder, ApplicationFilesViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ApplicationFilesViewModel(params.get())
}
