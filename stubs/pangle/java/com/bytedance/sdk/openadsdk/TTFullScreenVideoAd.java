// Stand-in for part of the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk; no registry serves it): see TTAdNative.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

/** A filled full-screen (interstitial) video (only made when TTAdSdk.testFill is set): showing it plays it through. */
public class TTFullScreenVideoAd {
    /** Test record: the code id of every full-screen video shown, in order (a real one shows its own screen). */
    public static final List<String> testShown = new CopyOnWriteArrayList<>();

    private final String codeId;
    private final MediationFullScreenManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot adSlot) {
        codeId = adSlot.getCodeId();
        mediationManager = new MediationFullScreenManager(codeId);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public MediationFullScreenManager getMediationManager() {
        return mediationManager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the ad at once: onAdShow, onVideoComplete, onAdClose. */
    public void showFullScreenVideoAd(Activity activity) {
        if (listener == null || !mediationManager.isReady()) return;
        testShown.add(codeId);
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
