/*
 * Shows the user's claimed areas (each AoiListTask with its child tasks) in an expandable list
 * that can be pulled from the top to reload and from the bottom to page. loadData checks that
 * tasks are visible to this user and that no request is running, then asks the presenter for a
 * page. The presenter answers through getAoiListTaskSuccessful, which matches the server's areas
 * against task packages saved in the local database. It drops tasks already saved or deleted,
 * re-adds saved tasks flagged with data exceptions, and removes areas that were reported as errors
 * or have nothing left, before filling or extending the adapter. EventBus events, adapter
 * callbacks and presenter results all reset pageNum to 1 and reload, and pageNum and isRequesting
 * are the state every path shares.
 */
package com.cymemex.module.task.tasklist.gettask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpLceFragment;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.DateUtils;
import com.zenlenix.widget.LoadingLayout;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.GetTaskAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.event.DeleteBuildingEvent;
import com.cymemex.event.DeleteEvent;
import com.cymemex.event.DeleteRefreshMapEvent;
import com.cymemex.event.FullEvent;
import com.cymemex.event.ReceivedEvent;
import com.cymemex.event.RefreshGetTaskEvent;
import com.cymemex.event.ReturnEvent;
import com.cymemex.event.SavedEvent;
import com.cymemex.event.StopCollectionTaskEvent;
import com.cymemex.event.SubmitErrorBeforeCollectEvent;
import com.cymemex.event.SubmitEvent;
import com.cymemex.event.SubmitStartEvent;
import com.cymemex.event.UnsubmitTaskListSavedEvent;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.Task;
import com.cymemex.model.TasksBean;
import com.cymemex.model.UserInfo;
import com.cymemex.module.task.taskmap.dialog.BeforeCollectionErrorsDialogFragment;
import com.cymemex.util.Utils;
import com.cymemex.widget.AlertDialogFragment;
import com.cymemex.widget.SubmitDialogFragment;
import com.cymemex.widget.SwipyRefreshLayout;
import com.cymemex.widget.SwipyRefreshLayoutDirection;
import com.cymemex.widget.TaskUploadDialogFragment;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's submit listener for per-area actions, as the presenter's view for request
 * results, and as the refresh listener for pulls at either end of the list.
 */
