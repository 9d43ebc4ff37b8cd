/*
 * Pairs an int status with a SavedTaskPackage, both passed to the constructor and replaceable
 * through setters.
 */
package com.cymemex.event;

import com.cymemex.model.SavedTaskPackage;

public class SubmitEvent {

    /**
     * Stored as given with no range check, so any int value is accepted.
     */
    private int status;
    private SavedTaskPackage savedTaskPackage;

    public SubmitEvent(int status,SavedTaskPackage savedTaskPackage) {
        this.status = status;
        this.savedTaskPackage = savedTaskPackage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public SavedTaskPackage getSavedTaskPackage() {
        return savedTaskPackage;
    }

    public void setSavedTaskPackage(SavedTaskPackage savedTaskPackage) {
        this.savedTaskPackage = savedTaskPackage;
    }
}
