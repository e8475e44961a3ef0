// Stand-in for the Unity Ads banner SDK (not served by any registry): no fill; see README.
package com.unity3d.services.banners;

public final class BannerErrorInfo {
    private final String errorMessage;

    BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
