package com.renvatec.rest_api.modules.place;

/**
 * A photo of a place in the place-details answer; its reference names it in photo requests.
 */
public class Photos {
    private String photo_reference;

    public String getPhoto_reference() {
        return photo_reference;
    }
}
