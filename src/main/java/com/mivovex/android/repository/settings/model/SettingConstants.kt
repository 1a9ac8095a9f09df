/*
 * Builds a browser-style user agent string at runtime from the device's Android release version.
 */
package com.mivovex.android.repository.settings.model

import android.os.Build

object SettingConstants {
    val AndroidUserAgent = "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE})"
}
