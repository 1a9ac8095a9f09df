/*
 * A centred dialog with a transparent window background and full width; its height follows its
 * content. Window setup runs in init, so it is in place before the caller sets any content.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import com.mivovex.android.rocketbrowser.R

/**
 * 通用的居中弹框：透明背景、宽度铺满，内容由调用方 setContentView 设置
 */
class CustomDialog(activity: Activity) : Dialog(activity, R.style.MessageDialogStyle) {

    init {
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }
}
