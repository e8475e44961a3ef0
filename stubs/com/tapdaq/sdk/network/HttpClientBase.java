// Stand-in for the Tapdaq SDK (not served by any registry): no fill; see README.
package com.tapdaq.sdk.network;

import android.graphics.Bitmap;

public class HttpClientBase {
    public interface ResponseImageHandler {
        void onSuccess(Bitmap bitmap);

        void onError(Exception e);
    }
}
