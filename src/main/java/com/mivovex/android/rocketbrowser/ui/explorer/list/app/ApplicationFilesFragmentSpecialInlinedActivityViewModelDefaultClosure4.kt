/*
 * Creates or looks up an EditModeViewModel through Koin whenever it is invoked. The store comes
 * from the supplied owner, the creation extras come from the optional producer or else the
 * fragment's defaults, and the Koin scope comes from the fragment.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the activity-scoped [EditModeViewModel] through Koin.
 */
class ApplicationFilesFragmentSpecialInlinedActivityViewModelDefaultClosure4(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val ownerProducer: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The owner is asked for its store on each call, so the returned owner decides where the
        // view model is kept.
        val store: ViewModelStore = ownerProducer().viewModelStore
        // Extras from the producer win, and the fragment's defaults apply only when no producer
        // was passed.
        val defaultExtras: CreationExtras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            EditModeViewModel::class,
            store,
            extras = defaultExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
