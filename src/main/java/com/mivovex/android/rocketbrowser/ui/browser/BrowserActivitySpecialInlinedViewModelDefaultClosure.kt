/*
 * Resolves the activity's BrowserTabViewModel through Koin when invoked, keeping it in the
 * activity's ViewModelStore so later calls against the same store return the existing instance
 * instead of building a new one.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserActivitySpecialInlinedViewModelDefaultClosure(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the caller's producer take priority; without a producer, the activity's
        // default creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The Koin scope comes from the activity, so any scoped dependencies of the view model
        // resolve against it.
        val scope = activity.getKoinScope()
        return resolveViewModel(
            BrowserTabViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
