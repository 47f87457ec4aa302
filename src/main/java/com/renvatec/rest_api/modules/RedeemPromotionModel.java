package com.renvatec.rest_api.modules;

/**
 * One redeem of a promotion by a device, with the device's last known place. Sent as JSON, so the
 * field names are the keys the server reads.
 */
public class RedeemPromotionModel {

    private String MobileID;

    private String PromotionID;

    private String Address;

    private String City;

    private String State;

    private String Country;

    private String PostCode;

    private String Longitude;

    private String Latitude;

    public RedeemPromotionModel(String mobileID, String promotionID, String address, String city, String state, String country, String postCode, String longitude, String latitude) {
        MobileID = mobileID;
        PromotionID = promotionID;
        Address = address;
        City = city;
        State = state;
        Country = country;
        PostCode = postCode;
        Longitude = longitude;
        Latitude = latitude;
    }
}
