/*
 * Requests the logo list for a language through ConnectionAPI's shared client and hands the result
 * to a GetCbLogoCallBack. A response counts as a success when its status reads "true" in any
 * letter case. Any other status, or a Retrofit error, goes to onFailure.
 */
package com.renvatec.controller;

import android.content.Context;

import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.CbLogoResponse;
import com.renvatec.rest_api.modules.CbLogoModel;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import java.util.ArrayList;

import javax.inject.Singleton;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

@dagger.Module
public class CbLogoController extends BaseActivity {

    Context context;

    public CbLogoController(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new controller; nothing here caches one.
     */
    @Singleton
    public static CbLogoController with(Context context) {
        return new CbLogoController(context);
    }

    /**
     * Returns at once, and the result arrives later through the callback, which must be non-null.
     */
    public void getCbLogos(String lang, GHDPApi ghdpApi, final GetCbLogoCallBack getCbLogoCallBack) {

        ConnectionAPI.getClient().getCbLogos(lang, new Callback<CbLogoResponse>() {
            @Override
            public void success(CbLogoResponse logoResponse, Response response) {
                // The status test ignores case, so "TRUE" also counts as success.
                if (logoResponse.getStatus().equalsIgnoreCase("true")) {
                    ArrayList<CbLogoModel> logoModels = logoResponse.getResults();
                    getCbLogoCallBack.OnSuccess(logoModels);
                } else {
                    // A non-true status becomes a fixed message rather than anything from the
                    // response.
                    getCbLogoCallBack.onFailure("No CB's");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Timber.d("Error : " + error.getMessage());
                // Network and conversion errors pass Retrofit's message through unchanged.
                getCbLogoCallBack.onFailure(error.getMessage());
            }
        });

    }

    public interface GetCbLogoCallBack {
        void OnSuccess(ArrayList<CbLogoModel> logoModelArrayList);

        void onFailure(String message);
    }

}
