// Stand-in for part of the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk; no registry serves it): see TTAdNative.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Makes ad loaders. */
public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
