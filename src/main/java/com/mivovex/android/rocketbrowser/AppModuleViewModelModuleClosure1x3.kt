/*
 * Koin factory lambda that builds a new CustomSearchEngineViewModel and ignores both the scope and
 * the passed parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.search.CustomSearchEngineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppModuleViewModelModuleClosure1x3: Function2<Scope, ParametersHolder, CustomSearchEngineViewModel> =
    { _, _ ->
        CustomSearchEngineViewModel()
    }
