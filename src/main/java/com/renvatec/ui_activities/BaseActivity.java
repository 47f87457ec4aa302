/*
 * Gives every screen that extends it the injected GHDPApi and TinyDB, the device id, a progress
 * dialog and a subscription set that is torn down along with the screen. Location and address
 * arrive through a presenter started by startLocationUpdates and are stored in static fields, so
 * every screen reads the same latest values; setRecordLocation sends them together with a
 * looked-up key, and subclasses can react through onPlaceUpdate. onCreate must run before
 * startLocationUpdates, setRecordLocation or postRecordingSocialMedia, since they use the
 * subscription set, the device id and the injected client that it sets up.
 */
package com.renvatec.ui_activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.snackbar.Snackbar;
import com.renvatec.ApplicationController;
import com.renvatec.R;
import com.renvatec.controller.RecordLocationController;
import com.renvatec.controller.RecordSocialMediaController;
import com.renvatec.google.AnalyticsTrackers;
import com.renvatec.internal.model.RecordLocationModel;
import com.renvatec.internal.model.RecordingSocialMedia;
import com.renvatec.rest_api.GHDPApi;
import com.renvatec.utils.RXLocation.MainPresenter;
import com.renvatec.utils.RXLocation.MainView;
import com.renvatec.utils.StringPreference;
import com.renvatec.utils.TinyDB;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

/**
 * Base of the app's screens (and of the controllers, which are created with new and never attached
 * to a Context, so nothing here touches a Context before onCreate). It injects the shared objects,
 * binds the views of each layout, sets the toolbar as the action bar and keeps the device's last
 * known location and address.
 */
public class BaseActivity extends AppCompatActivity {

    /** The device's last reverse-geocoded place; null until the first fix. */
    public static String Address, City, State, Country, PostCode, PlaceName;
    /** The device's last coordinates, as strings; null until the first fix. */
    public static String Latitude, Longitude;

    @Nullable
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @Inject
    public GHDPApi ghdpApi;
    @Inject
    public TinyDB tinyDB;

