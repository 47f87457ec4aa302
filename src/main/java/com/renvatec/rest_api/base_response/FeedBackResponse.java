/*
 * Read-only holder for a status string and a complaint identifier string, each with a getter.
 */
package com.renvatec.rest_api.base_response;

public class FeedBackResponse {
    private String ComplaintID;
    private String Status;


    public String getStatus() {
        return Status;
    }

    public String getComplaintID() {
        return ComplaintID;
    }
}
