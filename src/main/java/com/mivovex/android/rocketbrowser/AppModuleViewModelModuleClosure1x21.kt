/*
 * Koin factory lambda that builds a new StorageExplorerViewModel, using neither the scope nor any
 * passed parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppModuleViewModelModuleClosure1x21: Function2<Scope, ParametersHolder, StorageExplorerViewModel> =
    { _, _ ->
        StorageExplorerViewModel()
    }
