/*
 * Holds one premium listing entry: IDs, branch and company names, contact details, certification
 * data, a distance and coordinates, all as mutable strings. It is Serializable and has a no-arg
 * constructor, so every field starts null until a setter runs. Distance, dates and coordinates are
 * text, so sorting or filtering by them needs parsing. Comparing them as strings would order "10"
 * before "9".
 */
package com.renvatec.rest_api.modules;

import java.io.Serializable;

/**
 * @desc: Contain information for M&P premium list
 */
public class PremAbattListModel implements Serializable {
    /**
     * ID and PlaceID are separate strings; nothing here ties one to the other.
     */
    private String ID;
    private String PlaceID;
    private String BranchName;
    private String CompanyName;
    private String Address;
    private String ContactNo;
    private String Email;
    private String CertifiedBy;
    /**
     * The expiry date is unparsed text, so nothing here compares it with the current date.
     */
    private String ExpiryDate;
    private String Disclaimer;
    /**
     * Kept exactly as given, with no rounding or unit conversion.
     */
    private String DistanceKM;
    private String Longitude;
    private String Latitude;

    public PremAbattListModel() {}

    public String getPlaceID() {
        return PlaceID;
    }

    public void setPlaceID(String placeID) {
        PlaceID = placeID;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getDistanceKM() {
        return DistanceKM;
    }

    public void setDistanceKM(String distanceKM) {
        this.DistanceKM = distanceKM;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter shadows the field, so this. is required. Without it, the assignment would
     * write the parameter back to itself and leave the field unchanged.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        this.BranchName = branchName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        this.ContactNo = contactNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getCertifiedBy() {
        return CertifiedBy;
    }

    public void setCertifiedBy(String certifiedBy) {
        this.CertifiedBy = certifiedBy;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.ExpiryDate = expiryDate;
    }

    public String getDisclaimer() {
        return Disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.Disclaimer = disclaimer;
    }
}
