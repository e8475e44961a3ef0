// Stand-in for the Tapdaq SDK (not served by any registry): no fill; see README.
package com.tapdaq.sdk.common;

public enum TMBannerAdSizes {
    STANDARD
}
