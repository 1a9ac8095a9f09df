/*
 * Shows a short toast with the given message in debug builds only. Release builds do nothing.
 */
package com.mivovex.android.rocketbrowser.pangle

import android.app.Activity
import android.widget.Toast
import com.mivovex.android.rocketbrowser.BuildConfig

class Utils {
    /** 调试包里提示广告来源 */
    fun showDebugToast(act: Activity, msg: String) {
        if (BuildConfig.DEBUG) {
            Toast.makeText(act, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
