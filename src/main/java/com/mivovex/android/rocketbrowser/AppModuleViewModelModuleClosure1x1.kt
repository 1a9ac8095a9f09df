/*
 * Creates a fresh BrowserTabViewModel each time Koin invokes it, ignoring both the scope and the
 * parameters it receives.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleViewModelModuleClosure1x1 : Function2<Scope, ParametersHolder, BrowserTabViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = BrowserTabViewModel()
}
