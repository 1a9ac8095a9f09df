/*
 * Koin factory lambda that builds a new SearchViewModel and ignores both the scope and the
 * parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppModuleViewModelModuleClosure1x2: Function2<Scope, ParametersHolder, SearchViewModel> =
    { _, _ ->
        SearchViewModel()
    }
