/*
 * Describes one prize shown on the spinner wheel, filled by Gson from snake_case keys and handed
 * to LuckySpin through getItemName and getItemImageUrl.
 */
package com.cymemex.model;

import com.cymemex.widget.LuckySpin;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

/**
 * 抽奖器上的奖品
 */
public class LuckyDrawPrizeBean implements LuckySpin.LuckySpinItem {


    public static final int PRIZE_TYPE_POINT = 1; // 积分奖品
    public static final int PRIZE_TYPE_REAL = 2;  // 实物奖品
    @SerializedName("prize_name")
    public String prizeName;    // 奖品名
    @SerializedName("prize_score")
    public int prizeScore;      // 奖品积分
    @SerializedName("prize_type")
    public int prizeType;       // 奖品类型
    @SerializedName("photo_url")
    public String photoUrl;     // 奖品图片地址

    @Override
    public String getItemName() {
        return prizeName;
    }

    @Override
    public String getItemImageUrl() {
        return photoUrl;
    }

    @Override
    public void normalize() {
        // Pads the name on the right with spaces up to 10 characters, so "abc" gains 7 spaces;
        // longer names stay as they are. Guava throws on a null prizeName.
        prizeName = Strings.padEnd(prizeName, 10, ' ');
    }
}
