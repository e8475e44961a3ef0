// Stand-in for the Tapdaq SDK (not served by any registry): no fill; see README.
package com.tapdaq.sdk;

public enum STATUS {
    FALSE, TRUE
}
