/*
 * Wraps two backend calls about nearby locations, fetching a list for a product and deleting one
 * entry, each reporting back through its own callback interface. Both go through the shared client
 * from ConnectionAPI and run asynchronously.
 */
package com.renvatec.controller;

import android.content.Context;

import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.NearByResponse;
import com.renvatec.rest_api.modules.NearByLocationModel;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import dagger.Provides;

import java.util.ArrayList;

import javax.inject.Singleton;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Dagger module whose with method builds a new controller around the given Context.
 */
@dagger.Module
public class NearBylocationController extends BaseActivity {

    Context context;

    /**
     * Gets the server's result list on success or a message on failure.
     */
    public interface GetNearBylocationCallBack
    {
        void OnSuccess(ArrayList<NearByLocationModel> nearByLocationModel);
        void onFailure(String msg);
    }

    /**
     * OnSuccess always gets an empty string; only the failure path carries text.
     */
    public interface DeleteNearBylocationCallBack
    {
        void OnSuccess(String message);
        void onFailure(String msg);
    }

    @Provides
    @Singleton
    public static NearBylocationController with(Context context) {
        return new NearBylocationController(context);
    }

    public NearBylocationController(Context ctx) {
        this.context = ctx;
    }

    /**
     * The client call takes latitude, longitude, productId, which is a different order from this
     * method's parameters. Success requires a status of "true" in any letter case. Any other
     * status is reported as "Failed getNearByLocations".
     */
    public void getNearByLocations(String productId, String latitude, String longitude, GHDPApi api, final GetNearBylocationCallBack callBack)
    {
        ConnectionAPI.getClient().getNearByLocations(latitude, longitude, productId, new Callback<NearByResponse>() {
            @Override
            public void success(NearByResponse nearByResponse, Response response) {
                if (nearByResponse.getStatus().equalsIgnoreCase("true")) {
                    callBack.OnSuccess(nearByResponse.getResults());
                } else {
                    callBack.onFailure("Failed getNearByLocations");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                callBack.onFailure(error.getLocalizedMessage());
            }
        });
    }

    /**
     * Any successful response counts as a delete, since the body type is Void; the three ids are
     * passed in the same order as this signature.
     */
    public void deleteNearByLocations(String locationId, String productId, String mobileId, GHDPApi api, final DeleteNearBylocationCallBack callBack)
    {

        ConnectionAPI.getClient().deleteNearByLocations(locationId, productId, mobileId, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                callBack.OnSuccess("");
            }

            @Override
            public void failure(RetrofitError error) {
                // Transport or HTTP errors surface as the RetrofitError's localized message.
                callBack.onFailure(error.getLocalizedMessage());
            }
        });
    }
}
