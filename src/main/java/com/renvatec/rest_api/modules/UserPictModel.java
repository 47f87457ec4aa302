/*
 * Holds a status string and an image path string, each null until its setter runs, with only the
 * implicit no-argument constructor.
 */
package com.renvatec.rest_api.modules;

public class UserPictModel {

    private String Status;

    private String ImagePath;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
