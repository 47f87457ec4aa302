/*
 * Loads a user's profile and profile picture path by mobile id and updates the profile data or
 * image. All calls go through ConnectionAPI.getClient(), and results reach callbacks after the
 * method returns. getUserProfile passes on the ProfileModel and getUserProfilePict the image path
 * string, each only when the status string is "true". The two update methods share
 * PostUserProfileCallBack and pass no data on success.
 */
package com.renvatec.controller;

import android.content.Context;
import android.util.Log;

import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.base_response.ProfileResponse;
import com.renvatec.rest_api.modules.ProfileModel;
import com.renvatec.rest_api.modules.UserPictModel;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.utils.ConnectionAPI;

import okhttp3.RequestBody;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import timber.log.Timber;

public class UserProfileController extends BaseActivity {
    Context context;

    public UserProfileController(Context context) {
        this.context = context;
    }

    public static UserProfileController with(Context context) {
        return new UserProfileController(context);
    }


    public interface GetUserProfileCallBack {
        void OnSuccess(ProfileModel userProfile);

        void onFailure(String message);
    }

    /**
     * mobileID is final because the anonymous success callback reads it to log it. A "true" status
     * passes on the reply's ProfileModel, and any other status gives "No user data".
     */
    public void getUserProfile(final String mobileID, GHDPApi ghdpApi, final GetUserProfileCallBack callBack) {


        ConnectionAPI.getClient().getUserProfile(mobileID,
                new Callback<ProfileResponse>() {
                    @Override
                    public void success(ProfileResponse profileResponse, Response response) {

                        if (profileResponse.getStatus().equals("true")) {
                            Log.i("UserProfile", mobileID);
                            callBack.OnSuccess(profileResponse.getUserProfile());

                        } else {
                            callBack.onFailure("No user data");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // The callback gets only the message, while the log gets
                        // String.valueOf(error), the error object's own text.
                        callBack.onFailure(error.getMessage());
                        Log.i("UserProfile Error", String.valueOf(error));
                    }
                });
    }

    //User profile picture
    public interface GetUserProfilePictCallBack {
        /**
         * Receives the image path string exactly as the server returned it.
         */
        void OnSuccess(String userPict);

        void onFailure(String message);
    }

    public void getUserProfilePict(String mobileId, GHDPApi ghdpApi, final GetUserProfilePictCallBack callBack) {


        ConnectionAPI.getClient().getUserProfilePict(mobileId,
                new Callback<UserPictModel>() {
                    @Override
                    public void success(UserPictModel userPictModel, Response response) {

                        // Any status other than exactly "true" gives "No picture" rather than an
                        // empty path.
                        if (userPictModel.getStatus().equals("true")) {

                            callBack.OnSuccess(userPictModel.getImagePath());
                            Log.i("userProfile", "image path:" + userPictModel.getImagePath());
                        } else {
                            callBack.onFailure("No picture");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        callBack.onFailure(error.getMessage());
                    }
                });
    }

    //update API
    public interface PostUserProfileCallBack {
        /**
         * Shared by updateUserProfile and updateUserProfileImage. Both report success with no data
         * and failure with a message.
         */
        void OnSuccess();

        void onFailure(String message);
    }

    /**
     * profileJson is sent exactly as given, so the caller builds the whole update payload.
     */
    public void updateUserProfile(String profileJson, GHDPApi ghdpApi, final PostUserProfileCallBack callBack) {
        Log.i("update in controller", "" + profileJson);
        ConnectionAPI.getClient().updateUserProfile(profileJson,
                new Callback<ProfileResponse>() {
                    @Override
                    public void success(ProfileResponse profileResponse, Response response) {

                        // The reply is parsed as a ProfileResponse, but only its status is read,
                        // and no profile is passed on.
                        if (profileResponse.getStatus().equals("true")) {
                            callBack.OnSuccess();
                        } else {
                            callBack.onFailure("error");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        callBack.onFailure(error.getMessage());
                    }
                });
    }

    //Update image
    public void updateUserProfileImage(String mobileId, final String fileName, TypedFile typedFile, RequestBody filenameBody, GHDPApi ghdpApi, final PostUserProfileCallBack callBack) {
        // Only typedFile and mobileId are sent, and fileName is only logged.
        Timber.d("fileName: " + fileName);
        // With Callback<Void> the body is not parsed. Retrofit 1 calls success for any 2xx reply,
        // and failure for network errors and non-2xx statuses, so success here needs no status
        // field.
        ConnectionAPI.getClient().updateUserImage(typedFile, mobileId,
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
}
