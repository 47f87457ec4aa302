/*
 * Sends two backend queries for premises and abattoir lists and hands each result list to its
 * callback. The list query serializes a criteria model to JSON and treats an empty result as
 * failure, while the nearby query checks a status flag. Both use the shared client from
 * ConnectionAPI asynchronously.
 */
package com.renvatec.controller;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.renvatec.internal.model.GetPremAbattListCriteriaModel;
import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.NearByPremisesResponse;
import com.renvatec.rest_api.base_response.PremAbattListResponse;
import com.renvatec.rest_api.modules.PremAbattListModel;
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
public class PremisesAbbatoirController extends BaseActivity {

    Context context;

    /**
     * Both callbacks receive the same result type, a list of PremAbattListModel.
     */
    public interface GetPremisesAbbatoirListCallBack
    {
        void OnSuccess(ArrayList<PremAbattListModel> premAbattListModels);
        void onFailure(String msg);
    }
    public interface GetNearBylPremisesCallBack
    {
        void OnSuccess(ArrayList<PremAbattListModel> premAbattListModels);
        void onFailure(String msg);
    }

    @Provides
    @Singleton
    public static PremisesAbbatoirController with(Context context) {
        return new PremisesAbbatoirController(context);
    }

    public PremisesAbbatoirController(Context ctx) {
        this.context = ctx;
    }

    /**
     * Sends the criteria model to the list endpoint as a Gson JSON string. A null or empty result
     * list is reported as "no data", so the caller never gets an empty list from OnSuccess.
     */
    public void getPremisesAbbatoir(String keyword, String type, GetPremAbattListCriteriaModel getPremAbattListCriteriaModel, GHDPApi api, final GetPremisesAbbatoirListCallBack callBack)
    {
        // Declared final so the failure handler can log the same JSON that was sent.
        final String criteriaJson = new Gson().toJson(getPremAbattListCriteriaModel);
        Log.d("PremisesContro",criteriaJson);
        ConnectionAPI.getClient().getPremAbattList2(criteriaJson,new Callback<PremAbattListResponse>() {
            @Override
            public void success(PremAbattListResponse premAbattListResponse, Response response) {


                if(premAbattListResponse.getResults()!=null && premAbattListResponse.getResults().size()!=0) {
                    callBack.OnSuccess(premAbattListResponse.getResults());
                }
                else
                {
                    callBack.onFailure("no data");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("TEST",""+criteriaJson);
                callBack.onFailure(error.getLocalizedMessage());

            }
        });
    }

    /**
     * The client call takes longitude before latitude, the reverse of this signature, and then
     * mobileId, first10, langCode in that order. Success requires a status of "true" in any letter
     * case.
     */
    public void getNearByPremises(String langCode, String mobileId, String latitude, String longitude, GHDPApi api, int first10, final GetNearBylPremisesCallBack callBack)
    {
        ConnectionAPI.getClient().getNearByPremises( longitude, latitude, mobileId, first10, langCode, new Callback<NearByPremisesResponse>() {
            @Override
            public void success(NearByPremisesResponse nearByPremisesResponse, Response response) {
                if (nearByPremisesResponse.getStatus().equalsIgnoreCase("true")) {
                    callBack.OnSuccess(nearByPremisesResponse.getResults());
                } else {
                    // A non-true status gives this fixed message; the server's own details are not
                    // passed on.
                    callBack.onFailure("Something wrong, please try again");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                callBack.onFailure(error.getLocalizedMessage());
            }
        });
    }
}
