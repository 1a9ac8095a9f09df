/*
 * Suspend function object that passes value, Values fields and the current ua to
 * getAdsApi().adUploadLog, swallowing failures and logging only a 200 response.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.util.Log

import com.mivovex.android.rocketbrowser.net.getAdsApi
import com.mivovex.android.rocketbrowser.pangle.Values

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

class BrowserActivityUploadTypeClosure(private val value: String, private val ua: AtomicReference<String?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uploadTypeResult = runCatching {
            // A null ua makes the !! throw inside runCatching, so the call ends as a failure
            // rather than a crash.
            getAdsApi().adUploadLog(
                Values.oaid,
                Values.channelName,
                Values.appName,
                Values.externalIP,
                value,
                ua.get()!!
            )
        }

        if (uploadTypeResult.isSuccess) {
            val response = uploadTypeResult.getOrNull()
            // Non-200 codes and null responses are dropped without logging.
            if (response?.code == 200) {
                Log.d("接口回调", "上报成功$value")
            }
        }
    }
}
