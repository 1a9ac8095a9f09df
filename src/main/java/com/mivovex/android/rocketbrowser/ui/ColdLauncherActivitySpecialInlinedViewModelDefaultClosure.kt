/*
 * When invoked, it resolves a LauncherViewModel through Koin, scoped to the activity's
 * ViewModelStore. Repeated calls on the same owner therefore return the instance already stored
 * there, not a new one.
 */
package com.mivovex.android.rocketbrowser.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ColdLauncherActivitySpecialInlinedViewModelDefaultClosure(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LauncherViewModel {
    override fun invoke(): LauncherViewModel {
        val viewModelStore = owner.viewModelStore
        // Extras from the caller's producer take priority. If no producer is given, the activity's
        // default creation extras are used.
        val extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        val scope = owner.getKoinScope()
        // The null argument is the key, so the default key for LauncherViewModel is used.
        return resolveViewModel(
            LauncherViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
