/*
 * Sends a social media recording to the server and tells a callback whether it was accepted. The
 * RecordingSocialMedia object is serialized to a JSON string with Gson and posted through the
 * client from ConnectionAPI.getClient(). On a "true" status the returned SMID is logged and
 * OnSuccess is called with no arguments.
 */
package com.renvatec.controller;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.renvatec.internal.model.RecordingSocialMedia;
import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.RecordingSocialMediaResponse;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class RecordSocialMediaController extends BaseActivity {
    Context context;

    public RecordSocialMediaController(Context context) {
        this.context = context;
    }

    public static RecordSocialMediaController with(Context context) {
        return new RecordSocialMediaController(context);
    }


    //RECORD SOCIAL MEDIA CALLBACKS
    public interface PostRecordSocialMediaCallBack {

        /**
         * Takes no arguments, so the SMID returned by the server appears only in the log.
         */
        void OnSuccess();

        void onFailure(String message);
    }

    /**
     * @param recordingSocialMedia Social media record to post
     * @param callBack             Notified of the result
     */
    public void postRecordingSocialMedia(RecordingSocialMedia recordingSocialMedia, GHDPApi ghdpApi, final PostRecordSocialMediaCallBack callBack) {
        Gson gson = new Gson();
        String recordJson = gson.toJson(recordingSocialMedia);

        ConnectionAPI.getClient().postRecordingSocialMedia(recordJson,
                new Callback<RecordingSocialMediaResponse>() {
                    @Override
                    public void success(RecordingSocialMediaResponse recordingSocialMediaResponse, Response response) {

                        // The status must equal "true" exactly. Any other value gives
                        // onFailure("error"), which callers can tell apart from a transport
                        // failure carrying the Retrofit message.
                        if (recordingSocialMediaResponse.getStatus().equals("true")) {
                            Log.d("RecordSocialMedia", "Success " + recordingSocialMediaResponse.getSMID());
                            callBack.OnSuccess();
                        } else {

                            callBack.onFailure("error");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Timber.d("ExtraDetailsResponse : " + error.getMessage());
                        callBack.onFailure(error.getMessage());
                    }
                });
    }
}
