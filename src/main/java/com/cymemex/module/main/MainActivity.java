/*
 * Hosts the map, task-list and mine tab fragments and runs a start-up chain in which each
 * presenter callback below starts the next step: basic data, then log upload and a user-info
 * refresh, then the user's notices, then the update check. Notices appear as stacked dialogs
 * counted by noteCount. When the last one is dismissed, or none arrived, a dialog asking to
 * complete personal info may appear once per phone number. The activity also reacts to login
 * expiry, turns EventBus messages into tab switches and a red dot, exits on a double back press,
 * and downloads an update APK, checks its signature and installs it.
 */
package com.cymemex.module.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.AppManager;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.FragmentAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.download.DownloadListener;
import com.cymemex.download.DownloadUtil;
import com.cymemex.event.FullEvent;
import com.cymemex.event.InitAddNewBuildingEvent;
import com.cymemex.event.MsgNotifyUpdatedEvent;
import com.cymemex.event.RecommendTaskKeyBaskEvent;
import com.cymemex.event.ShowMapEvent;
import com.cymemex.model.NoteListBean;
import com.cymemex.model.Update;
import com.cymemex.model.UserInfo;
import com.cymemex.module.mine.MineFragment;
import com.cymemex.module.mine.perfectinfo.PerfectingPersonalInformationDialogFragment;
import com.cymemex.module.task.tasklist.TaskListFragment;
import com.cymemex.module.task.taskmap.TaskMapFragment;
import com.cymemex.module.task.taskmap.dialog.LoginPromptDialogFragment;
import com.cymemex.util.FragmentNavigator;
import com.cymemex.util.LoginUtil;
import com.cymemex.util.UpdateUtil;
import com.cymemex.util.down.DownLoadUtils;
import com.cymemex.util.down.HProgressDialogUtils;
import com.cymemex.widget.BottomNavigatorView;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterRule("Main")
public class MainActivity extends MvpActivity<MainPresenter> implements MainContract.View, BottomNavigatorView.OnBottomNavigatorViewItemClickListener {
    private BottomNavigatorView bottomNavigatorView;
    private FragmentNavigator fragmentNavigator;

    /**
     * Tab order is fixed: index 0 is the map fragment, 1 the task list and 2 the mine fragment.
     * selectTab(0) and onActivityResult rely on these positions.
     */
    private List<Fragment> fragments;
    /**
     * Set by exit() on a confirmed second back press. onDestroy reads it to decide whether to
     * close the database connection and end the process.
     */
    private boolean shouldExit;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * toast.
     */
    private long lastBackPressTime;

