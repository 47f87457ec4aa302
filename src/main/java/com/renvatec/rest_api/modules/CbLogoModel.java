/*
 * Holds four string values for a logo entry (a flag image path, a web-view link, a name and a
 * country ID). Each is read and replaced through its own getter and setter, with no checks or
 * conversion.
 */
package com.renvatec.rest_api.modules;

/**
 * @desc: Contain information for logo
 */
public class CbLogoModel {
    private String FlagPath;
    private String WebViewLink;
    private String Name;
    private String CountryID;

    /**
     * Leaves every field null until a setter runs.
     */
    public CbLogoModel() {}

    public String getFlagPath() {
        return FlagPath;
    }

    public void setFlagPath(String FlagPath) {
        this.FlagPath = FlagPath;
    }

    public String getWebViewLink() {
        return WebViewLink;
    }

    public void setWebViewLink(String WebViewLink) {
        this.WebViewLink = WebViewLink;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String CountryID) {
        this.CountryID = CountryID;
    }
}
