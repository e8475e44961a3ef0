// Stand-in for the MoPub SDK (not served by any registry): no fill; see README.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
