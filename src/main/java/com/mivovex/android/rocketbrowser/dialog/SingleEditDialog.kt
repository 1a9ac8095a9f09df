/*
 * Shows a single-line edit dialog. setContent stores the original text and fills the field with
 * it. The sure button passes the dialog, the original text and the current text to sureCallback
 * and does not dismiss, so the callback decides whether to close. The refresh button puts the
 * original text back.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.DialogSingleEditBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

/**
 * 单行输入弹框（如重命名）
 * @param sureCallback 点击确定：(弹框, 原始内容, 输入内容)，由调用方决定是否关闭弹框
 */
class SingleEditDialog(
    context: Context,
    private val sureCallback: (SingleEditDialog, String?, String?) -> Unit,
) : QMUIBaseDialog(context, R.style.MessageDialogStyle) {

    private val binding = DialogSingleEditBinding.inflate(LayoutInflater.from(context))

    private var originText: String? = null

    init {
        setSkinManager(QMUISkinManager.defaultInstance(context))
        setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        binding.btnCancel.onThrottleClick {
            dismiss()
        }
        binding.btnSure.onThrottleClick {
            // The dialog stays open here, and the callback must call dismiss to close it. The
            // third argument is the field's current text.
            sureCallback.invoke(this, originText, binding.content.text?.toString())
        }
        // 恢复为原始内容
        binding.btnRefresh.onThrottleClick {
            // Restores the last value passed to setContent. If setContent was never called, it
            // restores null.
            fillContent(originText)
        }
    }

    fun setTitle(title: String): SingleEditDialog {
        binding.title.text = title
        return this
    }

    fun setContent(content: String?): SingleEditDialog {
        // The original text is kept for the refresh button and for the sure callback.
        originText = content
        fillContent(content)
        return this
    }

    private fun fillContent(content: String?) {
        binding.content.setText(content)
        // Puts the cursor at the end of the text. Null content sets the text to null with the
        // cursor at 0.
        binding.content.setSelection(content?.length ?: 0)
    }
}
