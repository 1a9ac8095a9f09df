// Stand-in for the BGAQRCode-style scanner com.ralterix.android.qrcode (no registry serves it), written from this
// project's callers ui/CodeScanActivity.kt and databinding/ActivityCodeScanBinding.java.
package com.ralterix.android.qrcode.core;

/** Scanner-wide settings. */
public final class BGAQRCodeUtil {
    private static boolean sDebug;

    private BGAQRCodeUtil() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
