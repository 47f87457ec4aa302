/*
 * Wraps five product-related server calls, each sent through the client returned by
 * ConnectionAPI.getClient() and reported through its own callback interface with one success and
 * one failure method. Model objects are serialized to JSON strings with Gson before sending. The
 * Retrofit callback then inspects the reply and calls either OnSuccess or onFailure, so callers
 * get a result only after the method has returned. Null or empty result lists are reported as
 * failures with an empty message, while transport errors usually carry the Retrofit error text.
 * with(context) builds a new controller on every call.
 */
package com.renvatec.controller;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.renvatec.internal.model.MemBodyModel;
import com.renvatec.internal.model.SearchCriteriaModel;
import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.ExtraDetailsQuickResponse;
import com.renvatec.rest_api.base_response.FavouriteItemResponse;
import com.renvatec.rest_api.base_response.MemProdListResponse;
import com.renvatec.rest_api.base_response.ProductResponse;
import com.renvatec.rest_api.base_response.SearchResponse;
import com.renvatec.rest_api.modules.FavouriteItemModel;
import com.renvatec.rest_api.modules.MemProdListModel;
import com.renvatec.rest_api.modules.SpotProductLocationModel;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class ProductController extends BaseActivity {

    Context context;
    /**
     * Holds the list from the latest favourites reply with a "true" status. getFavProdList
     * overwrites it before checking whether it is empty.
     */
    ArrayList<FavouriteItemModel> favouriteItemModels;

    public ProductController(Context context) {
        this.context = context;
    }

    /**
     * Returns a new instance on every call, so a field such as favouriteItemModels never carries
     * over between separate with(...) chains.
     */
    public static ProductController with(Context context) {
        return new ProductController(context);
    }


    /**
     * Callback for postGetProduct. OnSuccess only gets replies with at least one result, and every
     * other outcome, including network errors, reaches onFailure with an empty message.
     */
    public interface PostGetProductCallBack {
        void OnSuccess(SearchResponse searchResponse);

        void onFailure(String message);
    }

    /**
     * Serializes the search criteria to JSON and sends it as a string. The outcome depends on the
     * results list, not on a status field: one result succeeds, while zero results or a null list
     * fails.
     */
    public void postGetProduct(SearchCriteriaModel searchCriteriaModel, GHDPApi ghdpApi, final PostGetProductCallBack callBack) {
        Gson gson = new Gson();
        String searchCriteriaModels = gson.toJson(searchCriteriaModel);

        Log.d("searchResultssss", searchCriteriaModels);

        ConnectionAPI.getClient().getSearchLists(searchCriteriaModels,
                new Callback<SearchResponse>() {

                    @Override
                    public void success(SearchResponse searchResponse, Response response) {

                        Timber.d("GetSearchListtttt : " + searchResponse.getTotalCount());

                        // The null check comes first so size() is never called on null. For
                        // example, a results list of size 3 goes to OnSuccess and one of size 0
                        // goes to onFailure("").
                        if (searchResponse.getResults() != null && searchResponse.getResults().size() != 0) {

                            callBack.OnSuccess(searchResponse);

                        } else {

                            callBack.onFailure("");

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // The Retrofit message is only logged here. The callback still gets an
                        // empty string, unlike the other methods in this class, which forward the
                        // message.
                        Timber.d("Errorss : " + error.getMessage());
                        callBack.onFailure("");
                    }

                });
    }

    /**
     * Callback for getProductByBarcode. The failure message is either the fixed text "No product
     * found" or the Retrofit error text.
     */
    public interface GetProductByBarcodeCallBack {

        void OnSuccess(ProductResponse productResponse);

        void onFailure(String message);
    }

    /**
     * Looks up one product by its barcode string. Success depends on the response status rather
     * than on the size of any list.
     */
    public void getProductByBarcode(String productBarcode, GHDPApi ghdpApi, final GetProductByBarcodeCallBack callBack) {

        ConnectionAPI.getClient().getByProductBarcode(productBarcode,
                new Callback<ProductResponse>() {

                    @Override
                    public void success(ProductResponse productResponse, Response response) {

                        // getStatus() is used directly as the condition, so this response carries
                        // a boolean status rather than the string "true" checked elsewhere.
                        if (productResponse.getStatus()) {
                            callBack.OnSuccess(productResponse);
                        } else {
                            callBack.onFailure("No product found");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        Timber.d("Errorss : " + error.getMessage());
                        callBack.onFailure(error.getMessage());
                    }
                });
    }


    //Post spot product location
    public interface SpotProductLocationCallBack {
        /**
         * Receives the fixed text "success spot product", not data from the reply.
         */
        void OnSuccess(String message);

        void onFailure(String message);
    }

    /**
     * Serializes the location model to JSON and posts it. The reply is read as an
     * ExtraDetailsQuickResponse, whose status string must equal "true" exactly, including case.
     */
    public void postSpotProductLocation(SpotProductLocationModel spotProductLocationModel, GHDPApi ghdpApi, final SpotProductLocationCallBack callBack) {
        Gson gson = new Gson();
        String spotProductLocationModels = gson.toJson(spotProductLocationModel);

        Log.d("spot: ", spotProductLocationModels);

        ConnectionAPI.getClient().postSpotProductLocation(spotProductLocationModels,
                new Callback<ExtraDetailsQuickResponse>() {

                    @Override
                    public void success(ExtraDetailsQuickResponse spotResponse, Response response) {

                        // Any other status, such as "false" or "TRUE", goes to onFailure with the
                        // fixed text "error spot product".
                        if (spotResponse.getStatus().equals("true")) {

                            callBack.OnSuccess("success spot product");
                        } else {
                            callBack.onFailure("error spot product");
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Timber.d("Errorss : " + error.getMessage());
                        callBack.onFailure(error.getMessage());
                    }

                });
    }

    //Get favouriteLists
    public interface GetFavProductCallBack {
        /**
         * Receives the non-empty favourites list that was also stored in the favouriteItemModels
         * field.
         */
        void OnSuccess(ArrayList<FavouriteItemModel> favouriteItemModels);

        void onFailure(String message);
    }


    /**
     * Passes the fixed arguments 10 and 1 on every call. Success needs both a "true" status and a
     * non-empty results list, and both failure branches pass an empty message.
     */
    public void getFavProdList(GHDPApi ghdpApi, final GetFavProductCallBack callBack) {
        ConnectionAPI.getClient().getFavProductList(
                10, 1
                , new Callback<FavouriteItemResponse>() {
                    @Override
                    public void success(FavouriteItemResponse favouriteItemResponse, Response response) {

                        if (favouriteItemResponse.getStatus().equals("true")) {
                            // The list is stored in the field before the emptiness check, so the
                            // field changes even when the list turns out empty or null.
                            favouriteItemModels = favouriteItemResponse.getResults();
                            Log.i("Favourite", "" + favouriteItemModels);

                            if (favouriteItemModels != null && favouriteItemModels.size() != 0) {

                                callBack.OnSuccess(favouriteItemModels);
                            } else {
                                callBack.onFailure("");
                            }
                        } else {
                            callBack.onFailure("");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Transport errors forward the Retrofit message, so an empty message from
                        // this method means the server answered but had no usable list.
                        callBack.onFailure(error.getMessage());
                    }
                });

    }


    public interface GetMemProdListCallBack {

        void OnSuccess(ArrayList<MemProdListModel> results);

        void onFailure(String message);
    }

    /**
     * Posts the serialized MemBodyModel and succeeds when the reply holds at least one result.
     * Like postGetProduct, it reads no status field.
     */
    public void getMemProdList(MemBodyModel memBodyModel, GHDPApi ghdpApi, final GetMemProdListCallBack callBack) {
        Gson gson = new Gson();
        String jsonMemBodyModel = gson.toJson(memBodyModel);

        Log.d("product controller", "memBodyModel:" + jsonMemBodyModel);

        ConnectionAPI.getClient().getMemProdList(jsonMemBodyModel, new Callback<MemProdListResponse>() {
            @Override
            public void success(MemProdListResponse memProdListResponse, Response response) {
                // A null or empty list gives onFailure(""), while a transport error gives
                // onFailure with the Retrofit message, so the two cases differ by message.
                if (memProdListResponse.getResults() != null && memProdListResponse.getResults().size() != 0) {

                    callBack.OnSuccess(memProdListResponse.getResults());

                } else {

                    callBack.onFailure("");

                }

            }

            @Override
            public void failure(RetrofitError error) {

                Timber.d("Error : " + error.getMessage());
                callBack.onFailure(error.getMessage());

            }
        });
    }
}
