/*
 * Builds a dialog that explains, at the top of the screen, why a permission is being requested. It
 * inflates the explain layout and fills in the title and content text. It then sets the window to
 * full width and wrapped height. The caller shows and dismisses the returned dialog.
 */
package com.mivovex.android.rocketbrowser.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.LayoutPermissionExplainBinding

/**
 * 申请权限时在顶部说明用途
 */
object PermissionExplainDialog {
    fun createDialog(context: Context, title: String, content: String): Dialog {
        val binding = LayoutPermissionExplainBinding.inflate(LayoutInflater.from(context))
        binding.title.text = title
        binding.content.text = content
        return Dialog(context, R.style.PermissionExplainDialog).apply {
            setContentView(binding.root)
            window?.apply {
                setGravity(Gravity.TOP)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
