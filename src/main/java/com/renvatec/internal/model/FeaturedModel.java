/*
 * Bean for a featured product entry: id, name and brand strings, an image path, an int name flag
 * and a boolean counter flag. Each getter returns the value its setter stored, and no value is
 * validated, trimmed or checked for null.
 */
package com.renvatec.internal.model;

public class FeaturedModel {

    private String ProductID, ProductName, Brand, ImagePath;
    /**
     * Starts at 0, and flagCounter starts false, when their setters are never called.
     */
    private int ProductNameflag;
    private boolean flagCounter;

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

    public void setFlagCounter(boolean flagCounter) {
        this.flagCounter = flagCounter;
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
}
