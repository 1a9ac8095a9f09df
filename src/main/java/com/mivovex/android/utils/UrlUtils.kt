/*
 * Checks whether the whole sequence matches Android's web URL pattern.
 */
package com.mivovex.android.utils

import android.util.Patterns

object UrlUtils {
    fun isUrl(url: CharSequence): Boolean {
        val matcher = Patterns.WEB_URL.matcher(url)
        return matcher.matches()
    }
}
