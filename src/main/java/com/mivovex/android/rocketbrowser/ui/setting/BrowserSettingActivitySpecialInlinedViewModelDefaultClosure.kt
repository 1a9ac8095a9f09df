/*
 * Builds the settings view model through Koin when invoked. The instance is looked up in or stored
 * into the activity's view model store rather than created unconditionally.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserSettingActivitySpecialInlinedViewModelDefaultClosure(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BrowserSettingViewModel {
    /**
     * Creation extras come from extrasProducer when one is given and otherwise from the activity's
     * defaults. The qualifier and parameter supplier pass through unchanged, and the activity's
     * own Koin scope is used.
     */
    override fun invoke(): BrowserSettingViewModel = resolveViewModel(
        BrowserSettingViewModel::class,
        activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )
}
