/*
 * Holds a status string and a message string, each with a getter and setter. Both are null until
 * they are set.
 */
package com.renvatec.rest_api.base_response;

public class RedeemPromotionResponse {
    private String Status;
    private String Message;


    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
