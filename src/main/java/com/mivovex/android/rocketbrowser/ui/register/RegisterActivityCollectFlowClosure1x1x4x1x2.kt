/*
 * A callback with no arguments; unlike its sibling, it leaves the activity open.
 */
package com.mivovex.android.rocketbrowser.ui.register

// 重置微信授权
class RegisterActivityCollectFlowClosure1x1x4x1x2(private val activity: RegisterActivity) :
    () -> Unit {
    override fun invoke() {
        activity.wechatAuthHelper.reset()
    }
}
