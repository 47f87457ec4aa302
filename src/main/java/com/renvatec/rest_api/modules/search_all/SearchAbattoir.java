/*
 * Wraps a PremAbattListModel result list that starts empty. setResults keeps the given list
 * reference itself, including null, and getResults then returns it.
 */
package com.renvatec.rest_api.modules.search_all;

import com.renvatec.rest_api.modules.PremAbattListModel;

import java.util.ArrayList;

public class SearchAbattoir {

    private ArrayList<PremAbattListModel> results = new ArrayList<>();

    public ArrayList<PremAbattListModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<PremAbattListModel> results) {
        this.results = results;
    }
}
