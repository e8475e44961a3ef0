// Stand-in for the Tapdaq SDK (not served by any registry): no fill; see README.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

public class TMBannerAdView extends FrameLayout {
    public TMBannerAdView(Context context) {
        super(context);
    }

    public void load(Activity activity, String placementTag, TMBannerAdSizes size, TMAdListener listener) {
        Tapdaq.noFill(listener);
    }
}
