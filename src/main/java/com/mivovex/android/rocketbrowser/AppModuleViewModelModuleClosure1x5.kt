/*
 * Koin factory lambda that builds a new LauncherViewModel and ignores both the scope and the
 * parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.LauncherViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppModuleViewModelModuleClosure1x5: Function2<Scope, ParametersHolder, LauncherViewModel> =
    { _, _ ->
        LauncherViewModel()
    }
