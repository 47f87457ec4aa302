/*
 * Carries the status, version and message strings of an update check as a mutable holder; nothing
 * here compares versions or interprets the status text.
 */
package com.renvatec.rest_api.modules;

/**
 * @desc: Contain model for check api update
 */
public class CheckUpdatesModel {
    private String Status;
    private String Version;
    private String Message;

    /**
     * All three strings start null.
     */
    public CheckUpdatesModel() {
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
