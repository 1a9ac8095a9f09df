/*
 * Shows a confirm dialog with a title, content text, and cancel and sure buttons. The setters
 * return the dialog so they can be chained before show(contentCenter). Cancel only dismisses. Sure
 * dismisses first and then runs sureCallback.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.DialogMessageConfirmBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

/**
 * 通用确认弹框：标题 + 内容 + 取消/确定
 * @param sureCallback 点击确定后的回调（弹框随后关闭）
 */
class MessageConfirmDialog(
    context: Context,
    private val sureCallback: () -> Unit,
) : QMUIBaseDialog(context, R.style.MessageDialogStyle) {

    private val binding = DialogMessageConfirmBinding.inflate(LayoutInflater.from(context))

    init {
        setSkinManager(QMUISkinManager.defaultInstance(context))
        // The binding's root is set as content at full width and height, inside the
        // MessageDialogStyle theme.
        setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        binding.btnCancel.onThrottleClick {
            dismiss()
        }
        binding.btnSure.onThrottleClick {
            // The dialog is already dismissed when the callback runs. Cancel never calls the
            // callback.
            dismiss()
            sureCallback.invoke()
        }
    }

    fun setTitle(title: String): MessageConfirmDialog {
        binding.title.text = title
        return this
    }

    fun setContent(content: String): MessageConfirmDialog {
        binding.content.text = content
        return this
    }

    /** 带样式（Span）的内容 */
    fun setContentChar(content: CharSequence): MessageConfirmDialog {
        // Any CharSequence is accepted here, so spans are kept, while setContent takes only a
        // String.
        binding.content.text = content
        return this
    }

    /**
     * 显示弹框
     * @param contentCenter 内容是否居中显示
     */
    fun show(contentCenter: Boolean) {
        // Gravity is applied on every call, so a reused dialog uses the latest contentCenter
        // value.
        binding.content.gravity = if (contentCenter) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
        show()
    }
}
