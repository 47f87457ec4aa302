package com.renvatec.rest_api;

import com.squareup.okhttp.OkHttpClient;

public class HttpClientService {

    /**
     * Each call builds a new client, so callers share no connection pool or cache through this
     * method.
     */
    public static OkHttpClient newOkHttpClient() {
        // Uses the platform's default certificate and hostname verification
        return new OkHttpClient();
    }
}
