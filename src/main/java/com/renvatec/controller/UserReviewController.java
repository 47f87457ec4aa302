/*
 * Posts a user review and fetches the reviews for one product through ConnectionAPI.getClient().
 * postUserReviews sends four RequestBody values and treats any reply that Retrofit accepts as
 * success, since the response type is Void. getUserReviews takes an int product id and needs a
 * "true" status and a non-empty list, which it also stores in the getUserReviewsModels field.
 */
package com.renvatec.controller;

import android.content.Context;
import android.util.Log;

import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.UserReviewsResponse;
import com.renvatec.rest_api.modules.GetUserReviewsModel;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserReviewController extends BaseActivity {
    Context context;
    /**
     * Overwritten on each reply with a "true" status before the emptiness check, so it can hold an
     * empty or null list after a failure.
     */
    ArrayList<GetUserReviewsModel> getUserReviewsModels;

    public UserReviewController(Context context) {
        this.context = context;
    }

    public static UserReviewController with(Context context) {
        return new UserReviewController(context);
    }

    public interface PostUserReviewsCallBack {
        void OnSuccess();

        void onFailure(String message);
    }

    /**
     * Each field arrives as a prebuilt RequestBody and is forwarded unchanged, in the order mobile
     * id, product id, comment, file.
     */
    public void postUserReviews(RequestBody mobileId,
                                RequestBody productId, RequestBody comment,
                                RequestBody file, final PostUserReviewsCallBack callBack) {

        // With Callback<Void> the body is not read. Any 2xx reply reaches OnSuccess, and network
        // errors or non-2xx statuses reach onFailure with the Retrofit message.
        ConnectionAPI.getClient().postUserReviews(mobileId, productId, comment, file,
                new Callback<Void>() {

                    @Override
                    public void success(Void aVoid, Response response) {
                        callBack.OnSuccess();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        callBack.onFailure(error.getMessage());
                    }
                });
    }

    //User Reviews
    public interface GetUserReviewsCallBack {
        void OnSuccess(ArrayList<GetUserReviewsModel> getUserReviewsModel);

        void onFailure(String message);
    }

    /**
     * ghdpApi comes first here, unlike the other controllers, where it sits just before the
     * callback. The product id is an int rather than a string.
     */
    public void getUserReviews(GHDPApi ghdpApi, int product_id, final GetUserReviewsCallBack callBack) {

        ConnectionAPI.getClient().getUserReview(
                product_id,
                new Callback<UserReviewsResponse>() {
                    @Override
                    public void success(UserReviewsResponse userReviewsResponse, Response response) {

                        if (userReviewsResponse.getStatus().equals("true")) {
                            getUserReviewsModels = userReviewsResponse.getResults();
                            Log.i("User review", "" + getUserReviewsModels);

                            // A "true" status with zero reviews still ends in onFailure(""), the
                            // same message as a status other than "true".
                            if (getUserReviewsModels != null && getUserReviewsModels.size() != 0) {

                                callBack.OnSuccess(getUserReviewsModels);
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
}
