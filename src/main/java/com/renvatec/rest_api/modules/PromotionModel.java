/*
 * Represents one promotion: its ID, notification title and message, description, target country,
 * company logo and promotion image paths, validity date and a redeem flag. The only constructor
 * sets all nine, and each field has a getter and setter that store values unchecked. It is
 * Serializable, and every field is a String or boolean, so a whole instance can go through Java
 * serialization.
 */
package com.renvatec.rest_api.modules;

import java.io.Serializable;

/**
 * @desc: Contain information for promotion list
 */
public class PromotionModel implements Serializable {

    private String PromotionID;
    private String NotificationTitle;
    private String NotificationMessage;
    private String Description;
    private String TargetCountry;
    private String CompanyLogoPath;
    private String ImagePromotionPath;
    /**
     * The validity date is free text. Nothing here parses it or compares it with today, so this
     * class does not detect an expired promotion.
     */
    private String ValidDate;
    /**
     * Accessed as isReDeem and setReDeem, following the field's mixed-case name.
     */
    private boolean ReDeem;

    /**
     * Takes nine arguments in field order, with eight consecutive strings before the boolean.
     * Swapping, say, the logo and image paths compiles but stores each path in the other's field.
     */
    public PromotionModel(String promotionID, String notificationTitle, String notificationMessage, String description, String targetCountry, String companyLogoPath, String imagePromotionPath, String validDate, boolean reDeem) {
        PromotionID = promotionID;
        NotificationTitle = notificationTitle;
        NotificationMessage = notificationMessage;
        Description = description;
        TargetCountry = targetCountry;
        CompanyLogoPath = companyLogoPath;
        ImagePromotionPath = imagePromotionPath;
        ValidDate = validDate;
        ReDeem = reDeem;
    }

    public String getPromotionID() {
        return PromotionID;
    }

    public void setPromotionID(String promotionID) {
        PromotionID = promotionID;
    }

    public String getNotificationTitle() {
        return NotificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        NotificationTitle = notificationTitle;
    }

    public String getNotificationMessage() {
        return NotificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        NotificationMessage = notificationMessage;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTargetCountry() {
        return TargetCountry;
    }

    public void setTargetCountry(String targetCountry) {
        TargetCountry = targetCountry;
    }

    public String getCompanyLogoPath() {
        return CompanyLogoPath;
    }

    public void setCompanyLogoPath(String companyLogoPath) {
        CompanyLogoPath = companyLogoPath;
    }

    public String getImagePromotionPath() {
        return ImagePromotionPath;
    }

    public void setImagePromotionPath(String imagePromotionPath) {
        ImagePromotionPath = imagePromotionPath;
    }

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String validDate) {
        ValidDate = validDate;
    }

    public boolean isReDeem() {
        return ReDeem;
    }

    public void setReDeem(boolean reDeem) {
        ReDeem = reDeem;
    }
}
