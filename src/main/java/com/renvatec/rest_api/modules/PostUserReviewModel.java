/*
 * Packs the mobile ID, product ID and comment for submitting a review. The only constructor takes
 * all three, and the setters allow later changes.
 */
package com.renvatec.rest_api.modules;

/**
 * @desc: Contain information for post userReview
 */
public class PostUserReviewModel {

    private String MobileID;
    private String ProductID;
    private String Comment;

    public String getMobileID() {
        return MobileID;
    }

    public void setMobileID(String mobileID) {
        MobileID = mobileID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    /**
     * Takes its arguments in the order mobile ID, product ID, comment; swapping the first two
     * still compiles, since both are strings.
     */
    public PostUserReviewModel(String mobileID, String productID, String comment) {
        MobileID = mobileID;
        ProductID = productID;
        Comment = comment;
    }
}
