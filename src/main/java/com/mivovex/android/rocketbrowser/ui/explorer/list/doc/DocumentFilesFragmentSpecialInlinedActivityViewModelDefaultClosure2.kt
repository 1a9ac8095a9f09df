/*
 * A no-argument factory that resolves a DocumentFilesViewModel through Koin and keeps it in the
 * ViewModelStore of whatever owner ownerProducer returns. Each invoke calls the producers again,
 * so the owner and the extras are read at call time rather than when the factory is built. The
 * fragment's own Koin scope is used for the lookup.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * DocumentFilesViewModel对象
 **/
class DocumentFilesFragmentSpecialInlinedActivityViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: (() -> ViewModelStoreOwner),
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DocumentFilesViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DocumentFilesViewModel = resolveViewModel(
        vmClass = DocumentFilesViewModel::class,
        viewModelStore = ownerProducer().viewModelStore,
        key = null,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
