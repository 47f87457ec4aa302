/*
 * Bean for a social sharing record: MobileID, AppName, Category and CatID, all strings stored and
 * returned unchanged.
 */
package com.renvatec.internal.model;

public class RecordingSocialMedia {

    /**
     * Category and CatID are separate strings; setting one leaves the other as it was.
     */
    private String MobileID, AppName, Category, CatID;

    public String getMobileID() {
        return MobileID;
    }

    public void setMobileID(String mobileID) {
        MobileID = mobileID;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getCatID() {
        return CatID;
    }

    public void setCatID(String catID) {
        CatID = catID;
    }
}
