// Stand-in for the Tapdaq SDK (not served by any registry): no fill; see README.
package com.tapdaq.sdk.adnetworks;

import android.graphics.drawable.Drawable;

public interface TDMediatedNativeAdImage {
    Drawable getDrawable();

    String getUrl();
}
