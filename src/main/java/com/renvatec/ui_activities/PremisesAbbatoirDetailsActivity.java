package com.renvatec.ui_activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvatec.Constant;
import com.renvatec.R;
import com.renvatec.controller.GoogleApiController;
import com.renvatec.controller.UserFavController;
import com.renvatec.internal.model.ExtraDetailsSetupModel;
import com.renvatec.internal.model.RecordingSocialMedia;
import com.renvatec.rest_api.base_response.ExtraDetailsQuickResponse;
import com.renvatec.rest_api.base_response.ExtraDetailsResponse;
import com.renvatec.rest_api.modules.PremAbattListModel;
import com.renvatec.rest_api.modules.UserFavModel;
import com.renvatec.rest_api.modules.place.Place;
import com.renvatec.utils.CommonUtils;
import com.renvatec.utils.ConnectionAPI;
import com.renvatec.utils.StringPreference;
import com.renvatec.utils.Utility;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Besides being the screen, the activity is the click listener for the share popup's two buttons,
 * the map-ready callback, and the receiver of the location and place lookups it starts through
 * GoogleApiController, so those results come back into the callback methods near the end of the
 * class.
 */
public class PremisesAbbatoirDetailsActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, GoogleApiController.LocationOperationCallBack, GoogleApiController.PlaceOperationCallBack {
    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    String TAG = getClass().getSimpleName();
    @BindView(R.id.llImage)
    protected LinearLayout llImage;
    //Intent receive
    protected PremAbattListModel premAbattListModel;
    /**
     * Record kind from the intent; compared with "Premises" to pick the title, the ID field and
     * the menu items, and sent with every favourite and extra-details request.
     */
    private String type;

    // Popup Window
    protected LinearLayout btn_facebook, btn_share_all;
    /**
     * Share popup, kept in a field so onClick can dismiss it before acting; it is created by
     * showPopup, so onClick assumes showPopup ran first.
     */
    protected PopupWindow mpopup;

    @BindView(R.id.tv_product_name)
    protected TextView tv_product_name;
    @BindView(R.id.tv_branch_name)
    protected TextView tv_branch_name;
    @BindView(R.id.tv_company_name)
    protected TextView tv_company_name;
    @BindView(R.id.tv_address)
    protected TextView tv_address;
    @BindView(R.id.tv_contact_num)
    protected TextView tv_contact_num;
    @BindView(R.id.tv_email)
    protected TextView tv_email;
    @BindView(R.id.tv_certified_by)
    protected TextView tv_certified_by;
    @BindView(R.id.tv_expiry_date)
    protected TextView tv_expiry_date;
    @BindView(R.id.tv_disclaimer)
    protected TextView tv_disclaimer;

    @BindView(R.id.ll_branch_name)
    protected LinearLayout ll_branch_name;
    @BindView(R.id.cardView)
    protected CardView cardView;

    @BindView(R.id.ll_heart)
    protected LinearLayout ll_heart;
    @BindView(R.id.btn_favourite)
    protected ImageView btn_favourite;
    @BindView(R.id.tv_total_like)
    protected TextView tv_total_like;

    //Layout Error
    @BindView(R.id.ll_alert_container)
    protected LinearLayout rl_alert_container;
    @BindView(R.id.rl_loading_container)
    protected RelativeLayout rl_loading_container;
    @BindView(R.id.ll_no_internet_container)
    protected LinearLayout ll_no_internet_container;
    @BindView(R.id.ll_empty_container)
    protected LinearLayout ll_empty_container;

    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsing_toolbar;
    /**
     * Set in onMapReady; the geocoding callback checks it before adding a marker.
     */
    private GoogleMap mMap;

    /**
     * Screen size read once in onCreate; its width drives the photo heights in the place callback.
     */
    DisplayMetrics displayMetrics;
    //map
    @BindView(R.id.map_layout)
    protected RelativeLayout map_layout;

    //directions var's
    Double latt, lngg;
    /**
     * Destination for the directions button: latt and lngg stay null until a location is known,
     * and fab_directionClicked does nothing until then; label is the branch name.
     */
    String label;

    @BindView(R.id.coordinatorLayout)
    protected CoordinatorLayout coordinatorLayout;
    protected MenuItem item;

    @BindView(R.id.fab)
    protected FloatingActionMenu fab;
    protected MenuItem item2;

    @BindView(R.id.scroll)
    protected NestedScrollView scroll;
    @BindView(R.id.app_bar_layout)
    protected AppBarLayout app_bar_layout;
    @BindView(R.id.dropShadow)
    protected RelativeLayout dropShadow;

    private String country;
    /**
     * Favourite state and total from the extra-details response; setupViewFav renders the star
     * icon and hit text from these two fields alone.
     */
    private boolean checkClickFav;
    private int totalFav;

    public static final String TAG_FLAG_YES = "YES";
    public static final String TAG_FLAG_NO = "NO";

    //type
    public static final String TAG_FLAG_PREMISES = "Premises";
    /**
     * Type values carried in the intent; TAG_FLAG_PREMISES is compared with exact case, while
     * onCreate tests the abattoir value case-insensitively.
     */
    public static final String TAG_FLAG_ABBATOIR = "Abattoir";

//    rategBar
    @BindView(R.id.llRateBar)
    protected LinearLayout llRateBar;

