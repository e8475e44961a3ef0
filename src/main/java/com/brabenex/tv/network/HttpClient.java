/*
 * Sends a synchronous form POST using a new OkHttpClient built for each call, with 25-second
 * connect and read timeouts. The call blocks the calling thread. Any failure, such as a network
 * error or a missing body, yields an empty string.
 */
package com.brabenex.tv.network;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.concurrent.TimeUnit;

public class HttpClient {


    public static String postRequest(String url, RequestBody formBody) {
        String responseStr = "";
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(25000, TimeUnit.MILLISECONDS)
                .readTimeout(25000, TimeUnit.MILLISECONDS)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        try {
            // The empty-string default is returned on exception, so callers cannot tell a failed
            // request from an empty response.
            responseStr = client.newCall(request).execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return responseStr;
    }
}
