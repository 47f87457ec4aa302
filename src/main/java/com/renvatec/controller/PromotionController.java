/*
 * Fetches promotion lists and posts promotion redemptions through ConnectionAPI.getClient(), with
 * each result reported asynchronously to a callback. A list is fetched either for a mobile id and
 * country or filtered further by a search key. Both list methods share GetPromotionCallBack and
 * the same rule: a "true" status with a non-empty records list reaches OnSuccess, and anything
 * else reaches onFailure. Either list call overwrites the promotionModels field on a "true" reply.
 */
package com.renvatec.controller;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.PromotionResponse;
import com.renvatec.rest_api.base_response.RedeemPromotionResponse;
import com.renvatec.rest_api.modules.PromotionModel;
import com.renvatec.rest_api.modules.RedeemPromotionModel;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class PromotionController extends BaseActivity {

    Context context;
    /**
     * Shared by getPromotion and getPromotionSearch. It holds whichever records list arrived last
     * with a "true" status, even an empty or null one.
     */
    ArrayList<PromotionModel> promotionModels;

    public PromotionController(Context context) {
        this.context = context;
    }

    public static PromotionController with(Context context) {
        return new PromotionController(context);
    }

    //Get promotion
    public interface GetPromotionCallBack {

        /**
         * Only ever called with a non-empty list. An empty onFailure message means the server
         * answered without usable records, while a transport error carries the Retrofit message.
         */
        void OnSuccess(ArrayList<PromotionModel> promotionModels);

        void onFailure(String message);
    }


    /**
     * Sends mobileId and country as separate request arguments; no JSON body is built here.
     */
    public void getPromotion(String mobileId,
                             String country, GHDPApi ghdpApi, final GetPromotionCallBack callBack) {

        ConnectionAPI.getClient().getPromotion(mobileId,
                country,
                new Callback<PromotionResponse>() {
                    @Override
                    public void success(PromotionResponse promotionResponse, Response response) {

                        // The status must be exactly the string "true", including case.
                        if (promotionResponse.getStatus().equals("true")) {

                            promotionModels = promotionResponse.getRecords();

                            if (promotionModels != null && promotionModels.size() != 0) {

                                callBack.OnSuccess(promotionModels);

                            } else {

                                callBack.onFailure("");
                            }
                        } else {
                            callBack.onFailure("");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Covers network errors and non-2xx HTTP replies, which Retrofit 1 reports
                        // through failure rather than success.
                        callBack.onFailure(error.getMessage());

                    }
                });
    }

    //Get promotion Search
    public void getPromotionSearch(String mobileId,
                                   String country, String searchKey, GHDPApi ghdpApi, final GetPromotionCallBack callBack) {

        // Follows the same flow as getPromotion, with searchKey added as a third argument. The two
        // methods must stay in step if the success rule changes.
        ConnectionAPI.getClient().getPromotionSearch(mobileId,
                country,
                searchKey,
                new Callback<PromotionResponse>() {
                    @Override
                    public void success(PromotionResponse promotionResponse, Response response) {

                        if (promotionResponse.getStatus().equals("true")) {

                            promotionModels = promotionResponse.getRecords();

                            if (promotionModels != null && promotionModels.size() != 0) {

                                callBack.OnSuccess(promotionModels);

                            } else {

                                callBack.onFailure("");
                            }
                        } else {
                            callBack.onFailure("");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        callBack.onFailure(error.getMessage());

                    }
                });
    }

    //Post redeem promotion
    public interface RedeemPromotionCallBack {

        void OnSuccess(String message);

        void onFailure(String message);
    }


    /**
     * Serializes the redemption model to JSON and posts it. Only the status string decides the
     * outcome, and neither branch passes reply data to the callback.
     */
    public void redeemPromotion(final RedeemPromotionModel redeemPromotionModel,
                                GHDPApi ghdpApi, final RedeemPromotionCallBack callBack) {

        Gson gson = new Gson();
        String redeemJson = gson.toJson(redeemPromotionModel);
        Log.d("redeemPromotionModel", redeemJson);

        ConnectionAPI.getClient().redeemPromotion(redeemJson,
                new Callback<RedeemPromotionResponse>() {
                    @Override
                    public void success(RedeemPromotionResponse redeemPromotionResponse,
                                        Response response) {

                        Timber.d("redeemPromotionResponse.getStatus() : " + redeemPromotionResponse.getStatus());

                        if (redeemPromotionResponse.getStatus().equals("true")) {

                            // Success carries an empty message, so callers learn only that the
                            // redemption was accepted.
                            callBack.OnSuccess("");

                        } else {

                            callBack.onFailure("");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Timber.d("fail2 : " + error.getMessage());
                        callBack.onFailure(error.getMessage());

                    }
                });
    }
}
