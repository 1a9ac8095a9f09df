/*
 * A no-argument factory that resolves the EditModeViewModel through Koin into the ViewModelStore
 * returned by ownerProducer. The owner decides sharing, because a store gives back the existing
 * instance for the same key. If the activity is passed as owner, every fragment that uses it gets
 * one shared edit-mode instance.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * 编辑模式 ViewModel 的输出
 **/
class DocumentFilesFragmentSpecialInlinedActivityViewModelDefaultClosure4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: (() -> ViewModelStoreOwner),
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> EditModeViewModel {
    /**
     * The fragment's Koin scope is the lookup scope, and parameters is passed on unchanged for the
     * ViewModel definition to use.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): EditModeViewModel = resolveViewModel(
        vmClass = EditModeViewModel::class,
        viewModelStore = ownerProducer().viewModelStore,
        key = null,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
