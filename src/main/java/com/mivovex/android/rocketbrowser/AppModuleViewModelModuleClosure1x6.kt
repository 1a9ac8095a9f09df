/*
 * Koin factory lambda that builds a new InterstitialAdViewModel, using neither the scope nor any
 * passed parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppModuleViewModelModuleClosure1x6: Function2<Scope, ParametersHolder, InterstitialAdViewModel> =
    { _, _ ->
        InterstitialAdViewModel()
    }
