/*
 * Holds only a status string, which has a getter and no setter.
 */
package com.renvatec.rest_api.base_response;

public class RecordLocationResponse {
    private String Status;

    public String getStatus() {
        return Status;
    }
}
