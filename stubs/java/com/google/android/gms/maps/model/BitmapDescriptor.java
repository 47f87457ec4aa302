// Stand-in for the Maps SDK's com.google.android.gms.maps.model.BitmapDescriptor (a map renderer that can't run here).
package com.google.android.gms.maps.model;

/** A marker's look; here only the hue of the default marker. */
public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
