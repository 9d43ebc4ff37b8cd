package com.cymemex.module.mine.lotterydraw;

import android.graphics.Bitmap;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.BroadcastPrizeBean;
import com.cymemex.model.LuckyDrawPrizeBean;
import com.cymemex.model.LuckyDrawResult;
import com.cymemex.model.UserInfo;

import java.util.List;

/**
 * <p>
 * 抽奖
 */
public interface LuckSpinContract {

    /**
     * Each request here is answered through the matching View callback; takePrize answers with
     * either onLuckyDrawPrizeResult or, on error, onLuckyDrawLost.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 加载中奖广播信息
         */
        void loadBroadcastPrizes();

        /**
         * 加载抽奖奖品列表
         */
        void loadLuckyDrawPrizes();

        /**
         * 加载图片信息
         */
        void loadImage(String imageUrl);

        /**
         * 领取奖品
         */
        void takePrize(Integer chanceType);

        /**
         * 加载个人信息
         */
        void loadUserInfo();
    }

    /**
     * Receives the presenter's results. onUserInfoLoad is also called with null when loading the
     * user fails, and the view must handle that case.
     */
    interface View extends IMvpView {
        /**
         * 中奖广播信息加载结果
         *
         * @param broadcastPrizes List<BroadcastPrizeBean> 中奖广播信息列表
         */
        void onBroadcastPrizesLoad(List<BroadcastPrizeBean> broadcastPrizes);

        /**
         * 抽奖奖品列表加载结果
         *
         * @param luckyDrawPrizes List<LuckyDrawPrizeBean> 抽奖奖品列表
         */
        void onLuckyDrawPrizesLoad(List<LuckyDrawPrizeBean> luckyDrawPrizes);

        /**
         * 加载图片信息的加载结果
         *
         * @param imageUrl  String 需要加载的url地址
         * @param drawable1 Bitmap 已经压缩的图片
         */
        void onBitmapLoad(String imageUrl, Bitmap drawable1);

        /**
         * 领取奖品结果
         *
         * @param luckyDrawResult LuckyDrawResult 抽奖结果
         */
        void onLuckyDrawPrizeResult(LuckyDrawResult luckyDrawResult);

        /**
         * 抽奖失败
         *
         * @param msg String 失败消息
         */
        void onLuckyDrawLost(String msg);

        /**
         * 用户信息加载结果
         *
         * @param userInfo UserInfo 用户信息
         */
        void onUserInfoLoad(UserInfo userInfo);
    }

}
