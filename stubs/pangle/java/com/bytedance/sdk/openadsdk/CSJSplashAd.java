// Stand-in for part of the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk; no registry serves it): see TTAdNative.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A filled splash ad (only made when TTAdSdk.testFill is set): its view is an empty FrameLayout. showSplashView()
 * adds it to the container and runs the ad at once (onSplashAdShow, then onSplashAdClose).
 */
public class CSJSplashAd {
    /** closeType of onSplashAdClose: the countdown ended. */
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final FrameLayout splashView;
    private SplashAdListener listener;
    private boolean shown;

    CSJSplashAd(Context context, AdSlot adSlot) {
        splashView = new FrameLayout(context);
        splashView.setContentDescription("splash ad " + adSlot.getCodeId());
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        if (splashView.getParent() instanceof ViewGroup) ((ViewGroup) splashView.getParent()).removeView(splashView);
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        runAd();
    }

    private void runAd() {
        if (shown || listener == null) return;
        shown = true;
        listener.onSplashAdShow(this);
        listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
    }
}
