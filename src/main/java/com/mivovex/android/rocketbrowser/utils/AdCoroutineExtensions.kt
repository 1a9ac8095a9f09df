/*
 * Two extensions each launch a coroutine in the lifecycle scope of an activity or fragment that
 * waits 100 ms, then runs the callback once RESUMED.
 */
package com.mivovex.android.rocketbrowser.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun FragmentActivity.awaitSplashAd(onResumeFromSplashAd: () -> Unit) {
    // 此处简单的处理这个时延，再等待 RESUMED 状态
    lifecycle.coroutineScope.launch {
        delay(100)
        // The callback runs immediately if already resumed; otherwise it suspends until resume.
        lifecycle.withResumed {
            onResumeFromSplashAd()
        }
    }
}

fun Fragment.awaitSplashAd(onResumeFromSplashAd: () -> Unit) {
    // This uses the fragment's own lifecycle, not its view lifecycle.
    lifecycle.coroutineScope.launch {
        delay(100)
        lifecycle.withResumed {
            onResumeFromSplashAd()
        }
    }
}
