/*
 * Read-only holder for a boolean status, two boxed paging totals and a list of SearchModel results
 * that starts empty.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.SearchModel;

import java.util.ArrayList;

public class SearchResponse {
    /**
     * A primitive boolean, so an unset status reads as false.
     */
    private boolean status;
    /**
     * Boxed Integers stay null when unset, so unboxing them needs a null check.
     */
    private Integer totalCount;
    private Integer totalPages;
    private ArrayList<SearchModel> results = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public ArrayList<SearchModel> getResults() {
        return results;
    }
}
