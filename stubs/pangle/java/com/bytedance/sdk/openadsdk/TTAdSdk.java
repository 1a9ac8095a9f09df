// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk; no registry serves it), written from this
// project's callers pangle/InitPangle.kt, pangle/IncentivePangle.kt (and for the splash / full-screen loads its
// SplashPangle / InsertPangle need). An ad SDK stand-in: it answers "no ad" unless a test sets TTAdSdk.testFill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** SDK entry point: init() then start() (which always succeeds); getAdManager() makes the loaders. */
public final class TTAdSdk {
    /** Test hook: when true, every load fills with an ad whose show runs the whole ad (show, complete, reward, close). */
    public static volatile boolean testFill = false;
    /** Test hook: when true, start() answers fail (the SDK could not start). */
    public static volatile boolean testStartFail = false;

    private static final TTAdManager sAdManager = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        if (testStartFail) {
            if (callback != null) callback.fail(4000, "start failed");
            return;
        }
        if (callback != null) callback.success();
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
