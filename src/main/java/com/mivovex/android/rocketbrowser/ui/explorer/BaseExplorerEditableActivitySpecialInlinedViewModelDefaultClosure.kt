/*
 * Builds the activity's EditModeViewModel through Koin's resolveViewModel, tied to the activity's
 * ViewModelStore.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BaseExplorerEditableActivitySpecialInlinedViewModelDefaultClosure(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<EditModeViewModel> {
    override operator fun invoke(): EditModeViewModel {
        val store = activity.viewModelStore
        return resolveViewModel(
            EditModeViewModel::class,
            store,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
    }
}
