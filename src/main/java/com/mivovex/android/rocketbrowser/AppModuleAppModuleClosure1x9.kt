/*
 * Koin definition function that creates a new WechatAuthHelper on every call to invoke, ignoring
 * the scope and parameters.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.wx.WechatAuthHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleAppModuleClosure1x9 : (Scope, ParametersHolder) -> WechatAuthHelper {
    override fun invoke(scope: Scope, params: ParametersHolder): WechatAuthHelper {
        return WechatAuthHelper()
    }
}
