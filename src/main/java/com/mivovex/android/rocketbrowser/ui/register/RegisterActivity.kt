/*
 * Hosts the registration flow. Event collection is started first, repeating while the activity is
 * at least CREATED. The first screen then depends on isVBrowser(): the phone registration fragment
 * or the main registration fragment. Event collectors call launchPhoneRegister and
 * launchWechatRegister to move on. The companion builds the agreement sentence whose two titles
 * link to the service and privacy URLs.
 */
package com.mivovex.android.rocketbrowser.ui.register

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.dialog.PrivacyDialog
import com.mivovex.android.rocketbrowser.ui.BaseFragmentActivity
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.UrlClickableSpan
import com.mivovex.android.rocketbrowser.wx.WechatAuthHelper
import com.mivovex.android.utils.SpanUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import splitties.resources.color

class RegisterActivity : BaseFragmentActivity(), KoinComponent {
    val viewModel: RegisterViewModel by viewModel()
    val wechatAuthHelper: WechatAuthHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection is set up before the first fragment is started.
        collectFlow()

        // V浏览器：直接进入手机号注册页面
        // 其他浏览器：显示注册主页
        if (isVBrowser()) {
            startFragment(PhoneRegisterFragment())
        } else {
            startFragment(RegisterMainFragment())
        }
    }

    fun collectFlow() {
        lifecycleScope.launch {
            // repeatOnLifecycle runs the block each time the activity reaches CREATED and cancels
            // it when the activity is destroyed, so events are still collected while it is stopped
            // in the background.
            repeatOnLifecycle(
                Lifecycle.State.CREATED,
                RegisterActivityCollectFlowClosure1x1(this@RegisterActivity)
            )
        }
    }

    fun launchPhoneRegister() {
        // Each call starts a new PhoneRegisterFragment, so two positive events start it twice.
        startFragment(PhoneRegisterFragment())
    }

    fun launchWechatRegister() {
        wechatAuthHelper.requestWechatAuth()
    }

    companion object {

        /**
         * Gives "已阅读并同意《服务协议》和《隐私协议》", where each bracketed title is a UrlClickableSpan in
         * primaryBlue that points to the URL PrivacyDialog returns for this context.
         */
        fun buildAgreementContent(context: Context): CharSequence {
            return SpannableStringBuilder().apply {
                append("已阅读并同意")
                append(
                    SpanUtils.makeSpan(
                        "《服务协议》",
                        UrlClickableSpan(
                            PrivacyDialog.getServiceUrl(context),
                            context.color(R.color.primaryBlue),
                            "服务协议"
                        )
                    )
                )
                append("和")
                append(
                    SpanUtils.makeSpan(
                        "《隐私协议》",
                        UrlClickableSpan(
                            PrivacyDialog.getPrivacyUrl(context),
                            context.color(R.color.primaryBlue),
                            "隐私协议"
                        )
                    )
                )
            }.run {
                // Copying into SpannedString hands callers text that cannot be edited but keeps
                // the link spans.
                SpannedString(this)
            }
        }
    }

}
