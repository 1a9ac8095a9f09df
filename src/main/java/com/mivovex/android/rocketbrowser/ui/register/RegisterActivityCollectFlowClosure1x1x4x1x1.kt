/*
 * A callback with no arguments; the helper is reset before finish() is called.
 */
package com.mivovex.android.rocketbrowser.ui.register

// 重置微信授权并关闭页面
class RegisterActivityCollectFlowClosure1x1x4x1x1(private val activity: RegisterActivity) :
    () -> Unit {
    override fun invoke() {
        activity.wechatAuthHelper.reset()
        activity.finish()
    }
}
