/*
 * Pairs a country name with its ID; having no setters, a plain new instance returns null from both
 * getters.
 */
package com.renvatec.rest_api.modules;

/**
 * @desc: Contain country_list information
 */
public class CountryListModel {
    private String Name;
    private String CountryID;

    public CountryListModel() {
    }

    public String getName() {
        return Name;
    }

    public String getCountryID() {
        return CountryID;
    }
}
