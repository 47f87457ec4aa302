/*
 * Fetches either the full country list or a top-10 list and reports it through a
 * GetCountryListCallBack. The full list needs a status of exactly "true" and at least one country.
 * The top-10 list ignores the status and checks only that the result is not empty. Both report
 * Retrofit errors with the error's message. Only the full-list request keeps its result in the
 * countryListModels field.
 */
package com.renvatec.controller;

import android.content.Context;

import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.CountryListResponse;
import com.renvatec.rest_api.modules.CountryListModel;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import dagger.Provides;

import java.util.ArrayList;

import javax.inject.Singleton;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@dagger.Module
public class CountryController extends BaseActivity {

    /**
     * Holds the last full list that passed the status check; getTop10CountryList uses a local
     * variable and never changes it.
     */
    ArrayList<CountryListModel> countryListModels;
    Context context;

    public CountryController(Context context) {
        this.context = context;
    }

    /**
     * Builds a new controller on every call.
     */
    @Provides
    @Singleton
    public static CountryController with(Context context) {
        return new CountryController(context);
    }

    public void getCountryList(GHDPApi ghdpApi, final GetCountryListCallBack getCountryListCallBack) {
        ConnectionAPI.getClient().getCountryList(new Callback<CountryListResponse>() {
            @Override
            public void success(CountryListResponse countryListResponse, Response response) {

                // Status must equal "true" exactly, with case counting. Any other status is
                // reported through onFailure.
                if (countryListResponse.getStatus().equals("true")) {
                    // Replaces the stored list before the empty check, so an empty result still
                    // overwrites an earlier one.
                    countryListModels = countryListResponse.getResults();

                    // An empty list counts as a failure even when the status is true.
                    if (countryListModels.size() != 0) {
                        getCountryListCallBack.OnSuccess(countryListModels);
                    } else {
                        getCountryListCallBack.onFailure("No country available");
                    }
                } else {
                    // A non-true status sends an empty message, unlike the "No country available"
                    // message used for an empty list.
                    getCountryListCallBack.onFailure("");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                getCountryListCallBack.onFailure(error.getMessage());
            }
        });
    }

    public void getTop10CountryList(GHDPApi ghdpApi, final GetCountryListCallBack getCountryListCallBack) {

        ConnectionAPI.getClient().getTop10CountryList(new Callback<CountryListResponse>() {
            @Override
            public void success(CountryListResponse countryListResponse, Response response) {

                // The status is never read here; only the result list decides success.
                ArrayList<CountryListModel> countryListModels = countryListResponse.getResults();

                // Same empty-list rule as the full list: zero countries goes to onFailure.
                if (countryListModels.size() != 0) {
                    getCountryListCallBack.OnSuccess(countryListModels);
                } else {
                    getCountryListCallBack.onFailure("No country available");
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Transport or parsing errors pass Retrofit's message to the caller.
                getCountryListCallBack.onFailure(error.getMessage());
            }
        });
    }

    public interface GetCountryListCallBack {
        void OnSuccess(ArrayList<CountryListModel> countryListModels);

        void onFailure(String message);
    }
}
