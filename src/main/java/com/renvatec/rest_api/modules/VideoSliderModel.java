/*
 * Serializable pair of video web link and video ID strings, readable through getters, with no
 * setter declared.
 */
package com.renvatec.rest_api.modules;

import java.io.Serializable;

public class VideoSliderModel implements Serializable {


    private String VideoWebLink;

    private String VideoId;

    public String getVideoWebLink() {
        return VideoWebLink;
    }

    public String getVideoId() {
        return VideoId;
    }
}
