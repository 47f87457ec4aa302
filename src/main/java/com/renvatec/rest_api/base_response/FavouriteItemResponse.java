/*
 * Holds a status, a record total, a page total and a list of FavouriteItemModel results, all with
 * getters only.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.FavouriteItemModel;

import java.util.ArrayList;

public class FavouriteItemResponse {
    private String Status;
    /**
     * Both totals are primitive ints, so an unset total reads as 0 rather than null.
     */
    private int TotalRec;
    private int TotalPage;
    private ArrayList<FavouriteItemModel> results = new ArrayList<>();

    public String getStatus() {
        return Status;
    }

    public int getTotalRec() {
        return TotalRec;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public ArrayList<FavouriteItemModel> getResults() {
        return results;
    }
}
