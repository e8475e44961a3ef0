// Stand-in for the Tapdaq SDK (not served by any registry): no fill; see README.
package com.tapdaq.sdk.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class TClient extends HttpClientBase {
    public void executeImageGET(Context context, String url, int width, int height, ResponseImageHandler handler) {
        new Handler(Looper.getMainLooper()).post(() -> handler.onError(new IOException("No network in this stand-in")));
    }
}
