/*
 * Formats a byte count as a two-decimal size with a 1024-based K, M or G suffix.
 */
package com.ralterix.android.filemanager.helper

fun Long.toHumanReadableSize(): String {
    return if (this >= 1024 * 1024 * 1024) {
        String.format("%.2fG", this / (1024f * 1024 * 1024))
    } else if (this >= 1024 * 1024) {
        String.format("%.2fM", this / (1024f * 1024))
    } else {
        // Anything below 1 MiB lands here, so 512 bytes gives "0.50K".
        String.format("%.2fK", this / 1024f)
    }
}
