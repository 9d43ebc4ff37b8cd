/*
 * Plays a road guide video in landscape and, when the user is done, asks whether to stop showing
 * it. A Hawk flag records that choice. Until the flag is stored, pressing back or the player event
 * handled in onEvent releases playback and opens a confirm dialog instead of closing. Confirming
 * stores the flag, sets RESULT_OK and calls onBackPressed again, which now closes the screen
 * normally. The player's user-action listener is static in Jzvd, so it is set in initView and
 * cleared in onDestroy.
 */
package com.cymemex.module.work.road;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZUserAction;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zenlenix.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.cymemex.R;

import com.cymemex.widget.AlertDialogFragment;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

@RouterRule("RoadGuideVideo")
public class RoadGuideVideoActivity extends BaseActivity {

    @BindView(R.id.video_player_guide_tool)
    JzvdStd jzvdStdPlayer;

    private String videoUrl = "https://guide-video.example:45026/server/file/mp4.do?f=inner_road.mp4";

    @Override
    protected int getLayout() {
        return R.layout.activity_road_guide_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Jzvd.SAVE_PROGRESS is static, so turning it off affects every player in the process, not
        // just this one.
        Jzvd.SAVE_PROGRESS =false;

        Glide.with(this)
                .load(R.drawable.road_video_cover)
                .into(jzvdStdPlayer.thumbImageView);
        jzvdStdPlayer.setUp(videoUrl,"",0);

        jzvdStdPlayer.backButton.setVisibility(View.GONE);
        jzvdStdPlayer.batteryLevel.setVisibility(View.GONE);
        jzvdStdPlayer.batteryTimeLayout.setVisibility(View.GONE);
        Jzvd.setJzUserAction(new JZUserAction() {
            @Override
            public void onEvent(int type, Object url, int screen, Object... objects) {

                // Reacts only to event type 6 and only while the flag is absent, so the event is
                // ignored once the user has confirmed.
                if(6==type && !Hawk.contains("HAWK_KEY_ROAD_VIDEO_GUIDE_STOP_SHOW")){
                    Jzvd.releaseAllVideos();
                    setupWatermark();
                }

            }


        });

        JzvdStd.setVideoImageDisplayType(1);
        JzvdStd.FULLSCREEN_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JzvdStd.NORMAL_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }


    @Override
    public void onBackPressed() {
        // Once the flag is stored, back first lets the player handle it through backPress. The
        // activity closes only if the player did not consume the press.
        if(Hawk.contains("HAWK_KEY_ROAD_VIDEO_GUIDE_STOP_SHOW")){
            if (Jzvd.backPress()) {
                return;
            }
            super.onBackPressed();
        } else {
            Jzvd.releaseAllVideos();
            setupWatermark();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the static display type set in initView before releasing playback, so other
        // players do not keep this screen's setting.
        Jzvd.setVideoImageDisplayType(0);
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Clears the static listener, because its anonymous class holds this activity.
        Jzvd.setJzUserAction(null);
        super.onDestroy();
    }

    private void setupWatermark() {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                Hawk.put("HAWK_KEY_ROAD_VIDEO_GUIDE_STOP_SHOW",true);
                setResult(RESULT_OK);
                // After the flag is put, onBackPressed takes its first branch, so the activity
                // finishes with RESULT_OK instead of showing the dialog again.
                onBackPressed();
            }

            // Cancelling leaves the flag unset, so the dialog returns on the next back press or
            // type-6 event.
            @Override
            public void onCancel() {

            }
        });
        Bundle args = new Bundle();
        args.putString("INTENT_KEY_ALERT_CONTENT", "学会了，下次不再显示");
        args.putString("INTENT_KEY_ALERT_LEFT_BUTTON", "再学一次");
        args.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "已学会");
        dialog.setArguments(args);
        // The dialog is not shown while the activity is finishing, and any exception from showing
        // it is only printed.
        try{
            if(!isFinishing()){
                dialog.show(getSupportFragmentManager());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
