package com.brabenex.tv.network;

import f.a0;
import f.w;
import f.z;

import java.util.concurrent.TimeUnit;

/**
 * Each call builds a new client with 25000 ms timeouts.
 */
public class HttpClient {


    public static String postRequest(String url, a0 formBody) {
        String responseStr = "";
        w client = new w.b_2()
                .c(25000, TimeUnit.MILLISECONDS)
                .d(25000, TimeUnit.MILLISECONDS)
                .a();

        z request = new z.a()
                .h(url)
                .f(formBody)
                .a();
        // Any failure returns "", so callers cannot tell a failed request from an empty body.
        try {
            responseStr = client.a(request).u().c().y();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return responseStr;
    }
}
