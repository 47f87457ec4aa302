/*
 * Holds one product's favourite state for a user together with aggregate figures: a rating, a hit
 * count, four favourite totals, an image-request total and a status, all kept as strings rather
 * than numbers. It is Serializable and has only the implicit no-argument constructor, so instances
 * are filled through setters, and toString renders every field.
 */
package com.renvatec.rest_api.modules;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding or
 * renaming fields changes that value and prevents reading instances serialized before the change.
 */
public class UserFavModel implements Serializable {

    private String product_id;
    private boolean favorite;
    private boolean imageReq;
    private String UserRating;
    /**
     * The counts are strings, so any arithmetic or comparison needs parsing first, and a null or
     * non-numeric value fails at that point, not when it is set here.
     */
    private String TotalHits;
    private String TotalFav_1;
    private String TotalFav_2;
    private String TotalFav_3;
    private String TotalFav_4;
    private String TotalImgReq;
    private String Status;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public String getUserRating() {
        return UserRating;
    }

    public void setUserRating(String userRating) {
        UserRating = userRating;
    }

    public String getTotalHits() {
        return TotalHits;
    }

    public void setTotalHits(String totalHits) {
        TotalHits = totalHits;
    }

    public String getTotalFav_1() {
        return TotalFav_1;
    }

    public void setTotalFav_1(String totalFav_1) {
        TotalFav_1 = totalFav_1;
    }

    public String getTotalFav_2() {
        return TotalFav_2;
    }

    public void setTotalFav_2(String totalFav_2) {
        TotalFav_2 = totalFav_2;
    }

    public String getTotalFav_3() {
        return TotalFav_3;
    }

    public void setTotalFav_3(String totalFav_3) {
        TotalFav_3 = totalFav_3;
    }

    public String getTotalFav_4() {
        return TotalFav_4;
    }

    public void setTotalFav_4(String totalFav_4) {
        TotalFav_4 = totalFav_4;
    }

    public String getTotalImgReq() {
        return TotalImgReq;
    }

    public void setTotalImgReq(String totalImgReq) {
        TotalImgReq = totalImgReq;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and booleans are not. A null string prints
        // inside the quotes, so a null product_id with favorite true gives
        // UserFavModel{product_id='null', favorite=true, ...}.
        return "UserFavModel{" +
                "product_id='" + product_id + '\'' +
                ", favorite=" + favorite +
                ", imageReq=" + imageReq +
                ", UserRating='" + UserRating + '\'' +
                ", TotalHits='" + TotalHits + '\'' +
                ", TotalFav_1='" + TotalFav_1 + '\'' +
                ", TotalFav_2='" + TotalFav_2 + '\'' +
                ", TotalFav_3='" + TotalFav_3 + '\'' +
                ", TotalFav_4='" + TotalFav_4 + '\'' +
                ", TotalImgReq='" + TotalImgReq + '\'' +
                ", Status='" + Status + '\'' +
                '}';
    }
}
