/*
 * Holds MemProdListModel results, empty until replaced. setResults shares the caller's list, so
 * later changes to it show through getResults.
 */
package com.renvatec.rest_api.modules.search_all;

import com.renvatec.rest_api.modules.MemProdListModel;

import java.util.ArrayList;

public class SearchProduct {

    private ArrayList<MemProdListModel> results = new ArrayList<>();

    public ArrayList<MemProdListModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<MemProdListModel> results) {
        this.results = results;
    }
}
