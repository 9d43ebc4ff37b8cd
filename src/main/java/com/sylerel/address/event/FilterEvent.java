/*
 * Mutable holder for one int type, set by the constructor and changeable later.
 */
package com.sylerel.address.event;

public class FilterEvent {
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;


    public  FilterEvent( int type) {
        this.type = type;
    }
}
