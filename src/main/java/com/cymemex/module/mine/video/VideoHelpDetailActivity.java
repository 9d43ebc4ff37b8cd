/*
 * Reads the bean from the intent in initView and fills the title, description and JZ video player
 * from it. Back from either the title-bar arrow or the device first goes to the player, so it can
 * leave fullscreen before the screen closes. onPause releases every player.
 */
package com.cymemex.module.mine.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.cymemex.R;
import com.cymemex.model.VideoHelpBean;
import com.garrotra.nonview.router.anno.RouterRule;
import com.zenlenix.base.BaseActivity;

/**
 * Plays one help video. Opened by the VideoHelpDetail route with a VideoHelpBean under
 * "VIDEOSUBJECT" (from the video list, a pushed message or a push click at start); without it the
 * screen closes.
 */
@RouterRule("VideoHelpDetail")
public class VideoHelpDetailActivity extends BaseActivity {

    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)
    ImageView imgOperate;
    @BindView(R.id.jz_video_help_detail)
    JzvdStd jzVideo;
    @BindView(R.id.tv_video_help_detail_descripe)
    TextView tvDescripe;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_help_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The common title bar's operate icon has no use on this screen.
        imgOperate.setVisibility(View.GONE);
        VideoHelpBean videoHelp = getIntent().getParcelableExtra("VIDEOSUBJECT");
        if (videoHelp == null) {
            // Without the bean there is nothing to play, so the screen closes before any view is
            // filled.
            finish();
            return;
        }
        tvTitle.setText(videoHelp.getVideoTitle());
        tvDescripe.setText(videoHelp.getVideoDescripe());
        jzVideo.setUp(videoHelp.getVideoUrl(), videoHelp.getVideoTitle(), Jzvd.SCREEN_WINDOW_NORMAL);
        // 0 means no cover drawable; the player's own thumbnail is left as it is.
        if (videoHelp.getVideoFirstFrame() != 0) {
            jzVideo.thumbImageView.setImageResource(videoHelp.getVideoFirstFrame());
        }
    }

    @OnClick(R.id.img_common_back)
    public void onViewClicked() {
        // Goes through onBackPressed so the arrow behaves the same as the device back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // true means the player used the press itself, for example to leave fullscreen, so the
        // screen stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released on each pause, so going to the background stops playback and it
        // does not resume on return.
        Jzvd.releaseAllVideos();
    }
}