    /**
     * Four rating stars, each paired with a count text below; stars 1 to n selected and the rest
     * plain means the user's rating is n.
     */
    @BindView(R.id.rateButton1)
    protected ImageView rateButton1;
    @BindView(R.id.rateButton2)
    protected ImageView rateButton2;
    @BindView(R.id.rateButton3)
    protected ImageView rateButton3;
    @BindView(R.id.rateButton4)
    protected ImageView rateButton4;
    @BindView(R.id.tv_rate1)
    protected TextView tv_rate1;
    @BindView(R.id.tv_rate2)
    protected TextView tv_rate2;
    @BindView(R.id.tv_rate3)
    protected TextView tv_rate3;
    @BindView(R.id.tv_rate4)
    protected TextView tv_rate4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premises_abbatoir_details);
        Log.i(TAG, "onCreate: " + TAG);

        // Giving the app bar a behaviour whose drag callback always refuses keeps the header from
        // being pulled open by touching it directly.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) app_bar_layout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        params.setBehavior(behavior);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A transparent expanded title hides the title while the header is open, so it appears
        // only in the collapsed toolbar.
        collapsing_toolbar.setExpandedTitleTextColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The navigation icon simply finishes this screen, returning to whatever launched it.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
                // The back arrow is tinted white and the drop shadow hidden once the bar has
                // scrolled more than 200 px up, e.g. an offset of -250; nearer the top, e.g. -150,
                // the arrow takes the primary colour and the shadow shows.
                if (verticalOffset < -200) {
                    upArrow.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    dropShadow.setVisibility(View.GONE);
                } else {
                    dropShadow.setVisibility(View.VISIBLE);
                    upArrow.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }

            }

        });

        //Listener Scroll
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    Log.i(TAG, "Scroll DOWN");
                }
                if (scrollY < oldScrollY) {
                    Log.i(TAG, "Scroll UP");
                }
                if (scrollY == 0) {
                    Log.i(TAG, "TOP SCROLL");
                }
                // The content is at its bottom when scrollY equals the child's height minus the
                // viewport height, e.g. 2400 - 1800 = 600; only there is the action menu hidden,
                // and any other position shows it again.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.i(TAG, "BOTTOM SCROLL");
                    fab.hideMenu(true);
                } else {
                    fab.showMenu(true);
                }
            }
        });

        //Receiving intent
        Intent intent = getIntent();
        if (intent != null) {
            // The record is needed almost everywhere below; without it getExtraDetails shows the
            // alert layout and the map and favourite steps skip their work. type is dereferenced
            // unconditionally on the following lines, so callers must supply it.
            premAbattListModel = (PremAbattListModel) intent.getSerializableExtra("padetails");
            type = intent.getStringExtra("type");
            country = intent.getStringExtra("country");

            Log.d(TAG, "typeee: " + type);

            Log.i(TAG, "xx onCreate: country " + country);

            if (country != null) {
                country.toLowerCase().equals("malaysia");
            }

            // Abattoir records hide the place-photo card before any photos are requested.
            if (type.equalsIgnoreCase("Abattoir")) {
                cardView.setVisibility(View.GONE);
            }


            getExtraDetails(premAbattListModel);
        }

        // The map loads asynchronously; onMapReady runs later, by which time premAbattListModel
        // has been read above.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // Stars start unselected and the photo slots invisible but still taking space; getUserFav
        // and the place callback fill them in later.
        rateButton1.setImageResource(R.drawable.star);
        rateButton2.setImageResource(R.drawable.star);
        rateButton3.setImageResource(R.drawable.star);
        rateButton4.setImageResource(R.drawable.star);
        iv1.setVisibility(View.INVISIBLE);
        iv2.setVisibility(View.INVISIBLE);
        iv3.setVisibility(View.INVISIBLE);
        iv4.setVisibility(View.INVISIBLE);

        if (premAbattListModel != null) {
            getUserFav();
        }
    }

    /**
     * Reads the count for each star, the total hits and this device's own rating for the record
     * and paints them. It runs from onCreate and again after each successful rating post, so it is
     * the point where the screen is brought back in line with the server.
     */
    private void getUserFav() {
        Log.d(TAG, "getUserFav");
        UserFavController.with(this).getUserFav(mobileID, premAbattListModel.getID(), type, ghdpApi, new UserFavController.GetUserFavCallBack() {
            @Override
            public void OnSuccess(UserFavModel model) {

                Timber.d("userFavModel) : " + model.toString());
                tv_rate1.setText(model.getTotalFav_1());
                tv_rate2.setText(model.getTotalFav_2());
                tv_rate3.setText(model.getTotalFav_3());
                tv_rate4.setText(model.getTotalFav_4());

                // Counts arrive as strings; 0 and 1 use the singular hit string and anything else
                // the plural, e.g. "1" gives 1 hit and "7" gives 7 hits. parseInt throws on a
                // non-numeric total.
                if (Integer.parseInt(model.getTotalHits()) == 1) {
                    tv_total_like.setText(1 + " " + getString(R.string.hit));
                } else if (Integer.parseInt(model.getTotalHits()) == 0) {
                    tv_total_like.setText(0 + " " + getString(R.string.hit));
                } else {
                    tv_total_like.setText(Integer.parseInt(model.getTotalHits()) + " " + getString(R.string.hits));
                }
                // The favourite icon is filled whenever any hit exists, not only when this device
                // rated.
                if (Integer.parseInt(model.getTotalHits()) == 0 || model.getTotalHits() == null) {
                    btn_favourite.setImageResource(R.drawable.star);
                } else {
                    btn_favourite.setImageResource(R.drawable.star_select);
                }

                // A rating "n" selects stars 1 to n, leaves the rest plain and pulses star n after
                // 500 ms, e.g. "3" fills stars 1 to 3 and pulses star 3. A rating of "0" or any
                // value outside 1 to 4 leaves the stars as they are.
                if (!model.getUserRating().equals("0")) {
                    if (model.getUserRating().equals("1")) {
                        rateButton1.setImageResource(R.drawable.star_select);
                        rateButton2.setImageResource(R.drawable.star);
                        rateButton3.setImageResource(R.drawable.star);
                        rateButton4.setImageResource(R.drawable.star);
                        new Handler().postDelayed(() -> animate(rateButton1), 500);
                    } else if (model.getUserRating().equals("2")) {
                        rateButton1.setImageResource(R.drawable.star_select);
                        rateButton2.setImageResource(R.drawable.star_select);
                        rateButton3.setImageResource(R.drawable.star);
                        rateButton4.setImageResource(R.drawable.star);
                        new Handler().postDelayed(() -> animate(rateButton2), 500);
                    } else if (model.getUserRating().equals("3")) {
                        rateButton1.setImageResource(R.drawable.star_select);
                        rateButton2.setImageResource(R.drawable.star_select);
                        rateButton3.setImageResource(R.drawable.star_select);
                        rateButton4.setImageResource(R.drawable.star);
                        new Handler().postDelayed(() -> animate(rateButton3), 500);
                    } else if (model.getUserRating().equals("4")) {
                        rateButton1.setImageResource(R.drawable.star_select);
                        rateButton2.setImageResource(R.drawable.star_select);
                        rateButton3.setImageResource(R.drawable.star_select);
                        rateButton4.setImageResource(R.drawable.star_select);
                        new Handler().postDelayed(() -> animate(rateButton4), 500);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Timber.d("getUserFav error : " + msg);
            }
        });
    }//end getUserFav

    /**
     * Posts rate with the "fav" flag for the current record and type; on success the whole rating
     * block is re-read, replacing the locally adjusted counts with the server's values. A failure
     * is only logged, so the local change stays on screen.
     */
    private void updateUserFav(int rate) {
        UserFavController.with(this).updateUserFav(mobileID, premAbattListModel.getID(), type, rate, "fav", ghdpApi, new UserFavController.PostUserFavCallBack() {
            @Override
            public void OnSuccess() {
                Timber.d("postUserFav success!");
                getUserFav();
            }

            @Override
            public void onFailure(String msg) {
                Timber.d("postUserFav error : " + msg);
            }
        });
    }

    /**
     * Plays the scale-up and scale-down animations from resources on the given star.
     */
    private void animate(ImageView ib) {
        final Animation animScaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        final Animation animScaleDown = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        ib.startAnimation(animScaleUp);
        ib.startAnimation(animScaleDown);

    }

    /**
     * Each star toggles. A plain star, recognised by sharing the plain drawable's constant state,
     * becomes selected, posts its own number and adds one to its count; a selected star becomes
     * plain, posts one less and subtracts one, never going below zero. For star 1 the lower value
     * posted is 0. The count text must hold an integer, as getUserFav sets it, or parseInt throws.
     */
    @OnClick(R.id.rateButton1)
    public void rateButton1Clicked() {
        if (rateButton1.getDrawable().getConstantState() == (getResources().getDrawable(R.drawable.star).getConstantState())) {
            rateButton1.setImageResource(R.drawable.star_select);
            updateUserFav(1);
            tv_rate1.setText(Integer.toString(Integer.parseInt(tv_rate1.getText().toString()) + 1));
        } else {
            updateUserFav(0);
            rateButton1.setImageResource(R.drawable.star);
            if (Integer.parseInt(tv_rate1.getText().toString()) != 0)
                tv_rate1.setText(Integer.toString(Integer.parseInt(tv_rate1.getText().toString()) - 1));

        }
        // Stars above the clicked one are cleared so only one rating is shown.
        rateButton2.setImageResource(R.drawable.star);
        rateButton3.setImageResource(R.drawable.star);
        rateButton4.setImageResource(R.drawable.star);
        animate(findViewById(R.id.rateButton1));
    }

    @OnClick(R.id.rateButton2)
    public void rateButton2Clicked() {
        // Same toggle for star 2: e.g. plain with count "5" posts 2 and shows 6; selected with
        // count "5" posts 1 and shows 4.
        if (rateButton2.getDrawable().getConstantState() == (getResources().getDrawable(R.drawable.star).getConstantState())) {
            rateButton2.setImageResource(R.drawable.star_select);
            updateUserFav(2);
            tv_rate2.setText(Integer.toString(Integer.parseInt(tv_rate2.getText().toString()) + 1));

        } else {
            updateUserFav(1);
            rateButton2.setImageResource(R.drawable.star);
            if (Integer.parseInt(tv_rate2.getText().toString()) != 0)
                tv_rate2.setText(Integer.toString(Integer.parseInt(tv_rate2.getText().toString()) - 1));

        }
        // Star 1 is always left selected after a click on star 2, so the stars show 2 when set and
        // 1 when cleared, matching the posted value.
        rateButton1.setImageResource(R.drawable.star_select);
        rateButton3.setImageResource(R.drawable.star);
        rateButton4.setImageResource(R.drawable.star);
        animate(findViewById(R.id.rateButton2));
    }

    @OnClick(R.id.rateButton3)
    public void rateButton3Clicked() {
        // Same toggle for star 3, posting 3 when set and 2 when cleared.
        if (rateButton3.getDrawable().getConstantState() == (getResources().getDrawable(R.drawable.star).getConstantState())) {
            rateButton3.setImageResource(R.drawable.star_select);
            updateUserFav(3);
            tv_rate3.setText(Integer.toString(Integer.parseInt(tv_rate3.getText().toString()) + 1));
        } else {
            updateUserFav(2);
            rateButton3.setImageResource(R.drawable.star);
            if (Integer.parseInt(tv_rate3.getText().toString()) != 0)
                tv_rate3.setText(Integer.toString(Integer.parseInt(tv_rate3.getText().toString()) - 1));
        }
        // Stars 1 and 2 stay selected and star 4 is cleared, so the display matches the posted 3
        // or 2.
        rateButton1.setImageResource(R.drawable.star_select);
        rateButton2.setImageResource(R.drawable.star_select);
        rateButton4.setImageResource(R.drawable.star);
        animate(findViewById(R.id.rateButton3));
    }

    @OnClick(R.id.rateButton4)
    public void rateButton4Clicked() {
        // Same toggle for star 4, posting 4 when set and 3 when cleared.
        if (rateButton4.getDrawable().getConstantState() == (getResources().getDrawable(R.drawable.star).getConstantState())) {
            rateButton4.setImageResource(R.drawable.star_select);
            updateUserFav(4);
            tv_rate4.setText(Integer.toString(Integer.parseInt(tv_rate4.getText().toString()) + 1));
        } else {
            updateUserFav(3);
            rateButton4.setImageResource(R.drawable.star);
            if (Integer.parseInt(tv_rate4.getText().toString()) != 0)
                tv_rate4.setText(Integer.toString(Integer.parseInt(tv_rate4.getText().toString()) - 1));
        }
        // The three lower stars are always selected here, since no star sits above star 4.
        rateButton1.setImageResource(R.drawable.star_select);
        rateButton2.setImageResource(R.drawable.star_select);
        rateButton3.setImageResource(R.drawable.star_select);
        animate(findViewById(R.id.rateButton4));
    }

    /**
     * Uses the device's ANDROID_ID as the mobile ID. The text fields are filled by setupUI after
     * any successful reply, but the favourite fields only when the status is "true"; a failed
     * request shows a toast and leaves the fields empty.
     */
    private void getExtraDetails(final PremAbattListModel model){

        if (model != null) {
            String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.d("MobileID:::",androidId+" "+model.getID());
            Log.d("type:::",type);
            ConnectionAPI.getClient()
                    .getExtraDetailsPremAbott(androidId, model.getID(), type, new Callback<ExtraDetailsResponse>() {
                        @Override
                        public void success(ExtraDetailsResponse extraDetailsResponse, Response response) {
                            if (extraDetailsResponse.getStatus().equals("true")) {
                                if (extraDetailsResponse != null) {
                                    setupViewExtra(extraDetailsResponse);
                                }
                            }
                            setupUI();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(PremisesAbbatoirDetailsActivity.this, "Check your connection.", Toast.LENGTH_SHORT).show();
                            Timber.d("GetInfoResult : " + error.getMessage());
                        }
                    });
        } else {
            showAlertLayout();
        }
    }

    /**
     * Premises records are titled by branch name; any other type uses the company name and hides
     * the branch row, so calling this also changes the layout.
     */
    private String getTitleName() {
        String title;
        if(!type.equals("Premises")){
            title = premAbattListModel.getCompanyName();
            ll_branch_name.setVisibility(View.GONE);
        } else {
            title = premAbattListModel.getBranchName();
        }
        return title;
    }

    /**
     * Runs from the extra-details reply, so the fields wait on the network even though their
     * values come from the intent record. The title is computed twice, once for the header card
     * and once for the collapsed toolbar.
     */
    public void setupUI(){

        tv_product_name.setText(checkString(getTitleName(),false));
        tv_branch_name.setText(checkString(premAbattListModel.getBranchName(),false));
        tv_company_name.setText(checkString(premAbattListModel.getCompanyName(),false));
        tv_address.setText(checkString(premAbattListModel.getAddress(),false));
        tv_contact_num.setText(checkString(premAbattListModel.getContactNo(),false));
        tv_email.setText(checkString(premAbattListModel.getEmail(),false));
        tv_certified_by.setText(checkString(premAbattListModel.getCertifiedBy(),false));
        // The expiry date goes through reFormatDate, which sets the text itself and colours past
        // dates.
        reFormatDate(checkString(premAbattListModel.getExpiryDate(),false));
        tv_disclaimer.setText(checkString(premAbattListModel.getDisclaimer(),false));
        collapsing_toolbar.setTitle(checkString(getTitleName(),false));
    }

    /**
     * Stores the favourite flag and total for setupViewFav; getTotalFav must be a numeric string
     * or parseInt throws. The text set here is replaced at once by setupViewFav's singular or
     * plural form.
     */
    public void setupViewExtra(ExtraDetailsResponse extraDetailsResponse) {
        checkClickFav = extraDetailsResponse.isFavorite();
        totalFav = Integer.parseInt(extraDetailsResponse.getTotalFav());
        Timber.d("totalFav : " + totalFav);
        tv_total_like.setText(totalFav + " Hits");
        setupViewFav();
    }

    /**
     * Builds the favourite post for the current record: exactly one of the premises and abattoir
     * IDs carries the record ID, chosen by type, and the other is 0. Both branches send no image
     * and an empty comment, differing only in the favourite flag. The record ID must be numeric
     * for parseInt.
     */
    private void setupVoteImage(boolean favorite) {
        //mobile id
        String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        ExtraDetailsSetupModel extraDetailsSetupModel = new ExtraDetailsSetupModel();
        extraDetailsSetupModel.setMobileId(androidId);
        extraDetailsSetupModel.setFlag("fav");
        if (type.equals(TAG_FLAG_PREMISES)) {
            extraDetailsSetupModel.setPremisesID(Integer.parseInt(premAbattListModel.getID()));
            extraDetailsSetupModel.setAbattoirID(0);
        } else {
            extraDetailsSetupModel.setPremisesID(0);
            extraDetailsSetupModel.setAbattoirID(Integer.parseInt(premAbattListModel.getID()));
        }

        if (favorite) {
            extraDetailsSetupModel.setFavorite(true);
            extraDetailsSetupModel.setImageReq(false);
            extraDetailsSetupModel.setComment("");
        } else {
            extraDetailsSetupModel.setFavorite(false);
            extraDetailsSetupModel.setImageReq(false);
            extraDetailsSetupModel.setComment("");
        }

        postExtraDetails(extraDetailsSetupModel);
    }

    /**
     * Serializes the model with Gson and posts the JSON string. A "true" status re-renders the
     * favourite view from checkClickFav and totalFav, which this method does not change; other
     * statuses are ignored.
     */
    private void postExtraDetails(final ExtraDetailsSetupModel extraDetailsSetupModel) {
        String json = new Gson().toJson(extraDetailsSetupModel);
        ConnectionAPI.getClient()
                .postExtraDetailsPremisesAbbatoir(json, new Callback<ExtraDetailsQuickResponse>() {
                    @Override
                    public void success(ExtraDetailsQuickResponse extraDetailsResponse, Response response) {
                        if (extraDetailsResponse.getStatus().equals("true")) {
                            Log.d("ExtraDetailsResponse", extraDetailsResponse.getStatus());
                            setupViewFav();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(PremisesAbbatoirDetailsActivity.this, "Check your connection.", Toast.LENGTH_SHORT).show();
                        Timber.d("ExtraDetailsResponse : " + error.getMessage());
                    }
                });
    }

    /**
     * More than one hit uses "Hits", while 0 and 1 use "Hit", e.g. 0 gives "0 Hit" and 2 gives "2
     * Hits". The words are built in code here, whereas getUserFav takes them from string
     * resources.
     */
    public void setupViewFav() {
        if (checkClickFav == false) {
            btn_favourite.setImageResource(R.drawable.star);
        } else {
            btn_favourite.setImageResource(R.drawable.star_select);
        }

        String favDisplay;
        if (totalFav > 1) {
            favDisplay = totalFav + " Hits";
        } else {
            favDisplay = totalFav + " Hit";
        }
        tv_total_like.setText(favDisplay);
    }

    /**
     * Both scan and share items are hidden; scanning and sharing are reached through the floating
     * action menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_product_info, menu);

        item = menu.findItem(R.id.action_scan);
        item2 = menu.findItem(R.id.action_share);
        item.setVisible(false);
        item2.setVisible(false);

        if (!type.equals(TAG_FLAG_PREMISES))
            item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Routes the scan and share items to their flows before the superclass handles the selection.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_scan) {
            initScan();
        } else if (id == R.id.action_share) {
            initShare();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the analytics event first, then shares the text caption only when a network is
     * available; a missing record does nothing.
     */
    private void initShare() {
        if (premAbattListModel != null) {
            trackEvent("Android", "Share to all", premAbattListModel.getCompanyName());
            if (Utility.isNetworkAvailable(this)) {
                shareNow(null);
            } else
                Toast.makeText(this, getResources().getString(R.string.please_interner), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Camera permission flow. The stored "ALLOWED" preference is set by onRequestPermissionsResult
     * after a denial with no rationale, when the system will not ask again, so from then on the
     * user is sent to the settings alert. Otherwise a rationale dialog or a request with code 100
     * follows, and a permission already granted opens the scanner directly.
     */
    private void initScan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {

            if (StringPreference.getFromPref(this, "ALLOWED")) {
                showSettingsAlert();
            } else if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {

                    showAlert();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
                }
            }
        } else {
            openCamera();
        }
    }

    /**
     * Request code 1002 tags the scanner; onActivityResult parses whatever it returns.
     */
    private void openCamera() {
        Log.i(TAG, "openCamera: ");
        startActivityForResult(new Intent(this, CustomScannerActivity.class), 1002);
    }

    /**
     * The result is handed to the ZXing parser without comparing requestCode here; a result with
     * contents opens the product screen with the scanned text as a QR code ID, and a null result
     * falls through to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        IntentResult result = IntentIntegrator.parseActivityResult(resultCode, intent);
        if (result != null) {
            if (result.getContents() != null) {
                Timber.d("QRCODE ID : " + result.getContents());
                Intent intent2 = new Intent(this, ProductInfoActivity.class);
                intent2.putExtra("scanningType", "QRCODE");
                intent2.putExtra("qrcode_id", result.getContents());
                startActivity(intent2);

            } else {
                Timber.d("Failed");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Both popup buttons report to this activity's onClick. The popup is focusable and has a
     * background drawable, which lets touches outside it dismiss it, and it is placed at the top
     * offset by status bar plus toolbar height so it sits just under the toolbar.
     */
    public void showPopup() {
        LayoutInflater layoutInflater = getLayoutInflater();

        final View customView = layoutInflater.inflate(R.layout.popup_layout_share, null);
        btn_facebook = customView.findViewById(R.id.btn_share_to_facebook);
        btn_share_all = customView.findViewById(R.id.btn_share_all);

        btn_facebook.setOnClickListener(this);
        btn_share_all.setOnClickListener(this);

        mpopup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
        mpopup.setBackgroundDrawable(new BitmapDrawable());
        mpopup.setOutsideTouchable(true);

        mpopup.showAtLocation(customView, Gravity.TOP, 0, getStatusBarHeight() + getToolbar().getHeight());
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Dismisses the popup first, then records the event and shares the caption if online;
            // createShare declares checked exceptions, which are only printed.
            case R.id.btn_share_all:
                if (mpopup.isShowing()) {
                    mpopup.dismiss();
                }
                if (premAbattListModel != null) {
                    trackEvent("Android", "Share to all", premAbattListModel.getCompanyName());
                    if (Utility.isNetworkAvailable(this)) {
                        try {
                            createShare(premAbattListModel);
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else
                        Toast.makeText(this, getResources().getString(R.string.please_interner), Toast.LENGTH_SHORT).show();
                }
                break;
            // This button does not share: it dismisses the popup and shows an information dialog
            // built from string resources.
            case R.id.btn_share_to_facebook:
                if (mpopup.isShowing()) {
                    mpopup.dismiss();

                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.no_img));
                builder.setMessage(getResources().getString(R.string.sorry_noshare_fb));
                builder.setPositiveButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * No images are gathered, so the list is null and shareNow takes its text-only path; data is
     * not read here, as shareNow uses the field.
     */
    private void createShare(PremAbattListModel data) throws ExecutionException, InterruptedException, IOException {

        //no image indicator
        ArrayList<Uri> imageUris = null;
        shareNow(imageUris);
    }

    /**
     * Builds a chooser that lists each app separately. A template intent, text or multiple images
     * depending on whether uris has entries, is used only to ask the package manager which
     * activities can receive it.
     */
    public void shareNow(ArrayList<Uri> uris) {
        String caption = createCaption(premAbattListModel);

        final List<Intent> intentList = new ArrayList<>();
        final Intent sharingIntent = new Intent();
        if (uris == null || uris.size() == 0) {
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
        } else {
            sharingIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            sharingIntent.setType("image/*");
        }


        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(sharingIntent, 0);
        if (!resInfo.isEmpty()) {
            // Each resolved activity gets its own explicit intent with the caption and, when
            // images exist, the image stream and read-URI permission. Packages whose name contains
            // the word tested below are left out.
            for (ResolveInfo resolveInfo : resInfo) {

                String packageName = resolveInfo.activityInfo.packageName;
                if (packageName.toLowerCase().contains("facebook"))
                    continue;

                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));

                if (uris == null || uris.size() == 0) {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                } else {
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                }
                intent.setPackage(packageName);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (uris != null && uris.size() != 0) {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                }
                intent.putExtra(Intent.EXTRA_TEXT, caption);
                intentList.add(intent);
            }

            if (!intentList.isEmpty()) {
                // The first explicit intent becomes the chooser's main target and the rest are
                // supplied as initial intents, so every matching app appears once; e.g. three
                // matching apps give one target and two extra entries.
                Intent finalIntent = Intent.createChooser(intentList.remove(0), getResources().getString(R.string.share_using));
                finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
                startActivityForResult(finalIntent, 1111);
            } else {
                Log.e("Error", "No Apps can perform your task");
            }
        }
        // The share is recorded after the chooser starts, even when no app matched or the user
        // cancels.
        setRecordingSocialMedia();
    }

    /**
     * Reports a share with the device ID, the record ID, the fixed app name "Share All" and the
     * type as category.
     */
    private void setRecordingSocialMedia() {
        String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        RecordingSocialMedia recordingSocialMedia = new RecordingSocialMedia();
        recordingSocialMedia.setMobileID(androidId);
        recordingSocialMedia.setCatID(premAbattListModel.getID());
        recordingSocialMedia.setAppName("Share All");
        recordingSocialMedia.setCategory(type);

        postRecordingSocialMedia(recordingSocialMedia);
    }

    /**
     * Builds the plain-text share body line by line: the branch line only when the branch name is
     * non-empty, then company, address, contact, certification body and expiry, with no trailing
     * newline. The expiry goes through reFormatDateString, so a value that does not parse is
     * shared unchanged.
     */
    private String createCaption(PremAbattListModel data) {

        StringBuffer buffer = new StringBuffer();

        if (!data.getBranchName().equals("")) {
            buffer.append("Branch Name : ");
            buffer.append(data.getBranchName());
            buffer.append("\n");
        }
        buffer.append("Company Name : ").append(data.getCompanyName()).append("\n").
                append("Address : ").append(data.getAddress()).append("\n").
                append("Contact Number : ").append(data.getContactNo()).append("\n").
                append("Certification Bodies : ").append(data.getCertifiedBy()).append("\n").
                append("Cert. Expiry Date : ").append(reFormatDateString(data.getExpiryDate()));
        return buffer.toString();
    }

    /**
     * Converts a yyyy-MM-dd date to dd-MMM-yyyy for the expiry field, the month abbreviated in the
     * default locale. Today is formatted and re-parsed with the same pattern to drop the time of
     * day, so an expiry of today keeps the normal colour and only earlier dates turn red. A parse
     * failure leaves the field unset.
     */
    private void reFormatDate(String str) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MMM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        Date cDate = null;

        try {
            date = inputFormat.parse(str);
            cDate = inputFormat.parse(inputFormat.format(Calendar.getInstance().getTime()));
            tv_expiry_date.setText(outputFormat.format(date));
            if(cDate.after(date)){
                tv_expiry_date.setTextColor(getResources().getColor(R.color.red_900));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same conversion as reFormatDate, returning the text for the share caption. A string that
     * does not parse is returned unchanged.
     */
    private String reFormatDateString(String str) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MMM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;

        try {
            date = inputFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An empty or malformed date is shared as it came.
        return date != null ? outputFormat.format(date) : str;
    }

    /**
     * Looks up the system status-bar height dimension and returns 0 when that resource is not
     * found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Each of these four methods shows one state container and hides the main coordinator layout
     * and the other containers; only the alert state also hides the action menu.
     */
    private void showAlertLayout() {
        coordinatorLayout.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.VISIBLE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.GONE);
        fab.setVisibility(View.GONE);
    }

    private void showLoadingLayout() {
        coordinatorLayout.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.VISIBLE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showNoInternetLayout() {
        coordinatorLayout.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.VISIBLE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showEmptyLayout() {
        coordinatorLayout.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a photo reference, not a URL, and turns it into a photo URL first. A 100 by 100
     * thumbnail of the same URL shows until the full image arrives; memory caching is skipped and
     * the source is cached on disk. The view is made visible before loading, so it holds its space
     * even if the load fails.
     */
    private void loadImage(final String url, final ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        Context context = getApplicationContext();

        // The application context is not an Activity, so only the null test in
        // isValidContextForGlide can fail here.
        if (isValidContextForGlide(context)) {

            // Small thumbnail first, then the full image
            String imageUrl = setGoogleImageUrl(url);
            DrawableRequestBuilder<String> thumbnailRequest = Glide
                    .with(context)
                    .load(imageUrl)
                    .override(100, 100);
            Glide.with(context)
                    .load(imageUrl)
                    .thumbnail(thumbnailRequest)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            imageView.setImageDrawable(glideDrawable);
                        }
                    });
        }
    }

    /**
     * False for null or for an activity that is destroyed or finishing; any other context passes.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens a fixed external app by package name through openThirdpartyApp.
     */
    @OnClick(R.id.fab_grab)
    public void fab_grabClicked() {
        Log.i(TAG, "fab_grabClicked: ");
        String pkgname = "com.grabtaxi.passenger";
        openThirdpartyApp(pkgname);
    }

    /**
     * Launches the package when it is installed; otherwise opens a store search by package name,
     * and does nothing when no app can handle that store URI.
     */
    private void openThirdpartyApp(String pkg) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            startActivity(intent);
        } else {
            //can't find the package name
            Uri uri = Uri.parse("market://search?q=pname:" + pkg);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // ignore
            }

        }
    }

    @OnClick(R.id.fab_scan)
    public void fab_scanClicked() {
        initScan();
    }

    @OnClick(R.id.fab_share)
    public void fab_shareClicked() {

        showPopup();
    }

    @OnClick(R.id.fab_direction)
    public void fab_directionClicked() {
        if (latt != null && lngg != null) {

            String geoUri = String.format(Locale.ENGLISH, "geo:0,0?q=");
            geoUri = geoUri + Uri.encode(String.format("%s@%f,%f", label, latt, lngg), "UTF-8");

            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri));
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            intent.setData(Uri.parse(geoUri));
            startActivity(intent);
        }
        System.out.println("direction clicked");
    }

    /**
     * Stored coordinates are used when both are non-blank and parse as doubles; missing, blank or
     * unparseable ones start a geocoding lookup by title with the first-attempt flag set to true.
     * With good coordinates it drops a marker, zooms to level 15 and asks for place details by the
     * stored place ID so the photos can load.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Without a record the alert layout is shown and there is nothing to place.
        if (mMap != null && premAbattListModel != null) {
            if (premAbattListModel.getLatitude() != null && premAbattListModel.getLongitude() != null && premAbattListModel.getLatitude().trim().length() > 0 && premAbattListModel.getLongitude().trim().length() > 0) {

                try {
                    // These parses only validate; the values are parsed again below once they are
                    // known to be good.
                    Double.parseDouble(premAbattListModel.getLatitude());
                    Double.parseDouble(premAbattListModel.getLongitude());
                } catch (NumberFormatException nfe) {
                    GoogleApiController.with(this)
                            .getLatLng(getTitleName(), true, this);
                    // Stops here so no marker is placed from invalid values; the geocoding
                    // callback places it when a result arrives.
                    return;
                }

                LatLng latLng = new LatLng(Double.parseDouble(premAbattListModel.getLatitude()),
                        Double.parseDouble(premAbattListModel.getLongitude()));

                latt = Double.parseDouble(premAbattListModel.getLatitude());
                lngg = Double.parseDouble(premAbattListModel.getLongitude());
                label = premAbattListModel.getBranchName();

                mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(premAbattListModel.getBranchName()));

                CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(latLng, 15);
                mMap.animateCamera(zoom);
                GoogleApiController.with(this)
                        .getPlace(premAbattListModel.getPlaceID(), this);

                Log.i("mMap", "Longtide: " + premAbattListModel.getLongitude() + " Latitude: " + premAbattListModel.getLatitude() + " Branch name: " + premAbattListModel.getBranchName());
            } else {
                GoogleApiController.with(this)
                        .getLatLng(getTitleName(), true, this);
            }
        }
    }

    /**
     * Geocoding result: stores the point for directions, marks and zooms as onMapReady does, then
     * fetches the place by the returned place ID for its photos.
     */
    @Override
    public void OnSuccess(double lat, double lng, String google_place_id) {
        LatLng latLng = new LatLng(lat, lng);
        if (mMap != null) {
            latt = lat;
            lngg = lng;
            label = premAbattListModel.getBranchName();
            mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(premAbattListModel.getBranchName()));

            CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(latLng, 15);
            mMap.animateCamera(zoom);
            GoogleApiController.with(this)
                    .getPlace(google_place_id, this);
        }
    }

    @Override
    public void onFailure(String msg, boolean isApiCalledAlready) {
        // Fallback chain for locating the record: the title lookup is made with true, so its
        // failure retries with the address and false, and a failure of that second lookup shows a
        // snackbar and hides the map and the photo card. Example: blank stored coordinates, title
        // not found, address not found, so the map is hidden.
        if (isApiCalledAlready) {
            GoogleApiController.with(this).getLatLng(premAbattListModel.getAddress(), false, this);
        } else {
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.location_xavailable), Snackbar.LENGTH_LONG).show();
            map_layout.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Full photo URLs from the place lookup, in order, handed to the gallery; the four image views
     * below show the first four.
     */
    ArrayList<String> imagePlace = new ArrayList<>();
    @BindView(R.id.iv1)
    protected ImageView iv1;
    @BindView(R.id.iv2)
    protected ImageView iv2;
    @BindView(R.id.iv3)
    protected ImageView iv3;
    @BindView(R.id.iv4)
    protected ImageView iv4;

    /**
     * A missing photo list hides the card. Otherwise at most four photos are taken: each adds its
     * URL to imagePlace and loads into the matching view, and the loop stops after the fourth.
     */
    @Override
    public void OnSuccess(Place place) {

        Timber.d("getPlace successs!");
        if (place.getResult().getPhotos() == null) {
            cardView.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < place.getResult().getPhotos().size(); i++) {

            imagePlace.add(setGoogleImageUrl(place.getResult().getPhotos().get(i).getPhoto_reference()));

            if(i==0){
                // loadImage receives the raw reference and builds the URL itself.
                loadImage(place.getResult().getPhotos().get(i).getPhoto_reference(), iv1);
            }else if(i==1){
                loadImage(place.getResult().getPhotos().get(i).getPhoto_reference(), iv2);
            }else if(i==2){
                loadImage(place.getResult().getPhotos().get(i).getPhoto_reference(), iv3);
            }else if(i==3){
                loadImage(place.getResult().getPhotos().get(i).getPhoto_reference(), iv4);
            }

            if (i == 3)
                break;
        }


        // Sizing by count: with one or two photos, views 3 and 4 are removed and the first two are
        // each half the screen width tall, e.g. 1080 px wide gives 540 px; with three or four the
        // container is made as tall as the screen is wide.
        if(imagePlace.size() <= 2){
            iv4.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            llImage.requestLayout();
            iv1.getLayoutParams().height = displayMetrics.widthPixels/2;
            iv2.getLayoutParams().height = displayMetrics.widthPixels/2;
        }else if(imagePlace.size() >=3){
            llImage.requestLayout();
            llImage.getLayoutParams().height = displayMetrics.widthPixels;
        }

    }

    /**
     * Photo URL made of the base from Constant, the reference, then the key parameter from
     * CommonUtils.
     */
    private String setGoogleImageUrl(String photo_reference) {
        return Constant.googleMapsPhoto + photo_reference + "&key=" + CommonUtils.googleMapsApiKey();
    }

    @Override
    public void onFailure(String msg) {
        // A place lookup failure is only logged; the card keeps whatever it already shows.
        Timber.d("getPlace fail!");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the camera request from initScan (code 100). A denial that still allows a
        // rationale shows the alert again; a denial without one means the system will not ask
        // again, so "ALLOWED" is saved and initScan sends the user to settings next time. A grant
        // opens the scanner.
        if (requestCode == 100) {
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                    if (showRationale) {
                        showAlert();
                    } else if (!showRationale) {

                        saveToPreferences(this, "ALLOWED", Boolean.TRUE);
                    }
                } else {
                    openCamera();
                }
            }
        }
    }

    @OnClick(R.id.iv1)
    public void iv1Clicked() {
        showGalleryView(0);
    }

    @OnClick(R.id.iv2)
    public void iv2Clicked() {
        showGalleryView(1);
    }

    @OnClick(R.id.iv3)
    public void iv3Clicked() {
        showGalleryView(2);
    }

    @OnClick(R.id.iv4)
    public void iv4Clicked() {
        showGalleryView(3);
    }

    /**
     * Opens the gallery at the tapped index with every collected URL marked as place images; does
     * nothing before any photo has arrived.
     */
    private void showGalleryView(int pos) {
        if (imagePlace.size() != 0) {
            Intent intent = new Intent(PremisesAbbatoirDetailsActivity.this, GalleryViewsActivity.class);
            intent.putStringArrayListExtra("imagepaths", imagePlace);
            intent.putExtra("pos", pos);
            intent.putExtra("isGoogleImage", true);
            startActivity(intent);
        }
    }

    /**
     * Tapping the heart row is consumed with no action.
     */
    @OnClick(R.id.ll_heart)
    public  void ll_heartClicked() {}

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

}
