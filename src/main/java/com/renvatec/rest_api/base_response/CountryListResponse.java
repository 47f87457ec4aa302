/*
 * Holds a status string and a list of CountryListModel results, with getters only. The list starts
 * empty rather than null.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.CountryListModel;

import java.util.ArrayList;

public class CountryListResponse {
    private String Status;

    private ArrayList<CountryListModel> results = new ArrayList<>();

    public String getStatus() {
        return Status;
    }

    public ArrayList<CountryListModel> getResults() {
        return results;
    }
}