    public String mobileID;
    public ProgressDialog progressDialog;
    public CompositeSubscription disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes right after super.onCreate, so ghdpApi and tinyDB are set before any
        // code a subclass runs after its own super call.
        ApplicationController.graph(this).inject(this);
        // The secure ANDROID_ID string becomes mobileID, which is sent with every location record.
        mobileID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        progressDialog = new ProgressDialog(this);
        disposable = new CompositeSubscription();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, because the views it looks up exist only once
        // the layout is inflated; only this int overload binds.
        ButterKnife.bind(this);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    @Override
    protected void onDestroy() {
        // disposable is null only if onCreate never ran; unsubscribing runs the detach actions
        // added by startLocationUpdates.
        if (disposable != null) {
            disposable.unsubscribe();
        }
        super.onDestroy();
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public double getlat() {
        // Latitude is null until the first location fix, and Double.parseDouble(null) throws
        // NullPointerException; getlng has the same rule.
        return Double.parseDouble(Latitude);
    }

    public double getlng() {
        return Double.parseDouble(Longitude);
    }

    /** Keeps the static location fields up to date while this screen lives. */
    public void startLocationUpdates() {
        // Each call attaches another presenter, and every one of them is detached when the screen
        // is destroyed.
        final MainPresenter presenter = new MainPresenter(this);
        presenter.attachView(new MainView() {
            @Override
            public void onLocationUpdate(Location location) {
                // Stored as String.valueOf of the double, so 3.1412 becomes "3.1412", which getlat
                // parses back.
                Latitude = String.valueOf(location.getLatitude());
                Longitude = String.valueOf(location.getLongitude());
            }

            @Override
            public void onAddressUpdate(android.location.Address address) {
                // The order matters: swapping these two calls would make onPlaceUpdate see the
                // previous place.
                setAddress(address);
                onPlaceUpdate();
            }

            @Override
            public void onLocationSettingsUnsuccessful() {
                Timber.d("Location settings are off");
            }
        });
        // Subscriptions.create runs detachView once, when disposable is unsubscribed in onDestroy,
        // so the updates end with the screen.
        disposable.add(Subscriptions.create(presenter::detachView));
    }

    /** Called with each new address of the device, once the static place fields hold it. */
    protected void onPlaceUpdate() {
    }

    static void setAddress(android.location.Address address) {
        // getMaxAddressLineIndex is -1 when the address has no lines, and Address then becomes ""
        // without calling getAddressLine(0).
        Address = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
        City = valueOf(address.getLocality());
        State = valueOf(address.getAdminArea());
        Country = valueOf(address.getCountryName());
        PostCode = valueOf(address.getPostalCode());
        // A missing feature name falls back to the first address line, or to "" when there is
        // none.
        PlaceName = address.getFeatureName() != null ? address.getFeatureName() : Address;
    }

    private static String valueOf(String s) {
        return s != null ? s : "";
    }

    /** Records what the user looked up, with the device's place. */
    public void setRecordLocation(String keyName, String keyValue) {
        // The place fields are read as they stand at this moment; before the first fix every one
        // of them is still null.
        RecordLocationModel model = new RecordLocationModel();
        model.setMobileID(mobileID);
        model.setKeyName(keyName);
        model.setKeyValue(keyValue);
        model.setAddress(Address);
        model.setCity(City);
        model.setState(State);
        model.setCountry(Country);
        model.setPostCode(PostCode);
        model.setLongitude(Longitude);
        model.setLatitude(Latitude);
        // Success and failure are only logged, and the caller is not told the outcome.
        RecordLocationController.with(this).postRecordLocation(model, ghdpApi, new RecordLocationController.PostRecordLocationCallBack() {
            @Override
            public void OnSuccess() {
                Timber.d("RecordLocation : Success");
            }

            @Override
            public void onFailure(String message) {
                Timber.d("RecordLocation : " + message);
            }
        });
    }

    public void trackEvent(String category, String action, String label) {
        // Throws IllegalStateException unless AnalyticsTrackers.initialize ran earlier in the
        // process.
        AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP)
                .send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    public void postRecordingSocialMedia(RecordingSocialMedia recordingSocialMedia) {
        // As with location records, the outcome is only logged.
        RecordSocialMediaController.with(this).postRecordingSocialMedia(recordingSocialMedia, ghdpApi,
                new RecordSocialMediaController.PostRecordSocialMediaCallBack() {
                    @Override
                    public void OnSuccess() {
                        Timber.d("RecordingSocialMedia : Success");
                    }

                    @Override
                    public void onFailure(String message) {
                        Timber.d("RecordingSocialMedia : " + message);
                    }
                });
    }

    public String checkString(String data, boolean comingSoon) {
        // Null and empty count the same: checkString("", true) gives "Coming soon",
        // checkString(null, false) gives "None", and any other text comes back unchanged.
        if (data != null && !data.equals("")) {
            return data;
        }
        return comingSoon ? "Coming soon" : "None";
    }

    public void snackBarSuccess(View view, String message) {
        showSnackBar(view, message, R.color.green_A400);
    }

    public void snackBarFailed(View view, String message) {
        showSnackBar(view, message, R.color.red_A400);
    }

    private void showSnackBar(View view, String message, int color) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The colour resource id is resolved to a colour value before it tints the snackbar's
        // view.
        snackbar.getView().setBackgroundColor(getResources().getColor(color));
        snackbar.setTextColor(Color.WHITE);
        snackbar.show();
    }

    public void alertDialog(Context context, String message) {
        // The OK button has a null listener, so a tap on it simply dismisses the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public void saveToPreferences(Context context, String key, Boolean value) {
        StringPreference.saveToPref(context, key, value);
    }

    /** Why the camera is needed; "allow" asks for it with request code 100. */
    public void showAlert() {
        // The user's answer comes back through onRequestPermissionsResult with code 100, which a
        // subclass overrides to act on it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.camera_permission_rationale)
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.allow, (dialog, which) ->
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100))
                .show();
    }

    /** Offers the app's system settings, where a permanently denied permission can be granted. */
    public void showSettingsAlert() {
        // Uri.fromParts builds "package:" followed by this app's package name, the data form that
        // the app details settings screen expects.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.camera_permission_settings)
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.open_settings, (dialog, which) -> startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))))
                .show();
    }

    public void closeActivity() {
        finish();
    }
}
