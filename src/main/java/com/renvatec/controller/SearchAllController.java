/*
 * Runs a keyword search through searchAll and passes the whole SearchAllResponse to the caller
 * when its status is "true" in any letter case. Any other status gives the fixed message "No
 * result found", and a failed request gives the Retrofit error text.
 */
package com.renvatec.controller;

import android.content.Context;

import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.SearchAllResponse;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class SearchAllController extends BaseActivity {

    Context context;

    public SearchAllController(Context context) {
        this.context = context;
    }

    public static SearchAllController with(Context context) {
        return new SearchAllController(context);
    }

    public interface SearchAllCallBack {

        void OnSuccess(SearchAllResponse searchAllResponse);

        void onFailure(String message);
    }

    /**
     * The keyword is passed as given, with no trimming or empty check, so an empty keyword still
     * makes a request.
     */
    public void searchAll(final String keyword, GHDPApi ghdpApi, final SearchAllCallBack callBack) {

        ConnectionAPI.getClient().searchAll(keyword,

                new Callback<SearchAllResponse>() {
                    @Override
                    public void success(SearchAllResponse searchAllResponse, Response response) {

                        // equalsIgnoreCase also accepts "True" or "TRUE", unlike the exact equals
                        // checks in the other controllers.
                        if (searchAllResponse.getStatus().equalsIgnoreCase("true")) {

                            callBack.OnSuccess(searchAllResponse);

                        } else {

                            callBack.onFailure("No result found");

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Callers receive the Retrofit error text, which also goes to the log
                        // after the callback has run.
                        callBack.onFailure(error.getMessage());
                        Timber.d("GetInfoResult : " + error.getMessage());
                    }
                });
    }
}
