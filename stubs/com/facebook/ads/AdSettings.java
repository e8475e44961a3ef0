// Stand-in for the Facebook Audience Network SDK (not served by any registry): no fill; see README.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
