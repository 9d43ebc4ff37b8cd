/*
 * Fetches the data for the lucky-spin screen through ApiService and reports each result to the
 * view. Four loads go through setObservable and an RxObserver bound to this presenter, and each
 * success is handed to the matching view callback. The image load uses a plain Retrofit Call
 * instead, decoding the body as RGB_565 and shrinking it before delivery. Error handling differs
 * per load: broadcast and image failures stay silent, a prize-list failure shows a message, a draw
 * failure goes to onLuckyDrawLost, and a user-info failure delivers null.
 */
package com.cymemex.module.mine.lotterydraw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.BroadcastPrizeBean;
import com.cymemex.model.LuckyDrawPrizeBean;
import com.cymemex.model.LuckyDrawResult;
import com.cymemex.model.UserInfo;
import com.cymemex.retrofit.ApiService;

import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * 抽奖
 */
public class LuckySpinPresenter extends BaseRxPresenter<LuckSpinContract.View> implements LuckSpinContract.Presenter {
    @Inject
    public ApiService mApiService;

    @Inject
    public LuckySpinPresenter() {
    }

    /**
     * 加载中奖广播信息
     */
    @Override
    public void loadBroadcastPrizes() {
        // noinspection ConstantConditions
        setObservable(mApiService.loadBroadcastPrizes(100))
                .subscribe(new RxObserver<List<BroadcastPrizeBean>>() {
                    @Override
                    public void _noNext(List<BroadcastPrizeBean> broadcastPrizes) {
                        dispatchBroadcastPrizes(broadcastPrizes);
                    }

                    void dispatchBroadcastPrizes(List<BroadcastPrizeBean> broadcastPrizes) {
                        mView.onBroadcastPrizesLoad(broadcastPrizes);
                    }

                    // Errors are ignored, so the view keeps whatever broadcast list it had.
                    @Override
                    public void _onError(ErrorBean error) {
                    }
                }.bindPresenter(this));
    }

    /**
     * 加载抽奖奖品列表
     */
    @Override
    public void loadLuckyDrawPrizes() {
        // noinspection ConstantConditions
        setObservable(mApiService.loadLuckyDrawPrizes())
                .subscribe(new RxObserver<List<LuckyDrawPrizeBean>>() {
                    @Override
                    public void _noNext(List<LuckyDrawPrizeBean> luckyDrawPrizes) {
                        dispatchLuckyDrawPrizes(luckyDrawPrizes);
                    }

                    void dispatchLuckyDrawPrizes(List<LuckyDrawPrizeBean> luckyDrawPrizes) {
                        mView.onLuckyDrawPrizesLoad(luckyDrawPrizes);
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        // A failure only shows this message; the wheel keeps whatever data it
                        // already had.
                        mView.showMsg("加载奖品列表出错了，请稍后重试");
                    }
                }.bindPresenter(this));
    }

    /**
     * 加载图片信息
     */
    @Override
    public void loadImage(final String imageUrl) {
        // This call is not bound through setObservable, so the view may already be gone when it
        // answers; hence the mView check before delivery.
        mApiService.loadImage(imageUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        try {
                            InputStream inputStream = responseBody.byteStream();
                            if (inputStream != null) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // RGB_565 stores two bytes per pixel instead of four and drops the
                                // alpha channel.
                                options.inPreferredConfig = Bitmap.Config.RGB_565;
                                // decodeStream returns null for data it cannot decode; scaleBitmap
                                // passes that null on, and nothing is delivered.
                                final Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                                // 压缩
                                final Bitmap scaledBitmap = scaleBitmap(bitmap);
                                if (scaledBitmap != null && mView != null) {
                                    // 回调加载bitmap的结果，刷新界面
                                    mView.onBitmapLoad(imageUrl, scaledBitmap);
                                }
                            }
                        } finally {
                            // The body is closed in finally, so it is released even when decoding
                            // throws.
                            responseBody.close();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

            }
        });
    }

    // 压缩图片: 宽度缩放到100, 高度按比例
    private Bitmap scaleBitmap(Bitmap origin) {
        if (origin == null) {
            return null;
        }
        if (origin.isRecycled()) {
            return null;
        }
        int dstWidth = 100;
        int width = origin.getWidth();
        int height = origin.getHeight();
        Bitmap newBM = Bitmap.createScaledBitmap(origin, dstWidth, (int) (height * (float) dstWidth / width), true);
        // createScaledBitmap can return the same object when the size is unchanged; recycling it
        // then would ruin the bitmap being returned.
        if (newBM == origin) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    /**
     * 领取奖品
     */
    @Override
    public void takePrize(Integer chanceType) {
        // A null chanceType is passed to the API as is; success goes to onLuckyDrawPrizeResult and
        // an error's message goes to onLuckyDrawLost.
        setObservable(mApiService.takePrize(chanceType))
                .subscribe(new RxObserver<LuckyDrawResult>() {
                    @Override
                    public void _noNext(LuckyDrawResult luckyDrawResult) {
                        dispatchPrizeResult(luckyDrawResult);
                    }

                    void dispatchPrizeResult(LuckyDrawResult luckyDrawResult) {
                        mView.onLuckyDrawPrizeResult(luckyDrawResult);
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        mView.onLuckyDrawLost(error.getMsg());
                    }
                }.bindPresenter(this));
    }

    /**
     * 加载个人信息
     */
    @Override
    public void loadUserInfo() {
        setObservable(mApiService.userInfo())
                .subscribe(new RxObserver<UserInfo>() {
                    @Override
                    public void _noNext(UserInfo userInfo) {
                        dispatchUserInfo(userInfo);
                    }

                    void dispatchUserInfo(UserInfo userInfo) {
                        mView.onUserInfoLoad(userInfo);
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        // An error is reported as null user info, which the activity treats as a
                        // reason to finish.
                        mView.onUserInfoLoad(null);
                    }
                }.bindPresenter(this));
    }
}
