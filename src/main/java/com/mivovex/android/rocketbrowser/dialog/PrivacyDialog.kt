/*
 * Builds a two-stage, non-cancelable privacy consent flow: a main dialog whose body text and
 * action row depend on which of isBrowser, isYBrowser and isVBrowser holds, plus a confirmation
 * dialog used when the user declines in non-strict mode. All wiring happens in init, in this
 * order: inflate the main layout and fill its text through buildPrivacyContent, build the confirm
 * dialog, then inflate either the strict or the default action layout into privacyActionContainer
 * and attach throttled click handlers. Callers construct the class and call show(). onAgree or
 * onDisagree runs only after the dialog that received the tap has been dismissed.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.graphics.toColorInt
import androidx.core.text.inSpans

import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.DialogPrivacyBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutPrivacyActionDefaultBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutPrivacyActionStrictBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutPrivacyConfirmBinding
import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.UrlClickableSpan
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.utils.SpanUtils
import com.jallenia.startover_lib.AdInit
import com.qmuiteam.qmui.span.QMUIBlockSpaceSpan

import splitties.resources.color

/**
 * strictMode decides what a decline does: in strict mode it calls onDisagree at once, and
 * otherwise it routes through confirmDialog first. The context is kept as a property because
 * buildPrivacyContent and buildTipsContent read app_name, colors and display density from it after
 * init.
 */
