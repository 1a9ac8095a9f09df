/*
 * Builds an EditModeViewModel through Koin's resolveViewModel, using the activity's ViewModelStore
 * and Koin scope.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class StorageExplorerActivitySpecialInlinedViewModelDefaultClosure2(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> EditModeViewModel {
    /**
     * Creation extras come from the given producer when there is one, and otherwise from the
     * activity's default extras. The qualifier and parameters are passed through unchanged.
     */
    override fun invoke(): EditModeViewModel = resolveViewModel(
        EditModeViewModel::class,
        activity.viewModelStore, null,
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier, activity.getKoinScope(), parameters
    )
}
