// Stand-in for the Tapdaq SDK (not served by any registry): no fill; see README.
package com.tapdaq.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

public final class Tapdaq {
    private static final Tapdaq INSTANCE = new Tapdaq();
    private final TapdaqConfig config = new TapdaqConfig();

    private Tapdaq() {
    }

    public static Tapdaq getInstance() {
        return INSTANCE;
    }

    public TapdaqConfig config() {
        return config;
    }

    public void initialize(Activity activity, String appId, String clientKey, TapdaqConfig config, TMInitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::didInitialise);
    }

    public void startTestActivity(Activity activity) {
    }

    /**
     * Unlike the Tapdaq SDK, no load method here fetches an ad: each posts didFailToLoad, the
     * ready checks return false and the show methods do nothing.
     */
    public boolean isVideoReady(Activity activity, String placementTag) {
        return false;
    }

    public void loadVideo(Activity activity, String placementTag, TMAdListener listener) {
        noFill(listener);
    }

    public void showVideo(Activity activity, String placementTag, TMAdListener listener) {
    }

    public boolean isRewardedVideoReady(Activity activity, String placementTag) {
        return false;
    }

    public void loadRewardedVideo(Activity activity, String placementTag, TMAdListener listener) {
        noFill(listener);
    }

    public void showRewardedVideo(Activity activity, String placementTag, TMAdListener listener) {
    }

    public void loadMediatedNativeAd(Activity activity, String placementTag, TMAdListener listener) {
        noFill(listener);
    }

    static void noFill(TMAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.didFailToLoad(new TMAdError("No fill")));
    }
}
