/*
 * Resolves a WechatAuthHelper from Koin as a no-argument function, so it can serve as a lazy
 * initializer.
 */
package com.mivovex.android.rocketbrowser.ui.register

import com.mivovex.android.rocketbrowser.wx.WechatAuthHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Injector for wechat auth helper
 */
class RegisterActivitySpecialInlinedInjectDefaultClosure(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> WechatAuthHelper {
  override fun invoke(): WechatAuthHelper {
    // A scope component looks the helper up in its own scope, so scoped definitions are found. Any
    // other component uses Koin's root scope.
    return if (component is KoinScopeComponent) {
      component.scope.get(WechatAuthHelper::class, qualifier, parameters)
    } else {
      component.getKoin().scopeRegistry.rootScope.get(WechatAuthHelper::class, qualifier, parameters)
    }
  }
}
