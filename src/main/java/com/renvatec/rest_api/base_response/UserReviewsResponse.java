/*
 * Holds a status string and a list of GetUserReviewsModel results, each with a getter and setter.
 * The list starts empty.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.GetUserReviewsModel;

import java.util.ArrayList;

public class UserReviewsResponse {
    private String Status;

    private ArrayList<GetUserReviewsModel> results = new ArrayList<>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<GetUserReviewsModel> getResults() {
        return results;
    }

    /**
     * Replaces the list reference, so a null argument makes getResults return null.
     */
    public void setResults(ArrayList<GetUserReviewsModel> results) {
        this.results = results;
    }
}
