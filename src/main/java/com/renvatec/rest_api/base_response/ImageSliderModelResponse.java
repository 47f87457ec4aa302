/*
 * Serializable, read-only holder for a status, an int timespan and a list of ImageSliderModel
 * results that starts empty.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.ImageSliderModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageSliderModelResponse implements Serializable {
    private String Status;
    /**
     * A primitive int, so an unset timespan reads as 0.
     */
    private int Timespan;

    private ArrayList<ImageSliderModel> results = new ArrayList<>();

    public String getStatus() {
        return Status;
    }

    public int getTimespan() {
        return Timespan;
    }

    public ArrayList<ImageSliderModel> getResults() {
        return results;
    }
}
