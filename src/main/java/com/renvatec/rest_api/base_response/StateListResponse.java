/*
 * Holds a status string, a list of StateListModel results and a product total kept as a string,
 * each with a getter and setter. The list starts empty.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.StateListModel;

import java.util.ArrayList;

public class StateListResponse {
    private String Status;

    private ArrayList<StateListModel> results = new ArrayList<>();
    /**
     * Kept as a string, so callers must parse it before using it as a number.
     */
    private String TotalProducts;

    public String getTotalProducts() {
        return TotalProducts;
    }

    public void setTotalProducts(String totalProducts) {
        TotalProducts = totalProducts;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<StateListModel> getResults() {
        return results;
    }

    /**
     * Replaces the list reference, so passing null makes getResults return null.
     */
    public void setResults(ArrayList<StateListModel> results) {
        this.results = results;
    }
}
