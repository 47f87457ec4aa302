/*
 * Turns a DeviceTokenModel into JSON with Gson and posts that JSON as a string through
 * ConnectionAPI's shared client. The call succeeds only when the response status equals "true"
 * exactly, with case counting. Any other status sends onFailure an empty message, and a Retrofit
 * error is logged and passed on with its message.
 */
package com.renvatec.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.DeviceTokenResponse;
import com.renvatec.rest_api.modules.DeviceTokenModel;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import javax.inject.Singleton;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

@dagger.Module
public class DeviceTokenController extends BaseActivity {
    Context context;

    public DeviceTokenController(Context context) {
        this.context = context;
    }

    @Singleton
    public static DeviceTokenController with(Context context) {
        // Builds a new controller on every call.
        return new DeviceTokenController(context);
    }

    public void postFCMDeviceToken(DeviceTokenModel deviceTokenModel, GHDPApi ghdpApi, final PostFCMDeviceTokenCallBack deviceTokenCallBack) {

        // Gson serializes the model's fields, and the request sends that JSON text rather than the
        // model object.
        String data = new Gson().toJson(deviceTokenModel);
        ConnectionAPI.getClient().postFCMDeviceToken(data, new Callback<DeviceTokenResponse>() {
            @Override
            public void success(DeviceTokenResponse deviceTokenResponse, Response response) {
                // The match is case-sensitive, so "TRUE" goes to the failure branch.
                if (deviceTokenResponse.getStatus().equals("true")) {
                    deviceTokenCallBack.OnSuccess();
                } else {
                    // A rejected token sends an empty message, so callers cannot tell it apart by
                    // its text.
                    deviceTokenCallBack.onFailure("");
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Timber.d("fail post device token : " + error.getMessage());
                // The error is logged before the caller hears of it, and the caller gets
                // Retrofit's message.
                deviceTokenCallBack.onFailure(error.getMessage());
            }
        });


    }

    public interface PostFCMDeviceTokenCallBack {
        void OnSuccess();

        void onFailure(String message);
    }
}
