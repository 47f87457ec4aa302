package com.renvatec.utils.RXLocation;

import android.location.Address;
import android.location.Location;

/**
 * What MainPresenter reports: each new fix, its address, and location being switched off.
 */
public interface MainView {
    void onLocationUpdate(Location location);

    void onAddressUpdate(Address address);

    void onLocationSettingsUnsuccessful();
}
