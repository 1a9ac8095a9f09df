/*
 * Koin factory lambda that builds a new EditModeViewModel and ignores both the scope and the
 * parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppModuleViewModelModuleClosure1x22: Function2<Scope, ParametersHolder, EditModeViewModel> =
    { _, _ ->
        EditModeViewModel()
    }
