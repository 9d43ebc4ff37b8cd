/*
 * Lists help videos: initView sets up the title bar and an empty adapter, then asks the presenter
 * held by the base class to load. The presenter answers through onLoadVideoHelps, which swaps the
 * adapter's data. A tap packs the tapped bean into a bundle and opens the detail route through
 * Router.
 */
package com.cymemex.module.mine.video;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymemex.R;
import com.cymemex.adapter.VideoHelpAdapter;
import com.cymemex.model.VideoHelpBean;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.zenlenix.base.MvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频帮助: the list of help videos. A tap opens the VideoHelpDetail route with the video under
 * "VIDEOSUBJECT", as a pushed help video does.
 */
@RouterRule("VideoHelp")
public class VideoHelpActivity extends MvpActivity<VideoHelpPresenter>
        implements VideoHelpContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)
    ImageView imgOperate;
    @BindView(R.id.rv_video_help)
    RecyclerView rvVideoHelp;

    private VideoHelpAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The common title bar's operate icon has no use on this screen.
        imgOperate.setVisibility(View.GONE);
        tvTitle.setText(R.string.video_help_title);
        rvVideoHelp.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty, so a tap before the load finds no item; the data arrives through
        // onLoadVideoHelps.
        adapter = new VideoHelpAdapter(new ArrayList<VideoHelpBean>());
        adapter.setOnItemClickListener(this);
        rvVideoHelp.setAdapter(adapter);
        // Issued after the adapter is attached, so the load's answer always has an adapter to
        // fill.
        mPresenter.loadVideoHelps();
    }

    @OnClick(R.id.img_common_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadVideoHelps(List<VideoHelpBean> videoHelps) {
        // Replaces the whole list; an empty result leaves the list empty.
        adapter.setNewData(videoHelps);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the typed field, since the raw-typed parameter shadows it; a position outside the
        // data gives null and the tap is ignored.
        VideoHelpBean videoHelp = this.adapter.getItem(position);
        if (videoHelp == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The key must match the one VideoHelpDetailActivity passes to getParcelableExtra, or the
        // detail screen closes at once.
        bundle.putParcelable("VIDEOSUBJECT", videoHelp);
        RouteBundleExtras extras = new RouteBundleExtras();
        extras.addExtras(bundle);
        Router.resume(Uri.parse("host://VideoHelpDetail"), extras).open(this);
    }
}
