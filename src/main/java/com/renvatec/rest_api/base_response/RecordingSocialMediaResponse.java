/*
 * Holds a status string and an SMID string as public fields, and each also has a getter.
 */
package com.renvatec.rest_api.base_response;

public class RecordingSocialMediaResponse {

    public String Status;

    public String getStatus() {
        return Status;
    }

    public String getSMID() {
        return SMID;
    }

    public String SMID;
}
