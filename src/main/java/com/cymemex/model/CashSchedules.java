/*
 * Holds one cash-out record read by Gson: a fail reason, a status code, an amount and a time
 * string. The two string getters turn null into an empty string, while status and tocash stay 0
 * when their keys are absent.
 */
package com.cymemex.model;

import com.google.gson.annotations.SerializedName;

public class CashSchedules {
    @SerializedName("fail_reason")
    private String failReason;
    /**
     * status and tocash have no annotation and are bound by their own names.
     */
    private int status;
    private double tocash;
    @SerializedName("tocash_time")
    private String tocashTime;

    public String getFailReason() {
        return failReason == null ? "" : failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTocash() {
        return tocash;
    }

    public void setTocash(double tocash) {
        this.tocash = tocash;
    }

    public String getTocashTime() {
        return tocashTime == null ? "" : tocashTime;
    }

    public void setTocashTime(String tocashTime) {
        this.tocashTime = tocashTime;
    }


}
