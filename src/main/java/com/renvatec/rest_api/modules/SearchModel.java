/*
 * Serializable search-result row with product ID, name, brand, image path, an int flag and a
 * boolean flag. It is built with all six values and then adjusted through setters, and toString
 * prints every field.
 */
package com.renvatec.rest_api.modules;

import java.io.Serializable;

/**
 * @desc: Contain information for Search Model
 */
public class SearchModel implements Serializable {
    private String ProductID;
    private String ProductName;
    private String Brand;
    private String ImagePath;
    private int ProductNameflag;
    private boolean flagCounter;


    public SearchModel(String productID, String productName, String brand, String imagePath, int productNameflag, boolean flagCounter) {
        ProductID = productID;
        ProductName = productName;
        Brand = brand;
        ImagePath = imagePath;
        ProductNameflag = productNameflag;
        this.flagCounter = flagCounter;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getBrand() {
        return Brand;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public int getProductNameflag() {
        return ProductNameflag;
    }

    public boolean isFlagCounter() {
        return flagCounter;
    }

    /**
     * The parameter is named product_favorite, but it writes flagCounter, the same value
     * isFlagCounter returns.
     */
    public void setFlagCounter(boolean product_favorite) {
        this.flagCounter = product_favorite;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public void setProductNameflag(int productNameflag) {
        ProductNameflag = productNameflag;
    }

    /**
     * Strings are wrapped in single quotes while numbers and booleans are not, e.g.
     * SearchModel{ProductID='12', ProductName='Tea', Brand='B', ImagePath='p.png',
     * ProductNameflag=1, flagCounter=true}. A null string prints as 'null', and embedded quotes
     * are not escaped.
     */
    @Override
    public String
    toString() {
        return "SearchModel{" +
                "ProductID='" + ProductID + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", Brand='" + Brand + '\'' +
                ", ImagePath='" + ImagePath + '\'' +
                ", ProductNameflag=" + ProductNameflag +
                ", flagCounter=" + flagCounter +
                '}';
    }
}
