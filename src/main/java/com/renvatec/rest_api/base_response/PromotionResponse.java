/*
 * Holds a status string and a list of PromotionModel records, each with a getter and setter. The
 * list starts empty rather than null.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.PromotionModel;

import java.util.ArrayList;

public class PromotionResponse {
    private String Status;

    private ArrayList<PromotionModel> Records = new ArrayList<>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<PromotionModel> getRecords() {
        return Records;
    }

    /**
     * Replaces the list reference, so passing null makes getRecords return null.
     */
    public void setRecords(ArrayList<PromotionModel> records) {
        Records = records;
    }
}
