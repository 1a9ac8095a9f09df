/*
 * Shortcuts for brief user feedback: plain short Android toasts, and QMUI tip dialogs with a
 * success or failure icon that close themselves after TIP_DURATION ms. The Context versions do the
 * work. The Fragment versions forward to requireContext(), so they throw if the fragment is not
 * attached. The string-resource overloads resolve the text first.
 */
package com.mivovex.android.rocketbrowser.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

private const val TIP_DURATION = 1500L

fun Context.toast(message: String?, action: (() -> Unit)? = null) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    // The action runs right after show(), not when the toast disappears.
    action?.invoke()
}

fun Context.toast(@StringRes message: Int) = toast(getString(message))

fun Fragment.toast(message: String?, action: (() -> Unit)? = null) = requireContext().toast(message, action)

/** 成功 / 失败提示框，显示一会儿后关闭，再执行 [callback] */
private fun Context.tip(iconType: Int, message: String?, callback: (() -> Unit)?) {
    val dialog = QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(message).create()
    dialog.show()
    // The delay is posted on the dialog's decor view, so if the window is null nothing is posted:
    // the dialog stays open and the callback never runs.
    dialog.window?.decorView?.postDelayed({
        dialog.dismiss()
        callback?.invoke()
    }, TIP_DURATION)
}

fun Context.successToast(message: String?, callback: (() -> Unit)? = null) =
    tip(QMUITipDialog.Builder.ICON_TYPE_SUCCESS, message, callback)

fun Context.successToast(@StringRes message: Int) = successToast(getString(message))

fun Context.failToast(message: String?, callback: (() -> Unit)? = null) =
    tip(QMUITipDialog.Builder.ICON_TYPE_FAIL, message, callback)

fun Context.failToast(@StringRes message: Int) = failToast(getString(message))

fun Fragment.successToast(message: String?, callback: (() -> Unit)? = null) =
    requireContext().successToast(message, callback)

fun Fragment.failToast(message: String?, callback: (() -> Unit)? = null) = requireContext().failToast(message, callback)
