/*
 * Creates a fresh RecentFileViewModel each time Koin invokes it, ignoring both the scope and the
 * parameters it receives.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleViewModelModuleClosure1x14 : Function2<Scope, ParametersHolder, RecentFileViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = RecentFileViewModel()
}
