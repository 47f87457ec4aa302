/*
 * Holds a user profile: contact details, gender and age-group int codes, three int_-prefixed
 * flags, a merchant flag with merchant name and address, five business-role flags, a re-check flag
 * and a community string. It has a single all-field constructor and no no-arg one, and every field
 * also has a getter and setter. Nothing here links the flags together. For example, a profile can
 * be a wholesaler while isMerchant is false.
 */
package com.renvatec.rest_api.modules;

import java.io.Serializable;

/**
 * @desc: Contain information for userProfile
 */
public class ProfileModel implements Serializable {
    private String Mobileid;
    private String Name;
    private String Email;
    private String PhoneNo;
    /**
     * Int code whose meaning callers decide. The accessors are named getGender and setGender even
     * though the field is genderOpt.
     */
    private int genderOpt;
    private String Nationality;
    /**
     * Stored as an int with no range check.
     */
    private int AgeGroup;
    /**
     * Despite the int_ prefix, these three fields are booleans, each settable on its own.
     */
    private boolean int_Sports;
    private boolean int_Healthy;
    private boolean int_Travelling;
    private boolean isMerchant;
    /**
     * Merchant name and address are plain strings, stored whatever isMerchant holds.
     */
    private String Merc_Name;
    private String Merc_Address;
    /**
     * These five role flags are set independently; setting one never clears another.
     */
    private boolean isRetailerSeller;
    private boolean isDistributorStockiestMarketer;
    private boolean isWholeSaler;
    private boolean isDirectSellerLeader;
    private boolean isDirectSellerDealer;
    private boolean isReCheck;
    private String Community;

    /**
     * Takes twenty parameters in field order. Adjacent booleans or strings can be swapped without
     * a compile error (for example, passing isWholeSaler where isDistributorStockiestMarketer
     * goes), so callers must match this order exactly.
     */
    public ProfileModel(String mobileid, String name, String email, String phoneNo, int genderOpt, String nationality, int ageGroup, boolean int_Sports, boolean int_Healthy, boolean int_Travelling, boolean isMerchant, String merc_Name, String merc_Address, boolean isRetailerSeller, boolean isDistributorStockiestMarketer, boolean isWholeSaler, boolean isDirectSellerLeader, boolean isDirectSellerDealer, boolean isReCheck, String community) {
        Mobileid = mobileid;
        Name = name;
        Email = email;
        PhoneNo = phoneNo;
        this.genderOpt = genderOpt;
        Nationality = nationality;
        AgeGroup = ageGroup;
        this.int_Sports = int_Sports;
        this.int_Healthy = int_Healthy;
        this.int_Travelling = int_Travelling;
        this.isMerchant = isMerchant;
        Merc_Name = merc_Name;
        Merc_Address = merc_Address;
        this.isRetailerSeller = isRetailerSeller;
        this.isDistributorStockiestMarketer = isDistributorStockiestMarketer;
        this.isWholeSaler = isWholeSaler;
        this.isDirectSellerLeader = isDirectSellerLeader;
        this.isDirectSellerDealer = isDirectSellerDealer;
        this.isReCheck = isReCheck;
        Community = community;
    }

    public String getMobileid() {
        return Mobileid;
    }

    /**
     * Mobileid uses a lower-case i, unlike MobileID in the other models here, and its accessor
     * names follow that spelling.
     */
    public void setMobileid(String mobileid) {
        Mobileid = mobileid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    /**
     * Reads genderOpt; the public name drops the Opt suffix.
     */
    public int getGender() {
        return genderOpt;
    }

    public void setGender(int genderOpt) {
        this.genderOpt = genderOpt;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public int getAgeGroup() {
        return AgeGroup;
    }

    public void setAgeGroup(int ageGroup) {
        AgeGroup = ageGroup;
    }

    public boolean isInt_Sports() {
        return int_Sports;
    }

    public void setInt_Sports(boolean int_Sports) {
        this.int_Sports = int_Sports;
    }

    public boolean isInt_Healthy() {
        return int_Healthy;
    }

    public void setInt_Healthy(boolean int_Healthy) {
        this.int_Healthy = int_Healthy;
    }

    public boolean isInt_Travelling() {
        return int_Travelling;
    }

    public void setInt_Travelling(boolean int_Travelling) {
        this.int_Travelling = int_Travelling;
    }

    /**
     * isMerchant() and setMerchant() both work on the isMerchant field.
     */
    public boolean isMerchant() {
        return isMerchant;
    }

    public void setMerchant(boolean merchant) {
        isMerchant = merchant;
    }

    public String getMerc_Name() {
        return Merc_Name;
    }

    public void setMerc_Name(String merc_Name) {
        Merc_Name = merc_Name;
    }

    public String getMerc_Address() {
        return Merc_Address;
    }

    public void setMerc_Address(String merc_Address) {
        Merc_Address = merc_Address;
    }

    public boolean isRetailerSeller() {
        return isRetailerSeller;
    }

    public void setRetailerSeller(boolean retailerSeller) {
        isRetailerSeller = retailerSeller;
    }

    public boolean isDistributorStockiestMarketer() {
        return isDistributorStockiestMarketer;
    }

    public void setDistributorStockiestMarketer(boolean distributorStockiestMarketer) {
        isDistributorStockiestMarketer = distributorStockiestMarketer;
    }

    public boolean isWholeSaler() {
        return isWholeSaler;
    }

    public void setWholeSaler(boolean wholeSaler) {
        isWholeSaler = wholeSaler;
    }

    public boolean isDirectSellerLeader() {
        return isDirectSellerLeader;
    }

    public void setDirectSellerLeader(boolean directSellerLeader) {
        isDirectSellerLeader = directSellerLeader;
    }

    public boolean isDirectSellerDealer() {
        return isDirectSellerDealer;
    }

    public void setDirectSellerDealer(boolean directSellerDealer) {
        isDirectSellerDealer = directSellerDealer;
    }

    /**
     * isReCheck is stored and returned as given; nothing in this class reads it to decide
     * anything.
     */
    public boolean isReCheck() {
        return isReCheck;
    }

    public void setReCheck(boolean reCheck) {
        isReCheck = reCheck;
    }

    public String getCommunity() {
        return Community;
    }

    /**
     * Community is free text with no validation.
     */
    public void setCommunity(String community) {
        Community = community;
    }
}
