/*
 * Fetches the basic info through ApiService and turns the two collection demo URLs it may hold
 * into VideoHelpBean entries for the view. A failed call shows the error message through the view
 * instead. The observer is bound to this presenter through bindPresenter.
 */
package com.cymemex.module.mine.video;

import android.text.TextUtils;

import com.cymemex.R;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.VideoHelpBean;
import com.cymemex.retrofit.ApiService;
import com.cymemex.util.VideoStringUtil;
import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.RxObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the collection demo videos whose URLs the basic data holds, with the same titles, covers
 * and descriptions that a pushed help video of the same kind gets.
 */
public class VideoHelpPresenter extends BaseRxPresenter<VideoHelpContract.View> implements VideoHelpContract.Presenter {

    @Inject
    public ApiService mApiService;

    /**
     * Created by injection; mApiService is field-injected after construction, so it is unusable
     * inside this constructor.
     */
    @Inject
    public VideoHelpPresenter() {
    }

    @Override
    public void loadVideoHelps() {
        setObservable(mApiService.getBaseInfo())
                .subscribe(new RxObserver<BaseInfo>() {
                    @Override
                    public void _noNext(BaseInfo data) {
                        // Order is surface first, then inner road; a blank URL omits its entry,
                        // and with both blank an empty list is still delivered.
                        List<VideoHelpBean> videoHelps = new ArrayList<>();
                        if (!TextUtils.isEmpty(data.getSurfaceCollectUrl())) {
                            // Built from the URL, a fixed title, the shared description text and a
                            // cover drawable; the third argument is passed as null.
                            videoHelps.add(new VideoHelpBean(data.getSurfaceCollectUrl(), "面采集演示", null,
                                    VideoStringUtil.surfaceCollectString(), R.drawable.video_ico_surfacecollect));
                        }
                        if (!TextUtils.isEmpty(data.getInnerroadCollectUrl())) {
                            videoHelps.add(new VideoHelpBean(data.getInnerroadCollectUrl(), "内部路采集演示", null,
                                    VideoStringUtil.innerroadCollectString(), R.drawable.video_ico_innerroad));
                        }
                        mView.onLoadVideoHelps(videoHelps);
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        // Failures show only a message; the list keeps whatever it showed before.
                        mView.showMsg(error.getMsg());
                    }
                }.bindPresenter(this));
    }
}
