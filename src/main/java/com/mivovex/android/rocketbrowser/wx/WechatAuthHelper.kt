/*
 * Sends a WeChat login request and publishes its progress as a state flow. Construction registers
 * the app id with the injected WeChat API. requestWechatAuth moves the state to Loading or Error,
 * callers push later results such as a code through updateAuthState, and reset returns it to Idle.
 */
package com.mivovex.android.rocketbrowser.wx

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WechatAuthHelper : KoinComponent {
    val wxApi: IWXAPI by inject()
    private val appId: String? = getKoin().getProperty("wechatAppId")

    init {
        // appId is declared above this block because initializers run in order; moved below it,
        // null would be registered. This line also resolves the lazy wxApi injection at
        // construction.
        wxApi.registerApp(appId)
    }


    private val _authState = MutableStateFlow<WechatAuthState>(WechatAuthState.Idle)
    val authStateFlow: StateFlow<WechatAuthState> = _authState.asStateFlow()

    fun updateAuthState(newState: WechatAuthState) {
        _authState.value = newState
    }

    fun reset() {
        updateAuthState(WechatAuthState.Idle)
    }

    fun requestWechatAuth() {
        if (wxApi.isWXAppInstalled) {
            updateAuthState(WechatAuthState.Loading)

            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "menu"
            // On a false return the state leaves Loading for Error. On true it stays Loading until
            // updateAuthState is called.
            if (!wxApi.sendReq(req)) {
                updateAuthState(WechatAuthState.Error("微信授权请求发送失败"))
            }
        } else {
            updateAuthState(WechatAuthState.Error("您尚未安装微信"))
        }
    }

    sealed interface WechatAuthState {
        data object Idle : WechatAuthState
        data object Loading : WechatAuthState
        data class WechatAuthSuccess(val code: String) : WechatAuthState
        data class Error(val message: String?) : WechatAuthState
    }
}
