// Stand-in for the Tapdaq SDK (not served by any registry): no fill; see README.
package com.tapdaq.sdk;

public final class TapdaqConfig {
    TapdaqConfig() {
    }

    public void setAutoReloadAds(boolean autoReload) {
    }

    public void setUserSubjectToGdprStatus(STATUS status) {
    }

    public void setConsentStatus(STATUS status) {
    }

    public void setAgeRestrictedUserStatus(STATUS status) {
    }
}