    /**
     * Hidden when a FullEvent without a location reports full, and shown when it reports not full.
     */
    View redPointView;
    /**
     * Number of notice dialogs still open. Each dismissal decrements it, and the info-completion
     * check runs when it reaches 0.
     */
    private int noteCount;
    /**
     * Marks a user-info refresh started only because cached info was missing. While it is set,
     * updataUserInfoSuccess shows the info dialog instead of requesting notices again, which keeps
     * the chain from looping back.
     */
    private boolean needUserInfoUpdate = false;
    private List<String> pendingNames = new ArrayList<>();
    /**
     * Registered in onCreate and unregistered in onDestroy. On the login-expire action it finishes
     * all activities and opens the SMS code login route.
     */
    private BroadcastReceiver loginExpireReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.cymemex.INTENT_ACTION_LOGIN_EXPIRE".equals(intent.getAction())) setupWatermark();
        }
    };
    private void setupWatermark() {
        AppManager.getAppManager().finishAllActivity();
        Router.create("host://SmsCodeLogin").open(this);
    }

    public static boolean isJumpWork = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter admits only this action, so the action check inside onReceive is a second
        // guard.
        registerReceiver(loginExpireReceiver, new IntentFilter("com.cymemex.INTENT_ACTION_LOGIN_EXPIRE"));
        // Resets the stored task-list load flag to false each time this activity is created.
        Hawk.put("HAWK_KEY_TASK_LIST_LOAD_DATA", false);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginExpireReceiver);
        // Pairs with the guarded register call in initView.
        EventBus.getDefault().unregister(this);
        // False after an ordinary destroy, such as a configuration change, so only a double-back
        // exit closes the database and ends the process.
        if (shouldExit) {
            DaoManager.getInstance().closeConnection();
            System.exit(0);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Tags crash reports with the current user name when one is known.
        if (!TextUtils.isEmpty(MainApplication.mUserName)) {
            CrashReport.setUserId(MainApplication.mUserName);
        }
        // An empty mParamKey2 logs the user out and opens the login route. initView does not
        // return here, so the setup below still runs.
        if(TextUtils.isEmpty(MainApplication.mParamKey2)){
            isWatermarkVisible();
        }
        // Starts the start-up chain; the result arrives in getBasicDataSuccess or
        // getBasicDataFail.
        mPresenter.getBasicData();
        fragments = new ArrayList<>();
        // The fragment manager may still hold the tab fragments under their class-name tags.
        // Reusing them avoids adding duplicates. If the map fragment is missing, all three are
        // built fresh; otherwise only the missing ones are created.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TaskMapFragment.class.getName());
        if (fragment == null) {
            fragments.add(TaskMapFragment.newInstance());
            fragments.add(TaskListFragment.newInstance());
            fragments.add(MineFragment.newInstance());
        } else {
            Fragment fragment1 = getSupportFragmentManager().findFragmentByTag(TaskListFragment.class.getName());
            Fragment mineFragment = getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
            fragments.add(fragment);
            if (fragment1 != null) {
                fragments.add(fragment1);
            } else {
                fragments.add(TaskListFragment.newInstance());
            }
            if (mineFragment != null) {
                fragments.add(mineFragment);
            } else {
                fragments.add(MineFragment.newInstance());
            }
        }
        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), new FragmentAdapter(fragments), R.id.container);
        fragmentNavigator.setDefaultPosition(0);
        // Gets the saved bundle before getCurrentPosition is read, so a recreated activity can
        // reopen its last tab instead of the default 0.
        fragmentNavigator.onCreate(savedInstanceState);
        bottomNavigatorView = (BottomNavigatorView) findViewById(R.id.bottomNavigatorView);
        bottomNavigatorView.setOnBottomNavigatorViewItemClickListener(this);
        selectTab(fragmentNavigator.getCurrentPosition());
        redPointView = findViewById(R.id.iv_redpoint);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //首次启动时打开楼的新手引导开关
        if(!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_FRIST_INIT_CHECKED")) {
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_SAVE_BUILDING_DATA", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT", true);

            // Written after the switches, so this block runs only on the first launch and later
            // user changes to the switches are never overwritten.
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_FRIST_INIT_CHECKED", true);
        }
        //首次启动时打开路的新手引导开关
        if(!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_ROAD_FRIST_INIT_CHECKED")){
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_TASK_INTRODUCT", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_USE_PHOTO_RACK", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_TAKE_FEATURE_PHOTO", true);
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_EDIT_FEATURE_PHOTO", true);

            // A separate sentinel from the building block, so each group of switches is
            // initialised once, independently of the other.
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_FRIST_INIT_CHECKED", true);
        }
        mPresenter.changeData2DB();
    }

    /**
     * Logs out before clearing the stack, so the login route opens from a signed-out state.
     */
    private void isWatermarkVisible() {
        LoginUtil.logout();
        AppManager.getAppManager().finishAllActivity();
        Router.create("host://SmsCodeLogin").open(this);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the navigator store its state in the bundle that its onCreate later receives.
        fragmentNavigator.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so the daily flag can be cleared while the
        // activity stays alive.
        resetDailyFlagIfNeeded();
    }

    @Override
    public void onBottomNavigatorViewItemClick(int index, View v) {
        selectTab(index);
    }

    /**
     * Shows the fragment at whichFragment and highlights the same bottom item. The user-visible
     * hint is true for that fragment only and false for the other two.
     */
    private void selectTab(int whichFragment) {
        fragmentNavigator.showFragment(whichFragment, false, true, this);
        bottomNavigatorView.select(whichFragment);
        for(int i = 0;i < fragments.size();i++){
            if(i == whichFragment){
                fragments.get(i).setUserVisibleHint(true);
            }else{
                fragments.get(i).setUserVisibleHint(false);
            }
        }
        if(whichFragment == 0){
            // Sticky, so a subscriber that registers after this post still receives it.
            EventBus.getDefault().postSticky(new InitAddNewBuildingEvent());
        }
    }


    /**
     * A FullEvent with a location switches to the map tab and forwards the location and classify
     * as a sticky ShowMapEvent, which a later subscriber still receives. Without a location, the
     * event only toggles the red dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FullEvent event) {
        LogUtils.e("FullEvent:" + event.getmIsFull() + "," + event.getLatLng());
        if (event.getLatLng() != null) {
            selectTab(0);
            EventBus.getDefault().postSticky(new ShowMapEvent(event.getLatLng(), event.getClassify()));
        } else {
            if (event.getmIsFull()) {
                redPointView.setVisibility(View.GONE);
            } else {
                redPointView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sticky, so a message posted before this activity registered is still delivered on
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MsgNotifyUpdatedEvent event) {
        if(event != null && !TextUtils.isEmpty(event.getMsgId())){
            mPresenter.loadMsgCallback(event.getMsgId());
        }
        // Removed even when the message id is empty, so the same event is not delivered again on a
        // later registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat events while the key is held, so one long press
        // counts as one press.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // If the video player consumes the back press, nothing else happens.
            if (Jzvd.backPress()) return true;
            // While the stored recommend-task loading flag is true, back posts
            // RecommendTaskKeyBaskEvent instead of counting toward exit. A missing or false flag
            // goes to exit().
            if(Hawk.contains("HAWK_KEY_MAP_RECOMMEND_TASK_LOADING")){
                if(((boolean)Hawk.get("HAWK_KEY_MAP_RECOMMEND_TASK_LOADING"))){
                    EventBus.getDefault().post(new RecommendTaskKeyBaskEvent());
                }
                else{
                    exit();
                }
            }else{
                exit();
            }
            // Back is consumed in every branch, so super.onKeyDown is never reached for it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * A press more than 2000 ms after the stored time shows a toast and records the new time; a
     * press within 2000 ms exits. Example: presses at 10,000 and 11,500 ms differ by 1500, so the
     * second exits. Presses at 10,000 and 12,500 differ by 2500, so the second only shows the
     * toast again.
     */
    public void exit() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(this, "再按一次返回将退出应用", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Unbinds the stored user name from the push service before quitting; this is skipped
            // when no name is stored.
            if (!TextUtils.isEmpty(Hawk.get("HAWK_KEY_USER_NAME", ""))) {
                XGPushManager.delAccount(getApplicationContext(), Hawk.get("HAWK_KEY_USER_NAME", ""), new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object o, int i) {

                    }

                    @Override
                    public void onFail(Object o, int i, String s) {
                        // On failure, retries once with the overload that takes no callback, so
                        // any second failure goes unobserved.
                        XGPushManager.delAccount(getApplicationContext(), Hawk.get("HAWK_KEY_USER_NAME", ""));
                    }
                });
            }
            AppManager.getAppManager().finishAllActivity();
            shouldExit = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three tabs regardless of request code, so each fragment must
        // ignore codes it did not start. Positions 1, 2 and 0 are the list, mine and map
        // fragments.
        Fragment fragment = fragmentNavigator.getFragment(1);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        Fragment mineFragment = fragmentNavigator.getFragment(2);
        if (mineFragment != null) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
        Fragment taskMapFragment = fragmentNavigator.getFragment(0);
        if (taskMapFragment != null) {
            taskMapFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Each call shows its own dialog under the same tag, so several notices stack. Each dismissal
     * lowers noteCount by one, and only the last dismissal runs the info check, the same check as
     * the no-notice branch of getUserNoteListSuccess.
     */
    private void showLoginPrompt(String content, String title) {
        LoginPromptDialogFragment loginPromptDialogFragment = LoginPromptDialogFragment.newInstance(content, title);
        loginPromptDialogFragment.setOnActionCallBack(new LoginPromptDialogFragment.OnActionCallBack() {
            @Override
            public void cancel() {
                noteCount--;
                // Example: three notices set noteCount to 3, and dismissals take it to 2, 1, then
                // 0. Only the third dismissal continues.
                if(noteCount == 0){
                    // With cached info, the dialog appears only when the sfpay account is empty
                    // and no marker exists for this phone. The marker is stored before showing, so
                    // the dialog appears at most once per phone. Without cached info, a refresh is
                    // requested, and needUserInfoUpdate routes its result to the dialog.
                    if (Hawk.contains("HAWK_KEY_USER_INFO")) {
                        UserInfo userInfo = (UserInfo) Hawk.get("HAWK_KEY_USER_INFO");
                        if(userInfo != null){
                            if (!Hawk.contains("HAWK_KEY_PERFECT_SF_BANK_INFO_PREFIX_" + userInfo.getPhone())) {
                                if (TextUtils.isEmpty(userInfo.getSfpayAccount())) {
                                    Hawk.put("HAWK_KEY_PERFECT_SF_BANK_INFO_PREFIX_" + userInfo.getPhone(), true);
                                    showPerfectInfoDialog(userInfo);
                                }
                            }
                        }else{
                            needUserInfoUpdate = true;
                            mPresenter.updateUserInfo();
                        }
                    } else {
                        needUserInfoUpdate = true;
                        mPresenter.updateUserInfo();
                    }
                }
            }
        });
        try{
            // show can throw once the activity has saved its state. The isFinishing check skips a
            // closing activity, and any exception is only logged.
            if (!isFinishing()) {
                loginPromptDialogFragment.show(getSupportFragmentManager(), "LoginPromptDialog");
            }
        }catch(Exception e){
            LogUtils.e(e.getMessage());
        }

    }
    private void showPerfectInfoDialog(UserInfo userInfo){
        // The dismissal callback is empty, so nothing in this chain follows this dialog.
        PerfectingPersonalInformationDialogFragment perfectingPersonalInformationDialogFragment = PerfectingPersonalInformationDialogFragment.newInstance(userInfo);
        perfectingPersonalInformationDialogFragment.setOnActionListener(new PerfectingPersonalInformationDialogFragment.OnActionListener() {
            @Override
            public void onDismiss(boolean isNeed2SelfBenefitFragment) {

            }

        });
        try{
            if (!isFinishing()) {
                perfectingPersonalInformationDialogFragment.show(getSupportFragmentManager(), "PerfectingPersonalInformationDialog");
            }
        }catch(Exception e){
            LogUtils.e(e.getMessage());
        }
    }
    @Override
    public void getUserNoteListSuccess(List<NoteListBean> dataList) {
        // Reverses the list in place, so the last notice's dialog is created first and the first
        // notice's dialog last.
        Collections.reverse(dataList);
        // Set before any dialog is shown, so dismissals count down from the full number.
        this.noteCount = dataList.size();
        for (NoteListBean noteListBean : dataList) {
            showLoginPrompt(noteListBean.getContent(),noteListBean.getTitle());
        }
        //无公告时，判断完善资料对话框
        if(noteCount == 0){
            if (Hawk.contains("HAWK_KEY_USER_INFO")) {
                UserInfo userInfo = (UserInfo) Hawk.get("HAWK_KEY_USER_INFO");
                if(userInfo != null){
                    if (!Hawk.contains("HAWK_KEY_PERFECT_SF_BANK_INFO_PREFIX_" + userInfo.getPhone())) {
                        if (TextUtils.isEmpty(userInfo.getSfpayAccount())) {
                            Hawk.put("HAWK_KEY_PERFECT_SF_BANK_INFO_PREFIX_" + userInfo.getPhone(), true);
                            showPerfectInfoDialog(userInfo);
                        }
                    }
                }else{
                    needUserInfoUpdate = true;
                    mPresenter.updateUserInfo();
                }
            } else {
                needUserInfoUpdate = true;
                mPresenter.updateUserInfo();
            }
        }
        // Runs whether or not notices were shown.
        mPresenter.checkUpdate(false, getSupportFragmentManager());
    }

    @Override
    public void getUserNoteListFail(ErrorBean errorBean) {
        // A 401 ends the chain here. Any other failure, or a null error, continues with the info
        // check and the update check as if there were no notices.
        if(errorBean == null || errorBean.getCode() != 401){
            if (Hawk.contains("HAWK_KEY_USER_INFO")) {
                UserInfo userInfo = (UserInfo) Hawk.get("HAWK_KEY_USER_INFO");
                if(userInfo != null){
                    if (!Hawk.contains("HAWK_KEY_PERFECT_SF_BANK_INFO_PREFIX_" + userInfo.getPhone())) {
                        if (TextUtils.isEmpty(userInfo.getSfpayAccount())) {
                            Hawk.put("HAWK_KEY_PERFECT_SF_BANK_INFO_PREFIX_" + userInfo.getPhone(), true);
                            showPerfectInfoDialog(userInfo);
                        }
                    }
                }else{
                    needUserInfoUpdate = true;
                    mPresenter.updateUserInfo();
                }
            } else {
                needUserInfoUpdate = true;
                mPresenter.updateUserInfo();
            }
            mPresenter.checkUpdate(false, getSupportFragmentManager());
        }
    }
    @Override
    public void updataUserInfoSuccess(UserInfo userInfo) {
        // Reads the cached info from Hawk rather than using the argument.
        UserInfo localUserInfo = (UserInfo) Hawk.get("HAWK_KEY_USER_INFO");
        // The chain's first refresh (flag false) moves on to loading notices. A refresh started by
        // the info check (flag true) shows the info dialog instead.
        if(needUserInfoUpdate){
            if(localUserInfo != null){
                if (!Hawk.contains("HAWK_KEY_PERFECT_SF_BANK_INFO_PREFIX_" + localUserInfo.getPhone())) {
                    if (TextUtils.isEmpty(localUserInfo.getSfpayAccount())) {
                        Hawk.put("HAWK_KEY_PERFECT_SF_BANK_INFO_PREFIX_" + localUserInfo.getPhone(), true);
                        showPerfectInfoDialog(localUserInfo);
                    }
                }
            }
        }else{
            mPresenter.getUserNote();
        }
    }

    @Override
    public void updataUserInfoFail(ErrorBean errorBean) {
        // Continues to notices only after a non-401 failure of the chain's first refresh. A failed
        // refresh started by the info check ends the chain.
        if((errorBean == null || errorBean.getCode() != 401) && !needUserInfoUpdate) mPresenter.getUserNote();
    }

    @Override
    public void onLoadMsgCallback(Object o) {

    }

    @Override
    public void getBasicDataSuccess() {
        // Success and any non-401 failure take the same path: data loading is allowed, logs are
        // uploaded, and user info is refreshed, whose callback leads on to notices. A 401 disables
        // data loading and stops here.
        MainApplication.isCanLoadingData = true;
        mPresenter.uploadLogData();
        mPresenter.updateUserInfo();
    }

    @Override
    public void getBasicDataFail(ErrorBean errorBean) {
        if(errorBean != null && errorBean.getCode() == 401){
            MainApplication.isCanLoadingData = false;
        }else{
            MainApplication.isCanLoadingData = true;
            mPresenter.uploadLogData();
            mPresenter.updateUserInfo();
        }
    }

    /**
     * 更新检查
     *
     * @param updateInfo
     * @param isManualCheck
     */
    @Override
    public void onCheckUpdate(final Update updateInfo, boolean isManualCheck) {
        // The download starts only from the onUpdateApp callback and only when the URL is
        // non-empty.
        UpdateUtil.downloadApk(updateInfo, this, isManualCheck,
                getSupportFragmentManager(),
                new UpdateUtil.UpdateAppLisene() {
                    @Override
                    public void onUpdateApp() {
                        if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getUrl())) {
                            // 进行权限请求
                            RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
                            // Both storage permissions are requested together. The emitted Boolean
                            // is true only when all of them were granted; otherwise a message asks
                            // the user to enable them.
                            rxPermissions
                                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) {
                                                // The progress dialog starts at 0 of the
                                                // server-reported size. onProgress later replaces
                                                // the max with the total that the download reports.
                                                HProgressDialogUtils.showHorizontalProgressDialog(MainActivity.this, "拍立赚下载任务", true);
                                                HProgressDialogUtils.setMax(updateInfo.getSize());
                                                HProgressDialogUtils.onLoading(updateInfo.getSize(), 0L);
                                                // Download target is the app's own Downloads folder
                                                // on external storage; both storage permissions
                                                // are requested first.
                                                final String destFileDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
                                                // The APK is saved under the fixed name
                                                // crowd_prod.apk in the downloads folder.
                                                DownloadUtil.getInstance().downloadFile(updateInfo.getUrl(), updateInfo.getUrl(), destFileDir + "crowd_prod.apk",
                                                        new DownloadListener() {
                                                            @Override
                                                            public void onFinish(File file) {
                                                                HProgressDialogUtils.cancel();
                                                                // Falls back to the expected path when the listener
                                                                // passes no file.
                                                                File apk = file != null ? file : new File(destFileDir + "crowd_prod.apk");
                                                                // Installs only when the APK's signing certificates
                                                                // equal the running app's; otherwise the update is
                                                                // reported as failed.
                                                                if (!hasSameSignatureAsApp(apk)) {
                                                                    showMsg("更新失败!");
                                                                    return;
                                                                }
                                                                DownLoadUtils.getInstance(MainActivity.this).installApk(MainActivity.this, new Intent());
                                                            }

                                                            @Override
                                                            public void onProgress(int fileCount, long currentSize, long totalSize) {
                                                                // Called repeatedly, and the show call is repeated
                                                                // each time. The max and current values follow the
                                                                // download's own totals, not the server-reported
                                                                // size.
                                                                HProgressDialogUtils.showHorizontalProgressDialog(MainActivity.this, "拍立赚下载任务", true);
                                                                HProgressDialogUtils.setMax(totalSize);
                                                                HProgressDialogUtils.onLoading(totalSize, currentSize);
                                                            }

                                                            @Override
                                                            public void onFailed(String errorInfo) {
                                                                HProgressDialogUtils.cancel();
                                                                // Uses a generic failure message when the listener
                                                                // gives no error text.
                                                                if (!TextUtils.isEmpty(errorInfo)) {
                                                                    showMsg(errorInfo);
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
     * Reads the signing certificates of the downloaded archive and of the installed package and
     * compares them with Arrays.equals, which requires the same count and order of equal
     * certificates. An unparsable archive, an archive without signatures, an installed package
     * without signatures or a missing package all give false.
     */
    private boolean hasSameSignatureAsApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @return 是否重置了
     */
    private boolean resetDailyFlagIfNeeded() {
        long nowTime = System.currentTimeMillis();
        // Defaults to 0 when no time is stored, so any current time is larger and the flag gets
        // reset.
        long savedTime = Long.valueOf(Hawk.get("HAWK_KEY_LAST_TIME_OF_DAY", Long.valueOf("0")));
        // When the current time is past the stored value, resets the check-answer flag to false
        // and returns true. Otherwise it returns false and changes nothing. The stored time itself
        // is not written here.
        if(nowTime > savedTime){
            Hawk.put("HAWK_KEY_IS_CLICK_CHECK_ANSWER", false);
            return true;
        }
        return false;
    }

}
