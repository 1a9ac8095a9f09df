// The WebView APK's store of origins allowed to use geolocation, which Robolectric lacks
// (GeolocationPermissions.getInstance asks the missing WebView provider).
package com.mivovex.android.rocketbrowser.browser;

import android.webkit.GeolocationPermissions;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Only allow and clearAll are overridden here.
 */
@Implements(GeolocationPermissions.class)
public class ShadowGeolocationPermissions {
    /**
     * Static, so it lives across tests in one JVM and empties only through clearAll.
     */
    public static final Set<String> allowed = new HashSet<>();
    private static final GeolocationPermissions store = new GeolocationPermissions() {
        @Override public void allow(String origin) { allowed.add(origin); }
        @Override public void clearAll() { allowed.clear(); }
    };

    @Implementation
    protected static GeolocationPermissions getInstance() {
        return store;
    }
}
