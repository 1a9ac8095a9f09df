/*
 * Koin factory lambda that builds a new FavoritesViewModel, using neither the scope nor any passed
 * parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppModuleViewModelModuleClosure1x7: Function2<Scope, ParametersHolder, FavoritesViewModel> =
    { _, _ ->
        FavoritesViewModel()
    }
