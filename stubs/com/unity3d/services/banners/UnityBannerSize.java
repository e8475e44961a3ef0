// Stand-in for the Unity Ads banner SDK (not served by any registry): no fill; see README.
package com.unity3d.services.banners;

public final class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
