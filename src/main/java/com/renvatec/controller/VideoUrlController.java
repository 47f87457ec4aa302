/*
 * Fetches a single video link from the server and passes it to a callback when the reply's status
 * is "true" in any letter case. The request takes no arguments. Any other status gives "no video
 * url", and a failed request gives an empty message, with the Retrofit text only logged.
 */
package com.renvatec.controller;

import android.content.Context;

import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.modules.VideoUrlModel;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class VideoUrlController extends BaseActivity {
    Context context;

    public VideoUrlController(Context context) {
        this.context = context;
    }

    public static VideoUrlController with(Context context) {
        return new VideoUrlController(context);
    }

    public interface GetVideoUrlCallBack {
        void OnSuccess(String link);

        void onFailure(String message);
    }

    public void getVideoUrl(GHDPApi ghdpApi, final GetVideoUrlCallBack callBack) {

        ConnectionAPI.getClient().getVideoUrl(

                new Callback<VideoUrlModel>() {
                    @Override
                    public void success(VideoUrlModel videoUrlModel, Response response) {

                        if (videoUrlModel.getStatus().equalsIgnoreCase("true")) {

                            // The link is passed on exactly as returned, with no check for null or
                            // empty.
                            callBack.OnSuccess(videoUrlModel.getVideoLink());

                        } else {

                            callBack.onFailure("no video url");

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // An empty message here marks a transport failure, which callers can tell
                        // apart from the "no video url" status case.
                        callBack.onFailure("");
                        Timber.d("GetInfoResult : " + error.getMessage());
                    }
                });
    }

}
