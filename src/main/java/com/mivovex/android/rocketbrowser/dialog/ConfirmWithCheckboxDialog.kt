/*
 * A dialog with a title, text and one checkbox that reports the choice through two callbacks. Both
 * buttons dismiss first and then call back; sure passes the checkbox state. Back or an outside
 * touch cancels the dialog, which reaches the cancel callback through the cancel listener. The
 * setters return the dialog so they can be chained.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.DialogConfirmWithCheckboxBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

/**
 * 带复选框的确认弹框
 * @param sureCallback 点击确定，参数为复选框是否勾选
 * @param cancelCallback 点击取消（或返回键/点击外部关闭）
 */
class ConfirmWithCheckboxDialog(
    context: Context,
    private val sureCallback: (Boolean) -> Unit,
    private val cancelCallback: () -> Unit,
) : QMUIBaseDialog(context, R.style.MessageDialogStyle) {

    private val binding = DialogConfirmWithCheckboxBinding.inflate(LayoutInflater.from(context))

    init {
        setSkinManager(QMUISkinManager.defaultInstance(context))
        setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        binding.btnCancel.onThrottleClick {
            // dismiss() does not fire the cancel listener, so cancelCallback runs once here rather
            // than twice.
            dismiss()
            cancelCallback.invoke()
        }
        binding.btnSure.onThrottleClick {
            dismiss()
            // The checkbox is read after dismiss; the view keeps its checked state.
            sureCallback.invoke(binding.checkbox.isChecked)
        }
        // 返回键或点击外部关闭，同取消
        setOnCancelListener { cancelCallback.invoke() }
    }

    fun setTitle(title: String): ConfirmWithCheckboxDialog {
        binding.title.text = title
        return this
    }

    fun setContent(content: String): ConfirmWithCheckboxDialog {
        binding.content.text = content
        return this
    }

    fun setCheckText(text: String): ConfirmWithCheckboxDialog {
        binding.checkbox.text = text
        return this
    }
}
