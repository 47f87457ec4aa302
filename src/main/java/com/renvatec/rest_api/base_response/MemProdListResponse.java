/*
 * Read-only holder for a status, two paging totals and a list of MemProdListModel results that
 * starts empty.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.MemProdListModel;

import java.util.ArrayList;

public class MemProdListResponse {
    private String status;
    /**
     * The totals are boxed Integers, so they stay null when unset, and unboxing one without a null
     * check throws NullPointerException.
     */
    private Integer totalCount;
    private Integer totalPages;
    private ArrayList<MemProdListModel> results = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public ArrayList<MemProdListModel> getResults() {
        return results;
    }
}
