package com.cymemex.module.mine.video;

import com.cymemex.R;
import com.cymemex.model.VideoHelpBean;
import com.cymemex.retrofit.ApiService;
import com.cymemex.util.VideoStringUtil;
import com.zenlenix.base.BaseRxPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the collection demo videos, with the same titles, covers and descriptions that a pushed
 * help video of the same kind gets.
 */
public class VideoHelpPresenter extends BaseRxPresenter<VideoHelpContract.View> implements VideoHelpContract.Presenter {

    static final String SURFACE_COLLECT_VIDEO_URL = "https://media.example:45026/MarioAPIServer/file/mp4.do?f=video_help.mp4";
    static final String INNER_ROAD_VIDEO_URL = "https://guide-video.example:45026/server/file/mp4.do?f=inner_road.mp4";

    @Inject
    public ApiService mApiService;

    @Inject
    public VideoHelpPresenter() {
    }

    @Override
    public void loadVideoHelps() {
        List<VideoHelpBean> videoHelps = new ArrayList<>();
        videoHelps.add(new VideoHelpBean(SURFACE_COLLECT_VIDEO_URL, "面采集演示", "video_help.mp4",
                VideoStringUtil.surfaceCollectString(), R.drawable.video_ico_surfacecollect));
        videoHelps.add(new VideoHelpBean(INNER_ROAD_VIDEO_URL, "内部路采集演示", "inner_road.mp4",
                VideoStringUtil.innerroadCollectString(), R.drawable.video_ico_innerroad));
        mView.onLoadVideoHelps(videoHelps);
    }
}
