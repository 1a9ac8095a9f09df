/*
 * Creates a fresh DocumentFilesViewModel each time Koin invokes it, ignoring both the scope and
 * the parameters it receives.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleViewModelModuleClosure1x16 : Function2<Scope, ParametersHolder, DocumentFilesViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = DocumentFilesViewModel()
}
