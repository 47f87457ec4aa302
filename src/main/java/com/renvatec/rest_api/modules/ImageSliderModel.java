/*
 * Serializable holder for one slider image: its path, a web link and an advert ID, all read-only
 * strings that this class never assigns.
 */
package com.renvatec.rest_api.modules;

import java.io.Serializable;

/**
 * @desc: Contain information for Slider Image
 */
public class ImageSliderModel implements Serializable {
    private String ImagePath;
    private String WebLink;
    private String AdvertId;

    public String getImagePath() {
        return ImagePath;
    }

    public String getWebLink() {
        return WebLink;
    }

    public String getAdvertId() {
        return AdvertId;
    }
}
