/*
 * Dagger module that supplies the app-wide singletons: the Application as Context, HTTP clients, a
 * Gson configured for this API's dates and coordinates, the Retrofit-backed GHDPApi, TinyDB, and a
 * LocalApi that reads JSON bundled in assets. Dagger resolves provider parameters from the other
 * providers here: provideGHDPApi receives the Gson from provideGson, and provideTinyDB and
 * provideLocalApi receive the Context from provideContext. Each provider is @Singleton, so the
 * graph calls it once and reuses the result. The retrofit field is filled as a side effect of
 * provideGHDPApi.
 */
package com.renvatec;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renvatec.internal.model.OtherModel;
import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.LocalApi;
import com.renvatec.utils.TinyDB;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;

/**
 * The type App module.
 */
@Module
public class AppModule {
    /**
     * The Retrofit.
     */
    protected Retrofit retrofit;
    /**
     * The M context.
     */
    protected final Context mContext;

    /**
     * Instantiates a new App module.
     *
     * @param application the application
     */
    public AppModule(Application application) {
        // The Application context lives as long as the process, so singletons that hold it do not
        // keep an Activity alive.
        this.mContext = application;
    }

    /**
     * Provide context context.
     *
     * @return the context
     */
    @Provides
    @Singleton
    public Context provideContext() {
        return mContext;
    }

    /**
     * Provide client okhttp client.
     *
     * @return the okhttp client
     */
    @Provides
    @Singleton
    public OkHttpClient provideClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Returns a client with OkHttp's default settings; provideGHDPApi builds its own separate
        // client below.
        return new OkHttpClient.Builder()
                .build();
    }

    /**
     * Provide gson gson.
     *
     * @return the gson
     */
    @Provides
    @Singleton
    public Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        // Replacing the modifier set drops Gson's default exclusion list, so FINAL, TRANSIENT and
        // STATIC are all skipped in both directions; serializeNulls writes null fields as JSON
        // null instead of omitting them.
        builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls();
        builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                // The API sends dates as Unix seconds, and Date wants milliseconds, e.g.
                // 1500000000 becomes 1500000000000; the multiply is done in long. Only a
                // deserializer is registered, so Dates are still written with Gson's default
                // format.
                return new Date(json.getAsJsonPrimitive().getAsLong() * 1000);
            }
        });

        builder.registerTypeAdapter(Location.class, new JsonDeserializer<Location>() {
            public Location deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                JsonObject location = json.getAsJsonObject();
                // Expects an object with numeric "lat" and "lng"; a missing key makes get return
                // null and the following getAsDouble throws. The provider string only labels where
                // the fix came from.
                Location result = new Location("json");
                result.setLatitude(location.get("lat").getAsDouble());
                result.setLongitude(location.get("lng").getAsDouble());
                return result;
            }
        });
        return builder.create();
    }

    /**
     * Provide GHDP api GHDP api.
     *
     * @param gson the gson
     * @return the GHDP api
     */
    @Provides
    @Singleton
    public GHDPApi provideGHDPApi(Gson gson) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only in debug builds.
        interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Only the connect timeout is raised to Constant.CONNECTION_TIMEOUT_60S seconds; read and
        // write timeouts keep OkHttp's defaults.
        OkHttpClient httpClient = builder.addInterceptor(interceptor)
                .connectTimeout(Constant.CONNECTION_TIMEOUT_60S, TimeUnit.SECONDS)
                .build();

        // Retrofit requires a base URL ending in "/", so one is appended. The scalars converter is
        // added first so String and primitive bodies are handled as plain text, and everything
        // else falls through to Gson. The RxJava adapter lets GHDPApi methods return Observables.
        retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.api_domain_uri + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
        return retrofit.create(GHDPApi.class);
    }

    @Singleton
    @Provides
    public TinyDB provideTinyDB(Context context) {
        return new TinyDB(context);
    }

    @Provides
    @Singleton
    public LocalApi provideLocalApi(Context context) {
        // A plain Gson is used here, so the Date and Location deserializers and the modifier
        // exclusions above do not apply to asset JSON.
        Gson gson = new GsonBuilder()
                .create();
        return new LocalRestApi(gson, context);
    }

    /**
     * The type Local rest api.
     */
    public static class LocalRestApi implements LocalApi {
        private Context mContext;
        private Gson gson;
        /**
         * The Dummy data.
         */
        private List<OtherModel> otherModelList;

        /**
         * Instantiates a new Local rest api.
         *
         * @param gson     the gson
         * @param context  the context
         */
        public LocalRestApi(Gson gson, Context context) {
            this.gson = gson;
            this.mContext = context;
        }

        /**
         * Gets data list.
         *
         * @param <M>      the type parameter
         * @param classOfM the class of m
         * @param fileName the file name
         * @return the data list
         */
        private <M> List<M> getDataList(Class<M> classOfM, String fileName) {
            // Get input stream to resource inside assets folder
            // parse internal JSON to Object
            try (InputStream inputStream = mContext.getAssets().open(fileName);
                 InputStreamReader reader = new InputStreamReader(inputStream)) {
                // A Class cannot carry a generic argument, so WrappedType builds List<classOfM> at
                // runtime; for OtherModel.class Gson then creates OtherModel elements instead of
                // generic maps.
                Type typeOfT = new WrappedType(List.class, classOfM);
                return gson.fromJson(reader, typeOfT);

            } catch (IOException e) {
                e.printStackTrace();
                // If the asset cannot be opened or read, the stack trace is printed and callers
                // receive null instead of a list.
                return null;
            }
        }

        @Override
        public Observable<List<OtherModel>> getDummyDataMazola() {
            // The asset is read and parsed again on every call, and the field keeps only the
            // latest result. Observable.just emits that list, or null after a read failure, on
            // subscribe and then completes.
            otherModelList = getDataList(OtherModel.class, "api/other_info_dummy.json");
            return Observable.just(otherModelList);
        }

        /**
         * The type Wrapped type.
         */
        static class WrappedType implements ParameterizedType {
            private Class raw;
            private Class<?> wrapped;

            /**
             * Instantiates a new Wrapped type.
             *
             * @param raw     the raw
             * @param wrapped the wrapped
             */
            public WrappedType(Class raw, Class wrapped) {
                this.raw = raw;
                this.wrapped = wrapped;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{wrapped};
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                // No owner type, because List is a top-level type.
                return null;
            }
        }
    }
}
