// Stand-in for the Tapdaq SDK (not served by any registry): no fill; see README.
package com.tapdaq.sdk.adnetworks;

import android.view.View;

import java.util.List;

public interface TDMediatedNativeAd {
    View getAdView();

    View getMediaView();

    View getAppIconView();

    View getAdChoiceView();

    String getTitle();

    String getSubtitle();

    String getBody();

    String getCaption();

    String getCallToAction();

    String getPrice();

    String getStore();

    double getStarRating();

    List<TDMediatedNativeAdImage> getImages();

    VideoController getVideoController();

    void registerView(View view);

    void trackImpression();

    interface VideoController {
        boolean hasVideoContent();

        void play();
    }
}
