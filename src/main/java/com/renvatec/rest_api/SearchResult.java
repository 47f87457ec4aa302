/*
 * Serializable wrapper for a MemProdListModel list that starts empty; getResults returns that same
 * list, so a caller's edits change it.
 */
package com.renvatec.rest_api;

import com.renvatec.rest_api.modules.MemProdListModel;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResult implements Serializable {

    private ArrayList<MemProdListModel> results = new ArrayList<MemProdListModel>();

    public ArrayList<MemProdListModel> getResults() {
        return results;
    }
}
