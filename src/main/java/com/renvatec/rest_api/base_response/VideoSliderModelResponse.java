/*
 * Serializable, read-only holder for a status, an int timespan and a list of VideoSliderModel
 * results that starts empty.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.VideoSliderModel;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoSliderModelResponse implements Serializable {
    private String Status;
    /**
     * A primitive int, so an unset timespan reads as 0.
     */
    private int Timespan;

    private ArrayList<VideoSliderModel> results = new ArrayList<>();

    public String getStatus() {
        return Status;
    }

    public int getTimespan() {
        return Timespan;
    }

    public ArrayList<VideoSliderModel> getResults() {
        return results;
    }
}
