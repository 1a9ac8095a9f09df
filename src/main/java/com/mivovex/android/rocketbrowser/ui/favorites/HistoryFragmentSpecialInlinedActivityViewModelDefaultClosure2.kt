/*
 * Supplies a BrowserHistoryViewModel on demand. Each call reads the owner's ViewModelStore and
 * passes it to Koin's resolveViewModel, together with the creation extras, the qualifier, the
 * parameters and the fragment's Koin scope.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the activity-scoped [BrowserHistoryViewModel] through Koin. */
class HistoryFragmentSpecialInlinedActivityViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BrowserHistoryViewModel {
    /**
     * The owner and extras producers run on every call, not at construction, so they are only read
     * when a model is requested.
     */
    override fun invoke(): BrowserHistoryViewModel {
        // Extras from the producer take priority; when no producer is given, the fragment's
        // default creation extras are used instead.
        return resolveViewModel(
            BrowserHistoryViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
