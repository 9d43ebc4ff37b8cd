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

    public void setNameChn(String nameChn) {
        this.nameChn = nameChn;
    }

    public double getxCoord() {
        return xCoord;
    }

    public void setxCoord(double xCoord) {
        this.xCoord = xCoord;
    }

    public double getyCoord() {
        return yCoord;
    }

    public void setyCoord(double yCoord) {
        this.yCoord = yCoord;
    }
}
