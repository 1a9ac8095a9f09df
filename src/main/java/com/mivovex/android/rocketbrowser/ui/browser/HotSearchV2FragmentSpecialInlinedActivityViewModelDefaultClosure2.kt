/*
 * Builds a SearchViewModel on demand for a fragment via Koin, combining the owner's
 * ViewModelStore, the creation extras and the fragment's Koin scope into one resolveViewModel
 * call.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.mivovex.android.rocketbrowser.ui.search.SearchViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HotSearchV2FragmentSpecialInlinedActivityViewModelDefaultClosure2(

    private val fragment: Fragment,

    private val qualifier: Qualifier?,

    private val ownerProducer: () -> ViewModelStoreOwner,

    private val extrasProducer: (() -> CreationExtras?)?,

    private val parameters: (() -> ParametersHolder)?

) : () -> ViewModel {

    override fun invoke(): ViewModel {

        val viewModelStore = ownerProducer().viewModelStore

        // Extras from the producer win; a missing producer or a null result falls back to the
        // fragment's default extras.
        val extras = (extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras)

        // The scope always comes from the fragment, even when ownerProducer supplies another
        // owner's store.
        val scope = fragment.getKoinScope()

        // The qualifier and parameters are passed through unchanged, and parameters is handed over
        // as a function rather than an evaluated holder.
        return resolveViewModel(

            vmClass = SearchViewModel::class,

            viewModelStore = viewModelStore,

            extras = extras,

            qualifier = qualifier,

            scope = scope,

            parameters = parameters

        )

    }

}
