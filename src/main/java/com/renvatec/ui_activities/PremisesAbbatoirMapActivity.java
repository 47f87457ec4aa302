/*
 * Shows a map of nearby places fetched through PremisesAbbatoirController and opens a details
 * screen when a marker's info window is tapped. onCreate stops the app bar from being dragged,
 * reads the "Search by" extra into type, and requests the map asynchronously. onMapReady stores
 * the map, starts getNearby and registers the info-window listener. getNearby adds one marker per
 * entry that has a longitude and stores the entry's model as the marker tag, which
 * onInfoWindowClick later reads back to build the details intent. The activity also turns QR scan
 * results into a ProductInfoActivity launch, runs a share popup, and reacts to location failures
 * and to permission request 100.
 */
package com.renvatec.ui_activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvatec.R;
import com.renvatec.controller.GoogleApiController;
import com.renvatec.controller.PremisesAbbatoirController;
import com.renvatec.rest_api.modules.PremAbattListModel;
import com.renvatec.rest_api.modules.place.Place;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Acts as the listener for its own clicks, map readiness, info-window taps and two
 * GoogleApiController callbacks; the two OnSuccess/onFailure pairs are told apart only by their
 * parameter lists.
 */
public class PremisesAbbatoirMapActivity extends BaseActivity implements View.OnClickListener , OnMapReadyCallback ,
        GoogleMap.OnInfoWindowClickListener, GoogleApiController.LocationOperationCallBack,
        GoogleApiController.PlaceOperationCallBack
{

    /**
     * Uses the runtime class, so a subclass would log under its own simple name.
     */
    String TAG = getClass().getSimpleName();

    /**
     * Filled in by PremisesAbbatoirMapActivity_ViewBinding from R.id.ll_alert_container, a
     * LinearLayout despite the rl_ prefix; like the other bound fields, it is null after unbind.
     */
    @BindView(R.id.ll_alert_container)
    protected LinearLayout rl_alert_container;

    @BindView(R.id.rl_loading_container)
    protected RelativeLayout rl_loading_container;

    @BindView(R.id.ll_no_internet_container)
    protected LinearLayout ll_no_internet_container;

    @BindView(R.id.ll_empty_container)
    protected LinearLayout ll_empty_container;

    @BindView(R.id.coordinatorLayout)
    protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout app_bar_layout;

    @BindView(R.id.dropShadow)
    protected RelativeLayout dropShadow;

    @BindView(R.id.map_layout)
    protected RelativeLayout map_layout;

    /**
     * Set only in onMapReady; getNearby and its callback dereference it, so they depend on the map
     * being ready first.
     */
    private GoogleMap mMap;

    public static final String TAG_FLAG_PREMISES = "Premises";
    public static final String TAG_FLAG_ABBATOIR = "Abattoir";
    public static final String NEARBY_PREMISES_FLAG = "Nearby Restaurants";




    protected PopupWindow mpopup;
    DisplayMetrics displayMetrics;
    public static final String TAG_FLAG_YES = "YES";
    public static final String TAG_FLAG_NO = "NO";
    /**
     * The "Search by" extra from the launching intent, passed unchanged to the details screen as
     * "type"; it stays null if the extra is absent.
     */
    private String type;

    ArrayList<String> imagePlace = new ArrayList<>();
    Double latt;
    Double lngg;
    String label;
    /**
     * Assigned each time showPopup inflates a new popup view.
     */
    protected LinearLayout btn_facebook,btn_share_all;

    protected MenuItem item;
    protected MenuItem item2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premises_abbatoir_map);

        // The cast needs app_bar_layout to be a direct child of a CoordinatorLayout and to be
        // bound already, or this line throws.
        CoordinatorLayout.LayoutParams params=
                (CoordinatorLayout.LayoutParams) app_bar_layout.getLayoutParams();

        // A fresh Behavior whose drag callback always refuses, so touching the app bar itself
        // cannot drag it open or closed.
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback()
        {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });

        params.setBehavior(behavior);

        // Assumes an action bar is already installed; getSupportActionBar() returning null would
        // throw here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.nearby_title));

        displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        getToolbar().setTitle(getResources().getString(R.string.nearby_title));
        // The navigation arrow simply finishes this activity instead of using a parent activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses. For example, -250 hides the drop shadow and -100 shows it again.
                if (verticalOffset < -200)
                {
                    dropShadow.setVisibility(View.GONE);
                }
                else
                {
                    dropShadow.setVisibility(View.VISIBLE);
                }
            }
        });


        Intent intent = getIntent();
        if(intent != null) {
            type = intent.getStringExtra("Search by");
            Log.d(TAG,"typeee: "+type);

        }

        // getMapAsync later calls onMapReady on this activity; no marker work can happen before
        // that.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Getting GoogleMap object from the fragment
        mapFragment.getMapAsync(this);
    }


    /**
     * Builds a language code from preferences and asks the controller for nearby places, using the
     * location and id fields inherited from BaseActivity.
     */
    private void getNearby() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored "Language" value is appended to a fixed "en-" prefix. For example, "fr" gives
        // "en-fr", and a missing preference gives "en-en".
        String languageCode = "en-" + sharedPreferences.getString("Language", "en");

        PremisesAbbatoirController.with(this).getNearByPremises(languageCode,mobileID,Latitude,Longitude,ghdpApi,0,new PremisesAbbatoirController.GetNearBylPremisesCallBack() {
            @Override
            public void OnSuccess(ArrayList<PremAbattListModel> PremisesAbbatoirList)
            {
                // Counts only plotted entries, so the camera goes to the first entry that has a
                // longitude, not necessarily the first in the list.
                int i = 0;

                for(PremAbattListModel premabattlistModel : PremisesAbbatoirList)
                {
                    // Only the longitude is checked for null; the latitude string goes straight to
                    // parsing.
                    if(premabattlistModel.getLongitude()!=null)
                    {
                        LatLng latLng = new LatLng(
                                Double.parseDouble(premabattlistModel.getLatitude()),
                                Double.parseDouble(premabattlistModel.getLongitude())
                        );

                        // The snippet appends " km" to the raw distance value. For example, "2.5"
                        // shows as "2.5 km" under the branch name.
                        Marker marker = mMap.addMarker(new MarkerOptions().position(latLng)
                                .title(premabattlistModel.getBranchName())
                                .snippet(premabattlistModel.getDistanceKM() + " km")
                        );

                        // The tag is the only link from a marker back to its model;
                        // onInfoWindowClick casts it back to PremAbattListModel.
                        marker.setTag(premabattlistModel);
                        if(i == 0)
                        {
                            // Centres on the first plotted marker at zoom level 11 and animates
                            // there; later markers do not move the camera.
                            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 11);
                            mMap.animateCamera(cu);
                        }

                        Log.i("mMap","Longtide: "+premabattlistModel.getLongitude()+" Latitude: "+premabattlistModel.getLatitude()+" Branch name: "+premabattlistModel.getBranchName());
                        i++;
                    }
                }
            }

            @Override
            public void onFailure(String failureReason) {

            }

        });
    }

    private void animate(ImageView imageView){
        Animation animScaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        Animation animScaleDown = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        imageView.startAnimation(animScaleUp);
        imageView.startAnimation(animScaleDown);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The two-argument form takes no request code, so this branch handles any returned result
        // that ZXing can parse.
        IntentResult result = IntentIntegrator.parseActivityResult(resultCode,intent);
        if (result != null)
        {
            if (result.getContents() == null)
                Timber.d("Failed");
            else
            {
                Timber.d("QRCODE ID : " + result.getContents());
                // Scanned contents go to ProductInfoActivity with scanningType "QRCODE"; a result
                // with null contents is only logged.
                Intent i = new Intent(this,ProductInfoActivity.class);
                i.putExtra("scanningType","QRCODE");
                i.putExtra("qrcode_id",result.getContents());
                startActivity(i);
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, intent);
        }


    }

    /**
     * Inflates the share layout, routes both buttons to this activity's onClick, and shows the
     * popup full width just below the toolbar.
     */
    public void showPopup(){
        View popupView = getLayoutInflater().inflate(R.layout.popup_layout_share, null);

        btn_facebook = popupView.findViewById(R.id.btn_share_to_facebook);
        btn_share_all = popupView.findViewById(R.id.btn_share_all);


        btn_facebook.setOnClickListener(this);
        btn_share_all.setOnClickListener(this);

        // The final true makes the popup focusable. Together with the background drawable and
        // setOutsideTouchable, this lets a touch outside the popup dismiss it.
        mpopup = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,true);                // Creation of popup
        mpopup.setAnimationStyle(android.R.style.Animation_Dialog);    // Set animation
        mpopup.setBackgroundDrawable(new BitmapDrawable());
        mpopup.setOutsideTouchable(true);
        // Y offset is the status bar height plus the toolbar height. For example, 63 px plus 147
        // px places the popup at 210 px from the top.
        mpopup.showAtLocation(popupView, Gravity.TOP, 0, getStatusBarHeight() + getToolbar().getHeight());

    }

    /**
     * Only the popup's buttons are registered here, so mpopup has already been created by
     * showPopup when this runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // Closes the popup and shows a one-button dialog with the strings no_img and
            // sorry_noshare_fb instead of sharing.
            case R.id.btn_share_to_facebook:
                if(mpopup.isShowing())
                {
                    mpopup.dismiss();
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getResources().getString(R.string.no_img));
                alertDialogBuilder.setMessage(getResources().getString(R.string.sorry_noshare_fb));
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.button_ok),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();
                break;

            // This button only closes the popup.
            case R.id.btn_share_all:
                if (mpopup.isShowing())
                {
                    mpopup.dismiss();
                }
                break;
        }
    }

    /**
     * Looks up the platform dimension by name. A resource id of 0 means it was not found, and the
     * method then returns 0 pixels.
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
     * The four show* methods each hide coordinatorLayout and all but one state container, so
     * exactly one of alert, loading, no-internet or empty is visible; map_layout is not touched.
     */
    private void showAlertLayout()
    {
        coordinatorLayout.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.VISIBLE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showLoadingLayout()
    {
        coordinatorLayout.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.VISIBLE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showNoInternetLayout()
    {
        coordinatorLayout.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.VISIBLE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showEmptyLayout()
    {
        coordinatorLayout.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {

        mMap = googleMap;
        // Markers are only requested when a map instance exists, since getNearby writes straight
        // to mMap.
        if (mMap != null)
        {
            getNearby();
            mMap.setOnInfoWindowClickListener(this);

        }
    }



    @Override
    public void onInfoWindowClick(Marker marker) {
        // Markers without a tag give null and are ignored; the cast holds because getNearby tags
        // markers only with PremAbattListModel.
        PremAbattListModel premAbattListModel = (PremAbattListModel) marker.getTag();
        if (premAbattListModel != null)
        {
            Bundle b = new Bundle();
            // putSerializable requires PremAbattListModel to be Serializable; the details screen
            // reads it under the key "padetails".
            b.putSerializable("padetails",premAbattListModel);
            Intent i =new Intent(this, PremisesAbbatoirDetailsActivity.class);
            i.putExtra("type",type);
            i.putExtras(b);
            startActivity(i);
        }

    }


    /**
     * Location success callback; the coordinates are wrapped in a LatLng and nothing else is done
     * with them.
     */
    @Override
    public void OnSuccess(double latitude, double longitude, String address) {
        LatLng result = new LatLng(latitude, longitude);
    }

    /**
     * Shows the location_xavailable snackbar and hides map_layout only when the failure is not
     * caused by location settings being off; in that case nothing happens here.
     */
    @Override
    public void onFailure(String failureReason, boolean isLocationSettingOff) {
        if (!isLocationSettingOff) {
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.location_xavailable), Snackbar.LENGTH_LONG).show();
            map_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Place callback; it only logs, whatever photos the result holds.
     */
    @Override
    public void OnSuccess(Place place)
    {
        Timber.d("getPlace success!");

        if(place.getResult().getPhotos() == null){

        }
    }

    @Override
    public void onFailure(String error)
    {
        Timber.d("getPlace fail!");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {
            // Handles only request code 100; any other code falls through with no action.
            case 100: {
                // If request is cancelled, the result arrays are empty.
                for(int i = 0; i < permissions.length; i++){
                    String permission = permissions[i];
                    // grantResults is read at the same index as permissions, so each verdict is
                    // paired with its own permission.
                    if(grantResults[i]==PackageManager.PERMISSION_DENIED){

                        // When the rationale should be shown, showAlert runs. Otherwise, as after
                        // a "don't ask again" denial, "ALLOWED" is saved as true through
                        // saveToPreferences.
                        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,permission);
                        if(showRationale){
                            showAlert();

                        }else if(!showRationale){
                            saveToPreferences(PremisesAbbatoirMapActivity.this, "ALLOWED", true);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
