/*
 * Record with public fields for an id, a name, a float distance, vicinity text and an Android
 * Location. It has no methods.
 */
package com.renvatec.rest_api.base_response;

import android.location.Location;

public class MosqueItems {

    public String id;
    public String name;
    public float distance;
    public String vicinity;
    public Location location;
}
