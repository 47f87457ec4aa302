/*
 * Wraps a MemProdListModel result list that is empty by default. getResults hands out the live
 * list, so a caller's edits change this object's contents.
 */
package com.renvatec.rest_api.modules.search_all;

import com.renvatec.rest_api.modules.MemProdListModel;

import java.util.ArrayList;

public class SearchBrand {

    private ArrayList<MemProdListModel> results = new ArrayList<>();

    public ArrayList<MemProdListModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<MemProdListModel> results) {
        this.results = results;
    }
}
