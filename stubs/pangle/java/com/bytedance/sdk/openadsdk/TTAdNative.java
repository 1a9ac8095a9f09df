// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk; no registry serves it), written from this
// project's callers pangle/InitPangle.kt, pangle/IncentivePangle.kt (and for the splash / full-screen loads its
// SplashPangle / InsertPangle need). An ad SDK stand-in: it answers "no ad" unless a test sets TTAdSdk.testFill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Loads ads and answers at once, on the calling thread: "no ad" (onError / onSplashLoadFail with code NO_AD) unless
 * TTAdSdk.testFill is set, when it delivers a filled ad.
 */
public class TTAdNative {
    /** Error code of every "no ad" answer. */
    public static final int NO_AD = 20001;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (!TTAdSdk.testFill) {
            listener.onError(NO_AD, "no ad");
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (!TTAdSdk.testFill) {
            listener.onError(NO_AD, "no ad");
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(adSlot);
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached();
        listener.onFullScreenVideoCached(ad);
    }

    /** Loads a splash ad; timeout (ms) is not used, the answer comes at once. */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        if (!TTAdSdk.testFill) {
            listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad"));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(context, adSlot);
        listener.onSplashLoadSuccess(ad);
        listener.onSplashRenderSuccess(ad);
    }
}
