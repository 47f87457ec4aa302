/*
 * Asks the server for the latest app version for the platform "android" and hands the version
 * string to a CheckUpdatesCallBack. A status of "true" in any letter case counts as success. Any
 * other status gives the fixed message "No updates", and a Retrofit error passes its own message.
 */
package com.renvatec.controller;

import android.content.Context;

import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.modules.CheckUpdatesModel;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import javax.inject.Singleton;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

@dagger.Module
public class CheckUpdatesController extends BaseActivity {
    Context context;

    public CheckUpdatesController(Context context) {
        this.context = context;
    }

    @Singleton
    public static CheckUpdatesController with(Context context) {
        // Builds a new controller on every call.
        return new CheckUpdatesController(context);
    }

    public void checkUpdates(GHDPApi ghdpApi, final CheckUpdatesCallBack checkUpdatesCallBack) {
        // The platform value is fixed, so this always asks about the Android build.
        ConnectionAPI.getClient().checkUpdates("android", new Callback<CheckUpdatesModel>() {
            @Override
            public void success(CheckUpdatesModel checkUpdatesModel, Response response) {

                // The version is read only when the status is "true", whatever its letter case.
                if (checkUpdatesModel.getStatus().equalsIgnoreCase("true")) {
                    String version = checkUpdatesModel.getVersion();
                    checkUpdatesCallBack.OnSuccess(version);
                } else {
                    checkUpdatesCallBack.onFailure("No updates");
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Timber.d("Error : " + error.getMessage());
                // Transport or parsing errors reach the caller with Retrofit's message.
                checkUpdatesCallBack.onFailure(error.getMessage());

            }
        });
    }


    public interface CheckUpdatesCallBack {
        void OnSuccess(String version);

        void onFailure(String message);
    }
}
