/*
 * Koin factory lambda that builds a MediaFileViewModel from an Int and a String, which callers
 * must pass as injection parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppModuleViewModelModuleClosure1x20: Function2<Scope, ParametersHolder, MediaFileViewModel> =
    { _, params ->
        MediaFileViewModel(params.get<Int>(), params.get<String>())
    }
