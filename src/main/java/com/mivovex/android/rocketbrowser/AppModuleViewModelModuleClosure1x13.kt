/*
 * Creates a fresh UserInfoViewModel each time Koin invokes it, ignoring both the scope and the
 * parameters it receives.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleViewModelModuleClosure1x13 : Function2<Scope, ParametersHolder, UserInfoViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = UserInfoViewModel()
}