public class GetTaskListFragment extends MvpLceFragment<GetTaskListPresenter> implements GetTaskAdapter.OnSubmitListener, GetTaskListContract.View, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.layout_tasks) SwipyRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.lv_list) ExpandableListView mLvList;
    @BindView(R.id.loadingView) LoadingLayout loadingView;

    private GetTaskAdapter adapter;
    /**
     * Set by the saved, error-before-collect, delete-refresh-map and refresh events; the next
     * successful list load posts one UnsubmitTaskListSavedEvent and clears it.
     */
    private boolean hasPendingSave;
    /**
     * Reused for every list request; all four keys are overwritten on each call, so no older
     * values survive.
     */
    private HashMap<String, Integer> requestParams = new HashMap<>();
    /**
     * Shared by the return, collect and error-upload actions; each one clears it first so keys
     * from a different action are not sent along.
     */
    private HashMap<String, String> postParams = new HashMap<>();
    /**
     * Backing list handed to every adapter this fragment creates; page 1 replaces its contents and
     * later pages append to it.
     */
    List<AoiListTask> aoiList = new ArrayList<>();
    /**
     * Guids of areas to remove from the current response; emptied at the start of each successful
     * load and refilled while reconciling.
     */
    List<String> errorAoiGuids = new ArrayList<>();
    /**
     * One-based page index: a bottom pull raises it, a failed request lowers it again, and most
     * reload paths set it back to 1.
     */
    private int pageNum = 1;
    /**
     * Last value posted in a FullEvent, so pages after the first only post when it turns from true
     * to false.
     */
    private boolean isFull = true;
    /**
     * Guid of the area last returned or reported as an error; posted in a ReturnEvent once the
     * presenter reports success.
     */
    public String mGuid;
    /**
     * True from the moment loadData starts a request until the success, empty or failure callback
     * clears it; overlapping pulls and reloads are ignored meanwhile.
     */
    private boolean isRequesting = false;
    /**
     * A message whose what is 1 redraws the list from the adapter's current data; any other code
     * is ignored.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_get_task_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each new view starts from the first page.
        pageNum = 1;
        // BOTH lets onRefresh tell the two gestures apart: the top reloads page 1, the bottom
        // loads the next page.
        mSwipeRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        //设置隐藏父栏目
        mLvList.setGroupIndicator(null);

        // The adapter holds aoiList itself, so appending to that list and calling
        // notifyDataSetChanged is enough for later pages.
        adapter = new GetTaskAdapter(mLvList, getActivity(), aoiList);
        adapter.setOnSubmitListener(this);
        mLvList.setAdapter(adapter);
        //全部折叠起来
        int groupCount = mLvList.getCount();
        for (int i = 0; i < groupCount; i++) {
            mLvList.collapseGroup(i);
        }

        // loadData only sends a request while this shared counter is 0 and raises it when it does,
        // so resetting it here lets the first load through.
        MainApplication.mReqTime = 0;

        loadData(false);

        //分组项点击事件(父栏目)
        mLvList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so areas whose isUsed is false cannot be
                // expanded or collapsed; used areas keep the default toggle.
                return !aoiList.get(groupPosition).isUsed();
            }
        });

        mLvList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

    }

    @Override
    public void showEmpty() {
        // Also ends the request and the spinner so that the next pull can start a new request.
        super.showEmpty();
        isRequesting = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getAoiListTaskSuccessful(List<AoiListTask> data) {
        // Clear the request flag first, so any reload triggered by the events posted below is not
        // blocked.
        isRequesting = false;
        mSwipeRefreshLayout.setRefreshing(false);

        if (errorAoiGuids.size() != 0) {
            errorAoiGuids.clear();
        }

        // Every saved package is loaded once and matched by guid against each area in the loop
        // below.
        List<SavedTaskPackage> tmpList = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().loadAll();
        List<Task> taskList = null;
        // Stays -1 unless some matched area still has data-exception tasks; each such area adds
        // one, and only the comparison with -1 is used later to pick the FullEvent value.
        int mTypeNum = -1;
        for (int i = 0; i < data.size(); i++) {
            AoiListTask task = data.get(i);
            taskList = task.getTasks();
            // Areas with no tasks skip reconciliation and stay in the response as the server sent
            // them.
            if (taskList != null && taskList.size() > 0) {
                ArrayList<String> errorList = new ArrayList<>();
                // Guids stored under this Hawk key are areas reported as errors; matching areas
                // are queued for removal instead of being reconciled.
                if (Hawk.contains("HAWK_KEY_AOI_ERRORS_GUID_LIST")) {
                    errorList = Hawk.get("HAWK_KEY_AOI_ERRORS_GUID_LIST");
                }
                if (task != null) {
                    if (errorList.contains(task.getAoiGuid())) {
                        errorAoiGuids.add(task.getAoiGuid());
                    } else {
                        // Only areas with a saved package of the same guid are reconciled; the
                        // rest are shown unchanged.
                        if (tmpList != null && tmpList.size() > 0) {
                            for (SavedTaskPackage packageBean : tmpList) {
                                if (task != null && packageBean.getGuid().equals(task.getAoiGuid())) {
                                    if (task != null) {
                                        // The package takes the server's total, priority and
                                        // expire time, and its over and full flags are reset
                                        // before it is saved.
                                        packageBean.setTotalNum(task.getAoiTaskNum());
                                        packageBean.setPriority(task.getPriority());
                                        packageBean.setOver(false);
                                        packageBean.setFull(false);

                                        if (task != null) {
                                            /**
                                             * 设置已过期和未过期的Aoi
                                             */
                                            packageBean.setExpireTime(task.getExpire_time());
                                            DaoUtils.savePackageData(packageBean);
                                            LogUtils.e(task.getAoiGuid() + "  ExpireTime==" + task.getExpire_time());
                                        }

                                        // Resetting the cached to-many list makes getTasks read
                                        // the package's saved tasks from the database again
                                        // instead of reusing an older list.
                                        packageBean.resetTasks();
                                        List<TasksBean> beans = packageBean.getTasks();
                                        HashSet set = new HashSet();

                                        boolean hasDataException = false;

                                        // For each server task, the first saved task with the same
                                        // id decides its fate: deleted ones and ones without a
                                        // data exception are queued for removal, while ones with a
                                        // data exception stay and mark the area. Example: server
                                        // tasks A, B, C with A saved as deleted and B saved with
                                        // an exception gives the set {A}, leaving B and C.
                                        for (int j = 0; j < taskList.size(); j++) {
                                            for (int k = 0; k < beans.size(); k++) {
                                                if (beans.get(k).getTaskId().equals(taskList.get(j).getId())) {
                                                    if (beans.get(k).getIsDelete() == 1) {
                                                        set.add(beans.get(k).getTaskId());
                                                    } else {
                                                        if (beans.get(k).getDataException()) {
                                                            hasDataException = true;
                                                        } else {
                                                            set.add(beans.get(k).getTaskId());
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        // The set removes duplicate ids, and each id removes the
                                        // first server task carrying it; ids with no match are
                                        // skipped.
                                        List list = new ArrayList(set);
                                        for (int s = 0; s < list.size(); s++) {
                                            int pos = -1;
                                            for (int m = 0; m < taskList.size(); m++) {
                                                if (taskList.get(m).getId().equals(list.get(s))) {
                                                    pos = m;
                                                    break;
                                                }
                                            }
                                            if (pos != -1) {
                                                taskList.remove(pos);
                                            }

                                        }
                                        // Saved tasks with newFlag 1 and a data exception are
                                        // rebuilt from the SavedTask row with the same task id and
                                        // appended, with coordinates decrypted from the stored
                                        // encrypted values.
                                        for (int s = 0; s < beans.size(); s++) {
                                            TasksBean bean = beans.get(s);
                                            if (bean.getNewFlag() == 1 && bean.getDataException()) {
                                                SavedTask tmpDao = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(
                                                        SavedTaskDao.Properties.TaskId.eq(bean.getTaskId())).build().unique();
                                                Task tmpTask = new Task();
                                                tmpTask.setAddress(tmpDao.getAddress());
                                                tmpTask.setName(tmpDao.getName());
                                                tmpTask.setGuid(packageBean.getGuid());
                                                tmpTask.setId(tmpDao.getTaskId());
                                                tmpTask.setPolygon(tmpDao.getPolygon());
                                                tmpTask.setNeedWork(tmpDao.getNeedWork());
                                                tmpTask.setType(tmpDao.getTaskType());
                                                tmpTask.setIs_new(0);
                                                tmpTask.setLat(Utils.decryptLatOrLng(tmpDao.getDotEncryptLat()));
                                                tmpTask.setLng(Utils.decryptLatOrLng(tmpDao.getDotEncryptLng()));

                                                // The package's area fields are set first, and the
                                                // server's values below then overwrite name, type,
                                                // expire time, earning and polygon, so only fields
                                                // the server does not supply keep the package
                                                // values.
                                                tmpTask.setExpireTime(packageBean.getExpireTime());
                                                tmpTask.setAoiName(packageBean.getAoiName());
                                                tmpTask.setAoiPolygon(packageBean.getPolygon());
                                                tmpTask.setAoiType(packageBean.getAoiType());
                                                tmpTask.setEarning(packageBean.getEarning());
                                                tmpTask.setBuildingName(tmpDao.getEditName());

                                                tmpTask.setAoiName(task.getAoiName());
                                                tmpTask.setAoiType(task.getAoiType());
                                                tmpTask.setExpireTime(task.getExpire_time());
                                                tmpTask.setEarning(task.getEarning());
                                                tmpTask.setAoiPolygon(task.getAoiPolygon());
                                                tmpTask.setClassify(task.getClassify());
                                                tmpTask.setTotalNum(task.getAoiTaskNum());
                                                taskList.add(tmpTask);
                                                hasDataException = true;
                                            }
                                        }

                                        // The area now carries the filtered list, and this same
                                        // list object is what the adapter will show.
                                        task.setTasks(taskList);

                                        // An area with no tasks left is queued for removal and its
                                        // package marked full; break ends the package scan because
                                        // the matching guid was found.
                                        if (taskList.size() == 0) {
                                            errorAoiGuids.add(task.getAoiGuid());
                                            packageBean.setFull(true);
                                            DaoUtils.savePackageData(packageBean);
                                            break;
                                        } else {
                                            // The remaining count becomes the area's undone
                                            // number, and areas with an exception task are flagged
                                            // uncompleted.
                                            task.setUndoNum(taskList.size());
                                            if (hasDataException) {
                                                mTypeNum++;
                                                task.setIsUncompleted(1);
                                            }
                                            packageBean.setFull(false);
                                            DaoUtils.savePackageData(packageBean);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Each queued guid removes the first area in the response with that guid, and its saved
        // package, if any, is marked over.
        for (int j = 0; j < errorAoiGuids.size(); j++) {
            int pos = -1;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getAoiGuid().equals(errorAoiGuids.get(j))) {
                    pos = i;
                    SavedTaskPackage bean = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder().where(
                            SavedTaskPackageDao.Properties.Guid.eq(data.get(i).getAoiGuid())).build().unique();
                    if (bean != null) {
                        bean.setOver(true);
                        DaoUtils.savePackageData(bean);
                    }
                    break;
                }
            }
            if (pos != -1) {
                data.remove(pos);
            }
        }
        // On page 1 a FullEvent is always posted, true only when no area had data-exception tasks;
        // later pages only post false, and only if the last value was true.
        if (pageNum == 1) {
            if (mTypeNum == -1) {
                isFull = true;
                EventBus.getDefault().post(new FullEvent(true));
            } else {
                isFull = false;
                EventBus.getDefault().post(new FullEvent(false));
            }

            // Page 1 replaces the list and installs a new adapter on it; an empty response ends in
            // the empty view.
            aoiList.clear();
            if (data != null && data.size() > 0) {
                aoiList.addAll(data);
                if (aoiList.size() == 0) {
                    showEmpty();
                } else {
                    adapter = new GetTaskAdapter(mLvList, getActivity(), aoiList);
                    adapter.setOnSubmitListener(this);
                    mLvList.setAdapter(adapter);
                }
            } else {
                if (aoiList.size() == 0) {
                    showEmpty();
                }
            }
        } else {
            if (isFull && mTypeNum != -1) {
                isFull = false;
                EventBus.getDefault().post(new FullEvent(false));
            }

            // Later pages append to the same list and tell the existing adapter to redraw.
            if (data != null && data.size() > 0) {
                aoiList.addAll(data);
                adapter.notifyDataSetChanged();
                if (aoiList.size() == 0) {
                    showEmpty();
                }
            } else {
                if (aoiList.size() == 0) {
                    showEmpty();
                }
            }
        }

        // The pending flag is consumed only after the list shows the newly loaded data.
        if (hasPendingSave) {
            hasPendingSave = false;
            EventBus.getDefault().post(new UnsubmitTaskListSavedEvent());
        }
        releaseResources();
        afterListLoaded();
    }

    @Override
    public void getAoiListTaskFail() {
        // Example: page 3 fails, pageNum goes back to 2, and the next bottom pull asks for page 3
        // again; page 1 is never lowered.
        isRequesting = false;
        // A later page that failed is requested again on the next bottom pull.
        if (pageNum > 1) {
            pageNum -= 1;
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void returnAoiTaskSuccessful(int type) {
        // Reloads from the first page and posts the guid of the area just handled; type 1 picks
        // the first toast, any other type the second.
        pageNum = 1;
        loadData(false);
        EventBus.getDefault().post(new ReturnEvent(mGuid));
        if (type == 1) {
            Toast.makeText(getActivity(), "退领成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void returnAoiTaskFail(ErrorBean error) {
        // Only the spinner is stopped; no message is shown for this failure.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void uploadAoiErrorSuccessful() {
        // After an error report the list reloads from page 1 and the same ReturnEvent is posted as
        // after a return.
        pageNum = 1;
        loadData(false);
        EventBus.getDefault().post(new ReturnEvent(mGuid));
        Toast.makeText(getActivity(), "报错成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uploadAoiErrorFail(ErrorBean error) {
        Toast.makeText(getActivity(), "报错失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updataUserInfoSuccess(UserInfo userInfo) {
        // Success and failure both reload, and loadData checks visibility again against whatever
        // user info Hawk now holds.
        pageNum = 1;
        loadData(false);
    }

    @Override
    public void updataUserInfoFail(String msg) {
        pageNum = 1;
        loadData(false);
    }

    /**
     * Steps run in order: visibility check, running-request check, then the shared counter gate;
     * when tasks are hidden an empty adapter and the empty view replace the list and no request is
     * sent.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        if (!isTaskVisible()) {
            List<AoiListTask> list = new ArrayList<>();
            adapter = new GetTaskAdapter(mLvList, getActivity(), list);
            mLvList.setAdapter(adapter);
            loadingView.showEmptyView(new ErrorBean("任务暂停开放"));
            return;
        }

        if (isRequesting) {
            return;
        }

        isRequesting = true;

        if (MainApplication.mReqTime == 0) {
            MainApplication.mReqTime++;
            // On page 1 an empty adapter is installed first, so old rows vanish while the new
            // first page loads.
            if (pageNum == 1) {
                if (null == mLvList) {
                    showMsg("获取列表数据失败请重试！");
                    return;
                }
                List<AoiListTask> list = new ArrayList<>();
                adapter = new GetTaskAdapter(mLvList, getActivity(), list);
                mLvList.setAdapter(adapter);
            }

            // Each request asks for 20 areas at the current page, with sub_type and type fixed at
            // 1.
            requestParams.put("page_num", pageNum);
            requestParams.put("page_size", 20);
            requestParams.put("sub_type", 1);
            requestParams.put("type", 1);

            mPresenter.getAoiListTask(requestParams, pullToRefresh);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The spinner is hidden at once; a pull while a request is running changes nothing,
        // including pageNum.
        mSwipeRefreshLayout.setRefreshing(false);
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            if (isRequesting) {
                return;
            }
            pageNum++;
            loadData(true);
        } else {
            if (isRequesting) {
                return;
            }
            pageNum = 1;
            loadData(false);
        }
    }

    @Override
    public void onSubmitEvent(final AoiListTask task) {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                mGuid = task.getAoiGuid();
                postParams.clear();
                postParams.put("guid", task.getAoiGuid());
                postParams.put("classify", String.valueOf(task.getClassify()));
                mPresenter.returnAoiTask(postParams);
            }

            @Override
            public void onCancel() {

            }
        });
        Bundle arguments = new Bundle();
        arguments.putString("INTENT_KEY_ALERT_CONTENT", "退领后已保存任务将被清空,确定退领吗？");
        dialogFragment.setArguments(arguments);
        dialogFragment.show(getFragmentManager());
    }

    @Override
    public void onCollectEvent(final AoiListTask task) {
        SubmitDialogFragment dialogFragment = new SubmitDialogFragment();
        dialogFragment.setActionListener(new SubmitDialogFragment.ActionListener() {
            @Override
            public void onSubmit(String content) {
                postParams.clear();
                postParams.put("guid", task.getAoiGuid());
                postParams.put("device_no", content);
                postParams.put("app_version", String.valueOf(Utils.packageCode(getActivity())));
                mPresenter.submitAoiTask(postParams);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
        Bundle arguments = new Bundle();
        arguments.putString("INTENT_KEY_ALERT_CONTENT", "请输入采集设备编号，如填错可能影响收益，请仔细核对");
        dialogFragment.setArguments(arguments);
        dialogFragment.show(getFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedEvent event) {
        pageNum = 1;
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitEvent event) {
        // 4: submission received by the server
        if (event.getStatus() == 4) {
            LogUtils.e("onMessageEvent:SUBMIT_STATUS_SERVER_RECEIVED:loadData");
            pageNum = 1;
            loadData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SavedEvent event) {
        // The pending flag makes the next successful load post UnsubmitTaskListSavedEvent once the
        // list is refreshed.
        hasPendingSave = true;
        pageNum = 1;
        loadData(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteBuildingEvent event) {
        pageNum = 1;
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitErrorBeforeCollectEvent event) {
        hasPendingSave = true;
        pageNum = 1;
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteEvent event) {
        pageNum = 1;
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteRefreshMapEvent event) {
        hasPendingSave = true;
        pageNum = 1;
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshGetTaskEvent event) {
        hasPendingSave = true;
        pageNum = 1;
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitStartEvent event) {
        // This handler is created on the main thread because the subscriber runs in MAIN mode, so
        // the reload runs there after a 2000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                loadData(true);
            }
        }, 2000);
    }

    @Override
    public void uploadErrorEvent(String guid, String cannotWorkCauseTxt, int cannotWorkCause) {
        // Stores the guid for the ReturnEvent posted by uploadAoiErrorSuccessful, then sends the
        // cause text and its code as strings.
        mGuid = guid;
        postParams.clear();
        postParams.put("guid", guid);
        postParams.put("cannotWorkCauseTxt", cannotWorkCauseTxt);
        postParams.put("cannotWorkCause", String.valueOf(cannotWorkCause));
        LogUtils.e("uploadErrorEvent:" + guid);
        mPresenter.uploadAoiErrorTask(postParams);
    }

    @Override
    public void delete(String guid) {
        // Every saved package with this guid is marked over, a StopCollectionTaskEvent is posted
        // for it, and the list reloads from page 1.
        List<SavedTaskPackage> id = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder().where(
                SavedTaskPackageDao.Properties.Guid.eq(guid)).build().list();

        if (id != null && id.size() > 0) {
            for (SavedTaskPackage saved : id) {
                saved.setOver(true);
                DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(saved);
            }
        }

        EventBus.getDefault().post(new StopCollectionTaskEvent(guid));

        pageNum = 1;
        loadData(false);
    }

    @Override
    public void refreshData() {
        // Lets the presenter or adapter force a reload from the first page.
        pageNum = 1;
        loadData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to dialogs found by tag in the activity's fragment manager; each
        // tag not currently present is skipped.
        BeforeCollectionErrorsDialogFragment fragment1 = (BeforeCollectionErrorsDialogFragment) getActivity()
                .getSupportFragmentManager().findFragmentByTag("BeforeCollectionErrors");
        if (fragment1 != null) {
            fragment1.onActivityResult(requestCode, resultCode, data);
        }
        TaskUploadDialogFragment fragment2 = (TaskUploadDialogFragment) getActivity()
                .getSupportFragmentManager().findFragmentByTag("UploadDialog");
        if (fragment2 != null) {
            fragment2.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Switch 99 always shows tasks; -1 checks the invisible periods for every user; 1 checks them
     * only for account source 0 and 2 only for source 1; any other value shows tasks. A null from
     * the period check keeps the default of true.
     */
    private boolean isTaskVisible() {
        boolean isVisible = true;
        UserInfo userInfo = null;
        if (Hawk.contains("HAWK_KEY_USER_INFO")) {
            userInfo = Hawk.get("HAWK_KEY_USER_INFO");
            if (userInfo != null) {
                if (userInfo.getTaskVisibilitySwitch() == 99) {
                    isVisible = true;
                } else {
                    if (userInfo.getTaskVisibilitySwitch() == -1) {
                        Boolean result = isInInvisiblePeroid(userInfo);
                        if (result != null) return result;
                    } else if (userInfo.getTaskVisibilitySwitch() == 1) {
                        if (userInfo.getAccountSource() == 0) {
                            Boolean result = isInInvisiblePeroid(userInfo);
                            if (result != null) return result;
                        } else {
                            isVisible = true;
                        }
                    } else if (userInfo.getTaskVisibilitySwitch() == 2) {
                        if (userInfo.getAccountSource() == 1) {
                            Boolean result = isInInvisiblePeroid(userInfo);
                            if (result != null) return result;
                        } else {
                            isVisible = true;
                        }
                    }
                }
            } else {
                // Without user info tasks stay hidden and the presenter is asked to refresh it;
                // both of its callbacks reload, which runs this check again.
                isVisible = false;
                if (mPresenter != null) {
                    mPresenter.updateUserInfo();
                }
            }
        } else {
            isVisible = false;
            if (mPresenter != null) {
                mPresenter.updateUserInfo();
            }
        }

        return isVisible;
    }

    /**
     * Returns false while the current time lies in one of the user's invisible periods,
     * true otherwise, and null when the period text has neither "," nor "~".
     */
    @Nullable
    private Boolean isInInvisiblePeroid(UserInfo userInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(userInfo.getTaskInvisiblePeroid())) {
            String taskInvisiblePeroid = userInfo.getTaskInvisiblePeroid();
            //多段时间
            if (taskInvisiblePeroid.contains(",")) {
                // Several periods are separated by commas; blank entries and entries without
                // exactly one start and one end are ignored.
                String[] timeArray = taskInvisiblePeroid.split(",");
                int position = -1;
                for (int i = 0; i < timeArray.length; i++) {
                    if (!TextUtils.isEmpty(timeArray[i])) {
                        if (timeArray[i].contains("~")) {
                            String[] split = timeArray[i].split("~");
                            if (split.length == 2) {
                                // Each bound is a yyyyMMdd day: "A~B" covers from 00:00:00 on day
                                // A through the last millisecond of 23:59:59 on day B, which is
                                // why the end is compared with endTimeStamp + 1.
                                String start = split[0] + " 000000";
                                String end = split[1] + " 235959";
                                //转换成时间戳
                                long startTimeStamp = DateUtils.getStringToDate(start, "yyyyMMdd HHmmss");
                                long endTimeStamp = DateUtils.getStringToDate(end, "yyyyMMdd HHmmss");
                                if (currentTimeMillis >= startTimeStamp && currentTimeMillis < endTimeStamp + 1) {
                                    position++;
                                }
                            }
                        }
                    }
                }

                // position only counts matches, so the current time falling in any one listed
                // period hides the tasks.
                if (position != -1) {
                    showMsg("任务暂停开放");
                    return false;
                } else {
                    return true;
                }
            } else {
                //单段时间
                if (taskInvisiblePeroid.contains("~")) {
                    String[] split = taskInvisiblePeroid.split("~");
                    if (split.length == 2) {
                        String start = split[0] + " 000000";
                        String end = split[1] + " 235959";
                        //转换成时间戳
                        long startTimeStamp = DateUtils.getStringToDate(start, "yyyyMMdd HHmmss");
                        long endTimeStamp = DateUtils.getStringToDate(end, "yyyyMMdd HHmmss");
                        if (currentTimeMillis >= startTimeStamp && currentTimeMillis < endTimeStamp + 1) {
                            showMsg("任务暂停开放");
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        // A single period without exactly two parts leaves tasks visible.
                        return true;
                    }
                } else {
                    return null;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops events from reaching this fragment after it is destroyed.
        releaseResources();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called after every successful load and on destroy; the body is empty, so these calls do
     * nothing.
     */
    private void releaseResources() {
    }

    /**
     * Runs last in getAoiListTaskSuccessful, after the list and events are updated; the body is
     * empty.
     */
    private void afterListLoaded() {
    }


}
