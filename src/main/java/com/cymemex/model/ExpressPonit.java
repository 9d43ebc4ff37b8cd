package com.cymemex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A courier point near an AOI (express/point.do): its name and position.
 */
public class ExpressPonit {
    @SerializedName("name_chn")
    private String nameChn;
    @SerializedName("x_coord")
    private double xCoord;
    @SerializedName("y_coord")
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
