/*
 * Groups a mobile ID, an OS type and a token string for one device, with a getter and setter per
 * field.
 */
package com.renvatec.rest_api.modules;

/**
 * @desc: Contain information for device token
 */
public class DeviceTokenModel {
    /**
     * No constructor is declared, so the implicit no-arg one leaves all three fields null.
     */
    private String MobileID;
    private String OSType;
    private String Token;

    public String getMobileID() {
        return MobileID;
    }

    public void setMobileID(String mobileID) {
        MobileID = mobileID;
    }

    public String getOSType() {
        return OSType;
    }

    public void setOSType(String OSType) {
        this.OSType = OSType;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
