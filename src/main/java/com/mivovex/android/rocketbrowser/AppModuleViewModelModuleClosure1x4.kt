/*
 * Koin factory lambda that builds a new BrowserViewModel, using neither the scope nor any passed
 * parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppModuleViewModelModuleClosure1x4: Function2<Scope, ParametersHolder, BrowserViewModel> =
    { _, _ ->
        BrowserViewModel()
    }
