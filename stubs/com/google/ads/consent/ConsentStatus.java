// Stand-in for the Google consent SDK (not served by any registry): status stays unknown, the form never loads; see README.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN
}
