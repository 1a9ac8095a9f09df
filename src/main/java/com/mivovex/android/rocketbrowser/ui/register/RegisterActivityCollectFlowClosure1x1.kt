/*
 * Starts four collectors in the given scope: three run by sibling closure classes and one inline
 * collector of the Wechat auth state flow. On an auth Error it shows the message and resets the
 * helper. On success it passes the auth code to the view model's wechatRegister and shows a
 * success or error toast, each taking a follow-up closure. Loading and any other state are
 * ignored.
 */
package com.mivovex.android.rocketbrowser.ui.register

import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.utils.successToast
import com.mivovex.android.rocketbrowser.utils.toast
import com.mivovex.android.rocketbrowser.wx.WechatAuthHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Launches the screen's flow collectors, including the Wechat auth state handling
 */
class RegisterActivityCollectFlowClosure1x1(private val activity: RegisterActivity) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    scope.launch(block = RegisterActivityCollectFlowClosure1x1x1(activity))
    scope.launch(block = RegisterActivityCollectFlowClosure1x1x2(activity))
    scope.launch(block = RegisterActivityCollectFlowClosure1x1x3(activity))
    scope.launch {
      // collectLatest cancels the running block when a newer state arrives, so a pending
      // wechatRegister call is dropped if the auth state changes first.
      activity.wechatAuthHelper.authStateFlow.collectLatest { authState ->
        when (authState) {
          is WechatAuthHelper.WechatAuthState.Error -> {
            activity.toast(authState.message)
            activity.wechatAuthHelper.reset()
          }

          is WechatAuthHelper.WechatAuthState.Loading -> {}

          is WechatAuthHelper.WechatAuthState.WechatAuthSuccess -> {
            // This suspends until registration returns, and a Loading result does nothing.
            val result = activity.viewModel.wechatRegister(authState.code)

            when (result) {
              is Result.Success -> activity.successToast(
                "登录成功",
                callback = RegisterActivityCollectFlowClosure1x1x4x1x1(activity)
              )

              is Result.Error -> activity.toast(
                result.error.errorMessage,
                action = RegisterActivityCollectFlowClosure1x1x4x1x2(activity)
              )

              is Result.Loading -> {}
            }
          }

          else -> {}
        }
      }
    }
  }
}
