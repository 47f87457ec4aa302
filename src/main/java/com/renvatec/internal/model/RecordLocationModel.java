/*
 * Bean for a location record tied to a MobileID: a free key name and value pair, a postal address
 * split into address, city, state, country and post code, and a longitude and latitude. All fields
 * are strings with plain accessors and no checks.
 */
package com.renvatec.internal.model;

public class RecordLocationModel {

    /**
     * KeyName and KeyValue are independent fields; nothing keeps them set together.
     */
    private String MobileID, KeyName, KeyValue;
    private String Address, City, State, Country, PostCode;
    /**
     * Coordinates are strings, not numbers, so no parsing or range check happens; "3.14" and "abc"
     * are stored alike.
     */
    private String Longitude, Latitude;


    public String getMobileID() {
        return MobileID;
    }

    public void setMobileID(String mobileID) {
        MobileID = mobileID;
    }

    public String getKeyName() {
        return KeyName;
    }

    public void setKeyName(String keyName) {
        KeyName = keyName;
    }

    public String getKeyValue() {
        return KeyValue;
    }

    public void setKeyValue(String keyValue) {
        KeyValue = keyValue;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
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
}
