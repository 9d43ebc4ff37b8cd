/*
 * Shows one push notification passed in the launching intent: a title chosen from its business
 * type, its content and push time, and, when its custom JSON carries a video URL, a link that
 * opens a video help screen. The screen is filled in onResume from whichever intent is current, so
 * onNewIntent swaps the intent first and a reused activity shows the newer notification. For an
 * unread message it asks the presenter to report the message id. When that request succeeds, the
 * presenter calls onLoadMsgCallback, which posts a sticky MsgUpdatedEvent carrying the
 * notification and its list position.
 */
package com.cymemex.module.push.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.TimeUtil;
import com.cymemex.R;
import com.cymemex.event.MsgUpdatedEvent;
import com.cymemex.model.NotificationBean;
import com.cymemex.model.VideoHelpBean;
import com.cymemex.model.VideoXgBean;
import com.cymemex.util.VideoStringUtil;
import com.google.gson.Gson;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;

import org.greenrobot.eventbus.EventBus;

@RouterRule("MsgDetail")
public class MsgDetailActivity extends MvpActivity<MsgDetailPresenter> implements MsgDetailContract.View{

    @BindView(R.id.tv_common_title)
    TextView tvTitle;

    @BindView(R.id.img_common_operate)
    ImageView imgOperate;

    @BindView(R.id.tv_msg_detail_content)
    TextView tvContent;

    @BindView(R.id.tv_msg_detail_view_link)
    TextView tvLink;

    @BindView(R.id.tv_msg_detail_time)
    TextView tvTime;

    /**
     * Notification read from the NOTIFICATION_BEAN extra on each resume; when it is null the views
     * are left as they are.
     */
    private NotificationBean notificationBean;
    /**
     * List position from the POSITION extra, or -1 when the extra is absent, which suppresses the
     * update event.
     */
    private int position;

    /**
     * Video opened by the link; rebuilt on every resume and null when the custom content has no
     * video URL, in which case clicking the link does nothing.
     */
    private VideoHelpBean videoHelp ;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The shared title bar's operate icon is not used on this screen.
        imgOperate.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_msg_detail;
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the following onResume reads the new notification's extras
        // rather than the first one's.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Extras are read here rather than in initView so that a resume after onNewIntent picks up
        // the replaced intent.
        notificationBean = getIntent().getParcelableExtra("NOTIFICATION_BEAN");
        position = getIntent().getIntExtra("POSITION",-1);

        if(notificationBean!=null){
           String title= notificationBean.getSubject();
            // Known business types (1 to 6 and 99) replace the subject with a fixed title; any
            // other type, for example 7, keeps the text from getSubject.
            if (notificationBean.getBusinessType()==1)
                title="活动";
            else if (notificationBean.getBusinessType()==2)
                title="审核";
            else if (notificationBean.getBusinessType()==3)
                title="交易";
            else if (notificationBean.getBusinessType()==4)
                title="采集进度";
            else if (notificationBean.getBusinessType()==5)
                title="申诉结果";
            else if (notificationBean.getBusinessType()==6)
                title="采集规范";
            else if (notificationBean.getBusinessType()==99)
                title="其他";
            tvTitle.setText(title);

            // The content is prefixed with the one_space_str resource.
            String space = getResources().getString(R.string.one_space_str);
            String subject = notificationBean.getContent();
            tvContent.setText(space + subject);
            String time = TimeUtil.getStringByFormat(notificationBean.getPushTime(), TimeUtil.dateFormatYMDHM);
            // The time is set only when formatting yields text, so an empty result leaves the
            // view's previous text in place.
            if (!TextUtils.isEmpty(time))
                tvTime.setText(time);

           // Cleared first so that a notification without a video does not reuse the previous
           // notification's video.
           videoHelp = null;
           // Custom content is parsed as JSON into VideoXgBean; Gson throws if the text is not
           // valid JSON for that type.
           if(notificationBean.getCustomContent()!=null&&!TextUtils.isEmpty(notificationBean.getCustomContent())){
               VideoXgBean videoXgBean = new Gson().fromJson(notificationBean.getCustomContent(), VideoXgBean.class);
               if(videoXgBean!=null&&!TextUtils.isEmpty(videoXgBean.getVideoUrl())){
                   videoHelp = new VideoHelpBean();
                   // Types 1 to 3 each set a title, a thumbnail drawable and a description, and
                   // show the link; type 3 reuses the inner-road description text.
                   if(videoXgBean.getVideoType()== 1){
                       videoHelp.setVideoTitle("面采集演示");
                       videoHelp.setVideoFirstFrame(R.drawable.video_ico_surfacecollect);
                       videoHelp.setVideoDescripe(VideoStringUtil.surfaceCollectString());
                       tvLink.setVisibility(View.VISIBLE);
                   }else if(videoXgBean.getVideoType()==2){
                       videoHelp.setVideoTitle("内部路采集演示");
                       videoHelp.setVideoFirstFrame(R.drawable.video_ico_innerroad);
                       videoHelp.setVideoDescripe(VideoStringUtil.innerroadCollectString());
                       tvLink.setVisibility(View.VISIBLE);
                   }else if(videoXgBean.getVideoType()==3) {
                       videoHelp.setVideoTitle("AOI采集演示");
                       videoHelp.setVideoFirstFrame(R.drawable.video_guide);
                       videoHelp.setVideoDescripe(VideoStringUtil.innerroadCollectString());
                       tvLink.setVisibility(View.VISIBLE);
                   }
                 // The URL is stored for every nonempty URL, whatever the video type.
                 String url =  videoXgBean.getVideoUrl();
                   videoHelp.setVideoUrl(url);
               }else{
                   tvLink.setVisibility(View.GONE);
               }
           }else{
               tvLink.setVisibility(View.GONE);
           }

            // Only unread messages (isRead equal to 0) are reported to the server.
            if(!TextUtils.isEmpty(String.valueOf(notificationBean.getMsgId()))&&notificationBean.getIsRead()==0){
                mPresenter.loadMsgCallback(""+notificationBean.getMsgId());
            }

        }


    }

    @Override
    public void onLoadMsgCallback(Object o) {
        // The event needs both a notification and a real position, so with position -1 the request
        // still runs but nothing is posted; because the event is sticky, a subscriber that
        // registers later still receives it.
        if(notificationBean!=null&&position!=-1){
            //回调数据
            EventBus.getDefault().postSticky(new MsgUpdatedEvent(notificationBean, position));
        }


    }

    /**
     * Handles both the back icon and the video link; the clicks are wired in
     * MsgDetailActivity_ViewBinding.
     */
    @OnClick({R.id.img_common_back, R.id.tv_msg_detail_view_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_common_back:
                onBackPressed();
                break;
            case R.id.tv_msg_detail_view_link:
                //视屏播放页面
                if(videoHelp!=null){
                    Bundle bundle = new Bundle();
                    RouteBundleExtras mBundleExtras = new RouteBundleExtras();
                    bundle.putParcelable("VIDEOSUBJECT", videoHelp);
                    mBundleExtras.addExtras(bundle);
                    // Opens the VideoHelpDetail route with the VideoHelpBean under VIDEOSUBJECT,
                    // then finishes this screen, so going back from the video does not return
                    // here.
                    Router.resume(Uri.parse("host://VideoHelpDetail"), mBundleExtras).open(mContext);
                    finish();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
