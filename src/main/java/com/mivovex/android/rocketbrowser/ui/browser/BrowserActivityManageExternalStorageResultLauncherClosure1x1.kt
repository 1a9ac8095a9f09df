/*
 * Checks all-files storage access when invoked: if it is held, opens ExplorerMainActivity,
 * otherwise shows a toast message.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import android.os.Build
import android.os.Environment

import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.mivovex.android.rocketbrowser.utils.toast
import com.mivovex.android.utils.LOG

class BrowserActivityManageExternalStorageResultLauncherClosure1x1(private val activity: BrowserActivity) : () -> Unit {

    override fun invoke() {
        LOG.d("Splash", "Resume Activity after HotLauncher")
        // isExternalStorageManager exists only from API 30 (R), so on older devices this check
        // short-circuits and the toast branch runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            val intent = Intent(activity, ExplorerMainActivity::class.java)
            activity.startActivity(intent)
        } else {
            activity.toast("需要开启管理所有文件权限，才能更好的使用文件管理")
        }
    }

}
