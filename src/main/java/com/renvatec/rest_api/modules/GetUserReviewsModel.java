/*
 * Stores one review as display data: the reviewer's profile image and name, the comment text, a
 * review image and a like count, each with a plain getter and setter and no validation.
 */
package com.renvatec.rest_api.modules;

/**
 * @desc: Contain information for user review
 */
public class GetUserReviewsModel {
    private String ProfileImageUrl;
    private String Comment;
    private String ReviewImageUrl;
    private String ProfileName;
    /**
     * Plain int, so it starts at 0 and nothing stops a setter from storing a negative count.
     */
    private int Likes;

    public GetUserReviewsModel() {
    }

    public String getProfileImageUrl() {
        return ProfileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        ProfileImageUrl = profileImageUrl;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    /**
     * Returned exactly as stored; nothing checks that the text is a usable URL.
     */
    public String getReviewImageUrl() {
        return ReviewImageUrl;
    }

    public void setReviewImageUrl(String reviewImageUrl) {
        ReviewImageUrl = reviewImageUrl;
    }

    public String getProfileName() {
        return ProfileName;
    }

    public void setProfileName(String profileName) {
        ProfileName = profileName;
    }

    public int getLikes() {
        return Likes;
    }

    public void setLikes(int likes) {
        Likes = likes;
    }
}
