/*
 * Shows a map centred on the device's location with one marker per nearby entry returned for a
 * product id, and a sliding panel describing the selected entry. onCreate reads the product id and
 * asks for the map. onMapReady moves the camera, fetches the entries through
 * NearBylocationController and adds the markers, each tagged with its list index. Selecting a
 * marker, in the loading loop or by a click, goes through setSelectedItem, which fills the panel
 * and stores the name, coordinates, location id and marker. The directions and delete actions read
 * those stored values later: directions hands the coordinates to an external map app, and delete
 * removes the stored marker once the server confirms.
 */
package com.renvatec.ui_activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renvatec.R;
import com.renvatec.controller.NearBylocationController;
import com.renvatec.rest_api.modules.NearByLocationModel;
import com.renvatec.utils.CircleTransform;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

/**
 * Map screen for the product id passed as the "PRODUCT_ID" extra. Each nearby entry becomes a
 * marker tagged with its index in nearByLocations, and the sliding panel shows whichever
 * entry is selected.
 */
public class NearByActivity extends BaseActivity implements OnMapReadyCallback {
    private static final String TAG = "NearByActivity";

    /**
     * Assigned only by the fetch callback. Deleting a marker leaves this list as it is, so the
     * integer tags on the remaining markers still index the right entries.
     */
    ArrayList<NearByLocationModel> nearByLocations;

