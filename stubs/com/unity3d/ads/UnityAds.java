// Stand-in for the Unity Ads SDK (not served by any registry): no fill unless a test calls fillForTest; see README.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static final Set<String> ready = new HashSet<>();

    private UnityAds() {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
    }

    public static void load(String placementId) {
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    /**
     * Unlike Unity Ads, nothing is shown: for a placement filled by fillForTest, this posts start
     * and then COMPLETED to each listener, and the placement stops being ready.
     */
    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    public static void fillForTest(String placementId) {
        ready.add(placementId);
    }

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
    }
}
