/*
 * Collects the close event and finishes the activity only when the value is true and isYBrowser()
 * holds; collectLatest cancels any unfinished handling once a newer value arrives.
 */
package com.mivovex.android.rocketbrowser.ui.register

import com.mivovex.android.rocketbrowser.utils.isYBrowser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class RegisterActivityCollectFlowClosure1x1x1(private val activity: RegisterActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.isCloseActivityEventFlow.collectLatest {
            // 仅Y浏览器在收到关闭事件时关闭页面
            if (it && isYBrowser()) {
                activity.finish()
            }
        }
    }
}
