/*
 * Holds the server's answer to one draw: the prize type, name, score, image and a prize code.
 * isWinning reads the type, and toResultBean copies the fields into a PrizeResultBean.
 */
package com.cymemex.model;

import com.google.gson.annotations.SerializedName;

/**
 * 抽奖结果
 */
public class LuckyDrawResult {

    public static final int PRIZE_TYPE_LOSE = 0; // 未抽中
    public static final int PRIZE_TYPE_POINT = 1; // 抽中积分奖品
    public static final int PRIZE_TYPE_REAL = 2; // 抽中实物奖品

    @SerializedName("prize_type")
    public int prizeType; // 奖品类型 0未抽中;1积分奖品;2实物奖品
    @SerializedName("prize_name")
    public String prizeName; // 奖品名
    @SerializedName("prize_score")
    public int prizeScore; // 奖品积分
    @SerializedName("photo_url")
    public String photoUrl; // 奖品图片地址
    @SerializedName("user_prize_id")
    public int userPrizeId; // 物品兑奖码

    public boolean isWinning(){
        // Any value other than 0 counts as a win, including a type outside the three constants,
        // such as 3.
        return prizeType != PRIZE_TYPE_LOSE;
    }

    public PrizeResultBean toResultBean() {
        // Copies all five fields into a new PrizeResultBean; no field is changed or checked on the
        // way.
        PrizeResultBean prizeResultBean = new PrizeResultBean();
        prizeResultBean.setPhotoUrl(photoUrl);
        prizeResultBean.setPrizeName(prizeName);
        prizeResultBean.setPrizeScore(prizeScore);
        prizeResultBean.setPrizeType(prizeType);
        prizeResultBean.setUserPrizeId(userPrizeId);
        return prizeResultBean;
    }
}
