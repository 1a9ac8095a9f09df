/*
 * Receives WeChat SDK callbacks and turns the result of a SendAuth login request into a state
 * pushed to the injected WechatAuthHelper. Both onCreate and onNewIntent pass the current intent
 * to the injected IWXAPI, which calls back onReq or onResp on this activity. onResp maps the error
 * code to an error or success state, then closes the activity.
 */
package com.mivovex.android.rocketbrowser.wxapi

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mivovex.android.rocketbrowser.wx.WechatAuthHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WXEntryActivity : AppCompatActivity(), KoinComponent, IWXAPIEventHandler {

    /**
     * Resolved from Koin lazily, on first access.
     */
    val wxapi: IWXAPI by inject()
    val wechatAuthHelper: WechatAuthHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxapi.handleIntent(intent, this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new one rather than the
        // launch intent.
        setIntent(intent)
        wxapi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // empty
    }

    override fun onResp(response: BaseResp) {
        // Other response types set no state but still reach finish below.
        if (response.type == ConstantsAPI.COMMAND_SENDAUTH) {
            when (response.errCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    wechatAuthHelper.updateAuthState(WechatAuthHelper.WechatAuthState.Error("请求被拒绝"))
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    wechatAuthHelper.updateAuthState(WechatAuthHelper.WechatAuthState.Error("操作取消"))
                }

                BaseResp.ErrCode.ERR_OK -> {
                    // Cast holds because the type was checked as SENDAUTH; the code!! on the next
                    // line throws if the code is null.
                    val code = (response as SendAuth.Resp).code
                    wechatAuthHelper.updateAuthState(WechatAuthHelper.WechatAuthState.WechatAuthSuccess(code!!))
                }

                else -> {
                    wechatAuthHelper.updateAuthState(WechatAuthHelper.WechatAuthState.Error("未知错误"))
                }

            }
        }
        finish()
    }
}
