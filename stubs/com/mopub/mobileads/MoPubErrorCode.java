// Stand-in for the MoPub SDK (not served by any registry): no fill; see README.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
