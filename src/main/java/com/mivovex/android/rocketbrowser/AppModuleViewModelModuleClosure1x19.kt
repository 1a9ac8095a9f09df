/*
 * Creates a fresh MediaDirectoryViewModel on each call from a value taken out of the supplied
 * parameters; the scope goes unused.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleViewModelModuleClosure1x19 : Function2<Scope, ParametersHolder, MediaDirectoryViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = MediaDirectoryViewModel(params.get())
}
