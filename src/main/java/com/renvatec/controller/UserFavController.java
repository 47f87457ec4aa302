/*
 * Reads and updates whether a user has marked a product as a favourite. getUserFav passes the user
 * id, product id and id type as separate request arguments and returns the parsed UserFavModel
 * without checking a status. updateUserFav packs the same ids and the favourite flag into an
 * UpsertUserFBAllModel, serializes it with Gson and posts it. Each method reports to its own
 * callback interface after the request completes.
 */
package com.renvatec.controller;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.ExtraDetailsQuickResponse;
import com.renvatec.rest_api.modules.UpsertUserFBAllModel;
import com.renvatec.rest_api.modules.UserFavModel;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class UserFavController extends BaseActivity {
    Context context;

    public UserFavController(Context context) {
        this.context = context;
    }

    public static UserFavController with(Context context) {
        return new UserFavController(context);
    }

    public interface GetUserFavCallBack {
        /**
         * Receives the reply object exactly as parsed. Only transport errors go to onFailure.
         */
        void OnSuccess(UserFavModel userFavModel);

        void onFailure(String message);
    }

    public void getUserFav(String userId, String prodId, String idType, GHDPApi ghdpApi, final GetUserFavCallBack callBack) {
        Timber.d("mobileID : " + userId);
        Timber.d("product_id : " + prodId);
        Timber.d("idType : " + idType);
        ConnectionAPI.getClient().getUserFav(
                userId,
                prodId,
                idType,
                new Callback<UserFavModel>() {
                    @Override
                    public void success(UserFavModel userFavModel, Response response) {
                        // Every reply that Retrofit parses reaches OnSuccess, whatever its
                        // content.
                        callBack.OnSuccess(userFavModel);
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // The callback gets an empty string, and the Retrofit message is only
                        // logged, after the callback has run.
                        callBack.onFailure("");
                        Timber.d("GetInfoResult : " + error.getMessage());
                    }
                });
    }


    //USER FAV CALLSBACKS
    public interface PostUserFavCallBack {

        void OnSuccess();

        void onFailure(String message);
    }

    /**
     * @param userId   User's mobile ID
     * @param prodId   Product ID
     * @param idType   Type of the product ID
     * @param isFav    Favourite status, non-zero when favourite
     * @param callBack Notified of the result
     */
    public void updateUserFav(String userId, String prodId, String idType, int isFav, String upsertFB, GHDPApi ghdpApi, final PostUserFavCallBack callBack) {
        Timber.d("mobileID : " + userId);
        Timber.d("product_id : " + prodId);
        Timber.d("idType : " + idType);
        // The first constructor argument comes from isFav: 1 gives true, 0 gives false, and any
        // other non-zero value such as 2 also gives true. The raw int is passed as well, upsertFB
        // is forwarded as given, and the last argument is always the empty string.
        UpsertUserFBAllModel upsertUserFBAllModel = new UpsertUserFBAllModel(isFav != 0, false, upsertFB, isFav, userId, prodId, idType, "");
        Gson gson = new Gson();
        String upsertJson = gson.toJson(upsertUserFBAllModel);

        ConnectionAPI.getClient().postUserFav(upsertJson,
                new Callback<ExtraDetailsQuickResponse>() {
                    @Override
                    public void success(ExtraDetailsQuickResponse extraDetailsQuickResponse, Response response) {

                        // Only a status of exactly "true" reaches OnSuccess; any other status
                        // gives onFailure("error").
                        if (extraDetailsQuickResponse.getStatus().equals("true")) {
                            Log.d("ExtraDetailsResponse", extraDetailsQuickResponse.getStatus());
                            if (extraDetailsQuickResponse.getStatus().equals("true")) {
                                callBack.OnSuccess();
                            } else {

                                callBack.onFailure("error");
                            }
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
