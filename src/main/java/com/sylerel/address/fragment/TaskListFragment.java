/*
 * Fetches and shows the signed-in user's tasks near the current position, lets the user filter
 * them, accept one or open one, and copies accepted or opened tasks into the local greenDAO
 * database. Position arrives from three sources: a broadcast, an EventBus LocationEvent, and a
 * one-shot AMap fix started once coarse location permission is granted. Each writes the shared
 * adCode, latitude and longitude fields that requestTask reads when it builds the query for
 * TaskListPresenter. The presenter answers through the TaskListView callbacks, which rewrite the
 * shared tasks list behind TaskAdapter. Database writes are queued to saveHandler on a
 * HandlerThread made in onCreate, and saveTask posts message 100 back to resultHandler, which
 * closes the loading dialog and may open a task screen.
 */
package com.sylerel.address.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sf.gather.SfGather;
import com.sylerel.address.R;
import com.sylerel.address.activity.TaskAddActivity;
import com.sylerel.address.activity.TaskCompanyActivity;
import com.sylerel.address.activity.TaskGuideActivity;
import com.sylerel.address.activity.TaskProfessionalActivity;
import com.sylerel.address.adapter.TaskAdapter;
import com.sylerel.address.database.DaoManager;
import com.sylerel.address.datamodel.DoneTaskBean;
import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.TaskCollectBean;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.TaskPhotoTagBean;
import com.sylerel.address.dbbean.PhotoTagDbBean;
import com.sylerel.address.dbbean.TaskCollectDbBean;
import com.sylerel.address.dbbean.TaskItemDbBean;
import com.sylerel.address.dbbean.TaskPhotoTagDbBean;
import com.sylerel.address.event.LocationEvent;
import com.sylerel.address.event.TaskEvent;
import com.sylerel.address.greenDao.TaskItemDbBeanDao;
import com.sylerel.address.mvpview.TaskListView;
import com.sylerel.address.presenter.TaskListPresenter;
import com.sylerel.address.util.LocationManager;
import com.sylerel.address.util.ToastUtils;
import com.sylerel.address.util.Utils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskListFragment extends BaseFragment<TaskListPresenter> implements View.OnClickListener,
        TaskAdapter.ItemViewClickListener, TaskListView {

    /**
     * View fields are looked up in initView and are null before it runs, so no callback that
     * touches them may arrive earlier.
     */
    ImageView searchIcon;

    EditText searchEdit;

    ImageView clearEdit;

    TextView searchText;

    ConstraintLayout searchLayout;

    SwipeRefreshLayout refreshLayout;

    /**
     * Filled by fragmentComponent.inject in initInjector and then handed to the base class as
     * presenter; every request goes through that presenter.
     */
    @Inject
    TaskListPresenter taskPresenter;

    RecyclerView recyclerView;

    /**
     * User id taken from SfGather in initView; requestTask and acceptTask2 refuse to send a
     * request while it is empty.
     */
    private String employeeId;

    /**
     * The one list object the adapter is built on: getTaskSuc replaces its contents, filterTasks
     * narrows it in place, acceptTaskSuc edits items and submitTaskSuc removes one, so in-place
     * changes plus a notify are what the user sees.
     */
    private final List<TaskItemBean> tasks = new ArrayList<>();

    private TaskAdapter adapter;

    private View emptyView;

    /**
     * Dismissed after a successful submit when it is set.
     */
    private ReportErrorDialogFrament reportDialog;

    private AMapLocation lastLocation;

    private LocationManager locationManager;

    /**
     * Area code sent as "adcode"; written by every position source and overridden in requestTask
     * by LocationManager's adcode when that is non-empty.
     */
    private String adCode;

    /**
     * One-shot AMap client created by startLocation and released by stopLocation.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;


    /**
     * Boxed so that null can mean no fix yet; requestTask sends coordinates from these only when
     * both are set and adCode is non-empty.
     */
    private Double latitude;
    private Double longitude;

    /**
     * Background thread that runs saveTask so database work stays off the main thread; started in
     * onCreate and quit in onDestroy.
     */
    private HandlerThread saveThread;

    private Handler saveHandler;

    private final List<TaskItemBean> pendingTasks = new ArrayList<>();


    /**
     * Receives positions broadcast under the action "com.sylerel.address.location"; it only
     * updates the fields and does not reload the list.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !"com.sylerel.address.location".equals(intent.getAction())) {
                return;
            }

            AMapLocation location = intent.getParcelableExtra("AMAPLOCATION");
            // An AMap error code of 0 marks a usable fix; failed or missing fixes leave the
            // previous adCode, latitude and longitude in place.
            if (location == null || location.getErrorCode() != 0) {
                return;
            }
            adCode = location.getAdCode();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    };


    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment; saveTask posts here so the dialog and activity start happen on that
     * thread.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //任务保存到数据库后，在主线程关闭加载框并打开任务页面
            if (msg.what == 100) {
                baseActivity.closeProgress();
                // arg1 1 comes from the view button and opens a screen once the save is done; arg1
                // 2 comes from acceptTaskSuc and only closes the dialog. The getActivity check
                // skips the start when the fragment has been detached while the save ran.
                if (msg.arg1 == 1 && getActivity() != null) {
                    TaskItemBean taskItemBean = (TaskItemBean) msg.obj;
                    Intent intent = null;
                    // Company tasks (type 2) go to TaskCompanyActivity before is_new is checked. A
                    // task with type 3 and is_new 0 goes to TaskGuideActivity. Tasks with is_new 1
                    // from the view button never reach here, because that path opens them
                    // directly.
                    if (taskItemBean.getTask_type() == 2) {
                        intent = new Intent(getActivity(), TaskCompanyActivity.class);
                    } else if (taskItemBean.getIs_new() == 1) {
                        intent = new Intent(getActivity(), TaskAddActivity.class);
                    } else {
                        intent = new Intent(getActivity(), TaskGuideActivity.class);
                    }
                    intent.putExtra("taskBean", taskItemBean);
                    startActivity(intent);
                }
            }
        }
    };


    @Override
    public void initInjector() {
        // Injection must come first, because taskPresenter is null until it runs and attachView is
        // then called on it.
        fragmentComponent.inject(this);
        presenter = taskPresenter;
        presenter.attachView(this);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_layout_mario;
    }


    /**
     * Delivered on the main thread, so these writes do not race with requestTask reading the same
     * fields; a new position only takes effect on the next request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent locationEvent) {
        if (locationEvent == null || locationEvent.getaMapLocation() == null) {
            return;
        }
        adCode = locationEvent.getaMapLocation().getAdCode();
        latitude = locationEvent.getaMapLocation().getLatitude();
        longitude = locationEvent.getaMapLocation().getLongitude();
    }

    /**
     * requestEach emits one Permission per name. Only coarse location has an effect: a grant
     * starts the one-shot fix, and a denial with shouldShowRequestPermissionRationale false shows
     * a toast asking the user to turn location on.
     */
    private void initComponent() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                            boolean granted = permission.granted;

                        }
                        if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            if (permission.granted) {
                                startLocation();
                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.showToast(getActivity().getApplicationContext(), "请打开定位权限");
                            }
                        }
                    }
                });
    }

    /**
     * Configures a single high-accuracy fix with a 10000 ms network timeout, Wi-Fi scanning and
     * cached results allowed, and address data requested so the fix carries an adcode.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(getActivity());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setHttpTimeOut(10000);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);
        locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A good fix stores the position and loads the list with a dialog. No shown code
                // in initView loads the list, so after permission is granted this is the first
                // load. Without the permission, the first load waits for a pull-to-refresh or a
                // cleared search box.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    adCode = aMapLocation.getAdCode();
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    requestTask(true, "");
                } else {
                    if (aMapLocation != null) {
                        ToastUtils.showToast(getActivity().getApplicationContext(), aMapLocation.getErrorInfo());
                    } else {
                        ToastUtils.showToast(getActivity().getApplicationContext(), "定位失败");
                    }
                }
            }
        });
    }

    /**
     * onDestroy releases the client's resources; nulling the fields makes a second call do
     * nothing.
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Builds the task query, sends it to presenter.getAllTask, and receives the answer in
     * getTaskSuc or loadFailure. isLoading only decides whether a dialog is shown; the early
     * return closes any dialog either way.
     */
    public void requestTask(boolean isLoading, String taskId) {
        if (isLoading) {
            baseActivity.createLoadingDialog();
        }
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(employeeId)) {
            baseActivity.closeProgress();
            ToastUtils.showToast(baseActivity, "该账户在其他设备上登录了，请重新登录");
            return;
        }
        params.put("xg_id", employeeId);
        // A non-empty adcode from LocationManager replaces the field value before the choice
        // below, so it wins over the fixes received by this fragment.
        String curAdCode = LocationManager.singleInstance(getContext()).getAdcode();
        if (!TextUtils.isEmpty(curAdCode)) {
            adCode = curAdCode;
        }
        // receive_type uses semicolons and task_type_list uses commas; the server fixes these
        // formats, so the separators must not be changed.
        params.put("receive_type", "1;2");
        List<Integer> taskTypes = new ArrayList<>();
        taskTypes.add(1);
        taskTypes.add(2);
        taskTypes.add(3);
        params.put("task_type_list", "1,2,3");
        params.put("work_mode", "1");

        // Coordinates are chosen in order: the fragment's own fix when latitude, longitude and
        // adCode are all present, then LocationManager's last known location, and finally no
        // coordinates. For example, a fix whose adCode is empty falls through to the last known
        // location.
        if (longitude != null && latitude != null && !TextUtils.isEmpty(adCode)) {
            params.put("adcode", adCode);
            params.put("lng", String.valueOf(longitude));
            params.put("lat", String.valueOf(latitude));
        } else {
            //如果没有获取到当前位置
            if (locationManager.getLastKnownLocation() != null) {
                // adCode is also updated here, so later requests and the broadcast handlers
                // continue from the last known location's area.
                adCode = locationManager.getLastKnownLocation().getAdCode();
                params.put("adcode", locationManager.getLastKnownLocation().getAdCode());
                params.put("lng", String.valueOf(locationManager.getLastKnownLocation().getLongitude()));
                params.put("lat", String.valueOf(locationManager.getLastKnownLocation().getLatitude()));
            } else {
                // With no position at all, lat and lng are sent as empty strings, and adcode may
                // be null, which HashMap accepts.
                params.put("adcode", adCode);
                params.put("lng", "");
                params.put("lat", "");
            }
        }
        // The filter key is sent only when non-empty; every call in this fragment passes "", so
        // the server returns the unfiltered list.
        if (!TextUtils.isEmpty(taskId)) {
            params.put("key", taskId);
        }
        presenter.getAllTask(params);
    }

    /**
     * Sends an accept request for one task id; the result arrives in acceptTaskSuc or
     * acceptTaskFail, and both of these close the dialog opened here.
     */
    private void acceptTask2(String id) {
        baseActivity.createLoadingDialog();

        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(employeeId)) {
            ToastUtils.showToast(baseActivity, "该账户在其他设备上登录了，请重新登录");
            return;
        }
        params.put("xg_id", employeeId);
        params.put("id", id);
        presenter.acceptTask(params);
    }


    /**
     * Sends an error report for a task: status is turned into text by concatenation (3 becomes
     * "3"), and the remark is added only when a description is given. The result arrives in
     * submitTaskSuc or submitTaskFail.
     */
    public void reportError(String id, int status, String errorDesc) {
        baseActivity.createLoadingDialog();

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("work_user", employeeId);
        params.put("work_report_error", status + "");
        if (!TextUtils.isEmpty(errorDesc)) {
            params.put("work_remark", errorDesc);
        }

        presenter.submitTask(params);
    }

    //重新请求任务
    public void delSubmitTask() {
        // Reloads the full list without a dialog.
        requestTask(false, "");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the hosting activity and removed again in onDestroy; only the action
        // checked in onReceive is matched.
        getActivity().registerReceiver(locationReceiver, new IntentFilter("com.sylerel.address.location"));
        saveThread = new HandlerThread("SaveHandlerThread");
        // The thread must be started before the Handler is built, because getLooper only returns
        // the looper of a started thread.
        saveThread.start();
        EventBus.getDefault().register(this);
        saveHandler = new Handler(saveThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // 1001 is the only message kind; arg1 carries the 1 or 2 code that resultHandler
                // later uses to decide whether to open a screen.
                if (msg.what == 1001) {
                    TaskItemBean bean = (TaskItemBean) msg.obj;
                    saveTask(bean, msg.arg1);
                }
                // Returning false lets the handler also run its own handleMessage, which has
                // nothing to do here.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationReceiver != null) {
            getActivity().unregisterReceiver(locationReceiver);
        }
        stopLocation();
        // quitSafely lets saves already in the queue finish before the thread stops.
        saveThread.quitSafely();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initView(View v) {
        searchIcon = (ImageView) v.findViewById(R.id.searchInputIcon);
        searchEdit = (EditText) v.findViewById(R.id.lbsTaskSearchEdit);
        clearEdit = (ImageView) v.findViewById(R.id.img_clear_edit);
        searchText = (TextView) v.findViewById(R.id.tv_search);
        searchLayout = (ConstraintLayout) v.findViewById(R.id.cy_search);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView_task);

        clearEdit.setOnClickListener(this);
        searchText.setOnClickListener(this);
        // locationManager must be set before initComponent, because a granted permission leads to
        // a fix and then to requestTask, which reads getLastKnownLocation from it.
        locationManager = LocationManager.singleInstance(getActivity());
        lastLocation = locationManager.getLastKnownLocation();
        employeeId = SfGather.sharedInstance().getUid();
        initComponent();
        LogUtils.e("mEmployeeId:" + employeeId);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only shows the clear and search buttons; filtering happens when the
                // search button is tapped. An empty box reloads the full list, which is how
                // results narrowed by filterTasks are brought back.
                if (s.length() > 0) {
                    clearEdit.setVisibility(View.VISIBLE);
                    searchText.setVisibility(View.VISIBLE);
                } else {
                    LogUtils.e("requestTask,afterTextChanged");
                    requestTask(false, "");
                    clearEdit.setVisibility(View.INVISIBLE);
                    searchText.setVisibility(View.INVISIBLE);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter wraps the same tasks object, so filterTasks and acceptTaskSuc can change
        // items in place and only need to notify.
        adapter = new TaskAdapter(tasks);

        recyclerView.setAdapter(adapter);

        // Inflated against the list's parent for layout parameters but not attached; the adapter
        // shows it when the list is empty, and showEmptyMessage changes its text.
        emptyView = mInflater.inflate(R.layout.empty_layout_mario, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        adapter.setItemViewClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_accept_task:
                        TaskItemBean itemBean = (TaskItemBean) baseQuickAdapter.getItem(i);
                        // Only receive_status 1 can be accepted; after acceptTaskSuc sets 2,
                        // further taps on the accept button do nothing.
                        if (itemBean.getReceive_status() == 1) {
                            acceptTask2(itemBean.getTaskId() + "");
                        }
                        break;
                    case R.id.tv_view_task:
                        TaskItemBean bean = (TaskItemBean) baseQuickAdapter.getItem(i);
                        //用于保存到数据库
                        bean.setUser_name(employeeId);
                        // New tasks (is_new 1) open at once without saving: type 2 opens
                        // TaskProfessionalActivity and any other type opens TaskAddActivity. Other
                        // tasks are saved first with arg1 1, and resultHandler opens their screen
                        // when the save is done.
                        if (bean.getIs_new() == 1) {
                            if (bean.getTask_type() == 2) {
                                Intent intent = new Intent(getActivity(), TaskProfessionalActivity.class);
                                intent.putExtra("taskBean", bean);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), TaskAddActivity.class);
                                intent.putExtra("taskBean", bean);
                                startActivity(intent);
                            }
                        } else {
                            // user_name was just set from employeeId, so this check fails only
                            // when no user id was read.
                            if (!TextUtils.isEmpty(bean.getUser_name())) {
                                Message message = saveHandler.obtainMessage();
                                message.obj = bean;
                                message.what = 1001;
                                message.arg1 = 1;
                                saveHandler.sendMessage(message);
                                baseActivity.createLoadingDialog();
                            } else {
                                ToastUtils.showToast(getContext().getApplicationContext(), "用户名为空，不能保存");
                            }
                        }
                        break;
                }
            }
        });

        LogUtils.e("requestTask,initView");

        // The swipe spinner shows progress on a refresh, so the reload below passes false and
        // opens no dialog; the search text is cleared first so the fresh list is not shown as a
        // search result.
        refreshLayout.setRefreshing(false);
        refreshLayout.setColorSchemeResources(R.color.white);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.orange_01);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchEdit.setText("");
                requestTask(false, "");
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * A failed load hides the search bar and shows the "no published tasks" text in the empty
     * view.
     */
    @Override
    public void loadFailure(Throwable throwable) {
        refreshLayout.setRefreshing(false);
        baseActivity.closeProgress();
        searchLayout.setVisibility(View.GONE);
        showEmptyMessage("暂无发布任务");
    }

    @Override
    public void onException(Object data) {
        refreshLayout.setRefreshing(false);
        baseActivity.closeProgress();
    }

    @Override
    public void onSuc(Object data) {
        baseActivity.closeProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Changes the text of the empty view that initView gave to the adapter.
     */
    private void showEmptyMessage(String msg) {
        TextView msgText = (TextView) emptyView.findViewById(R.id.tv_empty_des);
        msgText.setText(msg);
    }

    /**
     * Replaces the list contents, then picks an empty state. For example, zero results while the
     * box holds "abc" shows the no-match text and keeps the search bar, while zero results with an
     * empty box shows the no-tasks text and hides the bar.
     */
    @Override
    public void getTaskSuc(List<TaskItemBean> allTask) {
        refreshLayout.setRefreshing(false);
        tasks.clear();
        tasks.addAll(allTask);
        if (tasks.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                showEmptyMessage("没有搜到相关任务");
            } else {
                showEmptyMessage("暂无发布任务");
                searchLayout.setVisibility(View.GONE);
            }
        }
        baseActivity.closeProgress();
        adapter.setNewData(tasks);
    }

    @Override
    public void getDoneTaskSuc(List<DoneTaskBean> taskBeans) {
    }

    @Override
    public void acceptTaskSuc(String taskId, String expired) {
        ToastUtils.showToast(mContext, "任务领取成功，请及时完成");
        baseActivity.closeProgress();
        //更新任务列表的任务状态
        for (final TaskItemBean taskItemBean : tasks) {
            // Server ids are compared as text: taskId "57" matches a bean whose getTaskId gives
            // 57. Beans without an id are skipped.
            if (taskItemBean.getTaskId() == null) {
                continue;
            }
            if (taskId.equals(String.valueOf(taskItemBean.getTaskId()))) {
                // Marks the task as accepted with its expiry, then queues a save with arg1 2; the
                // second dialog opened here is closed by resultHandler once the save is done.
                taskItemBean.setInvalid_time(expired);
                taskItemBean.setReceive_status(2);
                adapter.setNewData(tasks);
                adapter.notifyDataSetChanged();
                taskItemBean.setUser_name(employeeId);
                Message message = saveHandler.obtainMessage();
                message.obj = taskItemBean;
                message.what = 1001;
                message.arg1 = 2;
                saveHandler.sendMessage(message);
                baseActivity.createLoadingDialog();
                break;
            }
        }
        TaskEvent taskEvent = new TaskEvent();
        // Success and failure both post a sticky TaskEvent, so subscribers that register later
        // still receive it.
        EventBus.getDefault().postSticky(taskEvent);
    }

    @Override
    public void acceptTaskFail(String message) {
        baseActivity.closeProgress();
        ToastUtils.showToast(getActivity().getApplicationContext(), message);
        TaskEvent taskEvent = new TaskEvent();
        EventBus.getDefault().postSticky(taskEvent);
    }

    @Override
    public void submitTaskSuc(String taskId) {
        baseActivity.closeProgress();
        ToastUtils.showToast(baseActivity, "提交成功");
        if (reportDialog != null) {
            reportDialog.dismiss();
        }

        for (TaskItemBean taskItemBean : tasks) {
            // The break right after remove is needed: going on with the for-each over a list
            // changed by remove would throw ConcurrentModificationException.
            if (taskItemBean.getTaskId() == Long.parseLong(taskId)) {
                tasks.remove(taskItemBean);
                adapter.setNewData(tasks);
                break;
            }
        }
    }

    @Override
    public void submitTaskFail(String message) {
        baseActivity.closeProgress();
        ToastUtils.showToast(mContext, message);
    }

    @Override
    public void searchTag(String tag) {
        //当前任务列表搜索
        searchEdit.setText(tag);
        // An empty tag clears the box, and afterTextChanged reloads the full list; a non-empty tag
        // filters what is already loaded.
        if (!TextUtils.isEmpty(tag)) {
            filterTasks(tag);
        }
    }


    /**
     * Narrows tasks in place, so searching "a" and then "ab" searches only the first results. A
     * new load, caused by clearing the box or refreshing, is needed to widen the list again.
     */
    private void filterTasks(String name) {
        List<TaskItemBean> matchedItems = new ArrayList<>();
        for (TaskItemBean item : tasks) {
            String title = item.getTitle();
            String address = item.getAddress();
            // The type label is appended to the tag so a search for a type name also matches. Task
            // type 3 with tag "X" gives "X点位任务", and a null tag yields a string starting with
            // "null".
            String task_tag = item.getTask_tag() + (item.getTask_type() == 1 ? "楼栋任务" :
                    (item.getTask_type() == 2 ? "企业任务" :
                            (item.getTask_type() == 3 ? "点位任务" : "未知任务")));
            if (matches(title, name) || matches(address, name) || matches(task_tag, name)) {
                matchedItems.add(item);
            }
        }
        tasks.clear();
        tasks.addAll(matchedItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Case-sensitive substring match; empty or null text never matches.
     */
    private boolean matches(String text, String name) {
        if (TextUtils.isEmpty(text)) return false;
        if (name == null) return false;
        return text.contains(name);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear_edit:
                // Clearing the box leads to afterTextChanged, which reloads the full list.
                searchEdit.setText("");
                break;
            case R.id.tv_search:
                filterTasks(searchEdit.getText().toString());
                break;
            default:
                break;
        }
    }


    private void saveTask(final TaskItemBean taskItemBean, final int msgCode) {
        //在后台线程把任务保存到数据库
        try {
            // All inserts for one task run inside a single runInTx transaction, so the task, its
            // collect row, its photo tags and their photos are committed together.
            DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    TaskItemDbBeanDao dao = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao();
                    if (dao != null) {
                        // unique() returns null when no row matches this user and task id; an
                        // existing row means nothing is written, but message 100 is still posted
                        // below so the screen opens.
                        TaskItemDbBean bean = dao.queryBuilder().where(TaskItemDbBeanDao.Properties.User_name.eq(taskItemBean.getUser_name()), TaskItemDbBeanDao.Properties.TaskId.eq(taskItemBean.getTaskId()))
                                .orderDesc(TaskItemDbBeanDao.Properties.TaskId)
                                .build().unique();
                        //数据库中已经存在时就不再插入
                        if (bean == null) {
                            TaskItemDbBean itemDb = new TaskItemDbBean();
                            itemDb.setAddress(taskItemBean.getAddress());
                            TaskCollectBean subjectBean = taskItemBean.getSubjectBean();
                            // A collect row is inserted even when subjectBean is null, so the task
                            // always gets a collect id to link to.
                            TaskCollectDbBean collectDb = new TaskCollectDbBean();
                            if (subjectBean != null) {
                                collectDb.setBranch_tag(subjectBean.getBranchTag());
                                collectDb.setCan_add_detail(subjectBean.getCanAddDetail());
                                collectDb.setCompany_classify(subjectBean.getCompanyClassify());
                                collectDb.setCompany_position(subjectBean.getCompanyPosition());
                                collectDb.setError_report_list(subjectBean.getError_report_list());
                                collectDb.setTaskCollectId(subjectBean.getTaskCollectId());
                                collectDb.setName(subjectBean.getName());
                                collectDb.setReport_error_score(subjectBean.getReport_error_score());
                            }
                            Long insert = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().insert(collectDb);
                            List<TaskPhotoTagDbBean> taskPhotoTagDbBeans = new ArrayList<>();
                            if (subjectBean != null && subjectBean.getTaskPhotoTagList() != null) {
                                for (TaskPhotoTagBean taskPhotoTagBean : subjectBean.getTaskPhotoTagList()) {
                                    TaskPhotoTagDbBean taskPhotoTagDbBean = new TaskPhotoTagDbBean();
                                    taskPhotoTagDbBean.setTaskCollectId(subjectBean.getTaskCollectId());
                                    taskPhotoTagDbBean.setIs_required(taskPhotoTagBean.getIs_required());
                                    taskPhotoTagDbBean.setTag_txt(taskPhotoTagBean.getTag_txt());
                                    taskPhotoTagDbBean.setTag(taskPhotoTagBean.getTag());
                                    // The new collect row's id links each photo tag to it, and
                                    // each photo tag's own new id (insert1) links its photos in
                                    // the same way, giving a three-level chain.
                                    taskPhotoTagDbBean.setRelationId(insert);
                                    taskPhotoTagDbBeans.add(taskPhotoTagDbBean);
                                    long insert1 = DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().insert(taskPhotoTagDbBean);
                                    List<PhotoTagDbBean> tagDbBeans = new ArrayList<>();
                                    if (taskPhotoTagBean != null && taskPhotoTagBean.getTagPhotoList() != null) {
                                        for (PhotoTagBean photoTagBean : taskPhotoTagBean.getTagPhotoList()) {
                                            PhotoTagDbBean tagDb = new PhotoTagDbBean();
                                            tagDb.setRelationId(insert1);
                                            tagDb.setHouseName(photoTagBean.getHouseName());
                                            tagDb.setHouseNumber(photoTagBean.getHouseNumber());
                                            tagDb.setBranch_tag(photoTagBean.getBranch_tag());
                                            tagDb.setCompany_classify(photoTagBean.getCompanyClassify());
                                            tagDb.setCompany_position(photoTagBean.getCompanyPosition());
                                            tagDb.setCompany_scale(photoTagBean.getCompanyScale());
                                            tagDb.setCompanyRemark(photoTagBean.getCompanyRemark());
                                            tagDb.setPhotoId(photoTagBean.getPhotoId());
                                            tagDb.setPhoto_url(photoTagBean.getPhoto_url());
                                            tagDb.setThumb_url(photoTagBean.getThumb_url());
                                            tagDb.setPhoto_path(photoTagBean.getPhoto_path());
                                            tagDb.setPhoto_tag(photoTagBean.getPhoto_tag());
                                            tagDb.setPhoto_tagtxt(taskPhotoTagBean.getTag_txt());
                                            tagDb.setPhoto_floor(photoTagBean.getPhoto_floor());
                                            tagDb.setPhoto_lat(photoTagBean.getPhoto_lat());
                                            tagDb.setPhoto_lng(photoTagBean.getPhoto_lng());
                                            tagDb.setPhoto_type(photoTagBean.getPhoto_type());
                                            tagDb.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                                            tagDb.setPolicy_username(photoTagBean.getPolicyMakerName());
                                            tagDb.setPosition_accuracy(photoTagBean.getPosition_accuracy());
                                            tagDb.setPosition_bearing(photoTagBean.getPosition_bearing());
                                            tagDb.setPosition_type(photoTagBean.getPosition_type());
                                            tagDb.setRemark(photoTagBean.getRemark());
                                            tagDb.setStatus(photoTagBean.getStatus());
                                            tagDbBeans.add(tagDb);
                                        }
                                    }
                                    // Runs once per photo tag; an empty list inserts nothing.
                                    DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().insertInTx(tagDbBeans);
                                }
                            }

                            // Only a real row id is stored as the task's collect id; -1 leaves the
                            // field unset.
                            if (insert != -1) {
                                itemDb.setTaskCollectId(insert);
                            }

                            itemDb.setCompany_must(taskItemBean.getCompany_must());
                            itemDb.setEarning(taskItemBean.getEarning());
                            itemDb.setTaskId(taskItemBean.getTaskId());
                            itemDb.setInvalid_time(taskItemBean.getInvalid_time());
                            itemDb.setLat(taskItemBean.getLat());
                            itemDb.setLng(taskItemBean.getLng());
                            itemDb.setReceive_status(taskItemBean.getReceive_status());
                            itemDb.setTask_tag(taskItemBean.getTask_tag());
                            itemDb.setTask_type(taskItemBean.getTask_type());
                            itemDb.setTitle(taskItemBean.getTitle());
                            itemDb.setTotal_score(taskItemBean.getTotal_score());
                            // Saved rows always get is_new -1, whatever value the server sent.
                            itemDb.setIs_new(-1);
                            itemDb.setUser_name(taskItemBean.getUser_name());
                            List<TaskItemDbBean> taskItemDbBeans = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder().where(TaskItemDbBeanDao.Properties.User_name.eq(taskItemBean.getUser_name()), TaskItemDbBeanDao.Properties.TaskId.eq(taskItemBean.getTaskId())).list();
                            if (taskItemDbBeans != null && taskItemDbBeans.size() > 0) {
                                itemDb.setDbId(taskItemDbBeans.get(0).getDbId());
                                DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().save(itemDb);
                            } else {
                                long daoDbId = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().insert(itemDb);
                                if (daoDbId != -1) {
                                    // The new row id is written back to the in-memory bean, which
                                    // resultHandler then passes to the opened screen as taskBean.
                                    taskItemBean.setDbId(daoDbId);
                                }
                            }
                        }
                    }
                    // Posted when a new row was written and when the row already existed, so
                    // resultHandler always learns that a save finished without an exception.
                    Message message = resultHandler.obtainMessage();
                    message.obj = taskItemBean;
                    message.what = 100;
                    message.arg1 = msgCode;
                    resultHandler.sendMessage(message);
                }
            });
        } catch (Exception e) {

            // Exceptions thrown by the transaction are written to the log file.
            Utils.writeLogFile(Utils.catchDetailException(e));
        }

    }
}
