/*
 * Holds a single boolean flag given at construction; isFlag reads it and setFlag overwrites it.
 */
package com.cymemex.event;

public class DeleteBuildingEvent {

    private boolean flag;

    public DeleteBuildingEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
