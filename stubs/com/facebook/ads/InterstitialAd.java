// Stand-in for the Facebook Audience Network SDK (not served by any registry): no fill; see README.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private LoadAdConfig config = new LoadAdConfig();

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        this.config = config;
        config.noFill(this);
    }

    public void loadAd() {
        loadAd(config);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
