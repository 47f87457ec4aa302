/*
 * Describes one nearby store location: the owner's mobile ID, a seller flag, address parts,
 * coordinates and display details, all mutable through getter and setter pairs. Coordinates and
 * post code stay as strings, so any distance or map use has to parse them first. Nothing here
 * checks their format.
 */
package com.renvatec.rest_api.modules;

/**
 * @desc: Contain information for nearby location
 */
public class NearByLocationModel {
    private String LocationID;
    private String MobileID;
    /**
     * Boolean field exposed as isSeller() and setSeller() rather than a getIsSeller pair; it
     * defaults to false.
     */
    private boolean isSeller;
    private String StoreName;
    private String StoreAddress;
    private String City;
    private String State;
    private String Country;
    private String PostCode;
    /**
     * Longitude comes before Latitude here. The pair is stored as free text, so a value such as
     * "101.69" is never range-checked against ±180 or ±90.
     */
    private String Longitude;
    private String Latitude;
    private String AuthUserDescription;
    private String ImagePath;
    private String UserName;

    /**
     * Every field starts null except isSeller, which starts false.
     */
    public NearByLocationModel() {
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        this.ImagePath = imagePath;
    }

    public String getAuthUserDescription() {
        return AuthUserDescription;
    }

    public void setAuthUserDescription(String authUserDescription) {
        this.AuthUserDescription = authUserDescription;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public String getMobileID() {
        return MobileID;
    }

    public void setMobileID(String mobileID) {
        MobileID = mobileID;
    }

    public boolean isSeller() {
        return isSeller;
    }

    public void setSeller(boolean seller) {
        isSeller = seller;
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

    /**
     * Stores the text as given; an empty or non-numeric value is accepted.
     */
    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }
}
