/*
 * Holds a status, a video link and a message as three independent strings. It is created through
 * the implicit no-argument constructor and filled by setters, and any field not set reads as null.
 */
package com.renvatec.rest_api.modules;

public class VideoUrlModel {
    private String Status;
    private String VideoLink;
    private String Message;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getVideoLink() {
        return VideoLink;
    }

    public void setVideoLink(String videoLink) {
        VideoLink = videoLink;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
