/*
 * Holds a status string and a list of CbLogoModel results, each with a getter and setter. The list
 * starts empty, so getResults returns an empty list rather than null before any set.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.CbLogoModel;

import java.util.ArrayList;

public class CbLogoResponse {
    private String Status;

    private ArrayList<CbLogoModel> results = new ArrayList<>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<CbLogoModel> getResults() {
        return results;
    }

    /**
     * Replaces the list reference outright, so passing null makes getResults return null
     * afterwards.
     */
    public void setResults(ArrayList<CbLogoModel> results) {
        this.results = results;
    }
}
