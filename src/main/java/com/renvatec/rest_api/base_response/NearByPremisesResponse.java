/*
 * Holds a status string and a list of PremAbattListModel results, each with a getter and setter.
 * The list starts empty.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.PremAbattListModel;

import java.util.ArrayList;

public class NearByPremisesResponse {
    private String Status;

    private ArrayList<PremAbattListModel> results = new ArrayList<>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<PremAbattListModel> getResults() {
        return results;
    }

    /**
     * Replaces the list reference, so a null argument makes getResults return null.
     */
    public void setResults(ArrayList<PremAbattListModel> results) {
        this.results = results;
    }
}
