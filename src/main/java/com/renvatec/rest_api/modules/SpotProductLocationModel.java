/*
 * Carries one product-at-a-store record: a mobile ID, an int product ID, store name and address
 * parts, longitude and latitude held as strings, and a seller flag. The eleven-argument
 * constructor is the only way to create one, because declaring it removes Java's implicit
 * no-argument constructor. Every field stays changeable afterwards through its setter.
 */
package com.renvatec.rest_api.modules;

public class SpotProductLocationModel {

    private String MobileID;

    private int ProductID;

    private String StoreName;

    private String StoreAddress;

    private String City;

    private String State;

    private String Country;

    private String PostCode;

    private String Longitude;

    private String Latitude;

    private boolean isSeller;

    /**
     * Each argument is stored as given, with no checks, so nulls and empty strings pass straight
     * through. Longitude comes before latitude, and since both are String, swapping them at a call
     * site still compiles.
     */
    public SpotProductLocationModel(String mobileID, int productID, String storeName, String storeAddress, String city, String state, String country, String postCode, String longitude, String latitude, boolean isSeller) {
        MobileID = mobileID;
        ProductID = productID;
        StoreName = storeName;
        StoreAddress = storeAddress;
        City = city;
        State = state;
        Country = country;
        PostCode = postCode;
        Longitude = longitude;
        Latitude = latitude;
        this.isSeller = isSeller;
    }

    public String getMobileID() {
        return MobileID;
    }

    public void setMobileID(String mobileID) {
        MobileID = mobileID;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    /**
     * Under Java Beans naming, the isSeller and setSeller accessors expose the boolean field as a
     * property called seller, not isSeller.
     */
    public boolean isSeller() {
        return isSeller;
    }

    public void setSeller(boolean seller) {
        isSeller = seller;
    }
}
