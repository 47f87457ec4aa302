package com.renvatec.utils;

import com.google.gson.Gson;
import com.renvatec.BuildConfig;
import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.HttpClientService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

/**
 * The app's server clients: Retrofit adapters on the API domain and on the prayer-time service.
 */
public class ConnectionAPI {

    /** Malaysia's prayer-time service, which serves /index.php. */
    public static final String PRAYER_TIME_URI = "http://prayer-times.example";

    private static GHDPApi client;

    public static synchronized GHDPApi getClient() {
        if (client == null) {
            client = build(BuildConfig.api_domain_uri, false);
        }
        return client;
    }

    /**
     * @param log whether requests and responses are written to the log
     */
    public static GHDPApi getPrayerTimeClient(boolean log) {
        return build(PRAYER_TIME_URI, log);
    }

    private static GHDPApi build(String endpoint, boolean log) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new OkClient(HttpClientService.newOkHttpClient()))
                .setConverter(new JsonConverter(new Gson()))
                .setLogLevel(log ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .build()
                .create(GHDPApi.class);
    }

    /**
     * Reads responses with Gson. A String body is JSON the caller already made, so it goes out as it
     * is, and an okhttp3 part goes out as its own bytes.
     */
    static class JsonConverter extends GsonConverter {
        private static final String JSON = "application/json; charset=UTF-8";

        JsonConverter(Gson gson) {
            super(gson);
        }

        @Override
        public TypedOutput toBody(Object object) {
            if (object instanceof String) {
                return new TypedByteArray(JSON, ((String) object).getBytes(StandardCharsets.UTF_8));
            }
            if (object instanceof RequestBody) {
                RequestBody part = (RequestBody) object;
                Buffer buffer = new Buffer();
                try {
                    part.writeTo(buffer);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                MediaType type = part.contentType();
                return new TypedByteArray(type != null ? type.toString() : "application/octet-stream", buffer.readByteArray());
            }
            return super.toBody(object);
        }
    }
}
