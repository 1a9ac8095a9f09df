/*
 * When invoked, resolves the activity's FileStatisticsViewModel through Koin and keeps it in the
 * activity's ViewModelStore, combining the optional qualifier, extras and parameters given at
 * construction.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ExplorerMainActivitySpecialInlinedViewModelDefaultClosure2(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel =
        resolveViewModel(
            vmClass = FileStatisticsViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
}
