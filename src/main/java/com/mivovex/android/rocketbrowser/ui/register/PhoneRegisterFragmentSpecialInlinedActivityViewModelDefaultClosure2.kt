/*
 * Resolves a RegisterViewModel through Koin, using the fragment's Koin scope and the optional
 * qualifier and parameters. It takes the view model store from whatever owner ownerProducer
 * returns. Each invoke calls ownerProducer again, so the store comes from that owner at call time.
 */
package com.mivovex.android.rocketbrowser.ui.register

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PhoneRegisterFragmentSpecialInlinedActivityViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> RegisterViewModel {
    override fun invoke(): RegisterViewModel = resolveViewModel(
        RegisterViewModel::class,
        ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
