/*
 * Koin factory lambda that builds a new BrowserSettingViewModel, using neither the scope nor any
 * passed parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppModuleViewModelModuleClosure1x23: Function2<Scope, ParametersHolder, BrowserSettingViewModel> =
    { _, _ ->
        BrowserSettingViewModel()
    }
