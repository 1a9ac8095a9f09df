/*
 * A confirmation dialog that asks the user to accept the service and privacy agreements. The body
 * text is built with two tappable links whose URLs come from PrivacyDialog. The agree and disagree
 * buttons each run their caller-supplied callback and then close the dialog. When isYBrowser() is
 * true, the button labels and the word joining the two links change; everything else is the same.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.DialogLoginConfirmBinding
import com.mivovex.android.rocketbrowser.utils.UrlClickableSpan
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.utils.SpanUtils
import com.jallenia.startover_lib.AdInit
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import splitties.resources.color

class LoginConfirmDialog(
    private val context: Context,
    onAgree: () -> Unit = {},
    onDisagree: () -> Unit = {},
) : QMUIBaseDialog(context, R.style.MessageDialogStyle) {

    init {
        DialogLoginConfirmBinding.inflate(LayoutInflater.from(context)).apply {
            // The skin manager is attached before the content view is set.
            this@LoginConfirmDialog.setSkinManager(QMUISkinManager.defaultInstance(context))
            setContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            // Without LinkMovementMethod, the ClickableSpans in the text would be drawn but taps
            // on them would do nothing.
            content.movementMethod = LinkMovementMethod.getInstance()
            content.text = buildPrivacyContent()

            // Only this branch overrides the labels, setting them to "agree" and "disagree".
            // Otherwise the labels stay as the layout defines them.
            if (isYBrowser()) {
                buttonGroup.btnSure.text = "同意"
                buttonGroup.btnCancel.text = "不同意"
            }

            // The callback runs before dismiss(), so the dialog is still showing while onAgree
            // executes. The default no-op lambda means the button simply closes the dialog.
            buttonGroup.btnSure.onThrottleClick {
                onAgree.invoke()
                dismiss()
            }

            // This mirrors the agree button: onDisagree runs first, then the dialog closes.
            buttonGroup.btnCancel.onThrottleClick {
                onDisagree.invoke()
                dismiss()
            }
        }
    }

    fun buildPrivacyContent(): CharSequence {
        val businessId = AdInit.getBusinessId()
        if (businessId.isNotEmpty()) {
            val businessIdSuffix = "（$businessId）"
        }
        // The two branches differ only in the connector between the links: "与" for the isYBrowser
        // variant and "和" otherwise.
        return when {
            isYBrowser() -> {
                SpannedString(
                    SpannableStringBuilder().apply {
                        append("我已阅读并同意")
                        // The bracketed text is what appears on screen. The UrlClickableSpan is
                        // given the service URL, the primaryBlue color and the unbracketed title.
                        append(
                            SpanUtils.makeSpan(
                                "《服务协议》",
                                UrlClickableSpan(
                                    PrivacyDialog.getServiceUrl(context),
                                    context.color(R.color.primaryBlue),
                                    "服务协议",
                                ),
                            ),
                        )
                        append("与")
                        // The privacy link is built the same way as the service link, using
                        // PrivacyDialog.getPrivacyUrl instead.
                        append(
                            SpanUtils.makeSpan(
                                "《隐私协议》",
                                UrlClickableSpan(
                                    PrivacyDialog.getPrivacyUrl(context),
                                    context.color(R.color.primaryBlue),
                                    "隐私协议",
                                ),
                            ),
                        )
                    },
                )
            }

            else -> {
                SpannedString(
                    SpannableStringBuilder().apply {
                        append("我已阅读并同意")
                        append(
                            SpanUtils.makeSpan(
                                "《服务协议》",
                                UrlClickableSpan(
                                    PrivacyDialog.getServiceUrl(context),
                                    context.color(R.color.primaryBlue),
                                    "服务协议",
                                ),
                            ),
                        )
                        append("和")
                        append(
                            SpanUtils.makeSpan(
                                "《隐私协议》",
                                UrlClickableSpan(
                                    PrivacyDialog.getPrivacyUrl(context),
                                    context.color(R.color.primaryBlue),
                                    "隐私协议",
                                ),
                            ),
                        )
                    },
                )
            }
        }
    }
}
