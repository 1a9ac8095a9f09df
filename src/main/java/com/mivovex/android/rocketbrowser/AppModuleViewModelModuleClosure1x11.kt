/*
 * Creates a fresh ShortCutEntryViewModel each time Koin invokes it, ignoring both the scope and
 * the parameters it receives.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleViewModelModuleClosure1x11 : Function2<Scope, ParametersHolder, ShortCutEntryViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ShortCutEntryViewModel()
}
