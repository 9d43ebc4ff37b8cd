/*
 * Shows the launch screen, then after a 3-second delay sends the user to the guide screen or the
 * main screen. When the screen is opened from a tapped push notification, onCreate reads the JSON
 * payload, posts a sticky MsgNotifyUpdatedEvent for the message id and may build a help-video
 * bean. If other activities already sit below this one in the task, it opens the video detail
 * screen directly and finishes. Before the delay starts, initView may ask the user to enable
 * notifications; confirming opens system settings, and onResume restarts the delay on return. One
 * Runnable holds the pending navigation and is removed on finish and on destroy.
 */
package com.cymemex.module.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.AppManager;
import com.zenlenix.utils.CommonUtil;
import com.cymemex.R;
import com.cymemex.event.MsgNotifyUpdatedEvent;
import com.cymemex.model.VideoHelpBean;
import com.cymemex.model.VideoXgBean;
import com.cymemex.util.VideoStringUtil;
import com.cymemex.widget.UrgeReviewDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends MvpActivity<SplashPresenter> implements SplashContract.View {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Set when the user chooses to open notification settings; onResume clears it and posts the
     * navigation once, when the activity comes back.
     */
    private boolean fromSettings = false;
    /**
     * Created while the activity is constructed on the main thread, so the delayed navigation runs
     * on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Help video built from a push payload in onCreate; otherwise it stays null and is passed as a
     * null extra to the main screen.
     */
    private VideoHelpBean helpVideo;
    /**
     * Every post and removal uses this same instance, so removeCallbacks can cancel whichever
     * delay is pending.
     */
    private Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            setupWatermark();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null result skips all push handling below.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            String value = click.getCustomContent();
            if (!TextUtils.isEmpty(value)) {
                // Only action type 1 is parsed; its custom content is read as a JSON object
                // carrying msg_id and, optionally, apppg_type.
                if (click.getNotificationActionType() == 1) {
                    JsonParser parser = new JsonParser();
                    JsonObject Jobject = parser.parse(value).getAsJsonObject();
                    if (Jobject != null) {
                        String mMsgId = Jobject.get("msg_id").getAsString();
                        if (!TextUtils.isEmpty(mMsgId)) {
                            // Posted as sticky so a subscriber registered after this screen still
                            // receives the message id.
                            EventBus.getDefault().postSticky(new MsgNotifyUpdatedEvent(mMsgId));
                        }
                        // For apppg_type 1 or 2, the same payload is also read as a VideoXgBean,
                        // and a video bean is built only if it has a non-empty URL.
                        if (Jobject.get("apppg_type") != null && (Jobject.get("apppg_type").getAsInt() == 1
                                || Jobject.get("apppg_type").getAsInt() == 2)) {
                            // the push carries a help video to open
                            VideoXgBean bean = new Gson().fromJson(value, VideoXgBean.class);
                            if (bean != null && !TextUtils.isEmpty(bean.getVideoUrl())) {
                                helpVideo = new VideoHelpBean();
                                // The video type picks a fixed title, cover drawable and
                                // description, and type 3 reuses the surface description text; any
                                // other type leaves these unset but still gets the URL.
                                if (bean.getVideoType() == 1) {
                                    helpVideo.setVideoTitle("面采集演示");
                                    helpVideo.setVideoFirstFrame(R.drawable.video_ico_surfacecollect);
                                    helpVideo.setVideoDescripe(VideoStringUtil.surfaceCollectString());
                                } else if (bean.getVideoType() == 2) {
                                    helpVideo.setVideoTitle("内部路采集演示");
                                    helpVideo.setVideoFirstFrame(R.drawable.video_ico_innerroad);
                                    helpVideo.setVideoDescripe(VideoStringUtil.innerroadCollectString());
                                } else if (bean.getVideoType() == 3) {
                                    helpVideo.setVideoFirstFrame(R.drawable.video_guide);
                                    helpVideo.setVideoTitle("AOI采集演示");
                                    helpVideo.setVideoDescripe(VideoStringUtil.surfaceCollectString());
                                }
                                String videoUrl = bean.getVideoUrl();
                                helpVideo.setVideoUrl(videoUrl);
                            }
                        }
                    }
                } else if (click.getNotificationActionType() != 2) {
                    click.getNotificationActionType();
                }
            }

            // As task root there is no earlier screen to return to, so the normal splash flow
            // continues and setupWatermark later forwards helpVideo to the main screen.
            if (this.isTaskRoot()) {
                return;
            }
            // With the app already running underneath, the video detail screen opens directly and
            // this splash closes without the delayed navigation.
            if (helpVideo != null) {
                Router.resume(Uri.parse("host://VideoHelpDetail"), buildRouteExtras(helpVideo))
                        .open(mContext);
            }
            // Cancels any navigation already queued, so it cannot fire after this activity
            // finishes.
            handler.removeCallbacks(navigateRunnable);
            finish();

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            // If the statistics service fails to start, the failure is only logged and the splash
            // continues.
            StatService.startStatService(this, "Aqcloud101928", "3.4.7");
            LogUtils.e("MtaSDK初始化成功");
        } catch (MtaSDkException e) {
            LogUtils.e("MtaSDK初始化失败" + e);
        }

        //沉滞工具栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // When notifications are off, the delay starts only after the dialog is answered: cancel
        // posts it at once, while confirm defers it to onResume through fromSettings.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            UrgeReviewDialogFragment newFragment = new UrgeReviewDialogFragment();
            newFragment.setActionListener(new UrgeReviewDialogFragment.ActionListener() {
                @Override
                public void onConfirm() {
                    fromSettings = true;
                    // API 9 and above open this app's own details page; older versions fall back
                    // to the general settings screen.
                    if (Build.VERSION.SDK_INT >= 9) {
                        Intent intent = new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                        startActivity(intent);
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        Intent intent = new Intent("android.settings.SETTINGS");
                        startActivity(intent);
                    }
                }

                @Override
                public void onCancel() {
                    handler.postDelayed(navigateRunnable, 3000);
                }
            });
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_KEY_ALERT_CONTENT", "检查通知权限有没有开启，是否去设置？");
            bundle.putString("INTENT_KEY_ALERT_CONTENT_TWO", "");
            newFragment.setArguments(bundle);
            newFragment.show(getSupportFragmentManager());
        } else {
            handler.postDelayed(navigateRunnable, 3000);
        }
        tvVersion.setText(CommonUtil.getVersionName(this));

    }

    /**
     * Runs 3000 ms after posting. If the Hawk key is absent, the guide screen opens; otherwise the
     * main screen opens with helpVideo attached. This activity finishes in both cases.
     */
    private void setupWatermark() {
        if (!Hawk.contains("HAWK_KEY_FRIST_LODIN_APP")) {
            Router.create("host://MainGuide")
                    .open(this);
            finish();
        } else {
            Router.resume(Uri.parse("host://Main"), buildRouteExtras(helpVideo))
                    .open(mContext);
            finish();
        }
    }

    /**
     * Wraps the bean under the VIDEOSUBJECT key; when video is null, the bundle entry simply holds
     * null.
     */
    private RouteBundleExtras buildRouteExtras(VideoHelpBean video) {
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putParcelable("VIDEOSUBJECT", video);
        extras.addExtras(bundle);
        return extras;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AppManager check keeps navigation from being posted for an activity that is no
        // longer tracked as alive.
        if (fromSettings && AppManager.getAppManager().isActivityExist(this)) {
            fromSettings = false;
            handler.postDelayed(navigateRunnable, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before teardown so a pending navigation cannot open another screen or call
        // finish on a destroyed activity.
        handler.removeCallbacks(navigateRunnable);
        super.onDestroy();
    }

    /**
     * This screen does not use the result of the presenter's message callback.
     */
    @Override
    public void onLoadMsgCallback(Object myNotifyBean) {
    }
}
