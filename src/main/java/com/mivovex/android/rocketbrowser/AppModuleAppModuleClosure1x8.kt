/*
 * Koin definition function that builds the WeChat IWXAPI client from the Koin property
 * "wechatAppId" and the Context resolved from the scope.
 */
package com.mivovex.android.rocketbrowser

import android.content.Context
import com.mivovex.android.utils.LOG
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleAppModuleClosure1x8 : (Scope, ParametersHolder) -> IWXAPI {
    override fun invoke(scope: Scope, params: ParametersHolder): IWXAPI {
        // Koin's getProperty throws if this property was never set.
        val wechatAppId = scope.getProperty<String>("wechatAppId")
        LOG.d("wechatAppId $wechatAppId")
        // The third argument turns on the WeChat SDK's signature check.
        return WXAPIFactory.createWXAPI(
            scope.get<Context>(), wechatAppId,
            true
        )
    }
}
