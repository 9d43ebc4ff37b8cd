/*
 * Holds only an int status set at construction; the value is not validated.
 */
package com.cymemex.event;

public class SubmitSuccessEvent {

    private int status;

    public SubmitSuccessEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
