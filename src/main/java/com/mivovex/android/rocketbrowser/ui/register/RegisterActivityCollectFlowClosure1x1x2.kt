/*
 * Collects WeChat registration events; any value above zero starts WeChat authorization through
 * the activity, and zero or negative values are ignored.
 */
package com.mivovex.android.rocketbrowser.ui.register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class RegisterActivityCollectFlowClosure1x1x2(private val activity: RegisterActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.wechatRegisterEventFlow.collectLatest {
            when {
                it > 0 -> activity.launchWechatRegister()
            }
        }
    }
}
