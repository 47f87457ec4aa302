/*
 * Read-only holder for a status string, two boolean flags and two totals kept as strings. It
 * implements Serializable, so an instance can go through Java serialization.
 */
package com.renvatec.rest_api.base_response;

import java.io.Serializable;

public class ExtraDetailsResponse implements Serializable {
    private String Status;
    private boolean favorite;
    private boolean imageReq;
    /**
     * Both totals are strings, so callers must parse them before doing any arithmetic.
     */
    private String TotalFav;
    private String TotalImgReq;

    public String getStatus() {
        return Status;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isImageReq() {
        return imageReq;
    }


    public String getTotalFav() {
        return TotalFav;
    }

    public String getTotalImgReq() {
        return TotalImgReq;
    }
}
