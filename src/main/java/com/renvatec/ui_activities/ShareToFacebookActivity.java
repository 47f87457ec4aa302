/*
 * Shares an image from a list of image paths to Facebook. The paths and a caption come from the
 * starting intent's extras. On create, it logs a Base64 SHA-1 digest of each app signing
 * signature. A tap on the share button starts a background task that uses Glide to load each path
 * as a 300x300 bitmap. If at least one bitmap loads, it starts a Facebook login that asks for
 * publish permission, and after a successful login it shares the first bitmap. The login result
 * returns through onActivityResult, which passes it to the callbackManager that
 * checkSessionFacebook creates.
 */
package com.renvatec.ui_activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.renvatec.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ShareToFacebookActivity extends BaseActivity {

    protected String caption;
    /**
     * Starts empty, so a tap on the share button with no SHARE_IMAGES extra does nothing instead
     * of failing on a null list.
     */
    protected ArrayList<String> imagesList = new ArrayList<>();
    /**
     * The extra keys a caller uses to put the caption string and the ArrayList of image paths into
     * the starting intent.
     */
    public static final String SHARE_CAPTION = "share_caption";
    public static final String SHARE_IMAGES = "share_images";
    @BindView(R.id.btn_share_now) protected Button btn_share_now;

    private CallbackManager callbackManager;
    private LoginManager loginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_to_facebook);

        Intent intent = getIntent();
        if (intent != null) {
            caption = intent.getStringExtra(SHARE_CAPTION);
            // This replaces the empty list created at the field with the list the intent carries,
            // when it carries one.
            if (intent.getStringArrayListExtra(SHARE_IMAGES) != null) {
                imagesList = intent.getStringArrayListExtra(SHARE_IMAGES);
            }
        }

        try {
            // GET_SIGNATURES fills info.signatures, and the loop writes one Base64 digest line to
            // the log for each signature, tagged "KeyHash:".
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" selects SHA-1 in the Java security providers.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    @OnClick(R.id.btn_share_now) public void btnShareNowClicked() {
        // With an empty list, no task starts and no login is attempted.
        if (imagesList.size() != 0)
            new GetBitmapImageURL(ShareToFacebookActivity.this,imagesList).execute();
    }

    /**
     * Loading runs off the main thread because each Glide future blocks until its image arrives.
     */
    private class GetBitmapImageURL extends AsyncTask<Void,Void,ArrayList<Bitmap>>{

        ArrayList<String> imagesPath;
        Context context;

        public GetBitmapImageURL(Context context,ArrayList<String> imagesPath) {
            this.imagesPath = imagesPath;
            this.context = context;
        }

        @Override
        protected ArrayList<Bitmap> doInBackground(Void... params) {
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            for (int i=0 ; i < imagesPath.size();i++){
                // Each path is added to a fixed base address, and into(300, 300) returns a future
                // for a 300x300 bitmap.
                FutureTarget<Bitmap> bitmapFutureTarget = Glide.with(context)
                        .load("https://media.example" + imagesPath.get(i))
                        .asBitmap()
                        .into(300,300);
                try {
                    // get() blocks the worker thread. A path that fails is logged and skipped, so
                    // the list can end up shorter than imagesPath, for example two of three.
                    bitmaps.add(bitmapFutureTarget.get());
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
            return bitmaps;
        }

        @Override
        protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
            super.onPostExecute(bitmaps);

            // Runs on the main thread; if no image loaded, no login is started.
            if (bitmaps.size() != 0)
                checkSessionFacebook(bitmaps);
        }
    }

    private void checkSessionFacebook(final ArrayList<Bitmap> bitmaps){
        // A new CallbackManager is made for each share attempt, and onActivityResult sends the
        // login activity's result to it.
        callbackManager = CallbackManager.Factory.create();
        List<String> permissionNeeds = Arrays.asList("publish_actions");
        loginManager = LoginManager.getInstance();
        // The login opens another activity and its result comes back later through
        // onActivityResult, so the callback registered on the next line is in place before it
        // arrives.
        loginManager.logInWithPublishPermissions(this, permissionNeeds);

        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                sharePhotoToFacebook(bitmaps);
            }

            @Override
            public void onCancel() {
                System.out.println("onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                System.out.println("onError");

            }
        });
    }

    private void sharePhotoToFacebook(ArrayList<Bitmap> bitmaps){

        List<SharePhoto> photoList = new ArrayList<>();
        // Only the first bitmap is put into the share, even when several loaded.
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmaps.get(0))
                .build();

        photoList.add(photo);

        ShareContent content = new SharePhotoContent.Builder()
                .setPhotos(photoList)
                .build();

        // The null callback means the outcome of the share is not reported back to this activity.
        ShareApi.share(content, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the login activity's result to the Facebook SDK, which then calls onSuccess,
        // onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
