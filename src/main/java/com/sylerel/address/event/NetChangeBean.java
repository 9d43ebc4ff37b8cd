/*
 * Mutable holder for one boolean flag, hasNet, which defaults to false.
 */
package com.sylerel.address.event;

public class NetChangeBean {

    private boolean hasNet;

    public boolean isHasNet() {
        return hasNet;
    }

    public void setHasNet(boolean hasNet) {
        this.hasNet = hasNet;
    }
}
