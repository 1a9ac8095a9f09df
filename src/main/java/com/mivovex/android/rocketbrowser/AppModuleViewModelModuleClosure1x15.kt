/*
 * Creates a fresh FileStatisticsViewModel each time Koin invokes it, ignoring both the scope and
 * the parameters it receives.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleViewModelModuleClosure1x15 : Function2<Scope, ParametersHolder, FileStatisticsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = FileStatisticsViewModel()
}
