/*
 * Creates a fresh SingleTypeFileViewModel on each call from a value taken out of the supplied
 * parameters; the scope goes unused.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleViewModelModuleClosure1x18 : Function2<Scope, ParametersHolder, SingleTypeFileViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = SingleTypeFileViewModel(params.get())
}
