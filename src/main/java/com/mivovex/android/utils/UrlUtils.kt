package com.mivovex.android.utils

import android.util.Patterns

object UrlUtils {
    fun isUrl(url: CharSequence): Boolean {
        val mather = Patterns.WEB_URL.matcher(url)
        return mather.matches()
    }
}
