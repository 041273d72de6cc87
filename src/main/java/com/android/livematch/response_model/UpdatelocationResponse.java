/*
 * Holds the status and message that the location-update endpoint returns, with plain getters and
 * setters.
 */
package com.android.livematch.response_model;

public class UpdatelocationResponse {

    private String Status;
    private String Message;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
