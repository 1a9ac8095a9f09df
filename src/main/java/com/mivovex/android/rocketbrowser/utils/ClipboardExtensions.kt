/*
 * Helpers over the system clipboard that copy plain text, read back only URL text, and empty the
 * clip.
 */
package com.mivovex.android.rocketbrowser.utils

import android.content.ClipData
import android.os.Build
import com.mivovex.android.utils.UrlUtils
import splitties.systemservices.clipboardManager

fun copyToClipboard(text: CharSequence) {
    clipboardManager
        .setPrimaryClip(
            ClipData.newPlainText("content", text)
        )
}

// Returns the first clipboard item only when it is a URL, otherwise ""
fun getClipboardText(): CharSequence =
    (clipboardManager.primaryClip?.let {
        if (it.itemCount > 0) {
            it.getItemAt(0).text
        } else {
            ""
        }
    } ?: "").run {
        // Both an item without text, whose text is null, and empty text give "", so UrlUtils.isUrl
        // only sees non-empty input.
        if (isNullOrEmpty()) {
            ""
        } else {
            if (UrlUtils.isUrl(this)) {
                this
            } else {
                ""
            }
        }
    }

fun clearClipboard() {
    // clearPrimaryClip exists only from API 28; older versions get an empty plain-text clip
    // instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        clipboardManager.clearPrimaryClip()
    } else {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""))
    }
}
