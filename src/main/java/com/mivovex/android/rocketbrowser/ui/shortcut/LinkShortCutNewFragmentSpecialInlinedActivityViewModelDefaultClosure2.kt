/*
 * Resolves a ShortCutViewModel through Koin when invoked and keeps it in the view model store of
 * whatever owner the producer returns, so that owner decides how long the instance lives and which
 * callers share it.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LinkShortCutNewFragmentSpecialInlinedActivityViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) :
    () -> ShortCutViewModel {
    override fun invoke(): ShortCutViewModel {
        // The owner is produced at each invocation, not at construction time.
        val viewModelStore = ownerProducer().viewModelStore
        // Extras from the caller take priority; if there is no producer or it returns null, the
        // fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            ShortCutViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
