/*
 * Lists the task packages saved on the device but not yet submitted, and takes each one through
 * pre-submit checks, confirmation dialogs and upload via the presenter. loadData checks task
 * visibility from the cached user info, then asks the presenter for local packages. These arrive
 * in loadLocalDataSuccessful and fill packageList, which the adapter renders by reference. A
 * submit tap goes through onSubmitEvent, sometimes a data-repair pass and presenter.getTask, whose
 * answer in getTaskSuccessful trims the package against the server's task list and leads to
 * submitFile. EventBus events, registered in onCreate and dropped in onDestroy, move progress and
 * status forward, and deleteHawkTaskPackage removes finished or deleted packages from the list,
 * storage and Hawk.
 */
package com.cymemex.module.task.tasklist.unsubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpLceFragment;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.CommonUtil;
import com.zenlenix.utils.DateUtils;
import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.adapter.UnSubmitTaskAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.database.TasksBeanDao;
import com.cymemex.event.DeleteRefreshMapEvent;
import com.cymemex.event.RefreshGetTaskEvent;
import com.cymemex.event.ReturnEvent;
import com.cymemex.event.SavedEvent;
import com.cymemex.event.SubmitErrorBeforeCollectEvent;
import com.cymemex.event.SubmitEvent;
import com.cymemex.event.SubmitStartEvent;
import com.cymemex.event.SubmitSuccessEvent;
import com.cymemex.event.UnsubmitTaskListSavedEvent;
import com.cymemex.model.CellgateAttributeBean;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.PrizeCountBean;
import com.cymemex.model.ReportError;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.SubmitCheck;
import com.cymemex.model.TasksBean;
import com.cymemex.model.UserInfo;
import com.cymemex.model.VideosBean;
import com.cymemex.module.task.tasklist.dialog.CompeleteDataDialogFragment;
import com.cymemex.module.work.sweepstreet.dialog.StreetAlertDialogFragment;
import com.cymemex.util.Utils;
import com.cymemex.widget.AlertDialogFragment;
import com.cymemex.widget.DelSlideExpandableListView;
import com.google.gson.Gson;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public class UnSubmitTaskListFragment extends MvpLceFragment<UnSubmitTaskListPresenter>
        implements UnSubmitTaskAdapter.OnSubmitListener, UnSubmitTaskListContract.View {

    /**
     * Prefix for every data-check log line, followed by the task id, so the output of one task can
     * be picked out of the log.
     */
    private static final String SUBMIT_TASK_TAG = "SUBMIT_TASK_TAG:";

    @BindView(R.id.lv_unsubmit_list)
    DelSlideExpandableListView mListView;
    @BindView(R.id.llty_price_rule)
    LinearLayout lltyPriceRule;
    @BindView(R.id.tv_detail_rule)
    TextView tvDetailRule;
    @BindView(R.id.tv_aoi)
    TextView tvAoi;
    @BindView(R.id.tv_road)
    TextView tvRoad;
    @BindView(R.id.loadingView)
    LoadingLayout loadingView;
    /**
     * Created in initView; most handlers below call notifyDataSetChanged on it, so they rely on
     * initView having run first.
     */
    private UnSubmitTaskAdapter adapter;
    /**
     * The same list instance the adapter was built with, so it is changed in place (clear, add,
     * remove) rather than reassigned, and each change needs a notifyDataSetChanged to reach the
     * screen.
     */
    private ArrayList<SavedTaskPackage> packageList = new ArrayList<SavedTaskPackage>();
    /**
     * In-memory copy of the Hawk list of package guids with errors; deleteHawkTaskPackage swaps it
     * for the stored list when that key exists and writes it back after dropping a guid.
     */
    private ArrayList<String> errorGuidList = new ArrayList<>();
    /**
     * Set as a side effect of isTaskVisible (true when the cached user's account source is 1). It
     * gates the progress request and the price-rule click, and stays false until a loadData call
     * has read the user info.
     */
    private boolean isPrivilegedAccount;
    /**
     * Refreshes the list when a message with what == 1 arrives; every other message code is
     * ignored. The no-argument Handler binds to the looper of the thread that creates the
     * fragment.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_unsubmit_task_list;
    }

    @Override
    protected void initView(Bundle state) {
        // Passing null removes the default expand arrow from group rows.
        mListView.setGroupIndicator(null);
        // The adapter gets the fragment's packageList itself, so later changes to that list reach
        // the adapter without another setAdapter call.
        adapter = new UnSubmitTaskAdapter(mListView, getActivity(), packageList, this);
        adapter.setOnSubmitListener(this);
        mListView.setAdapter(adapter);
        // Starts with every group collapsed; the count is read right after setAdapter, when
        // packageList may still be empty, in which case the loop does nothing.
        int groupCount = mListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            mListView.collapseGroup(i);
        }
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click so the group does not open; only packages
                // whose isUsed() is true can be expanded. Example: tapping a package whose
                // isUsed() is false leaves it collapsed.
                SavedTaskPackage sp = packageList.get(groupPosition);
                if (sp.isUsed()) {
                    return false;
                } else {
                    return true;
                }
            }

        });
        // 设置item展开事件监听
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Accordion behaviour: opening one group collapses every other group, so at most
                // one package is expanded at a time.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {// 关闭其他分组
                        mListView.collapseGroup(i);
                    }
                }
            }
        });
        // Runs after the adapter exists because loadData calls adapter.notifyDataSetChanged when
        // tasks are hidden.
        loadData(false);
        adapter.setDeleteInterface(new UnSubmitTaskAdapter.DeleteInterface() {
            @Override
            public void delete(final String guid) {
                // On confirm, the package row with the tapped guid is read from the database and
                // passed to deleteHawkTaskPackage, which ignores the null that greenDAO's unique()
                // returns when no row matches; unique() throws when several rows match.
                AlertDialogFragment fragment = new AlertDialogFragment();
                fragment.setActionListener(new AlertDialogFragment.ActionListener() {
                    @Override
                    public void onConfirm() {
                        mListView.reset(true);
                        SavedTaskPackage mSavedTaskPackage =
                                DaoManager.getInstance()
                                        .getDaoSession()
                                        .getSavedTaskPackageDao()
                                        .queryBuilder()
                                        .where(
                                                SavedTaskPackageDao.Properties.Guid.eq(guid))
                                        .build().unique();
                        deleteHawkTaskPackage(mSavedTaskPackage);
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_KEY_ALERT_CONTENT", "确定删除吗？");
                fragment.setArguments(bundle);
                // The dialog is shown only while the activity is not finishing, and any exception
                // from showing it is printed and swallowed, so a failed prompt leaves the list
                // unchanged instead of crashing.
                try {
                    if(!getActivity().isFinishing()) {
                        fragment.show(getFragmentManager());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        });
    }

    /**
     * Only shows the loading view; nothing in this handler hides it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SavedEvent event) {
        loadingView.showLoadingView();
    }

    /**
     * Reloads the list from local storage with pullToRefresh true whenever this event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnsubmitTaskListSavedEvent event) {
        loadData(true);
    }

    /**
     * The event's AOI id is used as the package guid: the matching package is removed along with
     * its stored data, then the list is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReturnEvent event) {
        SavedTaskPackage savedTaskPackage = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao()
                .queryBuilder()
                .where(SavedTaskPackageDao.Properties.Guid.eq(event.getAoiId()))
                .build().unique();
        deleteHawkTaskPackage(savedTaskPackage);
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitErrorBeforeCollectEvent event) {
        loadData(true);
    }

    //提交中
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitEvent event) {
        // Status codes 1 to 4 set the package's status and snap its percent; any other code is
        // read as a percent value that can only raise the stored one. Only the package whose guid
        // matches the event is touched, and changes are saved through the DAO so a reload shows
        // the same progress.
        int code = event.getStatus();
        SavedTaskPackage savedTaskPackage = event.getSavedTaskPackage();
        LogUtils.e("onMessageEvent SubmitEvent:" + code + " " + savedTaskPackage.getTasks().size() + "," + savedTaskPackage.getPercent());
        if (code == 1 || code == 3
                || code == 2 || code == 4) {
            for (SavedTaskPackage task : packageList) {
                if (task.getGuid().equals(savedTaskPackage.getGuid())) {
                    task.setStatus(code);
                    // Status 1 moves a percent of 0 to 1 so the package shows as started; a
                    // package already past 0 keeps its value.
                    if (code == 1) {
                        if (task.getPercent() == 0) {
                            task.setPercent(1);
                            DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(task);
                        }
                    } else if (code == 3) {
                        // Status 3 snaps any percent from 20 to 75 up to 75 and saves it; a value
                        // below 20 stays. Example: 40 becomes 75, 10 stays 10.
                        if (task.getPercent() >= 20 && task.getPercent() <= 75) {
                            task.setPercent(75);
                            DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(task);
                        }
                    } else if (code == 4){
                        if (task.getPercent() >= 75 && task.getPercent() <= 100){
                            task.setPercent(100);
                        }
                        DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(task);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // After status 4 the row stays on screen for two seconds, then the package, its files
            // and its Hawk entries are removed, and privileged accounts fetch their reward
            // progress again.
            if (code == 4) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        deleteHawkTaskPackage(savedTaskPackage);
                        if (isPrivilegedAccount){
                            mPresenter.getTaskProgress();
                        }
                    }
                }, 2000);
            }
        } else {
            // Percent updates only ever raise the stored value. Example: stored 30 with code 50
            // becomes 50 and is saved; a later code 40 is ignored. The method returns after the
            // first update, so one event changes at most one package.
            for (SavedTaskPackage task : packageList) {
                LogUtils.e("onMessageEvent SubmitEvent:task" + task.getPercent() + "," + savedTaskPackage.getPercent());
                if (task.getGuid().equals(savedTaskPackage.getGuid())) {
                    if (task.getPercent() < code) {
                        task.setPercent(code);
                        DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(task);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteRefreshMapEvent event) {
        loadData(true);
    }

    /**
     * Shows the prize message one second after the success event; since this subscriber runs on
     * MAIN, the new Handler posts to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitSuccessEvent event) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                LogUtils.e("SubmitEvent,chance:showMsg");
                showMsg("恭喜获得一次抽奖机会");
            }
        }, 1000);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        clearPendingState();
        // Unregistering here means no further events are delivered to this fragment once it is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //删除任务包的hawk数据和文件
    @Override
    public void deleteHawkTaskPackage(SavedTaskPackage savedTaskPackage) {
        // A null package is ignored. The row disappears only if packageList.remove finds an
        // element equal to the package passed in, while the stored data is deleted through Utils
        // either way.
        if(savedTaskPackage!= null) {
            String guid = savedTaskPackage.getGuid();
            packageList.remove(savedTaskPackage);
            Utils.deletePackageHawkAndFile(savedTaskPackage, getContext());
            // showEmpty runs as soon as the last package leaves the list; the Hawk cleanup below
            // still runs afterwards.
            if (packageList.isEmpty()){
                showEmpty();
            }
            // The stored guid list takes precedence over the in-memory copy; when the key is
            // absent the current errorGuidList is used, and it is written back in both cases, so
            // the key exists after this call.
            if (Hawk.contains("HAWK_KEY_AOI_ERRORS_GUID_LIST")){
                errorGuidList = Hawk.get("HAWK_KEY_AOI_ERRORS_GUID_LIST");
            }
            if (errorGuidList.contains(savedTaskPackage.getGuid())){
                errorGuidList.remove(savedTaskPackage.getGuid());
            }
            Hawk.put("HAWK_KEY_AOI_ERRORS_GUID_LIST",errorGuidList);
            // Both per-guid keys are a fixed prefix plus the package guid and are deleted only
            // when present.
            if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + guid)){
                Hawk.delete("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + guid);
            }
            if (Hawk.contains("HAWK_KEY_ERRORS_COLLECTING_TASK_GUID_PREFIX_" + guid)){
                Hawk.delete("HAWK_KEY_ERRORS_COLLECTING_TASK_GUID_PREFIX_" + guid);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is reloaded whether the user-info refresh succeeds or fails; isTaskVisible requests
     * that refresh when no cached user info exists, so this reload repeats the visibility check
     * with whatever Hawk now holds.
     */
    @Override
    public void updataUserInfoSuccess(UserInfo userInfo) {
        loadData(false);
    }

    @Override
    public void updataUserInfoFail(String msg) {
        loadData(false);
    }

    /**
     * The panel shows only when the AOI or inner-road status is 1 and at least one next count is
     * nonzero; each text line shows only when its own status is 1 and its own next count is
     * nonzero. Example: AOI status 1 with next count 0, road status 1 with next count 3 shows the
     * panel and the road line with the finished road count and 3, and hides the AOI line.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void getTaskProgressSuccessful(PrizeCountBean prizeCountBean) {
        if (prizeCountBean.getAoiStatus() == 1 || prizeCountBean.getInnerroadStatus() == 1){
            //AOI或内部路有效
            if (prizeCountBean != null && (prizeCountBean.getNextAoiTaskCount() != 0 || prizeCountBean.getNextInnerroadTaskCount() != 0)){
                if (lltyPriceRule.getVisibility() == View.GONE) {
                    lltyPriceRule.setVisibility(View.VISIBLE);
                }
                if (prizeCountBean.getAoiStatus() == 1 && prizeCountBean.getNextAoiTaskCount() != 0){
                    tvAoi.setVisibility(View.VISIBLE);
                    tvAoi.setText(String.format(getResources().getString(R.string.price_detail_rule_aoi),
                            prizeCountBean.getFinishAoiTaskCount(),prizeCountBean.getNextAoiTaskCount()));
                }else {
                    tvAoi.setVisibility(View.GONE);
                }
                if (prizeCountBean.getInnerroadStatus() == 1 && prizeCountBean.getNextInnerroadTaskCount() != 0){
                    tvRoad.setVisibility(View.VISIBLE);
                    tvRoad.setText(String.format(getResources().getString(R.string.price_detail_rule_road),
                            prizeCountBean.getFinishInnerroadCount(),prizeCountBean.getNextInnerroadTaskCount()));
                }else {
                    tvRoad.setVisibility(View.GONE);
                }
            }else{
                if (lltyPriceRule.getVisibility() == View.VISIBLE) {
                    lltyPriceRule.setVisibility(View.GONE);
                }
            }
        }else {
            if (lltyPriceRule.getVisibility() == View.VISIBLE) {
                lltyPriceRule.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On failure the panel is hidden and the error message from the response is shown.
     */
    @Override
    public void getTaskProgressFail(ErrorBean errorBean) {
        if (lltyPriceRule.getVisibility() == View.VISIBLE) {
            lltyPriceRule.setVisibility(View.GONE);
        }
        showMsg(errorBean.getMsg());
    }

    /**
     * Receives the server's check for one package and decides what gets submitted. Local tasks
     * found among the online tasks or marked newFlag 1 are kept and the rest are removed with
     * their files; then a collection ratio and a coverage check choose between a confirmation
     * dialog, the unmarked-points dialog and direct submission.
     */
    @Override
    public void getTaskSuccessful(final SavedTaskPackage savedTaskPackage, SubmitCheck submitCheck) {
        ArrayList<TasksBean> sucessTasksBeans = new ArrayList<TasksBean>();
        ArrayList<TasksBean> deleteTasksBeans = new ArrayList<TasksBean>();
        // greenDAO's reset clears the cached to-many list, so the getter that follows reads the
        // tasks afresh from the database instead of returning a stale list.
        savedTaskPackage.resetTasks();
        savedTaskPackage.getTasks();
        int classify = savedTaskPackage.getClassify();
        List<DataListBean> photoDataListBeanList = new ArrayList<DataListBean>();
        TasksBean tasksBean = null;
        for(TasksBean task : savedTaskPackage.getTasks()){
            // Membership uses the online list's contains, which relies on TasksBean equality.
            if (submitCheck.getOnlineTasks().contains(task)) {
                sucessTasksBeans.add(task);
            } else if (task.getNewFlag() == 1){
                sucessTasksBeans.add(task);
            } else {
                deleteTasksBeans.add(task);
            }
            //检查未标记的照片
            if (classify == 2){
                // For classify 2 packages, item type 2 entries with no extended attribute info are
                // gathered as unmarked points, each with its photo list cut down to files that
                // still exist; entries whose photos are all gone are left out. The lookup expects
                // a SavedTask row for every task id.
                SavedTask mSavedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                        .where(SavedTaskDao.Properties.TaskId.eq(task.getTaskId())).build().unique();
                mSavedTask.resetDataList();
                for (DataListBean dataListBean : mSavedTask.getDataList()){
                    if (TextUtils.isEmpty(dataListBean.getExtendAttrInfo()) && dataListBean.getTaskTypeItem() == 2){
                        dataListBean.resetPhotos();
                        List<PhotosBean> photosBeanList = dataListBean.getPhotos();
                        dataListBean.resetVideos();
                        dataListBean.getVideos();
                        List<PhotosBean> photoList = new ArrayList<PhotosBean>();
                        for (PhotosBean photosBean : photosBeanList) {
                            if (Utils.fileIsExists(photosBean.getPhotoPath())) {
                                photoList.add(photosBean);
                            }
                        }
                        if (photoList.size() > 0){
                            dataListBean.setPhotos(photoList);
                            photoDataListBeanList.add(dataListBean);
                        }
                    }
                }
            }
        }
        // Example: 5 kept and 2 removed tasks give a message formatted with 5 and 2; nothing is
        // shown when no task was removed.
        if (!deleteTasksBeans.isEmpty())
            showMsg(String.format(getString(R.string.submit_check), sucessTasksBeans.size(), deleteTasksBeans.size()));
        // With no task left, the whole package is deleted and nothing is submitted.
        if (sucessTasksBeans.isEmpty()) {
            deleteHawkTaskPackage(savedTaskPackage);
        } else {
            //移除无效的tasks
            for (TasksBean deleteTask : deleteTasksBeans){
                // Each removed task's Hawk data and files are deleted before it leaves the
                // in-memory list; the tasks are then reloaded, the count reset from their size,
                // the row saved and the list refreshed.
                Utils.deleteTaskHawkAndFile(deleteTask, savedTaskPackage.getGuid(), getActivity());
                savedTaskPackage.getTasks().remove(deleteTask);
            }
            savedTaskPackage.resetTasks();
            savedTaskPackage.getTasks();
            savedTaskPackage.setTaskNum(savedTaskPackage.getTasks().size());
            DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(savedTaskPackage);
            loadData(true);
            double taskNum = savedTaskPackage.getTaskNum();
            taskNum = 1.0 * taskNum;
            int onlineTasksize = 0;
            // Counts online tasks with task type 1 and is_new 0; the local loop below counts the
            // same kind in the trimmed package and remembers the last task of type 3 for the
            // coverage check.
            for (TasksBean onlineTasksBean : submitCheck.getOnlineTasks()){
                if (onlineTasksBean.getTaskType() == 1 && onlineTasksBean.getIs_new() == 0){
                    onlineTasksize++ ;
                }
            }
            double tasksNumOnline = 1.0 * onlineTasksize;
            int tasksnum = 0;
            for (TasksBean tasksBeanNum : savedTaskPackage.getTasks()){
                if (tasksBeanNum.getTaskType() == 1 && tasksBeanNum.getIs_new() == 0) {
                    tasksnum++;
                }
                if (tasksBeanNum.getTaskType() == 3){
                    tasksBean = tasksBeanNum;
                }
            }
            LogUtils.e("baiy:"+taskNum+" baiz:"+tasksNumOnline);
            // With no such online task there is no ratio to check, which also keeps the division
            // below from running with a zero divisor; the package goes straight to submission,
            // through the unmarked-points dialog when classify 2 has any.
            if (tasksNumOnline == 0){
                //跳转提交
                if (classify == 2){
                    if (photoDataListBeanList.size() > 0){
                        showUnmarkedPointsDialog(photoDataListBeanList.size(),savedTaskPackage,photoDataListBeanList);
                    }else {
                        // On every path the start event is posted before submitFile is called.
                        EventBus.getDefault().post(new SubmitStartEvent(savedTaskPackage.getGuid()));
                        mPresenter.submitFile(savedTaskPackage);
                    }
                }else {
                    EventBus.getDefault().post(new SubmitStartEvent(savedTaskPackage.getGuid()));
                    mPresenter.submitFile(savedTaskPackage);
                }
            }else {
                // tasksnum is an int and tasksNumOnline a double, so the division is floating
                // point. Example: 7 local of 10 online gives 70, below 80, so dialog 1 asks for
                // confirmation; 8 of 10 gives 80 and passes.
                if ((tasksnum / tasksNumOnline) * 100 < 80.0) {
                    showSubmitConfirmDialog(savedTaskPackage, 1);//采集量不足

                } else {
                    if (tasksBean != null) {
                        LogUtils.e(" tasksBean" + tasksBean.getTaskType());
                        SavedTask mSavedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                                .where(SavedTaskDao.Properties.TaskId.eq(tasksBean.getTaskId())).build().unique();
                        // A coverage below 0.6 on the type 3 task brings up dialog 2; the lookup
                        // expects a SavedTask row for that task id.
                        if (mSavedTask.getRoadBuildingCoverage() < 0.6) {
                            showSubmitConfirmDialog(savedTaskPackage, 2);//楼栋覆盖率不足
                        } else {
                            if (classify == 2){
                                if (photoDataListBeanList.size() > 0){
                                    showUnmarkedPointsDialog(photoDataListBeanList.size(),savedTaskPackage,photoDataListBeanList);
                                }else {
                                    EventBus.getDefault().post(new SubmitStartEvent(savedTaskPackage.getGuid()));
                                    mPresenter.submitFile(savedTaskPackage);
                                }
                            }else {
                                EventBus.getDefault().post(new SubmitStartEvent(savedTaskPackage.getGuid()));
                                mPresenter.submitFile(savedTaskPackage);
                            }
                        }
                    } else {
                        if (classify == 2){
                            if (photoDataListBeanList.size() > 0){
                                showUnmarkedPointsDialog(photoDataListBeanList.size(),savedTaskPackage,photoDataListBeanList);
                            }else {
                                EventBus.getDefault().post(new SubmitStartEvent(savedTaskPackage.getGuid()));
                                mPresenter.submitFile(savedTaskPackage);
                            }
                        }else {
                            EventBus.getDefault().post(new SubmitStartEvent(savedTaskPackage.getGuid()));
                            mPresenter.submitFile(savedTaskPackage);
                        }
                    }
                }
            }
        }
    }

    /**
     * which selects both the message (1, 2 or 3) and what confirm does; cancel always reloads the
     * list.
     */
    private void showSubmitConfirmDialog(final SavedTaskPackage savedTaskPackage, int which) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Case 3 rebuilds the task list before a second server check. It needs at least
                // one task without the data exception flag; otherwise a toast is shown and nothing
                // is sent.
                if (which == 3){
                    List<TasksBean> tasksBeanList = new ArrayList<>();
                    savedTaskPackage.resetTasks();
                    int collectType = savedTaskPackage.getCollectType();
                    int validCount = 0;
                    for (TasksBean Task : savedTaskPackage.getTasks()){
                        if (!Task.isDataException()){
                            validCount++;
                        }
                    }
                    if (validCount != 0){
                        for (TasksBean task : savedTaskPackage.getTasks()) {
                            TasksBean onLineTask = null;
                            // Several TasksBean rows can share a task id; the last one returned is
                            // treated as the online task.
                            List<TasksBean> onlineTasks = DaoManager.getInstance().getDaoSession().getTasksBeanDao().queryBuilder()
                                    .where(TasksBeanDao.Properties.TaskId.eq(task.getTaskId()))
                                    .build().list();
                            if (onlineTasks != null && onlineTasks.size() > 0){
                                onLineTask = onlineTasks.get(onlineTasks.size() - 1);
                            }
                            // For an online task of type 1 with isDelete 0, a flagged task is
                            // dropped and the rest must pass the check picked by collectType: 1
                            // uses checkBuildingNoCellgateDataException, 2
                            // checkBuildingNoAttrDataException2, 0 the retry or normal check by
                            // needRetryWork. Any other collectType keeps the task unchecked, and a
                            // task with isDelete other than 0 is kept as it is.
                            if (onLineTask != null && onLineTask.getTaskType() == 1) {
                                if (task.getIsDelete() == 0) {
                                    if (task.isDataException() && task.getIsDelete() == 0) {
                                        //数据不全不参与提交
                                        if (onLineTask != null) {
                                            Utils.deleteTaskHawkAndFile(task, savedTaskPackage.getGuid(), getActivity());
                                        }
                                    } else {
                                        SavedTask mSavedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                                                .where(SavedTaskDao.Properties.TaskId.eq(task.getTaskId())).build().unique();
                                        if (mSavedTask != null && !mSavedTask.getDataException()){
                                            boolean dataExestError = false;
                                            if (collectType == 1){
                                                dataExestError = checkBuildingNoCellgateDataException(mSavedTask);
                                            }else if (collectType == 2){
                                                dataExestError = checkBuildingNoAttrDataException2(mSavedTask);
                                            }else if (collectType == 0){
                                                if (mSavedTask.getNeedRetryWork() == 1){
                                                    dataExestError = checkBuildingAttrRetryDataException2(mSavedTask);
                                                }else {
                                                    dataExestError = checkBuildingDataException2(mSavedTask);
                                                }
                                            }
                                            if (!dataExestError) {
                                                tasksBeanList.add(task);
                                            } else {
                                                if (onLineTask != null) {
                                                    Utils.deleteTaskHawkAndFile(task, savedTaskPackage.getGuid(), getActivity());
                                                }
                                            }
                                        }else {
                                            if (onLineTask != null) {
                                                Utils.deleteTaskHawkAndFile(task, savedTaskPackage.getGuid(), getActivity());
                                            }
                                        }
                                    }
                                } else {
                                    tasksBeanList.add(task);
                                }
                            } else {
                                // Tasks whose online row is missing or not of type 1 are never
                                // added to the new list, so they leave the package; their stored
                                // data is deleted only when they carry the exception flag and an
                                // online row exists.
                                if (task.isDataException()) {
                                    if (onLineTask != null) {
                                        Utils.deleteTaskHawkAndFile(task, savedTaskPackage.getGuid(), getActivity());
                                    }
                                }
                            }
                        }

                        // The trimmed list replaces the package's tasks and count, is written as
                        // JSON to package.json in the package's folder under the app's DCIM files
                        // directory, saved to the database, and sent back through getTask, whose
                        // reply arrives in getTaskSuccessful.
                        savedTaskPackage.resetTasks();
                        savedTaskPackage.setTasks(tasksBeanList);
                        savedTaskPackage.setTaskNum(tasksBeanList.size());
                        String packagePath = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()
                                + File.separator + savedTaskPackage.getGuid() + File.separator
                                + "package.json";
                        Gson gson = new Gson();
                        String json = gson.toJson(savedTaskPackage);
                        CommonUtil.writeStringToFile(json, packagePath, false);
                        DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(savedTaskPackage);
                        LogUtils.e("loadData_savedTaskPackage:" + savedTaskPackage.getTasks().size());
                        mPresenter.getTask(savedTaskPackage);
                    }else {
                        Toast.makeText(getContext(),"数据全部不完整,无法提交",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Cases 1 and 2: after the user accepts the warning, checkData runs, the start
                    // event is posted, then the file submit is requested.
                    mPresenter.checkData(savedTaskPackage);
                    EventBus.getDefault().post(new SubmitStartEvent(savedTaskPackage.getGuid()));
                    mPresenter.submitFile(savedTaskPackage);
                }
            }

            @Override
            public void onCancel() {
                loadData(true);
            }
        });
        Bundle bundle = new Bundle();
        if (which == 1) {
            bundle.putString("INTENT_KEY_ALERT_CONTENT", "楼栋的采集量太少了，获得的奖励也会减少，确定提交吗？");
        } else if (which == 2) {
            bundle.putString("INTENT_KEY_ALERT_CONTENT", "您采集的里程 楼栋覆盖率未达到80%，内部路可能无奖励，是否继续提交？");
        } else if (which == 3){
            bundle.putString("INTENT_KEY_ALERT_CONTENT", "任务数据不完整，是否继续提交？");
        }
        fragment.setArguments(bundle);
        try {
            if(!getActivity().isFinishing()) {
                fragment.show(getFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * 检测楼栋采集任务数据是否异常
     *
     * @param task
     */

    public boolean checkBuildingDataException2(SavedTask task) {
        // Returns true when any entry of the task fails. Item type 2 needs photos; when all files
        // exist its tab string must contain "1", otherwise the remaining photos go through
        // checkPhotosBuildingAttr. Types 1, 5 and 6 need at least one existing photo when canWork
        // is 0 (with needWork first value 1), 2 and 5 respectively; otherwise the entry is
        // deleted. So this check changes stored data, not only reports.
        boolean dataException = false;
        task.resetDataList();
        List<DataListBean> dataListBeans = task.getDataList();
        // A null or empty data list is an exception at once and nothing else is checked.
        if (dataListBeans == null || (dataListBeans != null && dataListBeans.size() == 0)) {
            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":DataListBean的集合为空");
            dataException = true;
        } else {
            int canWork = task.getCanWork();
            Set<Integer> photosTypeItemSet = new HashSet<Integer>();
            List<DataListBean> dataListBeanList = new ArrayList<DataListBean>();
            for (DataListBean dataListBean : dataListBeans) {
                dataListBean.resetPhotos();
                photosTypeItemSet.add(dataListBean.getTaskTypeItem());
                List<PhotosBean> photosBeans = dataListBean.getPhotos();
                if (dataListBean.getTaskTypeItem() == 2) {
                    if (photosBeans.size() == 0) {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean下无照片");
                        dataException = true;
                    } else {
                        List<PhotosBean> newPhotosBeansList = new ArrayList<PhotosBean>();
                        int photosBeanCount = 0;
                        // Photos whose file is missing are counted and left out of
                        // newPhotosBeansList, so the later label check only sees files still on
                        // disk.
                        for (int j = 0; j < photosBeans.size(); j++) {
                            if (!Utils.fileIsExists(photosBeans.get(j).getPhotoPath())) {
                                photosBeanCount++;
                                LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean有已被删除的照片");
                            } else {
                                newPhotosBeansList.add(photosBeans.get(j));
                            }
                        }

                        if (photosBeanCount == 0) {
                            // On the all-files-present path the entry's own tab string must
                            // contain "1"; an empty string fails as well.
                            String isCompeletedTab = dataListBean.getIsCompeletedTab();
                            //没有标签或者没有单元门的标签时记为异常
                            if (TextUtils.isEmpty(isCompeletedTab) || (!TextUtils.isEmpty(isCompeletedTab) && !isCompeletedTab.contains("1"))) {
                                LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean没有打标签或者没有打单元门的标签");
                                dataException = true;
                            }
                            // Its return value is ignored; the call is made for its side effects
                            // of cleaning photo labels and rewriting the entry's tab string.
                            checkBuildingAttr(dataListBean, task);
                        } else {
                            boolean checkPhotoAttrException = checkPhotosBuildingAttr(newPhotosBeansList, task);
                            if (checkPhotoAttrException) {
                                dataException = true;
                            }
                        }
                    }
                } else if (dataListBean.getTaskTypeItem() == 1) {
                    if (canWork == 0) {//非重发任务
                        // Precondition: getNeedWork must return a non-empty list for canWork 0
                        // tasks, since element 0 is read.
                        if (task.getNeedWork().get(0) == 1) {
                            if (photosBeans.size() == 0) {
                                LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋非重发任务楼栋名DataListBean为空");
                                dataException = true;
                            } else {
                                int photosException = 0;
                                // Example: three photos with two files gone counts 2, not 3, so
                                // the entry passes; with all three gone it is an exception.
                                for (int k = 0; k < photosBeans.size(); k++) {
                                    if (!Utils.fileIsExists(photosBeans.get(k).getPhotoPath())) {
                                        photosException++;
                                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋非重发任务楼栋名DataListBean中有已经删除的照片");
                                    }
                                }
                                if (photosException == photosBeans.size()) {
                                    dataException = true;
                                }
                            }
                        }
                    } else {
                        dataListBeanList.add(dataListBean);
                    }
                } else if (dataListBean.getTaskTypeItem() == 5) {
                    if (canWork == 2) {//无楼栋的采集任务
                        if (photosBeans.size() == 0) {
                            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋无楼栋名DataListBean为空");
                            dataException = true;
                        } else {
                            int photosException = 0;
                            for (int k = 0; k < photosBeans.size(); k++) {
                                if (!Utils.fileIsExists(photosBeans.get(k).getPhotoPath())) {
                                    photosException++;
                                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋无楼栋名DataListBean中有已经删除的照片");
                                }
                            }
                            if (photosException == photosBeans.size()) {
                                dataException = true;
                            }
                        }
                    } else {
                        dataListBeanList.add(dataListBean);
                    }
                } else if (dataListBean.getTaskTypeItem() == 6) {
                    if (canWork == 5) {//楼栋报错
                        if (photosBeans.size() == 0) {
                            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错DataListBean为空");
                            dataException = true;
                        } else {
                            int photosException = 0;
                            for (int k = 0; k < photosBeans.size(); k++) {
                                if (!Utils.fileIsExists(photosBeans.get(k).getPhotoPath())) {
                                    photosException++;
                                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错DataListBean中有已经删除的照片");
                                }
                            }
                            if (photosException == photosBeans.size()) {
                                dataException = true;
                            }
                        }
                    } else {
                        dataListBeanList.add(dataListBean);
                    }
                }
                // Clears the entry's cached video list once the entry has been checked.
                dataListBean.resetVideos();
            }
            // The item-type set checks below only log unexpected combinations; they never change
            // the result.
            if (task.getCanWork() == 0) {//普通楼栋采集
                if (task.getNeedWork().get(0) == 1) { //非重发任务
                    if (!(photosTypeItemSet.size() == 2 && photosTypeItemSet.contains(1) && photosTypeItemSet.contains(2))) {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":普通楼栋采集非重发任务存在多余DataListBean");
                    }
                } else { //重发任务
                    if (!(photosTypeItemSet.size() == 1 && photosTypeItemSet.contains(2))) {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":普通楼栋采集重发任务存在多余DataListBean");
                    }
                }
            }
            if (task.getCanWork() == 2) {
                //无楼栋号楼栋采集
                if (!(photosTypeItemSet.size() == 2 && photosTypeItemSet.contains(5) && photosTypeItemSet.contains(2))) {
                    if (!(photosTypeItemSet.size() == 1 && photosTypeItemSet.contains(2))) {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":没有楼栋号楼栋采集任务存在多余DataListBean");
                    }
                }
            }

            if (task.getCanWork() == 5) {
                if (!(photosTypeItemSet.size() == 1 && photosTypeItemSet.contains(6))) {
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错任务存在多余DataListBean");
                }
                if (dataListBeans.size() > 1) {
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错任务存在多余DataListBean");
                }
            }
            //删除
            for (DataListBean dataListBean : dataListBeanList) {
                // Runs after the loop, so the collected entries, their photo rows and their files
                // are deleted even when the result is already true.
                DaoUtils.deleteDataList(dataListBean);
                for (PhotosBean photosBean : dataListBean.getPhotos()) {
                    DaoUtils.deletePhoto(photosBean);
                    Utils.fileDelete(photosBean.getPhotoPath());
                }
            }

        }
        return dataException;
    }

    /**
     * The result depends only on whether some labelled photo carries tag "1": true means none
     * does, and a null or empty list is true too. Photos with isCompeleted 0 are only logged.
     * Labels are ";"-separated; duplicates are removed and the cleaned string saved, and a photo
     * whose labels are all empty is marked incomplete and saved.
     */
    public boolean checkPhotosBuildingAttr(List<PhotosBean> photosBeans, SavedTask task) {
        boolean dataException = false;
        Set<String> tabSet = new HashSet<String>();
        if (photosBeans != null && photosBeans.size() > 0) {
            for (PhotosBean photosBean : photosBeans) {
                if (photosBean.getIsCompeleted() == 0) {
                    //没有打标签
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean照片没有打标签");
                } else {
                    if (!TextUtils.isEmpty(photosBean.getLabelType())) {
                        Set<String> labelSet = new HashSet<String>();
                        String labelType = photosBean.getLabelType();
                        if (!TextUtils.isEmpty(labelType)) {
                            // Example: "1;2;1" splits into three parts but two distinct tags, so
                            // it is rewritten as the two tags joined by ";" in the set's iteration
                            // order. "1;;2" is rewritten too, since the empty part counts toward
                            // the array length, while "1;2;" is not, because split drops trailing
                            // empty strings.
                            if (labelType.contains(";")) {
                                String labelArray[] = labelType.split(";");
                                for (int i = 0; i < labelArray.length; i++) {
                                    if (!TextUtils.isEmpty(labelArray[i])) {
                                        labelSet.add(labelArray[i]);
                                    }
                                }
                                if (labelSet.size() < labelArray.length) {
                                    List<String> labelTypeList = new ArrayList<String>(labelSet);
                                    StringBuffer newLabelType = new StringBuffer();
                                    for (int j = 0; j < labelTypeList.size(); j++) {
                                        if (j == 0) {
                                            newLabelType.append(labelTypeList.get(0));
                                        } else {
                                            newLabelType.append(";" + labelTypeList.get(j));
                                        }
                                    }
                                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean照片有重复的标签");
                                    photosBean.setLabelType(newLabelType.toString());
                                    DaoUtils.savePictureData(photosBean);
                                }
                            } else {
                                labelSet.add(labelType);
                            }

                        } else {
                            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean照片没有打标签");
                        }
                        if (labelSet.size() == 0) {
                            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean照片没有打标签");
                            photosBean.setIsCompeleted(0);
                            DaoUtils.savePictureData(photosBean);
                        } else {
                            List<String> tabList = new ArrayList<>(labelSet);
                            // Only tags 1, 2, 5, 6 and 7 are collected; any other value is
                            // ignored.
                            for (int t = 0; t < tabList.size(); t++) {
                                if (tabList.get(t).equals("1")) {
                                    tabSet.add("1");
                                } else if (tabList.get(t).equals("2")) {
                                    tabSet.add("2");
                                } else if (tabList.get(t).equals("5")) {
                                    tabSet.add("5");
                                } else if (tabList.get(t).equals("6")) {
                                    tabSet.add("6");
                                } else if (tabList.get(t).equals("7")) {
                                    tabSet.add("7");
                                }
                            }
                        }
                    } else {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean照片没有打标签");
                    }

                }
            }
            List<String> tabList = new ArrayList<>(tabSet);
            if (tabList != null && tabList.size() > 0 && tabList.contains("1")) {
                dataException = false;
            } else {
                dataException = true;
            }
        } else {
            dataException = true;
        }
        return dataException;
    }

    /**
     * 属性采集重发任务检测
     * @param task
     * @return
     */
    public boolean checkBuildingAttrRetryDataException2(SavedTask task) {
        // Only item types 2 and 6 are checked; type 6 entries of a task whose canWork is not 5 are
        // deleted, and entries of other types are neither checked nor deleted. A valid video can
        // excuse a type 2 entry that has no photos or lacks some tags.
        boolean dataException = false;
        task.resetDataList();
        List<DataListBean> dataListBeans = task.getDataList();
        if (dataListBeans == null || (dataListBeans != null && dataListBeans.size() == 0)) {
            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":DataListBean的集合为空");
            dataException = true;
        } else {
            int canWork = task.getCanWork();
            Set<Integer> photosTypeItemSet = new HashSet<Integer>();
            List<DataListBean> dataListBeanList = new ArrayList<DataListBean>();
            for (DataListBean dataListBean : dataListBeans) {
                dataListBean.resetVideos();
                List<VideosBean> videosBeans = dataListBean.getVideos();
                List<VideosBean> voidsVideoBeanList = new ArrayList<VideosBean>();
                // A video is void when its file is missing or under 1024 bytes, and isVoidsVideo
                // is true when at least one video is not void. Example: one missing, one of 500
                // bytes and one of 2 KB gives 2 voids of 3, so true; an entry with no videos gives
                // 0 < 0, so false.
                for (VideosBean videosBean : videosBeans){
                    if (Utils.fileIsExists(videosBean.getVideoPath())){
                        File file = new File(videosBean.getVideoPath());
                        if (file.length() < 1024) { //文件大小小于1KB
                            voidsVideoBeanList.add(videosBean);
                        }
                    }else {
                        voidsVideoBeanList.add(videosBean);
                    }
                }
                boolean isVoidsVideo = false;
                if (voidsVideoBeanList.size() < videosBeans.size()){
                    isVoidsVideo = true;
                }

                dataListBean.resetPhotos();
                photosTypeItemSet.add(dataListBean.getTaskTypeItem());
                List<PhotosBean> photosBeans = dataListBean.getPhotos();
                if (dataListBean.getTaskTypeItem() == 2) {
                    if (photosBeans.size() == 0) {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean下无照片");
                        // With no photos, an entry whose doorSystem or floorNums is 1 always
                        // fails; otherwise it fails only when there is no valid video.
                        if (dataListBean.getDoorSystem() != 1 && dataListBean.getFloorNums() != 1) {
                            if (!isVoidsVideo) {
                                dataException = true;
                            }
                        }else {
                            dataException = true;
                        }
                    } else {
                        List<PhotosBean> newPhotosBeansList = new ArrayList<PhotosBean>();
                        int photosBeanCount = 0;
                        for (int j = 0; j < photosBeans.size(); j++) {
                            if (!Utils.fileIsExists(photosBeans.get(j).getPhotoPath())) {
                                photosBeanCount++;
                                LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean有已被删除的照片");
                            } else {
                                newPhotosBeansList.add(photosBeans.get(j));
                            }
                        }

                        // When every file exists, the entry's stored tab string is checked;
                        // otherwise the tags are first rebuilt from the photos that remain.
                        if (photosBeanCount == 0) {
                            //所有的照片文件都存在
                            boolean checkTabException = checkDataListTabIncomplete(dataListBean,isVoidsVideo);
                            if (checkTabException) {
                                //没有打标签或者没有打合法标签
                                dataException = true;
                            }
                        } else {
                            boolean checkPhotoAttrException = checkDeletePhotosBuildingAttr(newPhotosBeansList,dataListBean,isVoidsVideo);
                            if (checkPhotoAttrException) {
                                dataException = true;
                            }
                        }
                    }
                }  else if (dataListBean.getTaskTypeItem() == 6) {
                    if (canWork == 5) {//楼栋报错
                        if (photosBeans.size() == 0) {
                            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错DataListBean为空");
                            dataException = true;
                        } else {
                            int photosException = 0;
                            for (int k = 0; k < photosBeans.size(); k++) {
                                if (!Utils.fileIsExists(photosBeans.get(k).getPhotoPath())) {
                                    photosException++;
                                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错DataListBean中有已经删除的照片");
                                }
                            }
                            if (photosException == photosBeans.size()) {
                                dataException = true;
                            }
                        }
                    } else {
                        dataListBeanList.add(dataListBean);
                    }
                }
            }
            if (task.getCanWork() == 0) {//普通楼栋采集
                if (!(photosTypeItemSet.size() == 1 && photosTypeItemSet.contains(2))) {
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":普通楼栋采集重发任务存在多余DataListBean");
                }
            }
            if (task.getCanWork() == 5) {
                if (!(photosTypeItemSet.size() == 1 && photosTypeItemSet.contains(6))) {
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错任务存在多余DataListBean");
                }
                if (dataListBeans.size() > 1) {
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错任务存在多余DataListBean");
                }
            }
            //删除
            for (DataListBean dataListBean : dataListBeanList) {
                // Only type 6 entries of tasks whose canWork is not 5 reach this list in this
                // check; they are deleted with their photo rows and files.
                DaoUtils.deleteDataList(dataListBean);
                for (PhotosBean photosBean : dataListBean.getPhotos()) {
                    DaoUtils.deletePhoto(photosBean);
                    Utils.fileDelete(photosBean.getPhotoPath());
                }
            }

        }
        return dataException;
    }

    /**
     * 检查标签是否合法
     * @param dataListBean
     * @param isVoidsVideo
     * @return
     */
    private boolean checkDataListTabIncomplete(DataListBean dataListBean, boolean isVoidsVideo) {
        // Returns true when the tab string misses a tag the entry's attributes demand, or when
        // checkBuildingAttrRetryAttr rejects it. Tags are single characters: doorSystem 1 needs
        // "2", floorNums 1 needs "5", and without a valid video elevatorNums 1 needs "6" and
        // doorNums 1 needs "7". Example: tab "125" with elevatorNums 1 and no valid video fails;
        // with a valid video it passes this step.
        int photosException = 0;
        String isCompeletedTab = dataListBean.getIsCompeletedTab();
        // An empty tab string fails when doorSystem or floorNums is 1, and otherwise fails only
        // when there is no valid video.
        if (TextUtils.isEmpty(isCompeletedTab)) {
            if ((dataListBean.getDoorSystem() == 1 || dataListBean.getFloorNums() == 1)) {//门牌号或楼层数为是时记为异常
                photosException++;
            } else {
                if (!isVoidsVideo) {//没有有效视频时记为异常
                    photosException++;
                }
            }
        } else {
            if (dataListBean.getDoorSystem() == 1) {
                if (!isCompeletedTab.contains("2")) {
                    photosException++;
                }
            }
            if (!isVoidsVideo) {
                // The elevator and door-count tags are waived whenever a valid video exists; the
                // door-system and floor tags are not.
                if (dataListBean.getElevatorNums() == 1 && !isCompeletedTab.contains("6")) {
                    photosException++;
                }
                if (dataListBean.getDoorNums() == 1 && !isCompeletedTab.contains("7")) {
                    photosException++;
                }
            }
            if (dataListBean.getFloorNums() == 1 && !isCompeletedTab.contains("5")) {
                photosException++;
            }
        }
        // Always applied, so an entry with no extended attribute info fails here whatever its
        // tags, since that check returns false for an empty string.
        if (!checkBuildingAttrRetryAttr(dataListBean)) {//门楼控单元标签与属性的判断
            photosException++;
        }
        if (photosException != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检测属性采集重发任务的扩展属性是否有效，有效时返回true
     *
     * @param dataListBean
     */
    public boolean checkBuildingAttrRetryAttr(DataListBean dataListBean) {
        // Parses the extended attribute JSON with Gson and returns true only when nothing is
        // missing; empty info returns false, and malformed JSON makes Gson throw. The local flag
        // doorSystem is taken from getDoorNums. A missing ladder ratio fails when any flag it
        // covers is 1; otherwise each flag that is 1 needs its ladder ratio field to be other than
        // -1. Example: floorNums 1 with a ladder floorNums of -1 returns false.
        String extendAttrInfo = dataListBean.getExtendAttrInfo();
        int checksTabException = 0;
        boolean doorSystem = dataListBean.getDoorNums() == 1 ? true : false;
        if (!TextUtils.isEmpty(extendAttrInfo)) {
            Gson gson = new Gson();
            CellgateAttributeBean attributeBean = gson.fromJson(extendAttrInfo, CellgateAttributeBean.class);
            CellgateAttributeBean.LadderRatioBean ladderRatioBean = attributeBean.getLadderRatioBean();
            CellgateAttributeBean.DoorSystemBean doorSystemBeanOld = attributeBean.getDoorSystemBean();
            //单元门数为1时
            if (doorSystem) {
                boolean doorPhotoException = false;
                // Passes when the entry's doorSystem is not 1, or when it is 1 and the parsed door
                // system text is non-empty.
                if ((dataListBean.getDoorSystem() == 1 && doorSystemBeanOld != null && !TextUtils.isEmpty(doorSystemBeanOld.getDoorSystem()))
                        || dataListBean.getDoorSystem() != 1) {
                    doorPhotoException = false;
                } else {
                    doorPhotoException = true;
                }
                if (doorPhotoException) {
                    checksTabException++;
                }

                if (ladderRatioBean == null) {
                    if ((dataListBean.getElevatorNums() == 1 || dataListBean.getDoorNums() == 1 || dataListBean.getFloorNums() == 1)) {
                        checksTabException++;
                    }
                } else {
                    // Starts at -1 and becomes 1 when the requirement is met or does not apply, so
                    // any value other than 1 counts as a problem; the floor and door-count blocks
                    // below work the same way.
                    int elevatorPhotoException = -1;
                    if (dataListBean.getElevatorNums() == 1) {
                        if (ladderRatioBean.getElevatorNums() != -1) {
                            elevatorPhotoException = 1;
                        }
                    } else {
                        elevatorPhotoException = 1;
                    }
                    if (elevatorPhotoException != 1) {
                        checksTabException++;
                    }

                    int floorPhotoException = -1;
                    if (dataListBean.getFloorNums() == 1) {
                        if (ladderRatioBean.getFloorNums() != -1) {
                            floorPhotoException = 1;
                        }
                    } else {
                        floorPhotoException = 1;
                    }
                    if (floorPhotoException != 1) {
                        checksTabException++;
                    }

                    int doorNumsPhotoException = -1;
                    if (dataListBean.getDoorNums() == 1) {
                        if (ladderRatioBean.getDoorNums() != -1) {
                            doorNumsPhotoException = 1;
                        }
                    } else {
                        doorNumsPhotoException = 1;
                    }
                    if (doorNumsPhotoException != 1) {
                        checksTabException++;
                    }
                }

            } else {
                // Same rules as the branch above without the door-count check, since doorNums is
                // not 1 on this branch.
                boolean doorPhotoException = false;
                if ((dataListBean.getDoorSystem() == 1 && doorSystemBeanOld != null && !TextUtils.isEmpty(doorSystemBeanOld.getDoorSystem()))
                        || dataListBean.getDoorSystem() != 1) {
                    doorPhotoException = false;
                } else {
                    doorPhotoException = true;
                }
                if (doorPhotoException) {
                    checksTabException++;
                }

                if (ladderRatioBean == null) {
                    if ((dataListBean.getElevatorNums() == 1 ||  dataListBean.getFloorNums() == 1)) {
                        checksTabException++;
                    }
                } else {
                    int elevatorPhotoException = -1;
                    if (dataListBean.getElevatorNums() == 1) {
                        if (ladderRatioBean.getElevatorNums() != -1) {
                            elevatorPhotoException = 1;
                        }
                    } else {
                        elevatorPhotoException = 1;
                    }
                    if (elevatorPhotoException != 1) {
                        checksTabException++;
                    }

                    int floorPhotoException = -1;
                    if (dataListBean.getFloorNums() == 1) {
                        if (ladderRatioBean.getFloorNums() != -1) {
                            floorPhotoException = 1;
                        }
                    } else {
                        floorPhotoException = 1;
                    }
                    if (floorPhotoException != 1) {
                        checksTabException++;
                    }
                }
            }

            if (checksTabException == 0) {
                return true;
            } else {
                return false;
            }

        }
        return false;
    }

    /**
     * 检查照片中的标签是否合法
     * @param photosBeans
     * @param isVoidsVideo
     * @return
     */

    public boolean checkDeletePhotosBuildingAttr(List<PhotosBean> photosBeans,DataListBean dataListBean, boolean isVoidsVideo) {
        // Used when some photo files are gone. Each remaining photo that is unlabelled, or whose
        // labels are all empty, is marked incomplete, saved and counted as a problem. The distinct
        // tags of the rest become the entry's tab string, which then goes through
        // checkDataListTabIncomplete. A null or empty list returns false, so an entry whose photo
        // files are all gone passes here.
        boolean dataException = false;
        Set<String> tabSet = new HashSet<String>();
        if (photosBeans != null && photosBeans.size() > 0) {
            int photosException = 0;
            for (PhotosBean photosBean : photosBeans) {
                if (photosBean.getIsCompeleted() == 0) {
                    photosBean.setIsCompeleted(0);
                    DaoUtils.savePictureData(photosBean);
                    photosException++;
                } else {
                    if (!TextUtils.isEmpty(photosBean.getLabelType())) {
                        Set<String> labelSet = new HashSet<String>();
                        String labelType = photosBean.getLabelType();
                        if (!TextUtils.isEmpty(labelType)) {
                            if (labelType.contains(";")) {
                                String labelArray[] = labelType.split(";");
                                for (int i = 0; i < labelArray.length; i++) {
                                    if (!TextUtils.isEmpty(labelArray[i])) {
                                        labelSet.add(labelArray[i]);
                                    }
                                }
                                // Same duplicate-removal rewrite as in checkPhotosBuildingAttr,
                                // without the log line.
                                if (labelSet.size() < labelArray.length) {
                                    List<String> labelTypeList = new ArrayList<String>(labelSet);
                                    StringBuffer newLabelType = new StringBuffer();
                                    for (int j = 0; j < labelTypeList.size(); j++) {
                                        if (j == 0) {
                                            newLabelType.append(labelTypeList.get(0));
                                        } else {
                                            newLabelType.append(";" + labelTypeList.get(j));
                                        }
                                    }
                                    photosBean.setLabelType(newLabelType.toString());
                                    DaoUtils.savePictureData(photosBean);
                                }
                            } else {
                                labelSet.add(labelType);
                            }
                        }
                        if (labelSet.size() == 0) {
                            photosBean.setIsCompeleted(0);
                            DaoUtils.savePictureData(photosBean);
                            photosException++;
                        } else {
                            List<String> tabList = new ArrayList<>(labelSet);
                            for (int t = 0; t < tabList.size(); t++) {
                                if (tabList.get(t).equals("1")) {
                                    tabSet.add("1");
                                } else if (tabList.get(t).equals("2")) {
                                    tabSet.add("2");
                                } else if (tabList.get(t).equals("5")) {
                                    tabSet.add("5");
                                } else if (tabList.get(t).equals("6")) {
                                    tabSet.add("6");
                                } else if (tabList.get(t).equals("7")) {
                                    tabSet.add("7");
                                }
                            }
                        }
                    } else {
                        photosBean.setIsCompeleted(0);
                        DaoUtils.savePictureData(photosBean);
                        photosException++;
                    }
                }
            }
            List<String> tabList = new ArrayList<>(tabSet);
            // Tags are single characters, so joining them without a separator still lets
            // checkDataListTabIncomplete find each one with contains. Example: photos labelled
            // "1;5" and "2" give a tab string holding 1, 2 and 5 in the set's order.
            StringBuffer isCompeletedTab = new StringBuffer();
            for (String id : tabList){
                isCompeletedTab.append(id);
            }
            // Set on the bean only; this method does not save the rebuilt tab string to the
            // database.
            dataListBean.setIsCompeletedTab(isCompeletedTab.toString());
            boolean checkTabException = checkDataListTabIncomplete(dataListBean,isVoidsVideo);//公共属性的判断
            if (checkTabException) {
                photosException++;
            }
            if (photosException != 0) {
                dataException = true;
            } else {
                dataException = false;
            }
        } else {
            dataException = false;
        }
        return dataException;
    }

    /**
     * Returns true whenever the entry has photos and false when it has none; its caller ignores
     * the result. Its work is side effects: photo labels are de-duplicated and saved, photos with
     * no usable labels are marked incomplete, and the entry's tab string is rewritten from the
     * photos' tags when they differ. It reads dataListBean.getPhotos() directly rather than a list
     * filtered by file existence.
     */
    public boolean checkBuildingAttr(DataListBean dataListBean,SavedTask task) {
        boolean checksException = true;
        List<PhotosBean> photosBeans = dataListBean.getPhotos();
        Set<String> tabSet = new HashSet<String>();
        if (photosBeans != null && photosBeans.size() > 0) {
            for (PhotosBean photosBean : photosBeans) {
                if (photosBean.getIsCompeleted() == 0) {
                    //没有打标签
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean照片没有打标签");
                } else {
                    if (!TextUtils.isEmpty(photosBean.getLabelType())) {
                        Set<String> labelSet = new HashSet<String>();
                        String labelType = photosBean.getLabelType();
                        if (!TextUtils.isEmpty(labelType)) {
                            if (labelType.contains(";")) {
                                String labelArray[] = labelType.split(";");
                                for (int i = 0; i < labelArray.length; i++) {
                                    if (!TextUtils.isEmpty(labelArray[i])) {
                                        labelSet.add(labelArray[i]);
                                    }
                                }
                                if (labelSet.size() < labelArray.length) {
                                    List<String> labelTypeList = new ArrayList<String>(labelSet);
                                    StringBuffer newLabelType = new StringBuffer();
                                    for (int j = 0; j < labelTypeList.size(); j++) {
                                        if (j == 0) {
                                            newLabelType.append(labelTypeList.get(0));
                                        } else {
                                            newLabelType.append(";" + labelTypeList.get(j));
                                        }
                                    }
                                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean照片有重复的标签");
                                    photosBean.setLabelType(newLabelType.toString());
                                    DaoUtils.savePictureData(photosBean);
                                }
                            } else {
                                labelSet.add(labelType);
                            }

                        } else {
                            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean照片没有打标签");
                        }
                        if (labelSet.size() == 0) {
                            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean照片没有打标签");
                            photosBean.setIsCompeleted(0);
                            DaoUtils.savePictureData(photosBean);
                        } else {
                            List<String> tabList = new ArrayList<>(labelSet);
                            for (int t = 0; t < tabList.size(); t++) {
                                if (tabList.get(t).equals("1")) {
                                    tabSet.add("1");
                                } else if (tabList.get(t).equals("2")) {
                                    tabSet.add("2");
                                } else if (tabList.get(t).equals("5")) {
                                    tabSet.add("5");
                                } else if (tabList.get(t).equals("6")) {
                                    tabSet.add("6");
                                } else if (tabList.get(t).equals("7")) {
                                    tabSet.add("7");
                                }
                            }
                        }
                    } else {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean照片没有打标签");
                    }

                }
            }
            List<String> tabList = new ArrayList<>(tabSet);
            String isCompeletedTab = dataListBean.getIsCompeletedTab();//DataListBean的标签
            if (TextUtils.isEmpty(isCompeletedTab)) {
                LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean没有打标签");
            } else {
                // Example: stored tab "12" with photo tags 1 and 5 has the same length, but "5" is
                // missing, so the tab is rebuilt and saved; a stored "125" with tags 1 and 2
                // differs in length and is rebuilt at once. An empty stored tab is only logged.
                if (isCompeletedTab.length() == tabList.size()) {
                    for (String id : tabList) {
                        // When several tags are missing, the same rebuilt string is set and saved
                        // once for each missing tag.
                        if (!isCompeletedTab.contains(id)) {
                            //DataListBean标签与PhotosBean标签不对应，重新给DataListBean打标签
                            StringBuffer isCompelete = new StringBuffer();
                            for (String lableId : tabList) {
                                isCompelete.append(lableId);
                            }
                            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean标签与PhotosBean标签不对应");
                            dataListBean.setIsCompeletedTab(isCompelete.toString());
                            DaoUtils.saveDataListData(dataListBean);
                        }
                    }
                } else {
                    //DataListBean标签与PhotosBean标签不对应，重新给DataListBean打标签
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean标签与PhotosBean标签不对应");
                    StringBuffer isCompelete = new StringBuffer();
                    for (String id : tabList) {
                        isCompelete.append(id);
                    }
                    dataListBean.setIsCompeletedTab(isCompelete.toString());
                    DaoUtils.saveDataListData(dataListBean);
                }
            }

        } else {
            checksException = false;
        }
        return checksException;
    }

    /**
     * Rebuilds packageList from the loaded packages. Status 4 packages are removed with their
     * stored data instead of being listed; status 1 packages are listed and a SubmitEvent with
     * status 1 is posted for each, which the handler above uses to mark them started.
     */
    @Override
    public void loadLocalDataSuccessful(List<SavedTaskPackage> savedTaskPackages) {
        packageList.clear();
        for (SavedTaskPackage savedTaskPackage : savedTaskPackages) {
            LogUtils.e("loadLocalDataSuccessful,SubmitEvent," + savedTaskPackage.getStatus() + "," + savedTaskPackage.getPercent());
            if (savedTaskPackage.getStatus() == 4) {
                // The package has not been added to the cleared list, so only its stored data and
                // Hawk entries are actually removed.
                deleteHawkTaskPackage(savedTaskPackage);
            } else {
                packageList.add(savedTaskPackage);
                if (savedTaskPackage.getStatus() == 1){
                    EventBus.getDefault().post(new SubmitEvent(1,savedTaskPackage));
                }
            }
        }
        adapter.notifyDataSetChanged();
        clearPendingState();
        clearSubmitState();
    }

    /**
     * Reads the newest database row with the same guid (the last one returned), or uses the passed
     * object when none exists, and reloads its tasks and errors. The submit is refused with a
     * toast while any package has status 1, so only one upload runs at a time.
     */
    @Override
    public void onSubmitEvent(final SavedTaskPackage savedTaskPackage, int which) {
        List<SavedTaskPackage> savedTaskPackageList = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                .where(SavedTaskPackageDao.Properties.Guid.eq(savedTaskPackage.getGuid())).build().list();
        SavedTaskPackage saveTaskPackage = null;
        if (savedTaskPackageList != null && savedTaskPackageList.size() > 0){
            saveTaskPackage = savedTaskPackageList.get(savedTaskPackageList.size() - 1);
        }else {
            saveTaskPackage = savedTaskPackage;
        }
        saveTaskPackage.resetTasks();
        saveTaskPackage.getTasks();
        saveTaskPackage.resetErrors();
        saveTaskPackage.getErrors();
        for (SavedTaskPackage savedTaskPackage1 : packageList) {
            if (savedTaskPackage1.getStatus() == 1) {
                Toast.makeText(getContext(), "一次只能上传一个任务", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // For status 0, which 1 goes through the repair dialog, and otherwise the package's errors
        // decide between direct upload and a server check first; any other status submits
        // directly.
        if (saveTaskPackage.getStatus() == 0) {
            if (which == 1) {
                showSubmitConfirmDialog(saveTaskPackage, 3);
            } else {
                List<ReportError> reportErrors = saveTaskPackage.getErrors();
                // Exactly one error whose cause contains neither "11" nor "12" submits directly;
                // every other case goes through getTask. contains matches substrings, so a cause
                // of "112" counts as containing "11".
                if (reportErrors.size() == 1 && !reportErrors.get(0).getError_cause().contains("11") && !reportErrors.get(0).getError_cause().contains("12")) {
                    EventBus.getDefault().post(new SubmitStartEvent(saveTaskPackage.getGuid()));
                    mPresenter.submitFile(saveTaskPackage);
                } else {
                    mPresenter.getTask(saveTaskPackage);
                }
            }
        } else  {
            EventBus.getDefault().post(new SubmitStartEvent(saveTaskPackage.getGuid()));
            mPresenter.submitFile(saveTaskPackage);
        }
    }

    @Override
    public void onRefreshData() {
        loadingView.showLoadingView();
    }

    /**
     * Confirm posts the start event and submits the package as it is; cancel leaves it untouched.
     * Shown through the activity's support fragment manager, unlike the delete and confirm
     * dialogs, which use getFragmentManager.
     */
    @Override
    public void onShowErrorStreetDialog(final SavedTaskPackage savedTaskPackage) {
        StreetAlertDialogFragment fragment = new StreetAlertDialogFragment();
        fragment.setActionListener(new StreetAlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                EventBus.getDefault().post(new SubmitStartEvent(savedTaskPackage.getGuid()));
                mPresenter.submitFile(savedTaskPackage);
            }

            @Override
            public void onCancel() {

            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "因照片被删除导致任务部分数据丢失，将影响收益，是否继续提交？");
        bundle.putString("INTENT_KEY_ALERT_LEFT_BUTTON", "继续采集");
        bundle.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "继续提交");
        fragment.setArguments(bundle);
        try {
            if(!getActivity().isFinishing()) {
                fragment.show(getActivity().getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    @Override
    public void onShowCompulsorySubmissioDialog(SavedTaskPackage savedTaskPackage, int submitVersion, String str) {
        showCompleteDataDialog(savedTaskPackage, submitVersion,str);
    }

    /**
     * submitVersion 1 goes straight to upload on confirm; any other value sends the package back
     * through getTask. Cancel reloads and posts RefreshGetTaskEvent for other subscribers.
     */
    private void showCompleteDataDialog(final SavedTaskPackage tasksPackage, final int submitVersion, String str) {
        CompeleteDataDialogFragment dataDialogFragment = CompeleteDataDialogFragment.newInstance(str);
        dataDialogFragment.setOnSumitErrorCallBack(new CompeleteDataDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onSure() {
                if (submitVersion == 1) {
                    EventBus.getDefault().post(new SubmitStartEvent(tasksPackage.getGuid()));
                    mPresenter.submitFile(tasksPackage);
                } else {
                    mPresenter.getTask(tasksPackage);
                }
            }

            @Override
            public void onCancel() {
                loadData(true);
                EventBus.getDefault().post(new RefreshGetTaskEvent());
            }
        });
        try {
            if (!getActivity().isFinishing()){
                dataDialogFragment.show(getFragmentManager(),"CompeleteDataDialog");
            }
        } catch (Exception e){
            e.printStackTrace();
        }finally {

        }
    }

    //弹框有未打标签的特征点
    private void showUnmarkedPointsDialog(int photoCount,final SavedTaskPackage mSavedTaskPackage, final List<DataListBean> dataListBeanList) {
        // Confirm deletes every listed entry and its photos (file first, then all photo rows with
        // that path) before submitting, so the unmarked points are gone before the upload. Cancel
        // opens the tagging page with the entries; its OK result returns as request 10013 and
        // reloads the list.
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                for (DataListBean dataListBean : dataListBeanList){
                    //删除数据
                    deleteDataListFromDb(dataListBean);
                    // Uses the filtered photo list set in getTaskSuccessful, so photos whose files
                    // were already gone are not touched here.
                    List<PhotosBean> photosBeanList = dataListBean.getPhotos();
                    for (int k = 0; k < photosBeanList.size(); k++) {
                        Utils.fileDelete(photosBeanList.get(k).getPhotoPath());
                        deletePhotosByPath(photosBeanList.get(k).getPhotoPath());
                    }
                }
                EventBus.getDefault().post(new SubmitStartEvent(mSavedTaskPackage.getGuid()));
                mPresenter.submitFile(mSavedTaskPackage);
            }

            @Override
            public void onCancel() {
                openRoadTagPhotoPage(dataListBeanList);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "还有" + photoCount + "个特征点未标记，未标记的特征点将被删除，是否要继续提交？");
        bundle.putString("INTENT_KEY_ALERT_LEFT_BUTTON", "去标记");
        bundle.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "继续提交");
        fragment.setArguments(bundle);
        try {
            if(!getActivity().isFinishing()) {
                fragment.show(getActivity().getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    private void deleteDataListFromDb(DataListBean dataListBean) {
        // Entries that were never stored have no id and are skipped. The lookup also matches item
        // type and pos, so a row with the same id but other values is left alone.
        if (dataListBean.getId() == null) {
            return;
        }
        DataListBean dataListBeanDb = DaoManager.getInstance().getDaoSession().getDataListBeanDao().queryBuilder()
                .where(DataListBeanDao.Properties.Id.eq(dataListBean.getId()), DataListBeanDao.Properties.TaskTypeItem.eq(dataListBean.getTaskTypeItem()), DataListBeanDao.Properties.Pos.eq(dataListBean.getPos()))
                .build().unique();
        if (null != dataListBeanDb) {
            DaoUtils.deleteDataList(dataListBeanDb);
        }
    }


    private void deletePhotosByPath(String photoPath) {
        // Deletes every photo row with this path, since more than one row may point at the same
        // file.
        List<PhotosBean> photosBeans = DaoManager.getInstance().getDaoSession().getPhotosBeanDao()
                .queryBuilder().where(PhotosBeanDao.Properties.PhotoPath.eq(photoPath))
                .build().list();
        if (null != photosBeans && photosBeans.size() > 0) {
            for (PhotosBean photosBean : photosBeans) {
                if (null != photosBean) {
                    DaoUtils.deletePhoto(photosBean);
                }
            }
        }
    }

    private void openRoadTagPhotoPage(List<DataListBean> dataListBeanList) {
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        // Request code 10013 ties the result to the reload in onActivityResult. The list is copied
        // into an ArrayList because putParcelableArrayList takes that type.
        extras.setRequestCode(10013);
        bundle.putParcelableArrayList("INTENT_KEY_ROAD_DATALISTBEAN_LIST", new ArrayList<>(dataListBeanList));
        bundle.putInt("INTENT_KEY_POSITION", 0);
        extras.addExtras(bundle);
        Router.resume(Uri.parse("host://RoadTagPhotoActivity"), extras).open(getActivity());
    }

    /**
     * Does nothing while the presenter is missing or uploading. The visibility check runs first
     * because it sets isPrivilegedAccount, which the progress request below reads.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        LogUtils.e("loadData,SubmitEvent");
        if (mPresenter != null && !mPresenter.isUploading) {
            if (!isTaskVisible()){//任务暂停开放
                LogUtils.e("loadData,SubmitEvent1");
                loadingView.showEmptyView(new ErrorBean("任务暂停开放"));
                // Cleared in place so the adapter, which holds the same list, shows nothing under
                // the empty view.
                packageList.clear();
                adapter.notifyDataSetChanged();
                return;
            }
            mPresenter.loadLocalData(pullToRefresh);
            if (isPrivilegedAccount){
                mPresenter.getTaskProgress();
            }
        }
    }

    /**
     * Reloads each time the page becomes visible to the user, in addition to the loads triggered
     * by events and results.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("SubmitEvent,setUserVisibleHint:" + isVisibleToUser);
        if (isVisibleToUser) {
            loadData(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act: 10013 always reloads, and 10017 reloads only when the returned
        // intent carries "flag" true, so data must be non-null for that code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10013) {
                loadData(true);
            } else if (requestCode == 10017) {
                boolean isReturn = data.getBooleanExtra("flag", false);
                if (isReturn) {
                    loadData(true);
                }
            }
        }
    }

    private void clearPendingState() {

    }

    private void clearSubmitState() {

    }

    /**
     * Decides from the cached user info whether tasks may be shown, updating isPrivilegedAccount
     * on the way. Switch 99 always shows; -1 applies the invisible periods to every account; 1
     * only to account source 0; 2 only to account source 1; any other value shows. Without cached
     * info a refresh is requested and false returned, so the list stays hidden until
     * updataUserInfoSuccess or updataUserInfoFail reloads it.
     */
    private boolean isTaskVisible(){
        if (Hawk.contains("HAWK_KEY_USER_INFO")){
            UserInfo userInfo = Hawk.get("HAWK_KEY_USER_INFO");
            if (userInfo != null){
                if (userInfo.getAccountSource() == 1){
                    isPrivilegedAccount = true;
                }else {
                    isPrivilegedAccount = false;
                }
                if (userInfo.getTaskVisibilitySwitch() == 99){
                    return true;
                }else if (userInfo.getTaskVisibilitySwitch() == -1){
                    // A null result means the period string had neither "," nor "~", and that is
                    // treated as visible.
                    Boolean isInvisiblePeriod = checkInvisiblePeriod(userInfo);
                    if (isInvisiblePeriod != null){
                        return isInvisiblePeriod;
                    }
                    return true;
                }else if (userInfo.getTaskVisibilitySwitch() == 1){
                    if (userInfo.getAccountSource() != 0){
                        return true;
                    }else {
                        Boolean isInvisiblePeriod = checkInvisiblePeriod(userInfo);
                        if (isInvisiblePeriod != null){
                            return isInvisiblePeriod;
                        }
                        return true;
                    }
                }else if (userInfo.getTaskVisibilitySwitch() == 2){
                    if (userInfo.getAccountSource() != 1){
                        return true;
                    }else {
                        Boolean isInvisiblePeriod = checkInvisiblePeriod(userInfo);
                        if (isInvisiblePeriod != null){
                            return isInvisiblePeriod;
                        }
                        return true;
                    }
                }
            }else {
                mPresenter.updateUserInfo();
                return false;
            }

        }else {
            mPresenter.updateUserInfo();
            return false;
        }
        return true;
    }

    /**
     * Reads periods as "start~end" yyyyMMdd pairs, several joined by ","; each start is taken at
     * 000000 and each end at 235959 of its day, and the comparison admits the end instant itself.
     * Returns false and shows a message when now falls in any period, true when none matches or
     * the string is empty, and null when the string has neither separator.
     */
    @android.support.annotation.Nullable
    private Boolean checkInvisiblePeriod(UserInfo userInfo) {
        long startTime;
        long endTime;
        long currentTimeMillis = System.currentTimeMillis();
        String taskInvisiblePeriods = userInfo.getTaskInvisiblePeroid();
        if (!TextUtils.isEmpty(taskInvisiblePeriods)){
            if (taskInvisiblePeriods.contains(",")){
                int isDayNoVisible = -1;
                String[] taskInvisiblePeroidArray = taskInvisiblePeriods.split(",");
                for (int j = 0; j < taskInvisiblePeroidArray.length; j++){
                    // Parts that are empty, lack "~", or do not split into exactly two pieces are
                    // skipped.
                    if (!TextUtils.isEmpty(taskInvisiblePeroidArray[j]) && taskInvisiblePeroidArray[j].contains("~")) {
                        String[] splitTimeArray = taskInvisiblePeroidArray[j].split("~");
                        if (splitTimeArray.length == 2){
                            String startTimeString = splitTimeArray[0] + " 000000";
                            String endTimeString =  splitTimeArray[1] + " 235959";
                            startTime = DateUtils.getStringToDate(startTimeString, "yyyyMMdd HHmmss");
                            endTime = DateUtils.getStringToDate(endTimeString, "yyyyMMdd HHmmss");
                            if (currentTimeMillis >= startTime && currentTimeMillis < (endTime + 1)){
                                isDayNoVisible++;
                            }
                        }
                    }
                }
                // isDayNoVisible starts at -1 and rises once per matching period, so any other
                // value means at least one match. Example: two periods with now inside the second
                // gives 0, so tasks are hidden.
                if (isDayNoVisible != -1){
                    showMsg("任务暂停开放");
                    return false;
                }else {
                    return true;
                }
            }else if (taskInvisiblePeriods.contains("~")){
                String[] splitTimeArray = taskInvisiblePeriods.split("~");
                if (splitTimeArray.length == 2){
                    String startTimeString = splitTimeArray[0] + " 000000";
                    String endTimeString =  splitTimeArray[1] + " 235959";
                    startTime = DateUtils.getStringToDate(startTimeString, "yyyyMMdd HHmmss");
                    endTime = DateUtils.getStringToDate(endTimeString, "yyyyMMdd HHmmss");
                    if (currentTimeMillis >= startTime && currentTimeMillis < (endTime + 1)){
                        showMsg("任务暂停开放");
                        return false;
                    }
                }
                return true;
            }else {
                return null;
            }
        }
        return true;
    }

    /**
     * 检测不采集单元门的楼栋任务数据是否异常
     *
     * @param task
     */
    public boolean checkBuildingNoCellgateDataException(SavedTask task) {
        // Item types 1, 5 and 6 each need at least one photo file that still exists, whatever
        // canWork is; other item types, including 2, are not checked. Unlike the other checks,
        // nothing is deleted here, and the item-type set checks only log.
        boolean dataException = false;
        task.resetDataList();
        List<DataListBean> dataListBeans = task.getDataList();
        if (dataListBeans == null || (dataListBeans != null && dataListBeans.size() == 0)) {
            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":DataListBean的集合为空");
            dataException = true;
        } else {
            Set<Integer> photosTypeItemSet = new HashSet<Integer>();
            for (DataListBean dataListBean : dataListBeans) {
                dataListBean.resetPhotos();
                photosTypeItemSet.add(dataListBean.getTaskTypeItem());
                List<PhotosBean> photosBeans = dataListBean.getPhotos();
                if (dataListBean.getTaskTypeItem() == 1) {
                    if (photosBeans.size() == 0) {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋非重发任务楼栋名DataListBean为空");
                        dataException = true;
                    } else {
                        int photosException = 0;
                        for (int k = 0; k < photosBeans.size(); k++) {
                            if (!Utils.fileIsExists(photosBeans.get(k).getPhotoPath())) {
                                photosException++;
                                LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋非重发任务楼栋名DataListBean中有已经删除的照片");
                            }
                        }
                        if (photosException == photosBeans.size()) {
                            dataException = true;
                        }
                    }
                } else if (dataListBean.getTaskTypeItem() == 5) {
                    if (photosBeans.size() == 0) {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋无楼栋名DataListBean为空");
                        dataException = true;
                    } else {
                        int photosException = 0;
                        for (int k = 0; k < photosBeans.size(); k++) {
                            if (!Utils.fileIsExists(photosBeans.get(k).getPhotoPath())) {
                                photosException++;
                                LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋无楼栋名DataListBean中有已经删除的照片");
                            }
                        }
                        if (photosException == photosBeans.size()) {
                            dataException = true;
                        }
                    }
                } else if (dataListBean.getTaskTypeItem() == 6) {//楼栋报错
                    if (photosBeans.size() == 0) {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错DataListBean为空");
                        dataException = true;
                    } else {
                        int photosException = 0;
                        for (int k = 0; k < photosBeans.size(); k++) {
                            if (!Utils.fileIsExists(photosBeans.get(k).getPhotoPath())) {
                                photosException++;
                                LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错DataListBean中有已经删除的照片");
                            }
                        }
                        if (photosException == photosBeans.size()) {
                            dataException = true;
                        }
                    }
                }
            }
            if (task.getCanWork() == 0) {//普通楼栋采集
                if (!(photosTypeItemSet.size() == 1 && photosTypeItemSet.contains(1))) {
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":普通楼栋采集不采集单元门存在多余DataListBean");
                }
            }
            if (task.getCanWork() == 2) {//无楼栋号楼栋
                if (!(photosTypeItemSet.size() == 1 && photosTypeItemSet.contains(5))) {
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":没有楼栋号楼栋采集不采集单元门任务存在多余DataListBean");
                }
            }
            if (task.getCanWork() == 5) {
                if (!(photosTypeItemSet.size() == 1 && photosTypeItemSet.contains(6))) {
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错任务存在多余DataListBean");
                }
                if (dataListBeans.size() > 1) {
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错任务存在多余DataListBean");
                }
            }

        }
        return dataException;
    }

    @OnClick(R.id.llty_price_rule)
    public void onViewClicked() {
        // Only privileged accounts open the price rule page; for others the click does nothing.
        if (isPrivilegedAccount){
            Router.create("host://PriceRule").open(getActivity());
        }
    }

    /**
     * Same structure and deletions as checkBuildingDataException2, except that item type 2 entries
     * go through checkBuildingNoAttr with the photos still on disk, which relabels them instead of
     * requiring tag "1". Such an entry fails only when it has no photos or every photo file is
     * gone.
     */
    public boolean checkBuildingNoAttrDataException2(SavedTask task) {
        boolean dataException = false;
        task.resetDataList();
        List<DataListBean> dataListBeans = task.getDataList();
        if (dataListBeans == null || (dataListBeans != null && dataListBeans.size() == 0)) {
            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":DataListBean的集合为空");
            dataException = true;
        } else {
            int canWork = task.getCanWork();
            Set<Integer> photosTypeItemSet = new HashSet<Integer>();
            List<DataListBean> dataListBeanList = new ArrayList<DataListBean>();
            for (DataListBean dataListBean : dataListBeans) {
                dataListBean.resetPhotos();
                photosTypeItemSet.add(dataListBean.getTaskTypeItem());
                List<PhotosBean> photosBeans = dataListBean.getPhotos();
                if (dataListBean.getTaskTypeItem() == 2) {
                    if (photosBeans.size() == 0) {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean下无照片");
                        dataException = true;
                    } else {
                        List<PhotosBean> newPhotosBeansList = new ArrayList<PhotosBean>();
                        // Missing files are only logged here and left out of the list handed to
                        // checkBuildingNoAttr.
                        for (int j = 0; j < photosBeans.size(); j++) {
                            if (!Utils.fileIsExists(photosBeans.get(j).getPhotoPath())) {
                                LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean有已被删除的照片");
                            } else {
                                newPhotosBeansList.add(photosBeans.get(j));
                            }
                        }

                        boolean isError = checkBuildingNoAttr(dataListBean, newPhotosBeansList, task);
                        if (isError){
                            dataException = true;
                            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean下无有效照片");
                        }
                    }
                } else if (dataListBean.getTaskTypeItem() == 1) {
                    if (canWork == 0) {//非重发任务
                        if (task.getNeedWork().get(0) == 1) {
                            if (photosBeans.size() == 0) {
                                LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋非重发任务楼栋名DataListBean为空");
                                dataException = true;
                            } else {
                                int photosException = 0;
                                for (int k = 0; k < photosBeans.size(); k++) {
                                    if (!Utils.fileIsExists(photosBeans.get(k).getPhotoPath())) {
                                        photosException++;
                                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋非重发任务楼栋名DataListBean中有已经删除的照片");
                                    }
                                }
                                if (photosException == photosBeans.size()) {
                                    dataException = true;
                                }
                            }
                        }
                    } else {
                        dataListBeanList.add(dataListBean);
                    }
                } else if (dataListBean.getTaskTypeItem() == 5) {
                    if (canWork == 2) {//无楼栋的采集任务
                        if (photosBeans.size() == 0) {
                            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋无楼栋名DataListBean为空");
                            dataException = true;
                        } else {
                            int photosException = 0;
                            for (int k = 0; k < photosBeans.size(); k++) {
                                if (!Utils.fileIsExists(photosBeans.get(k).getPhotoPath())) {
                                    photosException++;
                                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋无楼栋名DataListBean中有已经删除的照片");
                                }
                            }
                            if (photosException == photosBeans.size()) {
                                dataException = true;
                            }
                        }
                    } else {
                        dataListBeanList.add(dataListBean);
                    }
                } else if (dataListBean.getTaskTypeItem() == 6) {
                    if (canWork == 5) {//楼栋报错
                        if (photosBeans.size() == 0) {
                            LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错DataListBean为空");
                            dataException = true;
                        } else {
                            int photosException = 0;
                            for (int k = 0; k < photosBeans.size(); k++) {
                                if (!Utils.fileIsExists(photosBeans.get(k).getPhotoPath())) {
                                    photosException++;
                                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错DataListBean中有已经删除的照片");
                                }
                            }
                            if (photosException == photosBeans.size()) {
                                dataException = true;
                            }
                        }
                    } else {
                        dataListBeanList.add(dataListBean);
                    }
                }
            }
            if (task.getCanWork() == 0) {//普通楼栋采集
                if (task.getNeedWork().get(0) == 1) { //非重发任务
                    if (!(photosTypeItemSet.size() == 2 && photosTypeItemSet.contains(1) && photosTypeItemSet.contains(2))) {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":普通楼栋采集非重发任务存在多余DataListBean");
                    }
                } else { //重发任务
                    if (!(photosTypeItemSet.size() == 1  && photosTypeItemSet.contains(2))) {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":普通楼栋采集重发任务存在多余DataListBean");
                    }
                }
            }
            if (task.getCanWork() == 2) {//无楼栋号楼栋
                if (!(photosTypeItemSet.size() == 2 && photosTypeItemSet.contains(5) && photosTypeItemSet.contains(2))) {
                    if (!(photosTypeItemSet.size() == 1 && photosTypeItemSet.contains(2))) {
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":没有楼栋号楼栋采集任务存在多余DataListBean");
                    }
                }
            }

            if (task.getCanWork() == 5) {
                if (!(photosTypeItemSet.size() == 1 && photosTypeItemSet.contains(6))) {
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错任务存在多余DataListBean");
                }
                if (dataListBeans.size() > 1) {
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":楼栋报错任务存在多余DataListBean");
                }
            }
            //删除
            for (DataListBean dataListBean : dataListBeanList) {
                DaoUtils.deleteDataList(dataListBean);
                for (PhotosBean photosBean : dataListBean.getPhotos()) {
                    DaoUtils.deletePhoto(photosBean);
                    Utils.fileDelete(photosBean.getPhotoPath());
                }
            }

        }
        return dataException;
    }

    /**
     * Returns true only when no photo is left in the list. Otherwise every photo already marked
     * complete is given the single label "1" and saved, photos with isCompeleted 0 are left as
     * they are, and the entry's tab string becomes "1" when it lacks that tag; the result is then
     * false.
     */
    public boolean checkBuildingNoAttr(DataListBean dataListBean, List<PhotosBean> photosBeans, SavedTask task) {
        boolean checksException = true;
        if (photosBeans != null && photosBeans.size() > 0) {
            for (PhotosBean photosBean : photosBeans) {
                if (photosBean.getIsCompeleted() == 0) {
                    //没有打标签
                    LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean照片没有打标签");
                } else {
                    if (TextUtils.isEmpty(photosBean.getLabelType())){
                        LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean照片没有打标签");
                        photosBean.setIsCompeleted(1);
                        photosBean.setLabelType("1");
                        DaoUtils.savePictureData(photosBean);
                    }else if (TextUtils.isEmpty(photosBean.getLabelType()) || !photosBean.getLabelType().equals("1")){
                        photosBean.setIsCompeleted(1);
                        photosBean.setLabelType("1");
                        DaoUtils.savePictureData(photosBean);
                    }
                }
            }
            String isCompeletedTab = dataListBean.getIsCompeletedTab();//DataListBean的标签
            if (TextUtils.isEmpty(isCompeletedTab) || (!TextUtils.isEmpty(isCompeletedTab) && !isCompeletedTab.contains("1"))) {
                LogUtils.e(SUBMIT_TASK_TAG + task.getTaskId() + ":单元门DataListBean没有打标签");
                dataListBean.setIsCompeletedTab("1");
                DaoUtils.saveDataListData(dataListBean);
            }
            checksException = false;

        } else {
            checksException = true;
        }
        return checksException;
    }
}
