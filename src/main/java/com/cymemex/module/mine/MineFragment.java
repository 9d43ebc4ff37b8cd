/*
 * Shows the user's profile, income, message badge and a set of entry rows that open routed
 * screens. The fragment is the view for two presenters. The injected MinePresenter (mPresenter
 * from the base class) loads user info and message read status on resume. MainPresenter, attached
 * in initView, runs the update check, and its onCheckUpdate callback asks for storage permission,
 * downloads the APK and starts the install. The current user is kept in the userInfo field, set by
 * the presenter callback or reloaded from the Hawk key HAWK_KEY_USER_INFO after events and
 * dialogs, and refreshUserView draws from it. EventBus delivers badge and completion-icon events
 * on the main thread between registration in initView and removal in onDestroy.
 */
package com.cymemex.module.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpFragment;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.CommonUtil;
import com.cymemex.R;
import com.cymemex.download.DownloadListener;
import com.cymemex.download.DownloadUtil;
import com.cymemex.event.MsgStatusEvent;
import com.cymemex.event.RefreshInfoCompeletedIconEvent;
import com.cymemex.model.MsgStatusBean;
import com.cymemex.model.NoteListBean;
import com.cymemex.model.Update;
import com.cymemex.model.UserInfo;
import com.cymemex.module.main.MainContract;
import com.cymemex.module.main.MainPresenter;
import com.cymemex.module.mine.perfectinfo.PerfectingPersonalInformationDialogFragment;
import com.cymemex.util.UpdateUtil;
import com.cymemex.util.down.DownLoadUtils;
import com.cymemex.util.down.HProgressDialogUtils;
import com.cymemex.widget.badgeview.Badge;
import com.cymemex.widget.badgeview.QBadgeView;
import com.garrotra.nonview.router.Router;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MvpFragment<MinePresenter> implements MainContract.View , MineContract.View {

    /**
     * Builds the fragment with an empty argument bundle; no code in this class reads arguments
     * back.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injected separately from mPresenter and attached in initView, so its update-check result
     * comes back through onCheckUpdate.
     */
    @Inject
    MainPresenter mainPresenter;
    @BindView(R.id.img_fragment_mine_message)
    ImageView imgMessage;
    @BindView(R.id.ll_message_center)
    LinearLayout linearLayoutMessage;
    @BindView(R.id.textViewLog)
    TextView textViewLog;
    @BindView(R.id.ll_basic_operate)
    LinearLayout linearLayoutBasic;
    @BindView(R.id.linearLayoutTutorial)
    LinearLayout linearLayoutTutorial;
    @BindView(R.id.ll_exception_handle_help)
    LinearLayout linearLayoutException;
    @BindView(R.id.ll_video_handle_help)
    LinearLayout linearLayoutVideoHelp;
    @BindView(R.id.dividerBetweenOperateAndExceptionHandle)
    ImageView dividerBetweenOperateAndExceptionHandle;
    @BindView(R.id.dividerBetweenExceptionHandleAndVideo)
    ImageView dividerBetweenExceptionHandleAndVideo;
    @BindView(R.id.dividerBetweenTutorialAndAbout)
    ImageView dividerBetweenTutorialAndAbout;
    @BindView(R.id.linearLayoutAbout)
    LinearLayout linearLayoutAbout;
    @BindView(R.id.linearLayoutIdea)
    LinearLayout linearLayoutIdea;
    @BindView(R.id.textViewAbout)
    TextView textViewAbout;
    @BindView(R.id.dividerBetweenAboutAndIdea)
    ImageView dividerBetweenAboutAndIdea;

    @BindView(R.id.imageViewAvatar)
    ImageView imageViewAvatar;
    @BindView(R.id.textViewUsername)
    TextView textViewUsername;
    @BindView(R.id.ivUserInfoCompeleted)
    ImageView ivUserInfoCompeleted;
    @BindView(R.id.dividerBetweenIncomeAndRank)
    ImageView dividerBetweenIncomeAndRank;
    @BindView(R.id.linearLayoutMyIncome)
    LinearLayout linearLayoutMyIncome;
    @BindView(R.id.textViewMyIncome)
    TextView textViewMyIncome;
    @BindView(R.id.textViewMyRank)
    TextView textViewMyRank;
    @BindView(R.id.linearLayoutMyRank)
    LinearLayout linearLayoutMyRank;


    @BindView(R.id.nsv_fragment_mine_content)
    NestedScrollView nsvFragmentMineContent;
    @BindView(R.id.cl_fragment_mine_content)
    ConstraintLayout clFragmentMineContent;


    @BindView(R.id.ll_electronic_official)
    LinearLayout linearLayoutElectronic;
    @BindView(R.id.dividerBetweenIdeaAndElectronic)
    ImageView dividerBetweenIdeaAndElectronic;
    @BindView(R.id.dividerBetweenElectroAndOperate)
    ImageView dividerBetweenElectroAndOperate;
    @BindView(R.id.llty_subject)
    LinearLayout lltySubject;
    @BindView(R.id.llty_price)
    LinearLayout lltyPrice;
    @BindView(R.id.rlty_luck)
    RelativeLayout rltyLuck;
    @BindView(R.id.tv_luck_content)
    TextView tvLuckContent;

    /**
     * Current user, shared by the income click, the event handlers and refreshUserView. It is set
     * by updateUserInfo or reloaded from Hawk, and it can still be null before either happens.
     */
    private UserInfo userInfo;
    /**
     * Badge bound to the message icon in initView and dropped in onDestroy. An all-read status
     * sets it to -1, any other status sets it to 0.
     */
    private Badge msgBadge;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @OnClick(R.id.imageButtonSetting)
    public void onImageButtonSettingClicked() {
        Router.create("host://Setting").open(getActivity());
    }

    @OnClick(R.id.imageButtonDetailArrow)
    public void onImageButtonDetailArrowClicked() {
        Router.create("host://UserInfo").open(getActivity());
    }

    @OnClick({R.id.linearLayoutAbout, R.id.linearLayoutIdea, R.id.linearLayoutMyIncome, R.id.linearLayoutMyRank, R.id.ll_electronic_official,
            R.id.ll_basic_operate, R.id.ll_message_center, R.id.ll_exception_handle_help, R.id.ll_video_handle_help, R.id.linearLayoutTutorial})
    public void onEntryItemClick(View view) {
        // Each case maps one entry row to a router path. The tutorial and feedback rows have empty
        // cases and are also disabled in initView.
        switch (view.getId()) {
            case R.id.linearLayoutAbout:     //关于
                // Passes true as the show flag, which onCheckUpdate later hands to UpdateUtil as
                // isShow.
                mainPresenter.checkUpdate(true,getFragmentManager());
                break;

            case R.id.ll_message_center:     //消息中心
                Router.create("host://XgPushList").open(getActivity());
                break;

            case R.id.ll_exception_handle_help:     //异常处理帮助
                Router.create("host://ExceptionHelp").open(getActivity());
                break;

            case R.id.ll_basic_operate:     //权限操作指南
                Router.create("host://BasicOperate").open(getActivity());
                break;

            case R.id.ll_video_handle_help:     //视频处理帮助
                Router.create("host://VideoHelp").open(getActivity());
                break;

            case R.id.ll_electronic_official:     //电子公章
                Router.create("host://ElectronicOfficial").open(getActivity());
                break;

            case R.id.linearLayoutTutorial:     //图文教程
                break;

            case R.id.linearLayoutIdea:     //建议与反馈
                break;
            case R.id.linearLayoutMyIncome:     //我的收益
                // The cached user in Hawk takes priority over the field, so a value saved
                // elsewhere wins. If the key is absent, the field keeps its current value, which
                // may be null.
                if (Hawk.contains("HAWK_KEY_USER_INFO")) {
                    userInfo = Hawk.get("HAWK_KEY_USER_INFO");
                }
                if (userInfo==null){
                    showMsg("获取用户信息失败，请刷新后重试！");
                    return;
                }
                // A null or empty payout account opens the complete-info dialog instead of the
                // cash screen.
                if (TextUtils.isEmpty(userInfo.getSfpayAccount())) {
                    showPerfectInfoDialog(userInfo);
                } else {
                    Router.create("host://GetCash").open(getActivity());
                }

                break;
            case R.id.linearLayoutMyRank:     //收益排行
                Router.create("host://RankList").open(getActivity());
                break;
        }
    }


    /**
     * Receives read status posted through EventBus on the main thread and applies the same badge
     * mapping as onLoadMsgQueryRead. A null event shows an error message instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgStatusEvent msgType) {
        if (msgType!=null){
            if (msgType.getStatusBean().isAllRead()){
                msgBadge.setBadgeNumber(-1);
            }else {
                msgBadge.setBadgeNumber(0);
            }
        }else {
            showMsg("查询异常");
        }

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Attached first so that MainPresenter can call back into this fragment as its
        // MainContract.View.
        mainPresenter.attachView(this);
        // Guards against a second register call for the same instance, because EventBus throws
        // when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only the tutorial and feedback rows are disabled; the other rows set here stay
        // clickable.
        linearLayoutMessage.setEnabled(true);
        linearLayoutTutorial.setEnabled(false);
        linearLayoutAbout.setEnabled(true);
        linearLayoutIdea.setEnabled(false);
        linearLayoutElectronic.setEnabled(true);
        linearLayoutBasic.setEnabled(true);
        linearLayoutException.setEnabled(true);
        // The badge starts at -1, the same value used later for the all-read state.
        msgBadge = new QBadgeView(getActivity()).bindTarget(imgMessage);
        msgBadge.setBadgeGravity(Gravity.END|Gravity.TOP);
        msgBadge.setBadgeTextSize(12, true);
        msgBadge.setBadgePadding(3, true);
        msgBadge.setGravityOffset(1, 1, true);
        msgBadge.setShowShadow(false);
        msgBadge.setBadgeNumber(-1);

    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is reloaded only while the fragment is marked visible to the user through
        // getUserVisibleHint.
        if (getUserVisibleHint()){
            mPresenter.loadAnaUpdateUserInfo();
        }
        // Message status is queried when the visibility hint is set or, failing that, when the
        // fragment is currently shown. Both branches skip the call while mPresenter is null.
        if (getUserVisibleHint()) {
            if (mPresenter != null) {
                mPresenter.loadMsgQueryRead();
            }
        }else {
            if (isVisible()){
                if (mPresenter != null) {
                    mPresenter.loadMsgQueryRead();
                }
            }

        }
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Formats the income summary with the earning balance and an empty string as the second
        // argument, then redraws the profile section from the new userInfo.
        textViewMyIncome.setText(getString(R.string.mine_my_income_summary, userInfo.getEarningBalance(), ""));
        refreshUserView();
    }

    @Override
    public void onLoadMsgQueryRead(MsgStatusBean statusBean) {
        // Applies the same mapping as the EventBus handler: all read gives -1, anything else gives
        // 0, and a null result shows an error message.
        if (statusBean!=null){
            if (statusBean.isAllRead()){
                msgBadge.setBadgeNumber(-1);
            }else {
                msgBadge.setBadgeNumber(0);
            }
        }else {
            showMsg("查询异常");
        }
    }

    @Override
    public void getUserNoteListSuccess(List<NoteListBean> noteListBeen) {

    }

    @Override
    public void getUserNoteListFail(ErrorBean msg) {

    }

    @Override
    public void updataUserInfoSuccess(UserInfo userInfo) {

    }

    @Override
    public void updataUserInfoFail(ErrorBean msg) {

    }


    @Override
    public void getBasicDataSuccess() {
    }

    @Override
    public void getBasicDataFail(ErrorBean msg) {

    }

    @Override
    public void onCheckUpdate(Update updateInfo,boolean isShow) {
        // Clears the obsoleted flag before handing the update to UpdateUtil, so it is always
        // passed on as not obsolete.
        updateInfo.setObsoleted(false);
            UpdateUtil.downloadApk(updateInfo, getActivity(),isShow, getActivity().getSupportFragmentManager(), new UpdateUtil.UpdateAppLisene() {
            @Override
            public void onUpdateApp() {
                // The download starts only for an update with a non-empty URL; otherwise
                // onUpdateApp returns without doing anything.
                if (updateInfo!=null&&!TextUtils.isEmpty(updateInfo.getUrl())) {
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    // RxPermissions emits a single Boolean, and it is true only when both storage
                    // permissions are granted.
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    onPermissionResult(aBoolean);
                                }

                                public void onPermissionResult(Boolean isPass) {
                                    if (isPass) {
                                        // Opens the dialog and primes it before any bytes arrive,
                                        // using the update size as both the maximum and the total
                                        // and 0 as the current progress.
                                        HProgressDialogUtils.showHorizontalProgressDialog(getActivity(), "拍立赚下载任务", true);
                                        HProgressDialogUtils.setMax(updateInfo.getSize());
                                        HProgressDialogUtils.onLoading(updateInfo.getSize(), 0L);
                                        // The APK goes into the app-specific external downloads
                                        // directory under a fixed file name, so every download
                                        // targets the same path.
                                        String fileDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
                                        // The update URL is passed as both of the first two
                                        // arguments.
                                        DownloadUtil.getInstance().downloadFile(updateInfo.getUrl(), updateInfo.getUrl(),
                                                fileDir + "crowd_prod.apk", new DownloadListener() {
                                                    @Override
                                                    public void onFinish(File file) {
                                                        HProgressDialogUtils.cancel();
                                                        // Closes the progress dialog first, then asks
                                                        // DownLoadUtils to install, passing a new empty
                                                        // Intent.
                                                        DownLoadUtils.getInstance(getActivity()).installApk(getActivity(), new Intent());
                                                    }

                                                    @Override
                                                    public void onProgress(int progress, long current, long total) {
                                                        // Each progress callback re-shows the dialog and
                                                        // resets its maximum to the reported total before
                                                        // setting the current value. For example, current
                                                        // 512 of total 2048 shows a quarter done.
                                                        HProgressDialogUtils.showHorizontalProgressDialog(getActivity(), "拍立赚下载任务", true);
                                                        HProgressDialogUtils.setMax(total);
                                                        HProgressDialogUtils.onLoading(total, current);
                                                    }

                                                    @Override
                                                    public void onFailed(String err) {
                                                        HProgressDialogUtils.cancel();
                                                        // Shows the downloader's error text when there is
                                                        // one, otherwise a generic failure message.
                                                        if (!TextUtils.isEmpty(err)) {
                                                            showMsg(err);
                                                        } else {
                                                            showMsg("更新失败!");
                                                        }
                                                    }
                                                });
                                    } else {
                                        showMsg("请开启读写权限");
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * When the dialog is dismissed, the field is reloaded from Hawk. The profile section is
     * redrawn only if the update succeeded.
     */
    private void showPerfectInfoDialog(UserInfo userInfo) {
        PerfectingPersonalInformationDialogFragment dialog = PerfectingPersonalInformationDialogFragment.newInstance(userInfo);
        dialog.setOnActionListener(new PerfectingPersonalInformationDialogFragment.OnActionListener() {
            @Override
            public void onDismiss(boolean hasUpdateSuccess) {
                if (Hawk.contains("HAWK_KEY_USER_INFO")) {
                    MineFragment.this.userInfo = Hawk.get("HAWK_KEY_USER_INFO");
                }
                if (hasUpdateSuccess) {
                    // A non-null ivUserInfoCompeleted serves as the check that the bound views
                    // still exist before redrawing.
                    if (ivUserInfoCompeleted != null) {
                        refreshUserView();
                    }
                }
            }
        });
        try {
            // Nothing is shown while the activity is finishing. Any exception thrown by show is
            // caught and printed, so it does not propagate out of the click handler.
            if (!getActivity().isFinishing()) {
                dialog.show(getFragmentManager(), "PerfectingPersonalInformationDialog");

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Does the same work as the dialog dismissal but is triggered by an event: it reloads the user
     * from Hawk and redraws if the views are still bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshInfoCompeletedIconEvent msg) {
        if (Hawk.contains("HAWK_KEY_USER_INFO")) {
            userInfo = Hawk.get("HAWK_KEY_USER_INFO");

        }
        if (ivUserInfoCompeleted != null) {
            refreshUserView();
        }
    }

    /**
     * Requires a non-null userInfo, because every branch after the version label dereferences it.
     */
    private void refreshUserView() {
        textViewAbout.setText("V" + CommonUtil.getVersionName(getActivity()));
        // Source 0 counts as complete only when the ID card is non-empty. For example, source 0
        // with an empty ID card falls through to the last branch, which hides the icon and label.
        // Only this branch changes the rank entry's enabled state.
        if ((userInfo.getAccountSource() == 0) && !TextUtils.isEmpty(userInfo.getIdCard())) {
            ivUserInfoCompeleted.setVisibility(View.VISIBLE);
            textViewLog.setVisibility(View.VISIBLE);
            ivUserInfoCompeleted.setImageResource(R.drawable.user_info_compeleted);
            textViewLog.setText("专业采集人员");
            textViewUsername.setText(userInfo.getRealname());
            linearLayoutMyRank.setEnabled(false);
        }else if (userInfo.getAccountSource() == 1) {
            ivUserInfoCompeleted.setVisibility(View.VISIBLE);
            textViewLog.setVisibility(View.VISIBLE);
            ivUserInfoCompeleted.setImageResource(R.drawable.user_info_sf_compeleted);
            textViewLog.setText("示例公司员工");
            textViewUsername.setText(userInfo.getRealname());
        }  else {
            ivUserInfoCompeleted.setVisibility(View.GONE);
            textViewLog.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadMsgCallback(Object msgRet) {

    }

    /**
     * Routes the question-list row and the lucky-spin row to their screens.
     */
    @OnClick({R.id.llty_subject, R.id.llty_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llty_subject:
                Router.create("host://CheckAnswerList").open(getActivity());
                break;
            case R.id.llty_price:
                Router.create("host://LuckySpin").open(getActivity());
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no EventBus event reaches the fragment during
        // or after teardown; the badge reference is dropped afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (msgBadge != null) {
            msgBadge = null;
        }
    }
}
