/*
 * Mutable holder pairing a mobileId and productId with favorite and imageReq switches, a comment,
 * a flag and two int ids for premises and abattoir. It has no logic: each getter returns exactly
 * what its setter last stored, and nothing is checked, so null strings pass through unchanged.
 */
package com.renvatec.internal.model;

public class ExtraDetailsSetupModel {

    private String mobileId;
    private String productId;
    /**
     * Both booleans start false, so an object whose setters were never called reads as not
     * favorite and no image required.
     */
    private boolean favorite;
    private boolean imageReq;
    private String comment;
    private String flag;
    /**
     * Primitive ints default to 0 and cannot hold null, so 0 is what an unset premises or abattoir
     * id reads as.
     */
    private int PremisesID, AbattoirID;


    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getPremisesID() {
        return PremisesID;
    }

    public void setPremisesID(int premisesID) {
        PremisesID = premisesID;
    }

    public int getAbattoirID() {
        return AbattoirID;
    }

    public void setAbattoirID(int abattoirID) {
        AbattoirID = abattoirID;
    }
}
