/*
 * Holds a favourited product's ID, name, brand, image path and an int counter as read-only values.
 * The class has no setters, so a plain new instance yields null strings and a counter of 0.
 */
package com.renvatec.rest_api.modules;

/**
 * @desc: Contain information for favourite item
 */

public class FavouriteItemModel {

    private String ProductID;
    private String ProductName;
    private String Brand;
    private String ImagePath;
    private int Counter;

    public FavouriteItemModel() {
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

    public int getCounter() {
        return Counter;
    }

}
