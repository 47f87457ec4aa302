/*
 * Plain carrier for one feedback entry made of nine free-text strings: name, user id, email, phone
 * number, nationality, category, comment, address and location. Values are stored and returned
 * exactly as given; there is no formatting, trimming or validation, so the code that fills it
 * decides what each field holds.
 */
package com.renvatec.internal.model;

public class FeedBackModel {

    /**
     * All nine fields start null, and nothing turns a null into an empty string, so an unset
     * PhoneNo or Email is still null when read back.
     */
    private String Name;
    private String UserID;
    private String Email;
    private String PhoneNo;
    private String Nationality;
    private String Category;
    private String Comment;
    private String Address;
    private String Location;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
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

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }
}
