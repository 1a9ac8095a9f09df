/*
 * Resolves an InterstitialAdViewModel through Koin when invoked, combining a view model store from
 * the supplied owner, the chosen creation extras, the fragment's Koin scope and the optional
 * qualifier and parameters.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserFragmentSpecialInlinedActivityViewModelDefaultClosure4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> InterstitialAdViewModel {
    override fun invoke(): InterstitialAdViewModel {
        // ownerProducer is called on every invoke, so the store belongs to whatever owner it
        // returns at that time.
        val viewModelStore = ownerProducer().viewModelStore
        // Caller-supplied extras take priority; without an extras producer the fragment's default
        // creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Definitions are looked up in the fragment's Koin scope, not a global one.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            InterstitialAdViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
