/*
 * Startup screen that applies the saved language, then fetches advertisement images and moves on
 * to AdvertisementPageActivity. The locale from SessionManager is applied to the base context's
 * resources before the layout is inflated, so the layout uses that language's strings. After a
 * 1500 ms delay on the main thread, getAdvertisementImages checks the network and calls the remote
 * API. A response opens the advert page with the whole response, while a failure or no network
 * shows a Snackbar whose retry runs the same method again.
 */
package com.renvatec.ui_activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.renvatec.R;
import com.renvatec.rest_api.base_response.ImageSliderModelResponse;
import com.renvatec.utils.ConnectionAPI;
import com.renvatec.utils.FontsHelper;
import com.renvatec.utils.SessionManager;
import com.renvatec.utils.Utility;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class SplashScreen extends BaseActivity{

    /**
     * Used only as the anchor view for the Snackbars below.
     */
    @BindView(R.id.tv_snackbar)
    protected TextView tv_snackbar;
    @BindView(R.id.iv_splash_screen)
    protected ImageView iv_splash_screen;

    private SessionManager session;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new SessionManager(getApplicationContext());
        // The stored language code becomes a Locale, for example "en" becomes new Locale("en").
        String lang = session.getKeyLanguage();
        Locale myLocale = new Locale(lang);
        Configuration conf = new Configuration();
        // On API 17 and later the locale is set with setLocale, and on older versions by assigning
        // the locale field; both branches then update the base context's resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(myLocale);
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } else {
            conf.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        }
        // Inflating comes after the locale update so that strings in the layout load in the chosen
        // language.
        setContentView(R.layout.acitivity_splash_screen);

        // The Handler is tied to the main looper, so the fetch starts on the UI thread after 1.5
        // seconds.
        new Handler().postDelayed(() -> {
            getAdvertisementImages();
        }, 1500);
    }

    private void setFont(){
        Typeface newfaceTypeface = FontsHelper.getTypeface(Typeface.BOLD, "fonts/Bitter-Regular.ttf", this);
        Map<String, Typeface> fonts = new HashMap<>();
        fonts.put("sans-serif", newfaceTypeface);
        FontsHelper.overrideFonts(fonts);
    }

    private void setBackgroundImage(){
        Glide.with(this)
        .load(R.drawable.ic_logo_bigger_size)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .centerCrop()
        .skipMemoryCache(true)
        .into(iv_splash_screen);
    }

    /**
     * Moves on to the advert page on any answer; a status other than "true" comes with no adverts,
     * and the advert page then shows none. On a failure or with no network, a Snackbar offers a
     * retry that calls this method again.
     */
    private void getAdvertisementImages(){
        if (Utility.isNetworkAvailable(this)){
            Callback<ImageSliderModelResponse> callback = new Callback<ImageSliderModelResponse>() {
                @Override public void success(ImageSliderModelResponse imageSliderModelResponse, Response response) {
                    // Only a "true" status reads the first result's web link, which is logged.
                    if (imageSliderModelResponse.getStatus().equals("true")){
                        Timber.d("GetInfoResult weblink : " + imageSliderModelResponse.getResults().get(0).getWebLink());
                    }

                    Bundle bundle = new Bundle();
                    // The whole response goes to the advert page as a Serializable, whatever its
                    // status.
                    bundle.putSerializable(AdvertisementPageActivity.TAG_SLIDER_IMAGES,imageSliderModelResponse);

                    Intent intent = new Intent(SplashScreen.this,AdvertisementPageActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The splash finishes so that pressing back on the advert page does not show
                    // it again.
                    finish();
                }

                @Override public void failure(RetrofitError error) {
                    Timber.d("GetInfoResult : " + error.getMessage());
                    Log.e("error", error.getMessage() + "");
                    // Adding "" turns a null error message into the text "null", so Snackbar.make
                    // always gets a string.
                    Snackbar.make(tv_snackbar, error.getMessage() + "", Snackbar.LENGTH_LONG)
                            .setAction("Try again", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getAdvertisementImages();
                                }
                            })
                            .setActionTextColor(getResources().getColor(R.color.colorPrimary))
                            .show();
                }
            };

            // The request is asynchronous, and its success or failure arrives through callback.
            ConnectionAPI.getClient().getAdvImages(AdvertisementPageActivity.IMAGETYPE_ADVERT,callback);
        }else{
            // LENGTH_INDEFINITE keeps the offline notice on screen until the user taps "Try
            // again".
            Snackbar.make(tv_snackbar, "Check your internet connection", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Try again", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getAdvertisementImages();
                        }
                    })
                    .setActionTextColor(getResources().getColor(R.color.colorPrimary))
                    .show();
        }
    }

    @Override protected void onResume() {
        super.onResume();
    }
}
