/*
 * Koin factory lambda that builds a new BrowserHistoryViewModel, using neither the scope nor any
 * passed parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppModuleViewModelModuleClosure1x9: Function2<Scope, ParametersHolder, BrowserHistoryViewModel> =
    { _, _ ->
        BrowserHistoryViewModel()
    }
