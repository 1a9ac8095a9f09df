/*
 * Holds one snapshot of the web view settings, with a default for every property so that an empty
 * constructor gives a complete configuration.
 */
package com.mivovex.android.repository.repo.config

import com.mivovex.android.repository.settings.model.SettingConstants

/**
 * Every property is a var, so an instance can be changed in place and everyone holding it sees the
 * change; copy() gives an independent instance.
 */
data class WebViewConfig(

    var darkMode: Int = 0,

    var readerMode: Boolean = false,

    var fontSize: Int = 100,

    var userAgent: String = SettingConstants.AndroidUserAgent,

    var enableAdBlock: Boolean = true,

    var enableJavascript: Boolean = true,

    var backgroundColor: String = "",

    var textColor: String = "",

    var bold: Boolean = false,

    var enableZoom: Boolean = true,

    var imageMode: Int = 0,

    var enableCookie: Boolean = true,

    var enableHistory: Boolean = true,

    var blockIntent: Boolean = false

)
