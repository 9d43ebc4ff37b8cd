package com.cymemex.model;

/**
 * A courier point near an AOI (express/point.do): its name and position.
 */
public class ExpressPonit {
    private String nameChn;
    private double xCoord;
    private double yCoord;

    public String getNameChn() {
        return nameChn;
    }

    public double getxCoord() {
        return xCoord;
    }

    public double getyCoord() {
        return yCoord;
    }
}
