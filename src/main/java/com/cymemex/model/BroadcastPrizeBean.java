/*
 * Public fields that Gson fills from the prize_name and prize_user keys.
 */
package com.cymemex.model;

import com.google.gson.annotations.SerializedName;

public class BroadcastPrizeBean {
    @SerializedName("prize_name")
    public String prizeName;

    @SerializedName("prize_user")
    public String prizeUserName;
}
