/*
 * Posts a search-location record to the server and tells a callback the outcome, with no data
 * passed on success. The RecordLocationModel is serialized with Gson and sent as a JSON string
 * through postSearchLocation on the client from ConnectionAPI.getClient().
 */
package com.renvatec.controller;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.renvatec.internal.model.RecordLocationModel;
import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.RecordLocationResponse;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class RecordLocationController extends BaseActivity {

    Context context;

    public RecordLocationController(Context context) {
        this.context = context;
    }

    public static RecordLocationController with(Context context){
        return new RecordLocationController(context);
    }

    public interface PostRecordLocationCallBack {
        void OnSuccess();

        void onFailure(String message);
    }

    /**
     * The method returns at once. The callback runs later, when Retrofit delivers the reply or the
     * error.
     */
    public void postRecordLocation(RecordLocationModel recordLocationModel, GHDPApi ghdpApi, final PostRecordLocationCallBack callBack){
        Gson gson = new Gson();
        String recordLocationModels = gson.toJson(recordLocationModel);
        Log.d("RecordLocation", recordLocationModels);

        ConnectionAPI.getClient().postSearchLocation(recordLocationModels,
                new Callback<RecordLocationResponse>() {
                    @Override
                    public void success(RecordLocationResponse recordLocationResponse, Response response) {

                        // Only the exact string "true" counts as success. Any other status reaches
                        // onFailure with an empty message, while transport errors pass the
                        // Retrofit message.
                        if (recordLocationResponse.getStatus().equals("true")) {

                            callBack.OnSuccess();

                        } else {
                            callBack.onFailure("");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        Timber.d("RecordLocation : " + error.getMessage());
                        callBack.onFailure(error.getMessage());
                    }
                });
    }
}
