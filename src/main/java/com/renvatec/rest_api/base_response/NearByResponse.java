/*
 * Holds a status string and a list of NearByLocationModel results, each with a getter and setter.
 * The list starts empty.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.NearByLocationModel;

import java.util.ArrayList;

public class NearByResponse {
    private String Status;

    private ArrayList<NearByLocationModel> results = new ArrayList<>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<NearByLocationModel> getResults() {
        return results;
    }

    /**
     * Replaces the list reference, so a null argument makes getResults return null.
     */
    public void setResults(ArrayList<NearByLocationModel> results) {
        this.results = results;
    }
}