    private GoogleMap mMap;
    /**
     * Name, coordinates and location id of the last selected entry, read by img_directionsClicked
     * and btn_delete_markerClick. They stay null until setSelectedItem first runs.
     */
    String nameSelected;
    String product_id;
    Double latSelected,lngSelected;
    String selectedLocationId;
    /**
     * The marker that is taken off the map when a delete succeeds.
     */
    Marker selectedMarker;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.img_directions)
    ImageView img_directions;
    @BindView(R.id.btn_delete_marker)
    Button btn_delete_marker;


    @BindView(R.id.profile_image)
    protected ImageView profile_image;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_spotedby)
    TextView tv_spotedby;


    private MarkerOptions options = new MarkerOptions();
    private ArrayList<LatLng> latlngs = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by);
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
        upArrow.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        // The slide listener only logs. Tapping the faded area over the map collapses the panel.
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i(TAG, "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i(TAG, "onPanelStateChanged " + newState);
            }
        });
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        // product_id stays null when the intent carries no extra of that name, and it is passed as
        // it stands to both controller calls.
        Intent intent = getIntent();
        if (intent != null) {
            product_id = intent.getStringExtra("PRODUCT_ID");
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs once the map is ready; until then mMap is null.
        mapFragment.getMapAsync(this);
    }

    @OnClick(R.id.img_directions)
    public void img_directionsClicked() {
        // The query has the form "name@lat,lng" and is URL-encoded after the "geo:0,0?q=" prefix,
        // so the map app searches for the coordinates and labels them with the store name. The
        // coordinates keep a decimal point whatever the device's locale.
        String geoUri = String.format(Locale.ENGLISH, "geo:0,0?q=") + Uri.encode(String.format(Locale.ENGLISH, "%s@%f,%f", nameSelected, latSelected, lngSelected), "UTF-8");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        mapIntent.setData(Uri.parse(geoUri));
        startActivity(mapIntent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed() {
        // Back first collapses an expanded or anchored panel. In any other panel state the
        // activity handles back normally.
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                        mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // While Latitude is null nothing is fetched and the camera does not move, so the map stays
        // empty. Otherwise the camera zooms to level 14 on the position from getlat and getlng.
        if (Latitude != null) {
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(new LatLng(getlat(), getlng()), 14);
            mMap.setMyLocationEnabled(true);
            mMap.animateCamera(center);

            Timber.d("nearby info: "+product_id, String.valueOf(getlat()), getlng());

            NearBylocationController.with(this).getNearByLocations(product_id, Latitude, Longitude, ghdpApi, new NearBylocationController.GetNearBylocationCallBack() {
                @Override
                public void OnSuccess(ArrayList<NearByLocationModel> nearByLocationModelList) {
                    nearByLocations = nearByLocationModelList;
                    Timber.d("onsuccess nearby: "+nearByLocations.size());
                    // Sellers get rose markers and all other entries green ones. Each marker's tag
                    // is its index i, which the click listener casts back to Integer.
                    for (int i = 0; i < nearByLocations.size(); i++) {
                        float markerHue;
                        if(nearByLocations.get(i).isSeller()){
                           markerHue=BitmapDescriptorFactory.HUE_ROSE;
                        }else {
                            markerHue=BitmapDescriptorFactory.HUE_GREEN;
                        }
                        // Latitude and longitude arrive as strings. Double.parseDouble throws
                        // NumberFormatException for one that is not a number, which ends the loop.
                        Marker marker = mMap.addMarker(new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(nearByLocations.get(i).getLatitude()),
                                        Double.parseDouble(nearByLocations.get(i).getLongitude())))
                                .title(nearByLocations.get(i).getStoreName())
                                .icon (BitmapDescriptorFactory.defaultMarker(markerHue)));
                        // Google Maps keeps one info window open at a time, so after the loop only
                        // the last marker's window stays open.
                        marker.showInfoWindow();
                        marker.setTag(i);

                        // Selecting each marker in turn leaves the last entry in the panel: with
                        // three entries, index 2 is shown.
                        setSelectedItem(i, marker);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Timber.d("onFailure nearby: " + msg);
                    // Any failure is reported to the user as no nearby entries, whatever msg
                    // holds.
                    alertDialog(NearByActivity.this, NearByActivity.this.getResources().getString(R.string.no_nearby_txt));
                }
            });

            // Registered right after the request is started, so it also covers markers that the
            // callback adds later.
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Markers without a tag are ignored. Returning false keeps the map's default
                    // response, which centres the camera on the marker and opens its info window.
                    if (marker.getTag() != null) {
                        int pos = (Integer) marker.getTag();
                        setSelectedItem(pos, marker);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Fills the panel from entry pos and remembers its position, name and location id for the
     * directions and delete actions. pos must be a valid index into nearByLocations.
     */
    private void setSelectedItem(int pos, Marker marker) {
        selectedMarker = marker;
        tv_name.setText(nearByLocations.get(pos).getStoreName());
        tv_address.setText(nearByLocations.get(pos).getStoreAddress());
        latSelected=Double.parseDouble(nearByLocations.get(pos).getLatitude());
        lngSelected=Double.parseDouble(nearByLocations.get(pos).getLongitude());
        nameSelected=nearByLocations.get(pos).getStoreName();
        selectedLocationId=nearByLocations.get(pos).getLocationID();

        // The photo is loaded from the entry's image path and drawn as a circle. The placeholder
        // shows until the photo arrives, and the image is cached on disk.
        Glide.with(NearByActivity.this).load("http://images.nearby.example/" + nearByLocations.get(pos).getImagePath()).crossFade().thumbnail(0.5f).placeholder(R.drawable.ic_logo_verify_halal).
                bitmapTransform(new CircleTransform(NearByActivity.this)).diskCacheStrategy(DiskCacheStrategy.ALL).into(profile_image);
        tv_user_name.setText(nearByLocations.get(pos).getUserName());
        tv_position.setText(nearByLocations.get(pos).getAuthUserDescription());
        // Sellers are labelled as selling the product, and other entries as having spotted it.
        if (nearByLocations.get(pos).isSeller()){
            tv_spotedby.setText("Sell By");
        }else {
            tv_spotedby.setText("Spotted By");
        }

        // The delete button appears only when the entry's mobile id equals this device's mobileID,
        // ignoring case.
        if(mobileID.equalsIgnoreCase(nearByLocations.get(pos).getMobileID())){
            btn_delete_marker.setVisibility(View.VISIBLE);
        } else {
            btn_delete_marker.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_delete_marker)
    void btn_delete_markerClick() {
        // The progress dialog cannot be cancelled, so it blocks input until one of the callbacks
        // dismisses it.
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Deletes the entry selected last. selectedLocationId and selectedMarker must already be
        // set, which happens once entries have loaded.
        NearBylocationController.with(this).deleteNearByLocations(selectedLocationId, product_id, mobileID, ghdpApi, new NearBylocationController.DeleteNearBylocationCallBack() {
            @Override
            public void OnSuccess(String msg) {
                snackBarSuccess(mLayout, getResources().getString(R.string.success_txt));

                // Only the marker is removed. The panel keeps showing the deleted entry until
                // another marker is selected.
                selectedMarker.remove();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(String msg) {
                snackBarFailed(mLayout, getResources().getString(R.string.failed_txt));
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
