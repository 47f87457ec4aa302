/*
 * Posts a product-by-category request, serialized to JSON with Gson, to either the listing
 * endpoint or the search endpoint and passes the whole response to one callback interface. Both
 * methods share the same status check and error handling.
 */
package com.renvatec.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.ProductByCategoryResponse;
import com.renvatec.rest_api.modules.ProductByCategoryRQModel;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import javax.inject.Singleton;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Like the other controllers, but with carries only a Singleton annotation and no Provides.
 */
@dagger.Module
public class ProductByCategoryController extends BaseActivity {

    Context context;

    /**
     * Success gets the whole response, not just its result list.
     */
    public interface PostProductByCategoryCallBack
    {
        void OnSuccess(ProductByCategoryResponse productByCategoryResponse);
        void onFailure(String msg);
    }

    @Singleton
    public static ProductByCategoryController with(Context context) {
        return new ProductByCategoryController(context);
    }

    public ProductByCategoryController(Context ctx) {
        this.context = ctx;
    }

    /**
     * Success requires a status equal to "true" exactly, case included: "TRUE" is reported as
     * onFailure with an empty message. Transport errors give the RetrofitError's message.
     */
    public void postProductByCategory(ProductByCategoryRQModel request, GHDPApi api, final PostProductByCategoryCallBack callBack) {
        final String requestJson = new Gson().toJson(request);
        Timber.d("postProductByCategory: " + requestJson);
        ConnectionAPI.getClient().postProductByCategory(requestJson, new Callback<ProductByCategoryResponse>() {
            @Override
            public void success(ProductByCategoryResponse productByCategoryResponse, Response response) {
                if(productByCategoryResponse.getStatus().equals("true")) {
                    callBack.OnSuccess(productByCategoryResponse);
                }
                else
                {
                    callBack.onFailure("");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                callBack.onFailure(error.getMessage());
            }
        });
    }

    /**
     * Same request, status check and failure handling as postProductByCategory, sent to the search
     * endpoint.
     */
    public void postProductByCategorySearch(ProductByCategoryRQModel request, GHDPApi api, final PostProductByCategoryCallBack callBack) {
        final String requestJson = new Gson().toJson(request);
        Timber.d("postProductByCategorySearch: " + requestJson);
        ConnectionAPI.getClient().postProductByCategorySearch(requestJson, new Callback<ProductByCategoryResponse>() {
            @Override
            public void success(ProductByCategoryResponse productByCategoryResponse, Response response) {
                if(productByCategoryResponse.getStatus().equals("true")) {
                    callBack.OnSuccess(productByCategoryResponse);
                }
                else
                {
                    callBack.onFailure("");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                callBack.onFailure(error.getMessage());
            }
        });
    }
}
