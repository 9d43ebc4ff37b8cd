/*
 * Previews a locally recorded video. The cover image from the intent is shown with a play button;
 * tapping play swaps it for a CustomerVideoView with a MediaController, and the cover returns with
 * a replay icon when playback completes. Delete stops playback, removes matching VideosBean
 * records from the greenDAO database, deletes the video and cover files and finishes. Back and
 * delete both finish with RESULT_OK, and the boolean extra INTENT_KEY_VIDEO_ISDELETE_FLAG tells
 * the caller which one happened.
 */
package com.cymemex.module.work.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.VideosBeanDao;
import com.cymemex.model.VideosBean;
import com.cymemex.widget.CustomerVideoView;
import com.garrotra.nonview.router.anno.RouterRule;

import java.io.File;
import java.util.List;

@RouterRule("PreviewVideo")
public class PreviewVideoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.player_video)
    CustomerVideoView playerVideo;
    @BindView(R.id.ytl_preview)
    RelativeLayout ytlPreview;
    @BindView(R.id.ytl_play)
    RelativeLayout ytlPlay;
    @BindView(R.id.iv_preview_video)
    ImageView ivPreviewVideo;
    /**
     * Both paths come from intent extras in initView and are used unchanged for playback, file
     * deletion and the database query.
     */
    private String videoPath;
    private String picPath;

    @Override
    protected int getLayout() {
        return R.layout.activity_preview_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        videoPath=getIntent().getStringExtra("INTENT_KEY_LOCAL_VIDEO_URL");
        picPath = getIntent().getStringExtra("INTENT_KEY_LOCAL_PIC_URL");
        Glide.with(this)
                .load(picPath)
                .centerCrop()
                .into(ivPreviewVideo);
        // Starts in cover mode; setupWatermark and the completion listener toggle between the
        // cover pair and the player.
        playerVideo.setVisibility(View.GONE);
        ivPlay.setVisibility(View.VISIBLE);
        ivPreviewVideo.setVisibility(View.VISIBLE);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Intent intent=new Intent();
                // false tells the caller the clip was kept.
                intent.putExtra("INTENT_KEY_VIDEO_ISDELETE_FLAG",false);
                setResult(RESULT_OK,intent);
                this.finish();
                break;
            case R.id.iv_delete:
                isWatermarkVisible();
                break;
            case R.id.iv_play:
                setupWatermark();
                break;
        }
    }

    /**
     * 播放本地视频
     */
    private void setupWatermark() {
        ivPlay.setVisibility(View.GONE);
        ivPreviewVideo.setVisibility(View.GONE);
       playerVideo.setVisibility(View.VISIBLE);
        MediaController controller = new MediaController(this);
        playerVideo.setMediaController(controller);
        playerVideo.setVideoPath(videoPath);
        playerVideo.start();
        // On completion the cover and play button return with the replay icon, so the next tap
        // runs this method again and sets the path afresh.
        playerVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener()

        {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivPlay.setVisibility(View.VISIBLE);
                ivPreviewVideo.setVisibility(View.VISIBLE);
                playerVideo.setVisibility(View.GONE);
                ivPlay.setImageResource(R.drawable.video_replay);
            }
        });

    }

    /**
     * 删除
     */
    private void isWatermarkVisible() {
        // Database rows are removed before the files, and the results of File.delete are not
        // checked, so the caller receives the deleted flag either way.
        playerVideo.stopPlayback();
        deleteVideoRecords(videoPath);
        //删除视频

        File video=new File(videoPath);
        LogUtils.e("video:"+video.getAbsolutePath());
        if (video.exists()) {
            video.delete();
            System.gc();
        }
        //删除封面
        File pic=new File(picPath);
        LogUtils.e("pic:"+pic.getAbsolutePath());
        if (pic.exists()) {
            pic.delete();
            System.gc();
        }
        Intent intent=new Intent();
        intent.putExtra("INTENT_KEY_VIDEO_ISDELETE_FLAG",true);
        setResult(RESULT_OK,intent);
        finish();

    }
    /**
     * 删除该视频路径的数据库记录
     */
    private void deleteVideoRecords(String path) {

        // Selects every VideosBean whose VideoPath equals the given path exactly; if several rows
        // share the path, all of them are removed.
        List<VideosBean> videosbeenList = DaoManager.getInstance().getDaoSession().getVideosBeanDao().queryBuilder().where
                (VideosBeanDao.Properties.VideoPath.eq(path)).build().list();

        // An empty result skips the loop; null entries are passed over rather than handed to
        // DaoUtils.deleteVideo.
        if (videosbeenList != null && videosbeenList.size() > 0) {

            for (VideosBean video : videosbeenList) {
                if (video!=null){
                    DaoUtils.deleteVideo(video);
                }
            }

        }
    }

}
