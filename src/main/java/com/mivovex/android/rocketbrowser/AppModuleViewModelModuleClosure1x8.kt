/*
 * Koin factory lambda that builds a new FavoriteStateViewModel, using neither the scope nor any
 * passed parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppModuleViewModelModuleClosure1x8: Function2<Scope, ParametersHolder, FavoriteStateViewModel> =
    { _, _ ->
        FavoriteStateViewModel()
    }
