/*
 * Reports location fixes and their addresses to the attached MainView. attachView picks GPS, or
 * else the network provider, reports the last known fix and requests updates on the main looper.
 * Each fix goes to the view at once and starts a one-result geocode on the io scheduler. A new fix
 * cancels the previous geocode. detachView stops the updates, cancels the pending geocode and
 * drops the view, and it must be called to stop them.
 */
package com.renvatec.utils.RXLocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * While a view is attached, passes it the device's location fixes and, for each, its address.
 */
public class MainPresenter {
    /**
     * A new fix is delivered only after at least 10 seconds and 10 metres.
     */
    private static final long INTERVAL_MS = 10000;
    private static final float MIN_DISTANCE_M = 10;

    private final Context context;
    private final LocationManager locationManager;
    private MainView view;
    private Subscription geocoding;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public MainPresenter(Context context) {
        // Holding the application context keeps the presenter and the Geocoder from keeping an
        // Activity alive.
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void attachView(MainView view) {
        this.view = view;
        // GPS is preferred. When neither provider is on, the view is told and no updates are
        // requested.
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            view.onLocationSettingsUnsuccessful();
            return;
        }
        try {
            // The cached fix is shown before the first live update comes in.
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                onLocation(last);
            }
            // Using the main looper runs the listener, and so the view calls, on the main thread.
            locationManager.requestLocationUpdates(provider, INTERVAL_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            Timber.d("No location permission: " + e.getMessage());
        }
    }

    public void detachView() {
        locationManager.removeUpdates(listener);
        if (geocoding != null) {
            geocoding.unsubscribe();
        }
        view = null;
    }

    private void onLocation(final Location location) {
        // This drops fixes that arrive after detachView.
        if (view == null) {
            return;
        }
        view.onLocationUpdate(location);
        // Cancelling the older lookup keeps a slow result for an old fix from arriving after a
        // newer address.
        if (geocoding != null) {
            geocoding.unsubscribe();
        }
        // The Geocoder call blocks, so it runs on the io scheduler and asks for at most one
        // address.
        geocoding = Observable.fromCallable(() -> new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<Address> addresses) -> {
                    // The view may have been detached during the lookup, and the Geocoder may
                    // return null or an empty list.
                    if (view != null && addresses != null && !addresses.isEmpty()) {
                        view.onAddressUpdate(addresses.get(0));
                    }
                }, error -> Timber.d("Geocoder: " + error.getMessage()));
    }
}
