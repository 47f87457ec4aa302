/*
 * Holds a status string and one ProfileModel user profile, each with a getter and setter. The
 * profile stays null until it is set.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.ProfileModel;

public class ProfileResponse {
    private String Status;
    private ProfileModel UserProfile;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ProfileModel getUserProfile() {
        return UserProfile;
    }

    public void setUserProfile(ProfileModel userProfile) {
        UserProfile = userProfile;
    }
}
