/*
 * Collects the values for one user feedback upsert: favourite and image-request flags, a text
 * flag, an int rating, the mobile ID, an item ID with its ID type, and a status string. Its only
 * constructor takes all eight values in a fixed order and stores them unchanged, and setters allow
 * later edits.
 */
package com.renvatec.rest_api.modules;

public class UpsertUserFBAllModel {

    private boolean favorite;
    private boolean imageReq;
    private String flag;
    private int favRating;
    private String MobileID;
    private String ID;
    private String IDType;
    private String status;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isImageReq() {
        return imageReq;
    }

    public void setImageReq(boolean imageReq) {
        this.imageReq = imageReq;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getFavRating() {
        return favRating;
    }

    public void setFavRating(int favRating) {
        this.favRating = favRating;
    }

    public String getMobileID() {
        return MobileID;
    }

    public void setMobileID(String mobileID) {
        MobileID = mobileID;
    }

    /**
     * Because the name starts with two capitals, Java Beans introspection keeps getID and
     * getIDType as properties named ID and IDType rather than lower-casing them.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIDType() {
        return IDType;
    }

    public void setIDType(String IDType) {
        this.IDType = IDType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Several neighbouring parameters share the String or boolean type, so a swapped argument
     * order still compiles.
     */
    public UpsertUserFBAllModel(boolean favorite, boolean imageReq, String flag, int favRating, String mobileID, String ID, String IDType, String status) {
        this.favorite = favorite;
        this.imageReq = imageReq;
        this.flag = flag;
        this.favRating = favRating;
        MobileID = mobileID;
        this.ID = ID;
        this.IDType = IDType;
        this.status = status;
    }
}
