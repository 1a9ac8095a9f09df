/*
 * Produces a BrowserViewModel through Koin on demand, placing it in the view model store of
 * whatever owner the supplied producer returns. Caller-given creation extras take precedence, and
 * the fragment's default extras are used only when no extras producer was passed.
 */
package com.mivovex.android.rocketbrowser.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SearchFragmentSpecialInlinedActivityViewModelDefaultClosure4(
    private val fragment: Fragment, private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    /**
     * Each call runs ownerProducer and extrasProducer anew, so the store and extras come from the
     * owner at call time, not at construction; the Koin scope is always the fragment's own.
     */
    override fun invoke() = resolveViewModel(
        BrowserViewModel::class,
        viewModelStore = ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters
    )
}
