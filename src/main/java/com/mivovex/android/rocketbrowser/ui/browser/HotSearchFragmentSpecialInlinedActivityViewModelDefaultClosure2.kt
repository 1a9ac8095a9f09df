/*
 * Resolves a BrowserViewModel through Koin when invoked, storing it in the ViewModelStore of
 * whatever owner ownerProducer returns, so fragments sharing that owner share one instance.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HotSearchFragmentSpecialInlinedActivityViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // A null extrasProducer falls back to the fragment's default extras; either way the extras
        // are rebuilt on each invoke.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        // A null key leaves the store key to Koin's default, so repeated calls against the same
        // store return the existing view model.
        return resolveViewModel(
            BrowserViewModel::class,
            viewModelStore,
            null,
            creationExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