class PrivacyDialog(
    val context: Context,
    strictMode: Boolean,
    onAgree: () -> Unit,
    onDisagree: () -> Unit
) {
    /**
     * Assigned in init from the local dialog; show() displays only this one.
     */
    val privacyDialog: AppCompatDialog

    /**
     * Built in both modes, but only default-mode handlers show it or give its buttons listeners.
     * In strict mode it is created and never used.
     */
    val confirmDialog: AppCompatDialog
    init {
        // Inflated with no parent, so the MATCH_PARENT layout params are supplied at
        // setContentView instead of coming from the XML root.
        val binding = DialogPrivacyBinding.inflate(LayoutInflater.from(context))
        val dialog = AppCompatDialog(context, R.style.PrivacyDialog_Default)
        dialog.setContentView(binding.root, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Back presses and outside taps cannot close the dialog, so the only exits are the click
        // handlers below, and each of them invokes a callback or opens confirmDialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        privacyDialog = dialog

        // Order matters: isBrowser is tested before isYBrowser, and every other case, including
        // isVBrowser, falls to the else branch that writes into binding.content. Here
        // buildPrivacyContent returns plain businessTips, so a business id of 42 produces the
        // greeting followed by "（42）".
        if (isBrowser()) {
            // The safe call with let skips the assignment if the layout has no business_tv, rather
            // than failing.
            binding.root.findViewById<TextView>(R.id.business_tv)?.let { tv ->
                tv.text = "欢迎使用${context.resources.getString(R.string.app_name)}！${buildPrivacyContent()}"
            }
        }else if (isYBrowser()) {
            // The template turns buildPrivacyContent into text. For isYBrowser that result is the
            // plain businessTips string, so no styling is lost.
            binding.root.findViewById<TextView>(R.id.business_tv)?.let { tv ->
                tv.text = "${context.resources.getString(R.string.app_name)}小伙伴${buildPrivacyContent()}！"
            }
            // Fixed introductory paragraph for isYBrowser, with the app name inserted. The leading
            // tabs act as the paragraph indent.
            binding.root.findViewById<TextView>(R.id.tv_content1)?.let { tv ->
                tv.text = "\t\t\t\t请充分阅读并同意以下的全部内容，并将基于您的真实需求而使用${context.resources.getString(R.string.app_name)}应用服务。" +
                        "阅读协议的过程中，如果您不同意相关协议或其中任何条款约定，请您立即停止登录程序。"
            }
            // Four numbered lines joined with newlines. This view, like the ones above, is skipped
            // if it is absent from the layout.
            binding.root.findViewById<TextView>(R.id.tv_content2)?.let { tv ->
                tv.text = "1. 为向您提供${context.resources.getString(R.string.app_name)}的基本功能，我们会收集、使用您的个人信息。\n" +
                        "2. 基于您的明示授权，我们可能会获取您的设备号信息（以保障您账号与交易安全）等信息，您有权选择拒绝或取消授权。\n" +
                        "3. 未经您同意，我们不会从第三方处获取共享或向其提供您的信息。\n"+
                        "4. 您可以查询、更正、删除您的个人信息。"
            }
        } else {
            // Only this branch shows spanned content. LinkMovementMethod is what routes taps to
            // clickable spans in a TextView, and without it the agreement links built by
            // buildPrivacyContent would not respond.
            binding.content.apply {
                movementMethod = LinkMovementMethod.getInstance()
                text = buildPrivacyContent()
            }
        }

        // confirm
        val confirmBinding = LayoutPrivacyConfirmBinding.inflate(LayoutInflater.from(context))
        // The wording differs by variant: for isYBrowser the title mentions both the privacy
        // policy and the user agreement, and for every other variant it mentions only the privacy
        // policy.
        confirmBinding.title.text = if (isYBrowser()){
            "您需要同意隐私政策及用户协议才能继续使用${context.resources.getString(R.string.app_name)}"
        }else{
            "您需要同意本隐私政策才能继续使用${context.resources.getString(R.string.app_name)}"
        }
        // Uses the same style and full-screen size as the main dialog, and is likewise
        // non-cancelable, so its two buttons are its only exits.
        val confirmDialog = AppCompatDialog(context, R.style.PrivacyDialog_Default)
        confirmDialog.setContentView(confirmBinding.root, ViewGroup.LayoutParams(
            MATCH_PARENT, MATCH_PARENT)
        )
        confirmDialog.setCancelable(false)
        confirmDialog.setCanceledOnTouchOutside(false)
        // The local val shadows the property. The lambdas below capture the local, which is the
        // same object stored here.
        this.confirmDialog = confirmDialog

        // Strict flow: both agree and disagree end in a callback right away, and confirmDialog is
        // never involved.
        if (strictMode) {
            val privacyAction = LayoutPrivacyActionStrictBinding.inflate(LayoutInflater.from(context))
            binding.privacyActionContainer.addView(privacyAction.root)

            // The dialog is dismissed before the callback, so it is already closing when the
            // caller reacts, for example by finishing the activity.
            privacyAction.btnAgree.onThrottleClick {
                privacyDialog.dismiss()
                onAgree()
            }
            // The movement method is set before the text so the strict-phrased links in
            // buildTipsContent(isStrict = true) accept taps.
            privacyAction.privacyLink.movementMethod = LinkMovementMethod.getInstance()
            privacyAction.privacyLink.text = buildTipsContent(isStrict = true)
            // The isVBrowser action layout carries its own btn_disagree. In strict mode it behaves
            // exactly like binding.btnDisagree.
            if (isVBrowser()) {
                val tv = privacyAction.root.findViewById<View>(R.id.btn_disagree)
                tv.onThrottleClick {
                    privacyDialog.dismiss()
                    onDisagree()
                }
            }
            // The main layout's decline button is wired in both modes, and this is the strict
            // behaviour.
            binding.btnDisagree.onThrottleClick {
                privacyDialog.dismiss()
                onDisagree()
            }
        } else {
            // Default flow: agree finishes at once, while declining first shows confirmDialog,
            // where the user can still agree.
            val privacyAction = LayoutPrivacyActionDefaultBinding.inflate(LayoutInflater.from(context))
            binding.privacyActionContainer.addView(privacyAction.root)

            privacyAction.privacyLink.movementMethod = LinkMovementMethod.getInstance()
            // With no argument, buildTipsContent uses its non-strict wording.
            privacyAction.privacyLink.text = buildTipsContent()

            privacyAction.btnAgree.onThrottleClick {
                privacyDialog.dismiss()
                onAgree()
            }
            // In default mode, the isVBrowser action-row decline button opens the confirmation
            // step instead of calling onDisagree.
            if (isVBrowser()) {
                val tv = privacyAction.root.findViewById<View>(R.id.btn_disagree)
                tv.onThrottleClick {
                    privacyDialog.dismiss()
                    confirmDialog.show()
                }
            }
            // Agreeing from the confirmation has the same effect as agreeing in the main dialog.
            // The main dialog was already dismissed and is not shown again.
            confirmBinding.btnAgree.onThrottleClick {
                confirmDialog.dismiss()
                onAgree()
            }
            // Declining a second time is final, and there is no path back to the main dialog.
            confirmBinding.btnDisagree.onThrottleClick {
                confirmDialog.dismiss()
                onDisagree()
            }
            // The main dialog is hidden before confirmDialog shows, so the two never appear
            // together.
            binding.btnDisagree.onThrottleClick {
                privacyDialog.dismiss()
                confirmDialog.show()
            }
        }
    }

    /**
     * Computes businessTips first: an empty business id stays empty, and any other value is
     * wrapped in full-width parentheses, so "42" becomes "（42）". isBrowser and isYBrowser get only
     * that plain String, and the callers in init build their own sentences around it. The other
     * two branches return immutable spanned text.
     */
    fun buildPrivacyContent(): CharSequence {
        val businessId = AdInit.getBusinessId()
        val businessTips = if (businessId.isEmpty()) businessId else "（${businessId}）"
        return when {
            isBrowser() -> businessTips
            // isVBrowser text: a bold welcome line with businessTips, a grey indented paragraph at
            // 15dp, a bold heading, then two bullet lines.
            isVBrowser() -> SpannedString(SpannableStringBuilder().apply {
                // inSpans applies the bold StyleSpan only to the text appended inside the block.
                inSpans(StyleSpan(Typeface.BOLD)) {
                    append("欢迎来到${context.resources.getString(R.string.app_name)}${businessTips}\n")
                }

                append(
                    SpanUtils.makeSpan(
                        "\t\t\t\t我们非常重视您的个人信息和隐私保护。我们将通过相关用户隐私协议帮助您" +
                                "了解我们处理您个人信息的详情，以及您所享有的权利。如果您未满14周岁，请在您监护人的" +
                                "陪同下阅读前述内容，并征得监护人同意后使用我们的产品与服务。\n",
                        ForegroundColorSpan(Color.parseColor("#999999")),
                        AbsoluteSizeSpan(15, true)
                    )
                )

                inSpans(StyleSpan(Typeface.BOLD)) {
                    append("我们承诺：\n")
                }
                append("· 我们不会默认开启相关权限，当涉及重要或敏感的权限时，我们会在您使用到相" +
                        "应业务功能时，另行弹窗再次征得您的同意后开启:" +
                        "如您不同意开启权限，将不会影响其他非相关业务功能的正常使用。\n")
                append("· 针对个人敏感信息，我们会单独弹窗征得您的同意后进行处理。\n")

            })

            isYBrowser() -> businessTips
            else -> SpannedString(SpannableStringBuilder().apply {
                append(
                    SpanUtils.makeSpan(
                        "欢迎您使用${context.resources.getString(R.string.app_name)}!${businessTips}:",
                        ForegroundColorSpan(context.getColor(R.color.primaryText)),
                        AbsoluteSizeSpan(14, true)
                    )
                ).append("\n")

                append("我们将通过")
                // UrlClickableSpan receives the target from getServiceUrl, a color and a label.
                // The link only works because init sets LinkMovementMethod on binding.content.
                append(
                    SpanUtils.makeSpan("《服务协议》", UrlClickableSpan(
                        getServiceUrl(context),
                        context.color(R.color.primaryBlue),
                        "服务协议"
                    ))
                )
                append("和")
                append(
                    SpanUtils.makeSpan("《隐私协议》", UrlClickableSpan(
                        getPrivacyUrl(context),
                        context.color(R.color.primaryBlue),
                        "隐私协议"
                    ))
                )
                append("帮助您了解我们为您提供的服务，以及收集、处理个人信息的方式。\n")
                // The "[space]" placeholder carries a QMUIBlockSpaceSpan whose height is 4dp
                // converted to pixels and truncated by toInt. At a density of 2.75 that gives
                // 11.0, so the gap is 11 px.
                append(
                    SpanUtils.makeSpan(
                        "[space]",
                        QMUIBlockSpaceSpan((4 * context.resources.displayMetrics.density).toInt())
                    )
                )


                append(
                    SpanUtils.makeSpan(
                        "现向您做如下说明:",
                        ForegroundColorSpan(context.getColor(R.color.primaryText)),
                        AbsoluteSizeSpan(14, true)
                    )
                ).append("\n")
                append(
                    SpanUtils.makeSpan(
                        "[space]",
                        QMUIBlockSpaceSpan((4 * context.resources.displayMetrics.density).toInt())
                    )
                )
                append("* 我们会申请系统收集设备信息、日志信息:其中包括: 安卓ID 、应用列表、移动设备型号、移动设备系统版本、APP版本号、互联网服务提供商、网络状态、IP地址、MAC地址、IMEI、IMSI信息、地理位置。用于统计APP的使用情况、定位错误问题和不断提供APP稳定性、安全性;\n")
                append(
                    SpanUtils.makeSpan(
                        "[space]",
                        QMUIBlockSpaceSpan((4 * context.resources.displayMetrics.density).toInt())
                    )
                )
                append("* 我们会尽力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n")
                append(
                    SpanUtils.makeSpan(
                        "[space]",
                        QMUIBlockSpaceSpan((4 * context.resources.displayMetrics.density).toInt())
                    )
                )
                append("* 您可以访问、更正、删除您的个人信息，我们提供意见反馈功能入口。如您已阅读并同意政策，请点击“同意”，开始使用我们的产品和服务。\n")
                append(
                    SpanUtils.makeSpan(
                        "[space]",
                        QMUIBlockSpaceSpan((4 * context.resources.displayMetrics.density).toInt())
                    )
                )
                append(
                    SpanUtils.makeSpan(
                        "${context.resources.getString(R.string.app_name)}稍后会向您申请获取相关权限，在此，我们会对一些重要权限做说明，请您仔细审阅并理解:",
                        ForegroundColorSpan(context.getColor(R.color.primaryText)),
                        AbsoluteSizeSpan(14, true)
                    )
                ).append("\n")
                // The gap before the permission bullet is double the others: 8dp, which is 22 px
                // at a density of 2.75.
                append(
                    SpanUtils.makeSpan(
                        "[space]",
                        QMUIBlockSpaceSpan((8 * context.resources.displayMetrics.density).toInt())
                    )
                )
                append("* 我们会申请存储空间权限信息，申请该权限是为了获取缓存信息，实现应用软件功能；\n")

            })
        }
    }

    /**
     * Produces the short link line shown in the action row. isStrict only changes the wording for
     * isBrowser and isYBrowser, and the else branch, which also covers isVBrowser, ignores it.
     */
    fun buildTipsContent(isStrict: Boolean = false): CharSequence {
        return when {
            // isBrowser links use a fixed orange color parsed with toColorInt. The strict form is
            // a bare consent phrase, and the default form adds a closing sentence.
            isBrowser() -> {
                if (isStrict) {
                    SpannedString(SpannableStringBuilder().apply {
                        append("阅读并同意")
                        append(
                            SpanUtils.makeSpan(
                                "《用户协议》",
                                UrlClickableSpan(
                                    url = getServiceUrl(context),
                                    color = "#FF9600".toColorInt(),
                                    text = "用户协议"
                                )
                            )
                        )
                        append("和")
                        append(
                            SpanUtils.makeSpan(
                                "《隐私政策》",
                                UrlClickableSpan(
                                    url = getPrivacyUrl(context),
                                    color = "#FF9600".toColorInt(),
                                    text = "隐私政策"
                                )
                            )
                        )
                    })
                } else {
                    SpannedString(SpannableStringBuilder().apply {
                        append("关于协议的更多详细信息，欢迎您点击查看")
                        append(
                            SpanUtils.makeSpan(
                                "《用户协议》",
                                UrlClickableSpan(
                                    url = getServiceUrl(context),
                                    color = "#FF9600".toColorInt(),
                                    text = "用户协议"
                                )
                            )
                        )
                        append("和")
                        append(
                            SpanUtils.makeSpan(
                                "《隐私政策》",
                                UrlClickableSpan(
                                    url = getPrivacyUrl(context),
                                    color = "#FF9600".toColorInt(),
                                    text = "隐私政策"
                                )
                            )
                        )
                        append("，祝您体验愉快！")
                    })
                }
            }

            // For isYBrowser the privacy policy comes before the user agreement, the reverse of
            // the other variants, and both links use a fixed blue.
            isYBrowser() -> {
                if (isStrict) {
                    SpannedString(SpannableStringBuilder().apply {
                        append(
                            SpanUtils.makeSpan(
                                "《隐私政策》",
                                UrlClickableSpan(
                                    url = getPrivacyUrl(context),
                                    color = "#3D7EFF".toColorInt(),
                                    text = "隐私政策"
                                )
                            )
                        )
                        append("及")
                        append(
                            SpanUtils.makeSpan(
                                "《用户协议》",
                                UrlClickableSpan(
                                    url = getServiceUrl(context),
                                    color = "#3D7EFF".toColorInt(),
                                    text = "用户协议"
                                )
                            )
                        )
                    })
                } else {
                    SpannedString(SpannableStringBuilder().apply {
                        append("查看完整版")
                        append(
                            SpanUtils.makeSpan(
                                "《隐私政策》",
                                UrlClickableSpan(
                                    url = getPrivacyUrl(context),
                                    color = "#3D7EFF".toColorInt(),
                                    text = "隐私政策"
                                )
                            )
                        )
                        append("及")
                        append(
                            SpanUtils.makeSpan(
                                "《用户协议》",
                                UrlClickableSpan(
                                    url = getServiceUrl(context),
                                    color = "#3D7EFF".toColorInt(),
                                    text = "用户协议"
                                )
                            )
                        )
                    })
                }
            }

            else -> SpannedString(SpannableStringBuilder().apply {
                append("查看完整版")
                append(
                    SpanUtils.makeSpan(
                        "《服务协议》",
                        UrlClickableSpan(
                            url = getServiceUrl(context),
                            color = context.color(R.color.primaryBlue),
                            text = "服务协议"
                        )
                    )
                )
                append("和")
                append(
                    SpanUtils.makeSpan(
                        "《隐私协议》",
                        UrlClickableSpan(
                            url = getPrivacyUrl(context),
                            color = context.color(R.color.primaryBlue),
                            text = "隐私协议"
                        )
                    )
                )
            })
        }
    }

    /**
     * Only the main dialog is shown here. confirmDialog appears only through the default-mode
     * decline handlers.
     */
    fun show() {
        privacyDialog.show()
    }

    companion object {
        /**
         * Both functions return fixed strings that share the same id query, and the context
         * argument does not affect the result. They are called anew each time buildPrivacyContent
         * or buildTipsContent builds its spans.
         */
        fun getPrivacyUrl(context: Context): String {

            return "https://www.policy-host.example/policy.html?id=1813024237898260482"
        }

        fun getServiceUrl(context: Context): String {
            return "https://www.policy-host.example/server.html?id=1813024237898260482"
        }
    }
}
