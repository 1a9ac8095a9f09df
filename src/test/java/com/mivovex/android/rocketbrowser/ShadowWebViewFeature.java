// Stand-in for the device's WebView APK, which Robolectric lacks: it offers none of the optional WebView
// features that androidx.webkit asks it for (dark-mode strategies and the like).
package com.mivovex.android.rocketbrowser;

import androidx.webkit.WebViewFeature;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WebViewFeature.class)
public class ShadowWebViewFeature {
    @Implementation
    public static boolean isFeatureSupported(String feature) {
        // Every optional feature is reported missing, so app code takes its fallback path instead
        // of calling into a WebView that is not there.
        return false;
    }
}
