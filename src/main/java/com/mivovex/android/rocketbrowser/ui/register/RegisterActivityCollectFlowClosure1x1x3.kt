/*
 * Collects phone registration events; any value above zero starts the phone registration fragment
 * through the activity, and other values do nothing.
 */
package com.mivovex.android.rocketbrowser.ui.register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class RegisterActivityCollectFlowClosure1x1x3(private val activity: RegisterActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.phoneRegisterEventFlow.collectLatest {
            when {
                it > 0 -> activity.launchPhoneRegister()
            }
        }
    }
}
