/*
 * Serializable row for product listings and searches, holding display fields, search strings, a
 * hit count and two flags. ProductByCategoryModel reuses it unchanged by extending it. Only the
 * ID, name, brand, hits and image path have setters; the search strings and flags are read-only
 * here.
 */
package com.renvatec.rest_api.modules;

import java.io.Serializable;

/**
 * @desc: Contain information for Product list/search
 */
public class MemProdListModel implements Serializable {
    private String ProductID;
    private String ProductName;
    private String Brand;
    private String ProductSearch;
    private String BrandSearch;
    /**
     * Hits is kept as a String, not a number, and CompanySearch shares this declaration but has no
     * setter.
     */
    private String Hits, CompanySearch;
    /**
     * These int and boolean fields default to 0 and false, and this class offers no way to change
     * them.
     */
    private int ProductNameflag;
    private boolean flagCounter;
    private String ImagePath;

    public MemProdListModel() {

    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getProductSearch() {
        return ProductSearch;
    }

    public String getBrandSearch() {
        return BrandSearch;
    }

    public String getHits() {
        return Hits;
    }

    public void setHits(String hits) {
        this.Hits = hits;
    }

    public String getCompanySearch() {
        return CompanySearch;
    }

    public int getProductNameflag() {
        return ProductNameflag;
    }

    public boolean isFlagCounter() {
        return flagCounter;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
