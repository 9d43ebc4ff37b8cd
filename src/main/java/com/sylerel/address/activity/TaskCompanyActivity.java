/*
 * Drives the field-collection screen for one task. The worker photographs the building, adds named
 * floors, photographs the companies on each floor, edits a remark and a moved location, then saves
 * the task locally or submits it. loadData fills the in-memory TaskItemBean, the building photo
 * list and the floor list from greenDAO tables. Click handlers and activity results edit them, and
 * saveTaskToDb writes them back on a dedicated HandlerThread that runs all database work one
 * message at a time. Upload progress arrives as sticky ImageUpload EventBus events and is re-read
 * from the ImageUpload table wherever a photo still reads status 0. floorPhotos mirrors the
 * selected floor's company photo list and is copied back into floors after changes.
 */
package com.sylerel.address.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.sf.gather.SfGather;
import com.sylerel.address.R;
import com.sylerel.address.adapter.FloorCompanyAdapter;
import com.sylerel.address.adapter.PhotoTagAdapter;
import com.sylerel.address.database.DaoManager;
import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.SubmitTaskRequestParam;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.TaskPhotoTagBean;
import com.sylerel.address.dbbean.ComPanyPhotoTagDbBean;
import com.sylerel.address.dbbean.FloorCompanyDBBean;
import com.sylerel.address.dbbean.ImageUpload;
import com.sylerel.address.dbbean.PhotoBuildDbBean;
import com.sylerel.address.dbbean.TaskCollectDbBean;
import com.sylerel.address.dbbean.TaskItemDbBean;
import com.sylerel.address.event.SubmitEvent;
import com.sylerel.address.event.TaskEvent;
import com.sylerel.address.fragment.TaskDialogFragment;
import com.sylerel.address.greenDao.ComPanyPhotoTagDbBeanDao;
import com.sylerel.address.greenDao.FloorCompanyDBBeanDao;
import com.sylerel.address.greenDao.ImageUploadDao;
import com.sylerel.address.greenDao.PhotoBuildDbBeanDao;
import com.sylerel.address.greenDao.TaskCollectDbBeanDao;
import com.sylerel.address.greenDao.TaskItemDbBeanDao;
import com.sylerel.address.httpclient.ApiHost;
import com.sylerel.address.mvpview.TaskComPanyView;
import com.sylerel.address.presenter.TaskCompanyPresenter;
import com.sylerel.address.util.ToastUtils;
import com.sylerel.address.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own TakePhoto result listener and permission InvokeListener, so camera
 * output returns through takeSuccess and permission waits go through invoke and
 * onRequestPermissionsResult. It is also the presenter's TaskComPanyView, receiving submit and
 * delete outcomes on the callbacks near the end of the class.
 */
public class TaskCompanyActivity extends BaseActivity<TaskCompanyPresenter> implements View.OnClickListener,TakePhoto.TakeResultListener, InvokeListener, TaskComPanyView {

    ImageView backImage;
    TextView titleText;
    TextView operateText;
    TextView taskNameText;
    TextView taskAddressText;
    TextView locationDescText;
    TextView viewAddressText;
    ImageView addBuildingPhotoButton;
    RecyclerView buildingRecycler;
    ImageView addFloorButton;
    RecyclerView floorRecycler;
    TextView floorPhotoDescText;
    ImageView addFloorPhotoButton;
    RecyclerView floorPhotoRecycler;
    TextView taskMarkText;
    EditText reportMarkEdit;
    TextView reportTextCount;
    Group editGroup;
    TextView saveTaskText;
    TextView reportOkText;
    ImageView operateImage;
    TextView subjectNameText;

    /**
     * Filled by the injector in initInjector and then handed to the base class's presenter field,
     * so the rest of the class reaches it only through presenter.
     */
    @Inject
    TaskCompanyPresenter taskPresenter;

    /**
     * Working copy of the task passed in the intent. loadBuildingPhotos overwrites address,
     * coordinates and remark from the newest local row, and the remark watcher and the location
     * picker result keep editing it. saveTaskToDb and submitTask read from it.
     */
    private TaskItemBean taskBean;
    /**
     * The floor photo adapter is built on this very list object, so it is cleared and refilled
     * rather than replaced. The code keeps it in step with
     * floors.get(currentFloorIndex).getCompanyPhotoDbBeans(), copying one into the other after
     * edits.
     */
    private List<PhotoTagBean> floorPhotos;//楼层照片列表
    private List<PhotoTagBean> buildingPhotos;//楼栋照片列表
    /**
     * List order is display order. currentFloorIndex and the adapter positions index into it, and
     * loadData leaves at least one floor in it before the screen is used.
     */
    private List<TaskItemBean.FloorCompanyBean> floors;//楼层集合
    private TakePhoto takePhoto;//拍照
    private int pictureType = -1;//当前拍照类型：1：楼栋照片 2：楼层照片
    private EditText floorNameEdit;//楼层名称
    /**
     * Index into floors of the selected floor. Both callers of addFloor set this to the new
     * floor's index first, because addFloor stores this field, not its argument, as the row's
     * position.
     */
    private int currentFloorIndex = 0;//当前选择的楼层索引
    private Uri photoUri;//用于保存拍照图片的uri
    private InvokeParam invokeParam;
    private PhotoTagAdapter floorPhotoAdapter;//楼层照片适配器
    private String workerId;//小哥工号
    /**
     * Name of the selected floor. takeSuccess stamps it into new company photos as photo_floor,
     * and openPhotoViewer passes it to the viewer as FLOOR.
     */
    private String currentFloor;//当前楼层
    private PhotoBuildDbBeanDao photoBuildDao;//楼栋数据库持久化操作
    private TaskItemDbBeanDao taskItemDao;//任务数据库持久化操作
    private ComPanyPhotoTagDbBeanDao companyPhotoTagDao;//楼栋企业数据库持久化操作
    private FloorCompanyDBBeanDao floorCompanyDao;//楼层企业数据库持久化操作
    private HandlerThread mapHandlerThread;//后台保存数据的子线程
    /**
     * Handler on mapHandlerThread's looper. Database saves and deletes are sent here as messages,
     * so they run off the main thread one at a time, in the order they were sent.
     */
    private Handler mapHandler;//子线程的Handler
    long taskDbId = -1;//本地任务记录的数据库Id
    private EditText focusedEdit;//当前正在编辑的EditText,便于保存前失焦
    /**
     * Moved position chosen for the task. It is set from move_lat/move_lng in loadData or from the
     * location picker result. It is sent as move coordinates on submit when not null and passed
     * back to the picker as movLatLng.
     */
    private LatLng location;
    private PhotoTagAdapter buildingPhotoAdapter;//楼栋照片适配器
    private FloorCompanyAdapter floorAdapter;//楼层列表适配器
    public static ErrorBean errorBean;
    private int editingIndex = 0;
    /**
     * Created on the main thread during construction, so it runs on the main looper. The database
     * thread reports the outcome of a full save here: what 98 for success, 99 for failure.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A save can finish after the user has left the screen, because onBackPressed queues
            // one and finishes at once. So the dialog and toast are skipped once the activity is
            // finishing or destroyed.
            if (msg.what == 98 && !isFinishing() && !isDestroyed()) {
                closeProgress();
                ToastUtils.showToast(getApplicationContext(), "数据保存成功");
            } else if (msg.what == 99 && !isFinishing() && !isDestroyed()) {
                closeProgress();
                ToastUtils.showToast(getApplicationContext(), "数据保存失败");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_professional;
    }

    @Override
    public void initInjector() {
        // Injection has to happen before the presenter is used. attachView registers this activity
        // as the view that receives submitTaskSuc, deletePhotoSuc and the other callbacks.
        mActivityComponent.inject(this);
        presenter = taskPresenter;
        presenter.attachView(this);
    }

    @Override
    protected void initIntent() {
        // The caller supplies the task under the key taskBean. initView and loadData both
        // dereference it directly.
        taskBean = getIntent().getParcelableExtra("taskBean");
    }

    @Override
    protected void loadData() {
        // Reads the newest local task row and fills buildingPhotos and floors from the database.
        // It needs the lists created in initView and the taskBean from the intent, and it must run
        // before the adapters below are given their data.
        initDaos();

        // task_type 1, 2 and 3 get fixed labels: building task, company task and point task. Any
        // other value keeps the subject name set in initView.
        if (taskBean!=null){
            if (taskBean.getTask_type()==1){
                subjectNameText.setText("楼栋任务");
            }else if (taskBean.getTask_type()==2){
                subjectNameText.setText("企业任务");
            }else if (taskBean.getTask_type()==3){
                subjectNameText.setText("点位任务");
            }
        }

        taskNameText.setText("名称:" + taskBean.getTitle());
        taskAddressText.setText("地址:" + taskBean.getAddress());

        // The three init calls attach adapters to the shared list objects. buildingPhotos and
        // floors already hold the loaded rows; floorPhotos is filled a few lines below once a
        // floor is selected.
        initBuildingList();
        initFloorList();
        initFloorPhotoList();
        buildingPhotoAdapter.setNewData(buildingPhotos);
        floorPhotoAdapter.notifyDataSetChanged();

        // Setting the text fires the TextWatcher from initView. That draws the character counter
        // and writes the remark back into taskBean.
        reportMarkEdit.setText(taskBean.getRemark());

        // Only the button label depends on whether a moved position exists: "modify position" when
        // both move coordinates are set, "view position" otherwise. The description text is the
        // same in both branches.
        if (!TextUtils.isEmpty(taskBean.getMove_lat()) && !TextUtils.isEmpty(taskBean.getMove_lng())) {
            locationDescText.setText(R.string.address_photo_task_mark_location);
            viewAddressText.setText("修改位置");
        } else {
            locationDescText.setText(R.string.address_photo_task_mark_location);
            viewAddressText.setText("查看位置");
        }
        // Both coordinates must be non-empty to build the moved location. With either one missing,
        // location stays null and submitTask sends no move coordinates.
        if (!TextUtils.isEmpty(taskBean.getMove_lat()) && !TextUtils.isEmpty(taskBean.getMove_lng())) {
            location = new LatLng(Double.valueOf(taskBean.getMove_lat()), Double.valueOf(taskBean.getMove_lng()));
        }

        // Reopening a task selects its last floor. Example: three stored floors give
        // currentFloorIndex 2; that floor is marked selected, the strip scrolls to the end, and
        // its company photos are copied into floorPhotos. With no stored floors, a first floor is
        // created through addFloor(0).
        if (floors != null && floors.size() > 0) {
            currentFloorIndex = floors.size() - 1;
            currentFloor = floors.get(currentFloorIndex).getFloorName();
            floors.get(currentFloorIndex).setCheckSelceted(true);
            floorAdapter.notifyDataSetChanged();
            floorRecycler.smoothScrollToPosition(floorAdapter.getItemCount());
            List<PhotoTagBean> photoTagBeans = floors.get(currentFloorIndex).getCompanyPhotoDbBeans();
            if (photoTagBeans != null) {
                floorPhotos.clear();
                floorPhotos.addAll(photoTagBeans);
            }
            floorPhotoAdapter.notifyDataSetChanged();
        } else {
            currentFloorIndex = 0;
            floorPhotos.clear();
            addFloor(currentFloorIndex);
        }
        // Both branches above leave floors non-empty, with currentFloorIndex pointing at the
        // selected floor, so this lookup stays in range.
        floorPhotoDescText.setText("请拍摄" + floors.get(currentFloorIndex).getFloorName() + "企业");

    }

    /**
     * Binds the views, routes their clicks to onClick, creates the three shared lists and starts
     * the database thread. The lists created here are the same objects that loadData fills and the
     * adapters display.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        backImage = (ImageView) findViewById(R.id.img_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        operateText = (TextView) findViewById(R.id.tv_operate);
        taskNameText = (TextView) findViewById(R.id.tv_task_name);
        taskAddressText = (TextView) findViewById(R.id.tv_task_address);
        locationDescText = (TextView) findViewById(R.id.tv_task_profession_desc_location);
        viewAddressText = (TextView) findViewById(R.id.tv_task_view_address);
        addBuildingPhotoButton = (ImageView) findViewById(R.id.tv_add_building_photo);
        buildingRecycler = (RecyclerView) findViewById(R.id.recyclerView_building);
        addFloorButton = (ImageView) findViewById(R.id.tv_add_floor);
        floorRecycler = (RecyclerView) findViewById(R.id.recyclerView_floor);
        floorPhotoDescText = (TextView) findViewById(R.id.tv_floor_photo_des);
        addFloorPhotoButton = (ImageView) findViewById(R.id.tv_add_floor_photo);
        floorPhotoRecycler = (RecyclerView) findViewById(R.id.recyclerView_floor_photo);
        taskMarkText = (TextView) findViewById(R.id.tv_task_mark);
        reportMarkEdit = (EditText) findViewById(R.id.ed_report_mark);
        reportTextCount = (TextView) findViewById(R.id.report_text_count);
        editGroup = (Group) findViewById(R.id.group_ed);
        saveTaskText = (TextView) findViewById(R.id.tv_save_task);
        reportOkText = (TextView) findViewById(R.id.tv_report_ok);
        operateImage = (ImageView) findViewById(R.id.img_operate);
        subjectNameText = (TextView) findViewById(R.id.tv_subject_name);
        operateImage.setImageResource(R.drawable.report);
        subjectNameText.setOnClickListener(this);
        operateImage.setOnClickListener(this);
        viewAddressText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        addBuildingPhotoButton.setOnClickListener(this);
        addFloorButton.setOnClickListener(this);
        addFloorPhotoButton.setOnClickListener(this);
        saveTaskText.setOnClickListener(this);
        reportOkText.setOnClickListener(this);
        // These list objects are shared with the adapters for the lifetime of the activity. Later
        // code empties and refills them instead of assigning new lists.
        floorPhotos = new ArrayList<>();
        floors = new ArrayList<>();
        buildingPhotos = new ArrayList<>();
        // Worker id from the SfGather SDK. It is sent as xg_id when deleting photos and as
        // work_user on submit, and an empty id blocks photo deletion.
        workerId = SfGather.sharedInstance().getUid();
        titleText.setText("任务详情");
        subjectNameText.setText(taskBean.getSubject_name());
        operateImage.setVisibility(View.VISIBLE);
        operateImage.setImageResource(R.drawable.report);
        operateText.setVisibility(View.GONE);
        reportMarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit. It redraws the n/50 counter and mirrors the remark into
            // taskBean, so saveTaskToDb and submitTask get the latest text without reading the
            // EditText.
            @Override
            public void afterTextChanged(Editable s) {
                reportTextCount.setText(buildRemarkCountText(s.toString()));
                if (taskBean != null) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        taskBean.setRemark(s.toString());
                    } else {
                        taskBean.setRemark("");
                    }
                }
            }
        });
        // One background thread per screen instance. onDestroy posts its quit behind any messages
        // already queued.
        mapHandlerThread = new HandlerThread("MapHandlerThread");
        mapHandlerThread.start();
        //数据库读写放到子线程中执行
        mapHandler = new Handler(mapHandlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Message codes: 1000 saves the whole task from the in-memory lists. 1001 and 1002
                // upsert one building or company photo row after an upload event. 1003 and 1004
                // delete one building or company photo row after a server delete. For 1001 to
                // 1004, msg.obj carries the PhotoTagBean.
                switch (msg.what) {

                    case 1000:
                        saveTaskToDb(taskBean);
                        break;
                    case 1001:
                        PhotoTagBean uploadPhotoBean = (PhotoTagBean) msg.obj;
                        saveBuildingPhoto(uploadPhotoBean);
                        break;
                    case 1002:
                        PhotoTagBean photoTagBean = (PhotoTagBean) msg.obj;
                        saveCompanyPhoto(photoTagBean);
                        break;
                    case 1003:
                        PhotoTagBean buildDel = (PhotoTagBean) msg.obj;
                        deleteBuildingPhotoRecord(buildDel);
                        break;
                    case 1004:
                        PhotoTagBean companyDel = (PhotoTagBean) msg.obj;
                        deleteCompanyPhotoRecord(companyDel);
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler fall through to its own handleMessage, which
                // does nothing for a plain Handler.
                return false;
            }
        });
    }

    /**
     * Binds the four DAOs from the shared session, then loads building photos and floors. The
     * loads use photoBuildDao and floorCompanyDao, so the DAO fields are set first.
     */
    private synchronized void initDaos() {

        photoBuildDao = DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao();
        taskItemDao = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao();
        companyPhotoTagDao = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao();
        floorCompanyDao = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao();
        loadBuildingPhotos();
        loadFloors();
    }

    /**
     * 从数据库加载楼栋照片列表
     */
    private void loadBuildingPhotos() {

        // Cleared first, so running the load again does not duplicate photos.
        buildingPhotos.clear();
        // Takes the task row with this TaskId. greenDAO's unique() returns null when nothing
        // matches; in that case the building list stays empty and taskBean keeps what the intent
        // carried.
        TaskItemDbBean taskItemDbBean = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao()
                .queryBuilder()
                .where(TaskItemDbBeanDao.Properties.TaskId.eq(taskBean.getTaskId()))
                .orderDesc(TaskItemDbBeanDao.Properties.DbId)
                .build().unique();
        // The local row wins over the intent for user name, address, both coordinate pairs and
        // remark, so edits saved earlier reappear when the task is reopened.
        if (taskItemDbBean != null) {
            if (taskBean != null) {
                taskBean.setUser_name(taskItemDbBean.getUser_name());
                taskBean.setAddress(taskItemDbBean.getAddress());
                taskBean.setLat(taskItemDbBean.getLat());
                taskBean.setLng(taskItemDbBean.getLng());
                taskBean.setMove_lat(taskItemDbBean.getMove_lat());
                taskBean.setMove_lng(taskItemDbBean.getMove_lng());
                taskBean.setRemark(taskItemDbBean.getMark());
            }

            // Database id of the task row. Building photo rows point to it through TaskDbId.
            long taskDbId = taskItemDbBean.getDbId();

            // Rows come back in ascending Id, which is insertion order. saveTaskToDb inserts them
            // in list order, so the on-screen order survives a save and reload.
            List<PhotoBuildDbBean> records = photoBuildDao.queryBuilder().where(PhotoBuildDbBeanDao.Properties.TaskDbId.eq(taskDbId)).orderAsc(PhotoBuildDbBeanDao.Properties.Id).build().list();
            if (records != null) {
                for (PhotoBuildDbBean photoBuildDbBean : records) {
                    PhotoTagBean photoTagBean = new PhotoTagBean();
                    photoTagBean.setHouseName(photoBuildDbBean.getHouseName());
                    photoTagBean.setHouseNumber(photoBuildDbBean.getHouseNumber());
                    photoTagBean.setPhotoId(photoBuildDbBean.getPhotoId());
                    photoTagBean.setPhoto_url(photoBuildDbBean.getPhoto_url());
                    photoTagBean.setThumb_url(photoBuildDbBean.getThumb_url());
                    photoTagBean.setPhoto_path(photoBuildDbBean.getPhoto_path());
                    photoTagBean.setPhoto_tag(photoBuildDbBean.getPhoto_tag());
                    photoTagBean.setPhoto_tagtxt(photoBuildDbBean.getPhoto_tagtxt());
                    photoTagBean.setPhoto_floor(photoBuildDbBean.getPhoto_floor());
                    photoTagBean.setPhoto_lat(photoBuildDbBean.getPhoto_lat());
                    photoTagBean.setPhoto_lng(photoBuildDbBean.getPhoto_lng());
                    photoTagBean.setPhoto_type(photoBuildDbBean.getPhoto_type());
                    photoTagBean.setPosition_accuracy(photoBuildDbBean.getPosition_accuracy());
                    photoTagBean.setPosition_bearing(photoBuildDbBean.getPosition_bearing());
                    photoTagBean.setPosition_type(photoBuildDbBean.getPosition_type());
                    photoTagBean.setRemark(photoBuildDbBean.getRemark());
                    photoTagBean.setStatus(photoBuildDbBean.getStatus());
                    // For building photos, relationId holds the owning task row id. For company
                    // photos the same field holds the floor row id.
                    photoTagBean.setRelationId(photoBuildDbBean.getTaskDbId());

                    buildingPhotos.add(photoTagBean);
                }
            }
            taskBean.setRemark(taskItemDbBean.getMark());
        }
    }

    /**
     * 从数据库加载楼层及楼层下的企业照片
     */
    private void loadFloors() {

        // Rebuilds floors from the database in ascending floor DbId order. Every floor starts
        // unselected until loadData selects the last one.
        floors.clear();
        TaskItemDbBean taskItemDbBean = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao()
                .queryBuilder()
                .where(TaskItemDbBeanDao.Properties.TaskId.eq(taskBean.getTaskId()))
                .orderDesc(TaskItemDbBeanDao.Properties.DbId)
                .build().unique();
        if (taskItemDbBean != null) {
            // Remembers the task row id in the taskDbId field.
            taskDbId = taskItemDbBean.getDbId();
            List<FloorCompanyDBBean> floorDbBeans = floorCompanyDao.queryBuilder().where(
                    FloorCompanyDBBeanDao.Properties.TaskDbId.eq(taskDbId)
            ).orderAsc(FloorCompanyDBBeanDao.Properties.DbId).build().list();

            List<TaskItemBean.FloorCompanyBean> floorBeans = new ArrayList<>();
            if (floorDbBeans != null) {
                for (FloorCompanyDBBean floorDb : floorDbBeans) {
                    TaskItemBean.FloorCompanyBean floorBean = new TaskItemBean.FloorCompanyBean();
                    long fId = floorDb.getDbId();
                    floorBean.setDbId(floorDb.getDbId());
                    floorBean.setFloorName(floorDb.getFloorName());
                    floorBean.setTaskDbId(floorDb.getTaskDbId());
                    floorBean.setCurrentPosition(floorDb.getCurrentPosition());
                    floorBean.setCheckSelceted(false);
                    List<PhotoTagBean> photoBeans = new ArrayList<>();
                    // A floor's company photos are found by FId equal to the floor's DbId, in
                    // ascending photo Id. The -1 check skips the lookup for a floor without a
                    // stored id.
                    if (fId != -1) {
                        List<ComPanyPhotoTagDbBean> companyPhotoDbBeans = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().queryBuilder().where(ComPanyPhotoTagDbBeanDao.Properties.FId.eq(fId)).orderAsc(ComPanyPhotoTagDbBeanDao.Properties.Id).build().list();
                        if (companyPhotoDbBeans != null) {
                            for (ComPanyPhotoTagDbBean companyPhotoDbBean : companyPhotoDbBeans) {
                                PhotoTagBean photoTagBean = new PhotoTagBean();
                                photoTagBean.setHouseName(companyPhotoDbBean.getHouseName());
                                photoTagBean.setHouseNumber(companyPhotoDbBean.getHouseNumber());
                                photoTagBean.setPhotoId(companyPhotoDbBean.getPhotoId());
                                photoTagBean.setPhoto_url(companyPhotoDbBean.getPhoto_url());
                                photoTagBean.setThumb_url(companyPhotoDbBean.getThumb_url());
                                photoTagBean.setPhoto_path(companyPhotoDbBean.getPhoto_path());
                                photoTagBean.setPhoto_tag(companyPhotoDbBean.getPhoto_tag());
                                photoTagBean.setPhoto_tagtxt(companyPhotoDbBean.getPhoto_tagtxt());
                                photoTagBean.setPhoto_floor(companyPhotoDbBean.getPhoto_floor());
                                photoTagBean.setPhoto_lat(companyPhotoDbBean.getPhoto_lat());
                                photoTagBean.setPhoto_lng(companyPhotoDbBean.getPhoto_lng());
                                photoTagBean.setPhoto_type(companyPhotoDbBean.getPhoto_type());
                                photoTagBean.setPosition_accuracy(companyPhotoDbBean.getPosition_accuracy());
                                photoTagBean.setPosition_bearing(companyPhotoDbBean.getPosition_bearing());
                                photoTagBean.setPosition_type(companyPhotoDbBean.getPosition_type());
                                photoTagBean.setRemark(companyPhotoDbBean.getRemark());
                                photoTagBean.setStatus(companyPhotoDbBean.getStatus());
                                // relationId carries the floor row id here. saveCompanyPhoto later
                                // matches rows on FId equal to it.
                                photoTagBean.setRelationId(companyPhotoDbBean.getfId());
                                photoTagBean.setCompanyPosition(companyPhotoDbBean.getCompany_position());
                                photoTagBean.setCompanyClassify(companyPhotoDbBean.getCompany_classify());
                                photoTagBean.setCompanyScale(companyPhotoDbBean.getCompany_scale());
                                photoTagBean.setCompanyRemark(companyPhotoDbBean.getCompanyRemark());
                                photoTagBean.setBranch_tag(companyPhotoDbBean.getBranch_tag());
                                photoTagBean.setPolicyMakerName(companyPhotoDbBean.getPolicy_username());
                                photoTagBean.setPolicyMakerPhone(companyPhotoDbBean.getPolicy_phone());
                                photoBeans.add(photoTagBean);
                            }
                        }
                    }
                    floorBean.setCompanyPhotoDbBeans(photoBeans);
                    floorBeans.add(floorBean);

                }
            }
            // floors is left empty when the task has no floor rows, which makes loadData create a
            // first floor.
            if (floorBeans.size() > 0) {
                floors.addAll(floorBeans);
            }
        }
    }

    /**
     * Asks for confirmation. Only onConfirm leads to submitTask; cancelling leaves the task as it
     * is.
     */
    private void showSubmitDialog() {
        TaskDialogFragment fragment = new TaskDialogFragment();
        fragment.setActionListener(new TaskDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {

                submitTask(taskBean);
            }

            @Override
            public void onCancel() {

            }
        });
        fragment.show(getFragmentManager(), "commenDialogFragment");
    }

    /**
     * Builds the request from taskItemBean and the two in-memory photo lists and hands it to the
     * presenter. The outcome comes back through view callbacks such as submitTaskSuc or
     * submitTaskFail. Every early return closes the loading dialog opened at the start.
     */
    public void submitTask(TaskItemBean taskItemBean) {

        createLoadingDialog();
        SubmitTaskRequestParam submitTaskRequestParam = new SubmitTaskRequestParam();
        submitTaskRequestParam.setAddress(taskItemBean.getAddress());
        submitTaskRequestParam.setApp_version(Integer.parseInt(Utils.getVersionCode(context)));
        // A locally created task (is_new 1) is sent with id -1 and must also carry a project id
        // and title, checked further down. An existing task needs a real task id, or submission
        // stops here.
        if (taskItemBean.getIs_new() == 1) {
            submitTaskRequestParam.setId(-1L);
        } else {
            if (taskItemBean.getTaskId() == null || taskItemBean.getTaskId() == -1) {
                ToastUtils.showToast(context, "缺少任务ID参数");
                closeProgress();
                return;
            }
            submitTaskRequestParam.setId(taskItemBean.getTaskId());

        }

        // lat/lng are the task's original position. The moved position, if the worker picked one,
        // is sent separately as move coordinates.
        submitTaskRequestParam.setLat(taskItemBean.getLat());
        submitTaskRequestParam.setLng(taskItemBean.getLng());
        if (location != null) {
            submitTaskRequestParam.setMove_lng(String.valueOf(location.longitude));
            submitTaskRequestParam.setMove_lat(String.valueOf(location.latitude));
        }


        // Building photos and every floor's company photos go into one flat list: building entries
        // first, then floors in list order. Each entry's photo_type and photo_floor, set when it
        // was taken, travel with it.
        List<SubmitTaskRequestParam.PhotoParam> photoParams = new ArrayList<>();
        if (buildingPhotos != null && buildingPhotos.size() > 0) {

            for (PhotoTagBean photoTagBean : buildingPhotos) {

                SubmitTaskRequestParam.PhotoParam param = new SubmitTaskRequestParam.PhotoParam();
                param.setCompany_house(photoTagBean.getHouseNumber());
                param.setCompany_name(photoTagBean.getHouseName());
                param.setBranch_tag(photoTagBean.getBranch_tag());

                param.setCompany_classify(photoTagBean.getCompanyClassify());
                param.setCompany_position(photoTagBean.getCompanyPosition());
                param.setCompany_remark(photoTagBean.getCompanyRemark());
                param.setCompany_scale(photoTagBean.getCompanyScale());

                param.setId(photoTagBean.getPhotoId());
                param.setPhoto_url(photoTagBean.getPhoto_url());
                param.setThumb_url(photoTagBean.getThumb_url());
                param.setPhoto_tag(photoTagBean.getPhoto_tag());
                param.setPhoto_floor(photoTagBean.getPhoto_floor());
                param.setPhoto_lat(photoTagBean.getPhoto_lat());
                param.setPhoto_lng(photoTagBean.getPhoto_lng());
                param.setPhoto_type(photoTagBean.getPhoto_type());
                param.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                param.setPolicy_username(photoTagBean.getPolicyMakerName());
                param.setPosition_accuracy(photoTagBean.getPosition_accuracy());
                param.setPosition_bearing(photoTagBean.getPosition_bearing());
                param.setPosition_type(photoTagBean.getPosition_type());
                param.setRemark(photoTagBean.getRemark());
                param.setStatus(photoTagBean.getStatus());

                photoParams.add(param);
            }
        }

        if (floors != null && floors.size() > 0) {

            for (TaskItemBean.FloorCompanyBean floor : floors) {


                // A floor without a photo list contributes nothing.
                if (floor.getCompanyPhotoDbBeans() == null)
                    continue;

                for (PhotoTagBean photoTagBean : floor.getCompanyPhotoDbBeans()) {

                    SubmitTaskRequestParam.PhotoParam param = new SubmitTaskRequestParam.PhotoParam();
                    param.setCompany_house(photoTagBean.getHouseNumber());
                    param.setCompany_name(photoTagBean.getHouseName());
                    param.setBranch_tag(photoTagBean.getBranch_tag());
                    param.setCompany_classify(photoTagBean.getCompanyClassify());
                    param.setCompany_position(photoTagBean.getCompanyPosition());
                    param.setCompany_remark(photoTagBean.getCompanyRemark());
                    param.setCompany_scale(photoTagBean.getCompanyScale());

                    param.setId(photoTagBean.getPhotoId());
                    param.setPhoto_url(photoTagBean.getPhoto_url());
                    param.setThumb_url(photoTagBean.getThumb_url());
                    param.setPhoto_tag(photoTagBean.getPhoto_tag());
                    param.setPhoto_floor(photoTagBean.getPhoto_floor());
                    param.setPhoto_lat(photoTagBean.getPhoto_lat());
                    param.setPhoto_lng(photoTagBean.getPhoto_lng());
                    param.setPhoto_type(photoTagBean.getPhoto_type());
                    param.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                    param.setPolicy_username(photoTagBean.getPolicyMakerName());
                    param.setPosition_accuracy(photoTagBean.getPosition_accuracy());
                    param.setPosition_bearing(photoTagBean.getPosition_bearing());
                    param.setPosition_type(photoTagBean.getPosition_type());
                    param.setRemark(photoTagBean.getRemark());
                    param.setStatus(photoTagBean.getStatus());

                    photoParams.add(param);
                }
            }
        }

        submitTaskRequestParam.setPhotoBeanList(photoParams);
        // Accuracy, bearing and location type come from the location manager's last known location
        // at submit time, and are left unset when there is none. Accuracy is truncated to an int,
        // so 12.8 becomes 12.
        if (mLocationManager != null && mLocationManager.getLastKnownLocation() != null) {

            submitTaskRequestParam.setPosition_accuracy((int) mLocationManager.getLastKnownLocation().getAccuracy());
            submitTaskRequestParam.setPosition_bearing(mLocationManager.getLastKnownLocation().getBearing());
            submitTaskRequestParam.setPosition_type(mLocationManager.getLastKnownLocation().getLocationType());
        }
        // Extra checks for new tasks only: a missing or -1 project id, or an empty title, stops
        // the submit.
        if (taskItemBean.getIs_new() == 1) {

            if (taskItemBean.getProject_id() == null || taskItemBean.getProject_id() == -1) {
                ToastUtils.showToast(context, "新增任务缺少PId参数");
                closeProgress();
                return;
            } else {
                submitTaskRequestParam.setProject_id(taskItemBean.getProject_id().intValue());
            }
            if (TextUtils.isEmpty(taskItemBean.getTitle())) {
                ToastUtils.showToast(context, "新增任务缺少title参数");
                closeProgress();
                return;
            } else
                submitTaskRequestParam.setTitle(taskItemBean.getTitle());
        }
        submitTaskRequestParam.setTask_type(taskItemBean.getTask_type());
        // Worker position comes from mLastKnownLocation, a different field from the location
        // manager used above, and is left out when null.
        if (mLastKnownLocation != null) {
            submitTaskRequestParam.setWork_lat(String.valueOf(mLastKnownLocation.getLatitude()));
            submitTaskRequestParam.setWork_lng(String.valueOf(mLastKnownLocation.getLongitude()));
        }
        submitTaskRequestParam.setWork_remark(taskItemBean.getRemark());
        submitTaskRequestParam.setWork_user(workerId);
        // The request carries -1 as its id for new tasks, while this second argument is always
        // taskItemBean's own task id.
        presenter.submitTask(submitTaskRequestParam, taskItemBean.getTaskId());
    }

    /**
     * 初始化楼层照片列表
     */
    private void initFloorPhotoList() {

        // Horizontal strip of the selected floor's company photos, backed by floorPhotos.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        floorPhotoRecycler.setLayoutManager(linearLayoutManager);
        if (floorPhotos == null) {
            floorPhotos = new ArrayList<>();
        }

        // The adapter is created once and keeps a reference to floorPhotos. Its contents change
        // through clear/addAll on that list plus notifyDataSetChanged.
        if (floorPhotoAdapter == null) {
            floorPhotoAdapter = new PhotoTagAdapter(floorPhotos);
        }
        floorPhotoRecycler.setAdapter(floorPhotoAdapter);

        floorPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Positions outside floorPhotos are ignored before any get(position) call.
                if (position >= floorPhotos.size()) {
                    return;
                }

                if (view.getId() == R.id.img_del_photo) {

                    // Before deleting, the photo's upload state is refreshed from the ImageUpload
                    // table. A row with the same path and status 1 supplies the server id, the
                    // full and thumbnail URLs (prefixed with SERVLET_PIC_URL) and the status, even
                    // if this bean never received the upload event.
                    ImageUpload imageUpload = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(floorPhotos.get(position).getPhoto_path()), ImageUploadDao.Properties.Status.eq(1)).build().unique();
                    if (imageUpload != null) {
                        floorPhotos.get(position).setPhotoId(imageUpload.getUid());
                        floorPhotos.get(position).setPhoto_url(ApiHost.SERVLET_PIC_URL + imageUpload.getUrl());
                        floorPhotos.get(position).setThumb_url(ApiHost.SERVLET_PIC_URL + imageUpload.getThumb());
                        floorPhotos.get(position).setStatus(imageUpload.getStatus());
                        floorPhotoAdapter.notifyItemChanged(position);
                    }

                    // Only uploaded photos (status 1) can be deleted, and both the worker id and
                    // the server photo id must be present. A pending photo only shows a
                    // still-uploading toast.
                    if (floorPhotos.get(position).getStatus() == 1) {
                        final Map<String, String> params = new HashMap<>();
                        if (TextUtils.isEmpty(workerId)) {
                            ToastUtils.showToast(getApplicationContext(), "小哥工号为空");
                            return;
                        }
                        if (TextUtils.isEmpty(floorPhotos.get(position).getPhotoId())) {
                            ToastUtils.showToast(getApplicationContext(), "图片Id为空");
                            return;
                        }

                        params.put("xg_id", workerId);
                        params.put("photo_id", floorPhotos.get(position).getPhotoId());
                        createLoadingDialog();
                        // Flag 2 tells deletePhotoSuc and deletePhotoFail to remove the photo from
                        // floorPhotos and the selected floor. The local list changes only after
                        // the server answers.
                        presenter.deletePhoto(params, floorPhotos.get(position), 2);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "图片还在上传中，不能删除");
                    }
                }
            }
        });
        floorPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (position >= floorPhotos.size()) {
                    return;
                }

                PhotoTagBean photoTagBean = (PhotoTagBean) adapter.getData().get(position);
                // Marks the capture type as floor photo and opens the viewer with the bean; the
                // result returns on request code 181.
                pictureType = 2;
                openPhotoViewer("",photoTagBean);
            }
        });
    }

    /**
     * Opens the photo check screen in one of two modes: with a freshly taken file path (request
     * 180) or with an existing photo bean (request 181). If both are absent, nothing starts. Floor
     * name and index are passed only when pictureType is not 1.
     */
    private void openPhotoViewer(String photoTagPath,PhotoTagBean photoTagBean) {

        Intent intent = new Intent(this, ViewPhotoCheckActivity.class);
        intent.putExtra("TASKTYPE", 2);
        // String.valueOf turns a null currentFloor into the text "null".
        String currentFloorNumber = String.valueOf(this.currentFloor);
        intent.putExtra("TASKITEMBEAN",taskBean);
        if (pictureType == 1) {
            intent.putExtra("PICTYPE", "1");
        }else {
            intent.putExtra("PICTYPE", "0");
            intent.putExtra("FLOOR", currentFloorNumber);
            intent.putExtra("CURRENTPOSTION",currentFloorIndex);
        }

        if (!TextUtils.isEmpty(photoTagPath)) {
            intent.putExtra("TAG_PATH", photoTagPath);
            startActivityForResult(intent, 180);
        } else {

            if (photoTagBean != null) {
                intent.putExtra("PHOTOBEAN", photoTagBean);
                startActivityForResult(intent,181);
            }
        }
    }

    /**
     * 初始化楼层列表
     */
    private void initFloorList() {

        // Horizontal strip of floor names, backed by floors.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        floorRecycler.setLayoutManager(linearLayoutManager);
        floorRecycler.setHasFixedSize(true);
        // Same sharing rule as the photo strip: the adapter holds floors itself, so a floor edit
        // needs only a notify call.
        if (floorAdapter == null) {
            floorAdapter = new FloorCompanyAdapter(floors);
        }
        floorRecycler.setAdapter(floorAdapter);
        floorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping a name selects that floor. Every floor whose name equals the tapped one
                // is marked selected and the rest are cleared. currentFloorIndex and currentFloor
                // move to the tapped position, and floorPhotos is refilled from that floor. A
                // floor without a list gets a new empty one, so later adds have somewhere to go.
                if (view.getId() == R.id.tv_floor_name) {
                    for (TaskItemBean.FloorCompanyBean floorBean : floors) {
                        if (floorBean.getFloorName().equals(floors.get(position).getFloorName())) {
                            currentFloorIndex = position;
                            currentFloor = floorBean.getFloorName();
                            floorBean.setCheckSelceted(true);
                            floorPhotos.clear();
                            if (floors.get(position).getCompanyPhotoDbBeans() != null) {
                                floorPhotos.addAll(floors.get(position).getCompanyPhotoDbBeans());
                                continue;
                            }
                            List<PhotoTagBean> photoBeans = new ArrayList<>();
                            floors.get(position).setCompanyPhotoDbBeans(photoBeans);
                            floorPhotos.addAll(photoBeans);
                            continue;
                        }
                        floorBean.setCheckSelceted(false);
                    }
                    floorAdapter.notifyDataSetChanged();
                    floorPhotoAdapter.notifyDataSetChanged();
                    // The description names the selected floor. It is also updated in addFloor and
                    // loadData.
                    floorPhotoDescText.setText("拍摄" + floors.get(position).getFloorName() + "企业");
                }
            }
        });
        //长按楼层名进入编辑，失去焦点后保存新的楼层名称
        floorAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {

                // A long press makes the same selection as a tap, then turns the name cell into an
                // editor. The rename is committed only when that editor loses focus.
                if (view.getId() == R.id.tv_floor_name) {
                    for (TaskItemBean.FloorCompanyBean floorBean : floors) {
                        if (floorBean.getFloorName().equals(floors.get(position).getFloorName())) {
                            currentFloorIndex = position;
                            currentFloor = floorBean.getFloorName();
                            floorBean.setCheckSelceted(true);
                            floorPhotos.clear();
                            if (floors.get(position).getCompanyPhotoDbBeans() != null) {
                                floorPhotos.addAll(floors.get(position).getCompanyPhotoDbBeans());
                                continue;
                            }
                            List<PhotoTagBean> photoBeans = new ArrayList<>();
                            floors.get(position).setCompanyPhotoDbBeans(photoBeans);
                            floorPhotos.addAll(photoBeans);
                            continue;
                        }
                        floorBean.setCheckSelceted(false);
                    }
                    floorAdapter.notifyDataSetChanged();
                    floorPhotoAdapter.notifyDataSetChanged();
                    floorPhotoDescText.setText("拍摄" + floors.get(position).getFloorName() + "企业");
                    // The pressed view stands in as the editor until the delayed runnable below
                    // fetches the adapter's current one.
                    floorNameEdit = (EditText) view;
                    if (focusedEdit == null) {
                        focusedEdit = floorNameEdit;
                    }
                    focusedEdit.getText().toString();
                    // The 50 ms delay lets the notifyDataSetChanged calls at the end of this
                    // handler take effect first. The runnable then fetches the editor from the
                    // adapter, focuses it, puts the cursor after the current name and opens the
                    // soft keyboard.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            floorNameEdit = floorAdapter.getEditText();
                            floorNameEdit.setFocusableInTouchMode(true);
                            floorNameEdit.setFocusable(true);
                            floorNameEdit.requestFocus();
                            floorNameEdit.setCursorVisible(true);
                            floorNameEdit.setSelection(floors.get(position).getFloorName().length());
                            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .showSoftInput(floorNameEdit, 0);
                            focusedEdit = floorNameEdit;
                            editingIndex = position;
                            // Losing focus is the commit point. An empty name pulls focus back,
                            // and a name equal to any existing floor, the unchanged name included,
                            // is dropped. Otherwise currentFloor takes the new name and
                            // renameFloor updates the floor at the long-pressed position. The save
                            // button clears this focus so a pending rename commits first.
                            focusedEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (!hasFocus) {
                                        //楼层名为空时不允许离开编辑
                                        if (TextUtils.isEmpty(focusedEdit.getText().toString())) {
                                            focusedEdit.setFocusableInTouchMode(true);
                                            focusedEdit.setFocusable(true);
                                            focusedEdit.requestFocus();
                                            focusedEdit.setCursorVisible(true);
                                            return;
                                        }
                                        for (TaskItemBean.FloorCompanyBean floorBean : floors) {
                                            if (floorBean.getFloorName().equals(focusedEdit.getText().toString())) {
                                                return;
                                            }
                                        }
                                        if (focusedEdit == null) {
                                            return;
                                        }
                                        if (TextUtils.isEmpty(focusedEdit.getText().toString())) {
                                            return;
                                        }
                                        currentFloor = focusedEdit.getText().toString();
                                        renameFloor(position, currentFloor);
                                    }
                                }
                            });
                        }
                    }, 50L);
                }
                floorAdapter.notifyDataSetChanged();
                floorPhotoAdapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    /**
     * Renames in memory only; saveTaskToDb writes the new name. Every company photo of the floor
     * gets the new photo_floor, keeping photo and floor matched by name, and currentPosition is
     * reset to the list index.
     */
    private void renameFloor(int indexFloor, String newFloorName) {

        if (TextUtils.isEmpty(newFloorName))
            return;

        TaskItemBean.FloorCompanyBean companyBean = floors.get(indexFloor);
        companyBean.setFloorName(newFloorName);
        companyBean.setCurrentPosition(indexFloor);
        if (companyBean.getCompanyPhotoDbBeans() != null) {
            for (PhotoTagBean photoTagBean : companyBean.getCompanyPhotoDbBeans()) {
                photoTagBean.setPhoto_floor(companyBean.getFloorName());
            }
        }
        floors.set(indexFloor, companyBean);
    }

    /**
     * 初始化楼栋照片列表
     */
    private void initBuildingList() {

        // Horizontal strip of building photos. Unlike the floor photo adapter, a new adapter is
        // made on each call, bound to the shared buildingPhotos list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        buildingRecycler.setLayoutManager(linearLayoutManager);
        buildingPhotoAdapter = new PhotoTagAdapter(buildingPhotos);
        buildingPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (position >= buildingPhotos.size()) {
                    return;
                }

                // Delete runs the same checks as for floor photos: refresh from ImageUpload,
                // require status 1, the worker id and a server photo id, then ask the presenter
                // with flag 1.
                if (view.getId() == R.id.img_del_photo) {

                    ImageUpload imageUpload = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(buildingPhotos.get(position).getPhoto_path()), ImageUploadDao.Properties.Status.eq(1)).build().unique();
                    if (imageUpload != null) {
                        buildingPhotos.get(position).setPhoto_url(ApiHost.SERVLET_PIC_URL + imageUpload.getUrl());
                        buildingPhotos.get(position).setThumb_url(ApiHost.SERVLET_PIC_URL + imageUpload.getThumb());
                        buildingPhotos.get(position).setPhotoId(imageUpload.getUid());
                        buildingPhotos.get(position).setStatus(imageUpload.getStatus());
                    }

                    if (buildingPhotos.get(position).getStatus() == 1) {
                        final Map<String, String> params = new HashMap<>();
                        if (TextUtils.isEmpty(workerId)) {
                            ToastUtils.showToast(getApplicationContext(), "小哥工号为空");
                            return;
                        }
                        if (TextUtils.isEmpty(buildingPhotos.get(position).getPhotoId())) {
                            ToastUtils.showToast(getApplicationContext(), "图片Id为空");
                            return;
                        }

                        params.put("xg_id", workerId);
                        params.put("photo_id", buildingPhotos.get(position).getPhotoId());
                        createLoadingDialog();
                        presenter.deletePhoto(params, buildingPhotos.get(position), 1);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "图片还在上传中，不能删除");
                    }
                }
            }
        });
        // Tapping a building photo opens the preview screen. Only its remark comes back, through
        // request code 218.
        buildingPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                pictureType = 1;
                Intent intent = new Intent(TaskCompanyActivity.this, PreviewPhotoActivity.class);
                intent.putExtra("TASKITEMBEAN", taskBean);
                intent.putExtra("PHOTOBEAN", buildingPhotos.get(position));
                intent.putExtra("FLOOR", String.valueOf(currentFloor));
                intent.putExtra("CURRENTPOSTION", currentFloorIndex);
                startActivityForResult(intent, 218);
            }
        });
        buildingRecycler.setAdapter(buildingPhotoAdapter);
    }

    /**
     * Builds the counter text "n/50" and colours only the digits of n. Example: 7 characters give
     * "7/50" with index 0..1 coloured; 23 characters give "23/50" with 0..2 coloured.
     */
    private SpannableString buildRemarkCountText(String preText) {

        int preLength = preText.length();
        String allLength = preLength + "/50";
        SpannableString spannableString = new SpannableString(allLength);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FA6041"));

        //只给已输入字数的数字部分上色
        if (preLength > 9) {
            spannableString.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets its onCreate before super.onCreate. This call also first creates the
        // takePhoto field that the capture buttons use directly.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registers for the sticky ImageUpload events handled in onMessageEvent. EventBus delivers
        // a sticky event posted earlier as soon as the subscriber registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its pending capture state, so onCreate can restore it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates the TakePhoto instance once, wrapped by TakePhotoInvocationHandler so that
     * permission checks are routed to invoke(). The compression and correction options are set
     * again on every call.
     */
    private TakePhoto getTakePhoto() {

        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }

        // Compressed output is capped at 300 * 1024 = 307,200 bytes and 1080 pixels, and the
        // uncompressed original is not kept. takeSuccess reads the compressed path.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(300 * 1024).setMaxPixel(1080).enableReserveRaw(false).create();
        // The second argument turns off the compression progress dialog.
        takePhoto.onEnableCompress(config, false);
        if (takePhoto != null) {
            TakePhotoOptions.Builder options = new TakePhotoOptions.Builder();
            // Asks TakePhoto to correct the orientation of the captured image.
            options.setCorrectImage(true);
            takePhoto.setTakePhotoOptions(options.create());
        }
        return takePhoto;
    }

    /**
     * 将任务、楼栋照片和楼层企业照片保存到本地数据库
     */
    private void saveTaskToDb(final TaskItemBean taskItemBean) {
        // Runs on mapHandlerThread for message 1000. The task row, its building photos, and its
        // floors with their company photos are rewritten from the in-memory state. It ends with
        // message 98 to uiHandler.
        try {
            // Newest task row for this TaskId. When there is none, nothing is written, yet message
            // 98 is still sent.
            TaskItemDbBean taskItemDbBean = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao()
                    .queryBuilder()
                    .where(TaskItemDbBeanDao.Properties.TaskId.eq(taskItemBean.getTaskId()))
                    .orderDesc(TaskItemDbBeanDao.Properties.DbId)
                    .build().unique();

            if (taskItemDbBean != null) {

                if (taskItemBean != null) {

                    taskItemDbBean.setAddress(taskItemBean.getAddress());
                    taskItemDbBean.setLat(taskItemBean.getLat());
                    taskItemDbBean.setLng(taskItemBean.getLng());
                    taskItemDbBean.setMove_lat(taskItemBean.getMove_lat());
                    taskItemDbBean.setMove_lng(taskItemBean.getMove_lng());
                    taskItemDbBean.setIs_new(taskItemBean.getIs_new());
                    taskItemDbBean.setMark(taskItemBean.getRemark());
                    DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().save(taskItemDbBean);
                }

                long dbId = taskItemDbBean.getDbId();
                if (dbId != -1) {

                    // Building photos are replaced wholesale in one transaction. Every type-1 row
                    // of this task is deleted, then one row per entry of buildingPhotos is
                    // inserted. The table ends up matching the list's order and content, and
                    // photos removed from the list disappear.
                    photoBuildDao.getSession().runInTx(new Runnable() {
                        @Override
                        public void run() {

                            List<PhotoBuildDbBean> records = photoBuildDao.queryBuilder().where(PhotoBuildDbBeanDao.Properties.TaskDbId.eq(dbId),
                                    PhotoBuildDbBeanDao.Properties.Photo_type.eq(1)).build().list();
                            if (records != null) {
                                photoBuildDao.deleteInTx(records);
                            }

                            if (TaskCompanyActivity.this.buildingPhotos != null && TaskCompanyActivity.this.buildingPhotos.size() > 0) {

                                for (PhotoTagBean photoTagBean : TaskCompanyActivity.this.buildingPhotos) {

                                    PhotoBuildDbBean photoBuildDbBean = new PhotoBuildDbBean();
                                    photoBuildDbBean.setHouseName(photoTagBean.getHouseName());
                                    photoBuildDbBean.setHouseNumber(photoTagBean.getHouseNumber());
                                    photoBuildDbBean.setBranch_tag(photoTagBean.getBranch_tag());
                                    photoBuildDbBean.setCompany_classify(photoTagBean.getCompanyClassify());
                                    photoBuildDbBean.setCompany_position(photoTagBean.getCompanyPosition());
                                    photoBuildDbBean.setCompany_scale(photoTagBean.getCompanyScale());
                                    photoBuildDbBean.setCompanyRemark(photoTagBean.getCompanyRemark());

                                    // If the upload has finished (an ImageUpload row with this
                                    // path and status 1), that row's server id, URLs and status
                                    // are saved instead of the in-memory values. A photo whose
                                    // upload event was missed is therefore still stored as
                                    // uploaded.
                                    ImageUpload imageUpload = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(photoTagBean.getPhoto_path()), ImageUploadDao.Properties.Status.eq(1)).build().unique();
                                    if (imageUpload != null) {
                                        Log.e("FileUploadUtil", "buid-savePath:" + imageUpload.getPath());
                                        photoBuildDbBean.setPhotoId(imageUpload.getUid());
                                        photoBuildDbBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + imageUpload.getUrl());
                                        photoBuildDbBean.setThumb_url(ApiHost.SERVLET_PIC_URL + imageUpload.getThumb());
                                        photoBuildDbBean.setStatus(imageUpload.getStatus());
                                    } else {
                                        photoBuildDbBean.setPhotoId(photoTagBean.getPhotoId());
                                        photoBuildDbBean.setPhoto_url(photoTagBean.getPhoto_url());
                                        photoBuildDbBean.setThumb_url(photoTagBean.getThumb_url());
                                        photoBuildDbBean.setStatus(photoTagBean.getStatus());
                                    }

                                    photoBuildDbBean.setPhoto_path(photoTagBean.getPhoto_path());
                                    photoBuildDbBean.setPhoto_tag(photoTagBean.getPhoto_tag());
                                    photoBuildDbBean.setPhoto_tagtxt(photoTagBean.getPhoto_tagtxt());
                                    photoBuildDbBean.setPhoto_floor(photoTagBean.getPhoto_floor());
                                    photoBuildDbBean.setPhoto_lat(photoTagBean.getPhoto_lat());
                                    photoBuildDbBean.setPhoto_lng(photoTagBean.getPhoto_lng());
                                    // photo_type is forced to "1" for building rows, which is also
                                    // the value the delete step above selects on.
                                    photoBuildDbBean.setPhoto_type("1");
                                    photoBuildDbBean.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                                    photoBuildDbBean.setPolicy_username(photoTagBean.getPolicyMakerName());
                                    photoBuildDbBean.setPosition_accuracy(photoTagBean.getPosition_accuracy());
                                    photoBuildDbBean.setPosition_bearing(photoTagBean.getPosition_bearing());
                                    photoBuildDbBean.setPosition_type(photoTagBean.getPosition_type());
                                    photoBuildDbBean.setRemark(photoTagBean.getRemark());
                                    // Each new row is tied to the task row through TaskDbId.
                                    photoBuildDbBean.setTaskDbId(dbId);
                                    DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().insertInTx(photoBuildDbBean);
                                }
                            }
                        }
                    });

                    // Floors are rebuilt in a second transaction. The company photo rows of every
                    // existing floor of this task are deleted first, then the floor rows
                    // themselves, so no photo is left pointing at a removed floor id.
                    DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().getSession().runInTx(new Runnable() {
                        @Override
                        public void run() {

                            List<FloorCompanyDBBean> records = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().queryBuilder().where(FloorCompanyDBBeanDao.Properties.TaskDbId.eq(dbId)).build().list();
                            if (records != null) {

                                for (FloorCompanyDBBean companyDBBean : records) {

                                    long fId = companyDBBean.getDbId();
                                    List<ComPanyPhotoTagDbBean> companyPhotoDbBeans = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().queryBuilder().where(ComPanyPhotoTagDbBeanDao.Properties.FId.eq(fId)).build().list();

                                    DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().deleteInTx(companyPhotoDbBeans);
                                }

                                DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().deleteInTx(records);
                            }

                            // Floors are re-inserted in list order. That gives them ascending
                            // DbIds, and so the same order on the next loadFloors.
                            if (floors != null && floors.size() > 0) {

                                for (TaskItemBean.FloorCompanyBean companyBean : floors) {

                                    FloorCompanyDBBean floorDbBean = new FloorCompanyDBBean();
                                    floorDbBean.setFloorName(companyBean.getFloorName());
                                    floorDbBean.setTaskDbId(dbId);
                                    floorDbBean.setCurrentPosition(companyBean.getCurrentPosition());
                                    floorDbBean.setIsSelceted(companyBean.isCheckSelceted());
                                    // The new row id replaces the floor's DbId in memory.
                                    // onMessageEvent later uses it as relationId for upload
                                    // updates; the ids from before the save no longer exist.
                                    long fId = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().insert(floorDbBean);

                                    if (fId != -1) {
                                        companyBean.setDbId(fId);

                                        if (companyBean != null && companyBean.getCompanyPhotoDbBeans() != null) {

                                            List<PhotoTagBean> cBeans = companyBean.getCompanyPhotoDbBeans();
                                            for (PhotoTagBean photoTagBean : cBeans) {

                                                ComPanyPhotoTagDbBean comPanyDb = new ComPanyPhotoTagDbBean();
                                                comPanyDb.setHouseName(photoTagBean.getHouseName());
                                                comPanyDb.setHouseNumber(photoTagBean.getHouseNumber());
                                                comPanyDb.setBranch_tag(photoTagBean.getBranch_tag());
                                                comPanyDb.setCompany_classify(photoTagBean.getCompanyClassify());
                                                comPanyDb.setCompany_position(photoTagBean.getCompanyPosition());
                                                comPanyDb.setCompany_scale(photoTagBean.getCompanyScale());
                                                comPanyDb.setCompanyRemark(photoTagBean.getCompanyRemark());

                                                // Same upload lookup as for building photos: a
                                                // finished ImageUpload row with this path overrides
                                                // the in-memory id, URLs and status.
                                                ImageUpload imageUpload = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(photoTagBean.getPhoto_path()), ImageUploadDao.Properties.Status.eq(1)).build().unique();
                                                if (imageUpload != null) {

                                                    Log.e("FileUploadUtil", "floor-savePath:" + imageUpload.getPath());
                                                    comPanyDb.setPhotoId(imageUpload.getUid());
                                                    comPanyDb.setPhoto_url(ApiHost.SERVLET_PIC_URL + imageUpload.getUrl());
                                                    comPanyDb.setThumb_url(ApiHost.SERVLET_PIC_URL + imageUpload.getThumb());
                                                    comPanyDb.setStatus(imageUpload.getStatus());
                                                } else {
                                                    comPanyDb.setPhotoId(photoTagBean.getPhotoId());
                                                    comPanyDb.setPhoto_url(photoTagBean.getPhoto_url());
                                                    comPanyDb.setPhotoId(photoTagBean.getPhotoId());
                                                    comPanyDb.setThumb_url(photoTagBean.getThumb_url());
                                                    comPanyDb.setStatus(photoTagBean.getStatus());
                                                }
                                                comPanyDb.setPhoto_path(photoTagBean.getPhoto_path());
                                                comPanyDb.setPhoto_tag(photoTagBean.getPhoto_tag());
                                                comPanyDb.setPhoto_tagtxt(photoTagBean.getPhoto_tagtxt());
                                                comPanyDb.setPhoto_floor(photoTagBean.getPhoto_floor());
                                                comPanyDb.setPhoto_lat(photoTagBean.getPhoto_lat());
                                                comPanyDb.setPhoto_lng(photoTagBean.getPhoto_lng());
                                                // Company rows are stored with photo_type "0", the
                                                // type takeSuccess gives floor photos.
                                                comPanyDb.setPhoto_type("0");
                                                comPanyDb.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                                                comPanyDb.setPolicy_username(photoTagBean.getPolicyMakerName());
                                                comPanyDb.setPosition_accuracy(photoTagBean.getPosition_accuracy());
                                                comPanyDb.setPosition_bearing(photoTagBean.getPosition_bearing());
                                                comPanyDb.setPosition_type(photoTagBean.getPosition_type());
                                                comPanyDb.setRemark(photoTagBean.getRemark());
                                                // Ties the photo to the floor row just inserted.
                                                comPanyDb.setfId(fId);
                                                DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().insertInTx(comPanyDb);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    });
                }
            }

            // Sent after both transactions. If anything above throws, the exception is logged
            // and message 99 is sent instead of 98.
            Message message = uiHandler.obtainMessage();
            message.what = 98;
            uiHandler.sendMessage(message);
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
            uiHandler.sendEmptyMessage(99);
        }
    }

    /**
     * Runs on the database thread for message 1001, after an upload event for a building photo. A
     * row with the same path and status 0 gets the server id, URLs and new status; without one, a
     * complete row is inserted under the newest task row. An empty path or a missing task row does
     * nothing, and errors are only logged.
     */
    private void saveBuildingPhoto(PhotoTagBean uploadPhotoBean) {

        try {

            String imagePath = uploadPhotoBean.getPhoto_path();
            if (TextUtils.isEmpty(imagePath))
                return;

            TaskItemDbBean taskItemDbBean = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao()
                    .queryBuilder()
                    .where(TaskItemDbBeanDao.Properties.TaskId.eq(taskBean.getTaskId()))
                    .orderDesc(TaskItemDbBeanDao.Properties.DbId)
                    .build().unique();
            if (taskItemDbBean != null) {
                // The status-0 filter means a row already marked as uploaded is not found here.
                PhotoBuildDbBean existsPhotoBean = DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().queryBuilder().where(PhotoBuildDbBeanDao.Properties.Photo_path.eq(imagePath), PhotoBuildDbBeanDao.Properties.Status.eq(0)).build().unique();
                if (existsPhotoBean == null) {
                    PhotoBuildDbBean photoTagBean = new PhotoBuildDbBean();
                    photoTagBean.setHouseName(uploadPhotoBean.getHouseName());
                    photoTagBean.setHouseNumber(uploadPhotoBean.getHouseNumber());
                    photoTagBean.setBranch_tag(uploadPhotoBean.getBranch_tag());
                    photoTagBean.setCompany_classify(uploadPhotoBean.getCompanyClassify());
                    photoTagBean.setCompany_position(uploadPhotoBean.getCompanyPosition());
                    photoTagBean.setCompany_scale(uploadPhotoBean.getCompanyScale());
                    photoTagBean.setCompanyRemark(uploadPhotoBean.getCompanyRemark());
                    photoTagBean.setPhotoId(uploadPhotoBean.getPhotoId());
                    photoTagBean.setPhoto_url(uploadPhotoBean.getPhoto_url());
                    photoTagBean.setThumb_url(uploadPhotoBean.getThumb_url());
                    photoTagBean.setPhoto_path(uploadPhotoBean.getPhoto_path());
                    photoTagBean.setPhoto_tag(uploadPhotoBean.getPhoto_tag());
                    photoTagBean.setPhoto_tagtxt(uploadPhotoBean.getPhoto_tagtxt());
                    photoTagBean.setPhoto_floor(uploadPhotoBean.getPhoto_floor());
                    photoTagBean.setPhoto_lat(uploadPhotoBean.getPhoto_lat());
                    photoTagBean.setPhoto_lng(uploadPhotoBean.getPhoto_lng());
                    photoTagBean.setPhoto_type(uploadPhotoBean.getPhoto_type());
                    photoTagBean.setPolicy_phone(uploadPhotoBean.getPolicyMakerPhone());
                    photoTagBean.setPolicy_username(uploadPhotoBean.getPolicyMakerName());
                    photoTagBean.setPosition_accuracy(uploadPhotoBean.getPosition_accuracy());
                    photoTagBean.setPosition_bearing(uploadPhotoBean.getPosition_bearing());
                    photoTagBean.setPosition_type(uploadPhotoBean.getPosition_type());
                    photoTagBean.setRemark(uploadPhotoBean.getRemark());
                    photoTagBean.setStatus(uploadPhotoBean.getStatus());
                    photoTagBean.setTaskDbId(taskItemDbBean.getDbId());
                    DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().insertOrReplace(photoTagBean);
                } else {
                    existsPhotoBean.setPhotoId(uploadPhotoBean.getPhotoId());
                    existsPhotoBean.setPhoto_url(uploadPhotoBean.getPhoto_url());
                    existsPhotoBean.setThumb_url(uploadPhotoBean.getThumb_url());
                    existsPhotoBean.setStatus(uploadPhotoBean.getStatus());
                    DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().update(existsPhotoBean);
                }

            }
        } catch (Exception e) {

            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    /**
     * Company photo counterpart of saveBuildingPhoto, for message 1002. The row is found by path
     * and by FId equal to relationId, the floor row id set in onMessageEvent. A found row gets
     * only the server id, URLs and status; otherwise the fully built bean is inserted.
     */
    private void saveCompanyPhoto(PhotoTagBean photoTagBean) {

        try {

            String imagePath = photoTagBean.getPhoto_path();
            if (TextUtils.isEmpty(imagePath))
                return;

            ComPanyPhotoTagDbBean photoBeanToDelete = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().queryBuilder().where(ComPanyPhotoTagDbBeanDao.Properties.Photo_path.eq(imagePath), ComPanyPhotoTagDbBeanDao.Properties.FId.eq(photoTagBean.getRelationId())).build().unique();

            ComPanyPhotoTagDbBean existsPhotoBean = new ComPanyPhotoTagDbBean();
            existsPhotoBean.setHouseName(photoTagBean.getHouseName());
            existsPhotoBean.setHouseNumber(photoTagBean.getHouseNumber());
            existsPhotoBean.setBranch_tag(photoTagBean.getBranch_tag());
            existsPhotoBean.setCompany_classify(photoTagBean.getCompanyClassify());
            existsPhotoBean.setCompany_position(photoTagBean.getCompanyPosition());
            existsPhotoBean.setCompany_scale(photoTagBean.getCompanyScale());
            existsPhotoBean.setCompanyRemark(photoTagBean.getCompanyRemark());
            existsPhotoBean.setPhotoId(photoTagBean.getPhotoId());
            existsPhotoBean.setPhoto_url(photoTagBean.getPhoto_url());
            existsPhotoBean.setThumb_url(photoTagBean.getThumb_url());
            existsPhotoBean.setPhoto_path(photoTagBean.getPhoto_path());
            existsPhotoBean.setPhoto_tag(photoTagBean.getPhoto_tag());
            existsPhotoBean.setPhoto_tagtxt(photoTagBean.getPhoto_tagtxt());
            existsPhotoBean.setPhoto_floor(photoTagBean.getPhoto_floor());
            existsPhotoBean.setPhoto_lat(photoTagBean.getPhoto_lat());
            existsPhotoBean.setPhoto_lng(photoTagBean.getPhoto_lng());
            existsPhotoBean.setPhoto_type(photoTagBean.getPhoto_type());
            existsPhotoBean.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
            existsPhotoBean.setPolicy_username(photoTagBean.getPolicyMakerName());
            existsPhotoBean.setPosition_accuracy(photoTagBean.getPosition_accuracy());
            existsPhotoBean.setPosition_bearing(photoTagBean.getPosition_bearing());
            existsPhotoBean.setPosition_type(photoTagBean.getPosition_type());
            existsPhotoBean.setRemark(photoTagBean.getRemark());
            existsPhotoBean.setStatus(photoTagBean.getStatus());
            existsPhotoBean.setfId(photoTagBean.getRelationId());

            if (photoBeanToDelete == null) {
                DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().insert(existsPhotoBean);
            } else {

                photoBeanToDelete.setPhotoId(photoTagBean.getPhotoId());
                photoBeanToDelete.setPhoto_url(photoTagBean.getPhoto_url());
                photoBeanToDelete.setThumb_url(photoTagBean.getThumb_url());
                photoBeanToDelete.setStatus(photoTagBean.getStatus());
                DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().update(photoBeanToDelete);

            }
        } catch (Exception e) {

            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    /**
     * Runs for message 1003 after the server deletes a building photo. Inside a transaction, every
     * building row with this path and status 1 is removed; an empty path deletes nothing.
     */
    private void deleteBuildingPhotoRecord(PhotoTagBean photoTagBean) {

        try {
            DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().getSession().runInTx(new Runnable() {
                @Override
                public void run() {

                    String imagePath = photoTagBean.getPhoto_path();
                    if (TextUtils.isEmpty(imagePath))
                        return;
                    List<PhotoBuildDbBean> records = DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().queryBuilder().where(PhotoBuildDbBeanDao.Properties.Photo_path.eq(imagePath), PhotoBuildDbBeanDao.Properties.Status.eq(1)).build().list();

                    if (records != null) {
                        DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().deleteInTx(records);
                    }
                }
            });
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    /**
     * Counterpart for message 1004, removing company photo rows with the same path and status 1.
     */
    private void deleteCompanyPhotoRecord(PhotoTagBean photoTagBean) {

        try {
            DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().getSession().runInTx(new Runnable() {
                @Override
                public void run() {

                    String imagePath = photoTagBean.getPhoto_path();
                    if (TextUtils.isEmpty(imagePath))
                        return;
                    List<ComPanyPhotoTagDbBean> records = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().queryBuilder().where(ComPanyPhotoTagDbBeanDao.Properties.Photo_path.eq(imagePath), ComPanyPhotoTagDbBeanDao.Properties.Status.eq(1)).build().list();
                    if (records != null) {
                        DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().deleteInTx(records);
                    }
                }
            });
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    /**
     * 创建存放拍摄图片的临时Uri
     */
    private void createTempPhotoUri() {
        //用于保存调用相机拍照后所生成的文件
        File file = new File(Environment.getExternalStorageDirectory(),"/sfAddress/" + System.currentTimeMillis() + "_temp.jpg");
        // The file is named from the current time in milliseconds plus _temp.jpg, under the
        // sfAddress folder of external storage. The folder is created on first use.
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }

        // The camera writes into this Uri. onClick passes it to onPickFromCapture right after this
        // call, so each capture gets a new file.
        photoUri = Uri.fromFile(file);
    }

    /**
     * 保存上传图片记录到数据库
     */
    private boolean saveImageUploadRecord(final String path) {

        // Registers a freshly taken photo path in the ImageUpload table with status 0; this table
        // is what the status lookups in this class query by path. An existing row for the path is
        // left untouched. Returns true for a non-empty path, and false for an empty path or an
        // exception.
        try {
            return DaoManager.getInstance().getDaoSession().getImageUploadDao().getSession().callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {

                    if (!TextUtils.isEmpty(path)) {

                        ImageUpload imageUpload = new ImageUpload();
                        imageUpload.setStatus(0);
                        imageUpload.setPath(path);
                        ImageUpload existsImage = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(path)).build().unique();
                        if (existsImage == null) {
                            DaoManager.getInstance().getDaoSession().getImageUploadDao().save(imageUpload);
                        }

                    } else {
                        Utils.writeLogFile("TaskCompanyActivity 拍照图片路径为空");
                        return false;
                    }
                    return true;
                }
            });

        } catch (Exception exception) {
            Utils.writeLogFile(Utils.catchDetailException(exception));
        }
        return false;
    }

    /**
     * 拍照完成后的回调
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {

        // A new single location update is requested, but the fields below use whatever last known
        // location is cached at this moment.
        mLocationManager.requestSingleLocation();
        if (result == null) {
            ToastUtils.showToast(context, " 拍照失败，请重试一次");
            return;
        }
        // The compressed file path serves as the local path and, until upload, as both the photo
        // URL and the thumbnail URL.
        String takePath = result.getImage().getCompressPath();
        File photoFile = new File(takePath);

        // Only logged; a missing or empty file does not stop the photo from being added.
        boolean isexists = photoFile.exists() && photoFile.length() > 0;
        Log.e("takeSuccess", photoFile.getAbsolutePath() + "  isexists:" + isexists);

        final PhotoTagBean photoTagBean = new PhotoTagBean();
        photoTagBean.setPhoto_url(takePath);
        photoTagBean.setThumb_url(takePath);
        photoTagBean.setPhoto_path(takePath);
        if (mLocationManager.getLastKnownLocation() != null) {

            photoTagBean.setPhoto_lat(String.valueOf(mLocationManager.getLastKnownLocation().getLatitude()));
            photoTagBean.setPhoto_lng(String.valueOf(mLocationManager.getLastKnownLocation().getLongitude()));
            photoTagBean.setPosition_accuracy((int) mLocationManager.getLastKnownLocation().getAccuracy());
            photoTagBean.setPosition_bearing(mLocationManager.getLastKnownLocation().getBearing());
            photoTagBean.setPosition_type(mLocationManager.getLastKnownLocation().getLocationType());
        }
        // Status 0 marks the photo as not yet uploaded. It changes once an ImageUpload event or
        // lookup reports status 1.
        photoTagBean.setStatus(0);
        Log.v("takeSuccess", "  photoTagBean package completed!");
        // pictureType was set by whatever started the capture. Building photos go straight into
        // buildingPhotos. Floor photos are not added yet; they first pass through the check screen
        // and come back on request 180.
        if (pictureType == 1) {
            photoTagBean.setPhoto_type("1");
            // The tag number is taken from the subject's tag entry whose text is the building-name
            // label. If none matches, photo_tag stays unset while the tag text is still filled in.
            if (taskBean != null && taskBean.getSubjectBean().getTaskPhotoTagList() != null) {
                for (TaskPhotoTagBean taskPhotoTagBean : taskBean.getSubjectBean().getTaskPhotoTagList()) {

                    if ("楼栋名称".equals(taskPhotoTagBean.getTag_txt())) {
                        photoTagBean.setPhoto_tag(String.valueOf(taskPhotoTagBean.getTag()));
                        break;
                    }
                }
            }
            photoTagBean.setPhoto_tagtxt("楼栋名称");
            // New building photos go to the front, and the strip scrolls to them.
            buildingPhotos.add(0, photoTagBean);
            buildingPhotoAdapter.setNewData(buildingPhotos);
            buildingRecycler.smoothScrollToPosition(0);
            saveImageUploadRecord(takePath);

        } else if(pictureType == 2){

            Log.v("takeSuccess", "  photoTagBean = " + photoTagBean.getPhoto_path() + " === " + takePath);
            // Floor photos carry the selected floor name; result 181 compares it with the floor
            // name the viewer returns.
            photoTagBean.setPhoto_floor(currentFloor);
            photoTagBean.setPhoto_type("0");
            saveImageUploadRecord(takePath);
            // Only the path is passed. The check screen returns the finished PhotoTagBean under
            // uploadPhotoBean.
            openPhotoViewer(takePath,null);
        }
    }

    /**
     * 拍照失败的回调
     *
     * @param result
     * @param msg
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * 点击取消拍照后的回调方法
     */
    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TakePhoto's PermissionManager decides the outcome and, when permission is granted,
        // resumes the call that invoke() stored in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * takephoto申请权限时的回调，需要等待授权时保存调用参数
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called through the TakePhoto proxy before a capture. When permission still has to be
        // asked for (WAIT), the call is kept so onRequestPermissionsResult can replay it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 任务提交成功回调
     *
     * @param taskId
     */
    @Override
    public void submitTaskSuc(String taskId) {

        // Purges the submitted task from local storage: the task row matching user name and task
        // id, its collect record, its building photos, its floors and their company photos. It
        // then notifies listeners and closes the screen.
        List<TaskItemDbBean> taskItemDbBeans = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao()
                .queryBuilder()
                .where(TaskItemDbBeanDao.Properties.User_name.eq(taskBean.getUser_name()),TaskItemDbBeanDao.Properties.TaskId.eq(taskId))
                .build().list();

        if (taskItemDbBeans != null && taskItemDbBeans.size() > 0) {
            // Only the first matching row is purged.
            TaskItemDbBean taskItemDbBean = taskItemDbBeans.get(0);
            long dbId = taskItemDbBean.getDbId();
            if (dbId != -1) {

                // A collect id of -1 skips the collect record lookup.
                long collectId = taskItemDbBean.getTaskCollectId();
                if (collectId != -1) {

                    TaskCollectDbBean collectDbBean = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao()
                            .queryBuilder()
                            .where(TaskCollectDbBeanDao.Properties.DbId.eq(collectId))
                            .build().unique();

                    if (collectDbBean != null) {
                        DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().delete(collectDbBean);
                    }
                }

                List<PhotoBuildDbBean> photoBeans = DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao()
                        .queryBuilder()
                        .where(PhotoBuildDbBeanDao.Properties.TaskDbId.eq(dbId))
                        .build().list();

                if (photoBeans != null) {
                    DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().deleteInTx(photoBeans);
                }

                // Company photos are deleted floor by floor, by FId, before the floor rows
                // themselves.
                List<FloorCompanyDBBean> floors = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao()
                        .queryBuilder()
                        .where(FloorCompanyDBBeanDao.Properties.TaskDbId.eq(dbId)).build().list();

                if (floors != null) {

                    for (FloorCompanyDBBean floorBean : floors) {

                        long fId = floorBean.getDbId();
                        List<ComPanyPhotoTagDbBean> companyPhotos = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao()
                                .queryBuilder()
                                .where(ComPanyPhotoTagDbBeanDao.Properties.FId.eq(fId)).build().list();

                        if (companyPhotos != null)
                            DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().deleteInTx(companyPhotos);
                    }

                    DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().deleteInTx(floors);
                }
            }

            DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().delete(taskItemDbBean);
        }

        closeProgress();
        ToastUtils.showToast(context, "任务提交成功");
        TaskEvent taskEvent = new TaskEvent();
        taskEvent.setTaskId(taskId);
        // The sticky TaskEvent carrying the id stays available to subscribers that register later.
        // SubmitEvent reaches only current subscribers.
        EventBus.getDefault().postSticky(taskEvent);
        EventBus.getDefault().post(new SubmitEvent(taskBean));
        finish();
    }

    /**
     * 任务提交失败
     *
     * @param msg
     */
    @Override
    public void submitTaskFail(String msg) {
        closeProgress();
        ToastUtils.showToast(context, msg);
    }

    @Override
    public void showErrorMsg(String error) {
        closeProgress();
        ToastUtils.showToast(context, error);
    }

    /**
     * The server confirmed the deletion. The first in-memory photo with the same photo id and path
     * is removed, and its row deletion is queued on the database thread: 1003 for building photos,
     * 1004 for company photos.
     */
    @Override
    public void deletePhotoSuc(PhotoTagBean postPhotoBean, int flag) {

        //flag --- 1表示楼栋，2表示楼层
        if (flag == 1) {
            closeProgress();
            if (buildingPhotos != null) {

                for (PhotoTagBean photoBean : buildingPhotos) {
                    // Breaking right after remove keeps this for-each from throwing
                    // ConcurrentModificationException.
                    if (postPhotoBean.getPhotoId().equals(photoBean.getPhotoId()) && photoBean.getPhoto_path().equals(postPhotoBean.getPhoto_path())) {

                        PhotoTagBean deletedPhotoBean = photoBean;
                        buildingPhotos.remove(photoBean);

                        Message message = mapHandler.obtainMessage();
                        message.what = 1003;
                        message.obj = deletedPhotoBean;
                        mapHandler.sendMessage(message);
                        break;
                    }
                }
            }
            buildingPhotoAdapter.notifyDataSetChanged();
        } else if (flag == 2) {
            closeProgress();
            if (floorPhotos != null) {
                for (PhotoTagBean photoBean : floorPhotos) {
                    if (postPhotoBean.getPhotoId().equals(photoBean.getPhotoId()) && photoBean.getPhoto_path().equals(postPhotoBean.getPhoto_path())) {

                        PhotoTagBean deletedPhotoBean = photoBean;
                        floorPhotos.remove(photoBean);
                        floorPhotoAdapter.notifyDataSetChanged();

                        // For floor photos, the selected floor's list is overwritten with the
                        // updated floorPhotos, keeping the two in step.
                        if (floors != null && floors.get(currentFloorIndex) != null && floors.get(currentFloorIndex).getCompanyPhotoDbBeans() != null) {
                            floors.get(currentFloorIndex).getCompanyPhotoDbBeans().clear();
                            floors.get(currentFloorIndex).getCompanyPhotoDbBeans().addAll(floorPhotos);
                            buildingPhotoAdapter.notifyDataSetChanged();
                        }

                        Message message = mapHandler.obtainMessage();
                        message.what = 1004;
                        message.obj = deletedPhotoBean;
                        mapHandler.sendMessage(message);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void deletePhotoFail(String msg, PhotoTagBean photoTagBean, int flag) {
        ToastUtils.showToast(getApplicationContext(), msg);
        closeProgress();
        // A server reply of 图片不存在 ("picture does not exist") is handled like a successful delete,
        // so the photo is removed locally and from the database. Any other failure keeps it.
        if ("图片不存在".equals(msg) && photoTagBean != null) {

            //flag --- 1表示楼栋，2表示楼层
            if (flag == 1) {

                if (buildingPhotos != null) {

                    for (PhotoTagBean photoBean : buildingPhotos) {
                        if (photoTagBean.getPhotoId().equals(photoBean.getPhotoId()) && photoBean.getPhoto_path().equals(photoTagBean.getPhoto_path())) {

                            PhotoTagBean deletedPhotoBean = photoBean;
                            buildingPhotos.remove(photoBean);

                            Message message = mapHandler.obtainMessage();
                            message.what = 1003;
                            message.obj = deletedPhotoBean;
                            mapHandler.sendMessage(message);
                            break;
                        }
                    }
                }
                buildingPhotoAdapter.notifyDataSetChanged();
            } else if (flag == 2) {
                if (floorPhotos != null) {
                    for (PhotoTagBean photoBean : floorPhotos) {
                        if (photoTagBean.getPhotoId().equals(photoBean.getPhotoId()) && photoBean.getPhoto_path().equals(photoTagBean.getPhoto_path())) {

                            PhotoTagBean deletedPhotoBean = photoBean;
                            floorPhotos.remove(photoBean);
                            floorPhotoAdapter.notifyDataSetChanged();

                            if (floors != null && floors.get(currentFloorIndex) != null && floors.get(currentFloorIndex).getCompanyPhotoDbBeans() != null) {
                                floors.get(currentFloorIndex).getCompanyPhotoDbBeans().clear();
                                floors.get(currentFloorIndex).getCompanyPhotoDbBeans().addAll(floorPhotos);
                                buildingPhotoAdapter.notifyDataSetChanged();
                            }

                            Message message = mapHandler.obtainMessage();
                            message.what = 1004;
                            message.obj = deletedPhotoBean;
                            mapHandler.sendMessage(message);
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Does nothing and returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Quit is posted rather than called directly, so messages already queued, such as the 1000
        // save sent by onBackPressed, still run before the thread stops.
        mapHandler.post(new Runnable() {
            @Override
            public void run() {
                mapHandlerThread.quit();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen always saves. Message 1000 is queued for the database thread before
        // finishing, and its result is shown only if the activity is still alive.
        Message message = mapHandler.obtainMessage();
        message.what = 1000;
        mapHandler.sendMessage(message);
        super.onBackPressed();
        // An empty sticky TaskEvent is posted on the way out.
        TaskEvent taskEvent = new TaskEvent();
        EventBus.getDefault().postSticky(taskEvent);
        finish();
    }

    /**
     * These view callbacks are left empty and trigger nothing here.
     */
    @Override
    public void compressFail(String msg) {

    }

    @Override
    public void compressSuccessful(String path, int index) {

    }

    @Override
    public void onException(Object o) {

    }

    @Override
    public void onSuc(Object o) {

    }

    @Override
    public void loadFailure(Throwable e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must see every result first, because the camera capture returns through this
        // method and ends in takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Without a data intent nothing else is handled, so each request code below needs one
        // back.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {

            // 181: an existing floor photo came back from the viewer. The entry with the same path
            // and floor name is replaced by the returned bean, whose upload state is refreshed
            // from ImageUpload if still 0. The floor with that name then gets a copy of
            // floorPhotos.
            if (requestCode == 181) {

                PhotoTagBean photoTagFromFloorList;
                photoTagFromFloorList = data.getParcelableExtra("uploadPhotoBean");
                if (photoTagFromFloorList == null) {
                    return;
                }
                String tempFloorName = data.getStringExtra("currentFloor");
                for (PhotoTagBean photoTagBean : floorPhotos) {
                    if (photoTagBean.getPhoto_path().equals(photoTagFromFloorList.getPhoto_path()) && tempFloorName.equals(photoTagBean.getPhoto_floor())) {
                        final int position = floorPhotos.indexOf(photoTagBean);
                        String photoUrl = photoTagFromFloorList.getPhoto_url();

                        if (photoTagFromFloorList.getStatus() == 0) {
                            ImageUpload imageUpload = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(photoTagFromFloorList.getPhoto_path()), ImageUploadDao.Properties.Status.eq(1)).build().unique();
                            if (imageUpload != null) {
                                photoTagFromFloorList.setPhotoId(imageUpload.getUid());
                                photoTagFromFloorList.setPhoto_url(ApiHost.SERVLET_PIC_URL + imageUpload.getUrl());
                                photoTagFromFloorList.setThumb_url(ApiHost.SERVLET_PIC_URL + imageUpload.getThumb());
                                photoTagFromFloorList.setStatus(imageUpload.getStatus());
                            }
                        }

                        photoTagBean = photoTagFromFloorList;
                        floorPhotos.set(position,photoTagBean);
                        floorPhotoRecycler.smoothScrollToPosition(floorPhotoAdapter.getItemCount());
                        floorPhotoAdapter.notifyDataSetChanged();

                        for (TaskItemBean.FloorCompanyBean floorCompanyBean : floors) {

                            if (floorCompanyBean.getFloorName().equals(tempFloorName)){

                                floorCompanyBean.getCompanyPhotoDbBeans().clear();
                                floorCompanyBean.getCompanyPhotoDbBeans().addAll(floorPhotos);
                                break;
                            }
                        }
                        break;
                    }
                }
                floorAdapter.notifyDataSetChanged();

            } else if (requestCode == 180) {

                PhotoTagBean photoTagFromCheck;
                // 180: a newly taken floor photo came back from the check screen. It is added at
                // the front of the selected floor's list only if that floor's name equals the
                // returned name. Its upload state is then refreshed by path, and floorPhotos is
                // rebuilt.
                photoTagFromCheck = data.getParcelableExtra("uploadPhotoBean");
                if (photoTagFromCheck == null) {
                    return;
                }
                String tempFloorName = data.getStringExtra("currentFloor");
                int tempFloorIndex = data.getIntExtra("CURRENTPOSTION", 0);
                if (floors != null && floors.get(currentFloorIndex) != null && floors.get(currentFloorIndex).getCompanyPhotoDbBeans() != null){
                    if (floors.get(currentFloorIndex).getFloorName().equals(tempFloorName)){

                        floors.get(currentFloorIndex).getCompanyPhotoDbBeans().add(0, photoTagFromCheck);
                    }

                }

                // The label lets the inner match leave both loops once the photo is found.
                encloseFloor:
                for (TaskItemBean.FloorCompanyBean floorCompanyBean : floors) {

                    if (floorCompanyBean.getFloorName().equals(tempFloorName)) {

                        if (floorCompanyBean.getCompanyPhotoDbBeans()==null)
                            break;
                        for (PhotoTagBean photoTagBean : floorCompanyBean.getCompanyPhotoDbBeans()) {

                            if (photoTagBean.getPhoto_path().equals(photoTagFromCheck.getPhoto_path())){

                                ImageUpload imageUpload = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(photoTagBean.getPhoto_path()), ImageUploadDao.Properties.Status.eq(1)).build().unique();
                                if (imageUpload != null) {
                                    photoTagBean.setPhotoId(imageUpload.getUid());
                                    photoTagBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + imageUpload.getUrl());
                                    photoTagBean.setThumb_url(ApiHost.SERVLET_PIC_URL + imageUpload.getThumb());
                                    photoTagBean.setStatus(imageUpload.getStatus());
                                }

                                break encloseFloor;
                            }
                        }
                        break;
                    }
                }
                // floorPhotos is refilled from the selected floor, not the loop's floor. The loop
                // only checks that a floor with the returned name exists and has a list.
                for (TaskItemBean.FloorCompanyBean floorCompanyBean : floors) {

                    if (floorCompanyBean.getFloorName().equals(tempFloorName)) {

                        if (floorCompanyBean.getCompanyPhotoDbBeans()!=null){
                            floorPhotos.clear();
                            floorPhotos.addAll(floors.get(currentFloorIndex).getCompanyPhotoDbBeans());
                            floorPhotoAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }


            } else if (requestCode == 182) { //修改地址定位返回的结果

                // 182: the location picker returned a moved point and an address. Both go into
                // taskBean, and the address line is refreshed from a reverse geocode of the point.
                location = data.getParcelableExtra("location");
                String poiAddress = data.getStringExtra("address");
                if (location != null) {
                    if (taskBean != null) {
                        taskBean.setAddress(poiAddress);
                        taskBean.setMove_lat(String.valueOf(location.latitude));
                        taskBean.setMove_lng(String.valueOf(location.longitude));
                    }
                    locationDescText.setText(R.string.address_photo_task_mark_location);
                    viewAddressText.setText("修改位置");
                    reverseGeocode(location.latitude, location.longitude);
                }

            } else if (requestCode == 183) {

                // 183: the error report screen returned OK, so this screen closes too.
                finish();
            } else if (requestCode == 218) {

                // 218: the building photo preview returned. Only the remark of the photo with the
                // same path is taken over.
                PhotoTagBean mPhotoBean = data.getParcelableExtra("uploadPhotoBean");
                if (mPhotoBean == null) {
                    return;
                }

                for (PhotoTagBean photoTagBean : buildingPhotos) {

                    if (photoTagBean.getPhoto_path().equals(mPhotoBean.getPhoto_path())) {

                        photoTagBean.setRemark(mPhotoBean.getRemark());
                        break;
                    }
                }
                buildingPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Opens the guide screen with a fixed page and type 1.
            case R.id.tv_subject_name:
                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("url",
                        "http://203.0.113.10:8888/MarioPOIManagePlatform/guide_company.html");
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            // The error report screen gets the task; an OK result on 183 closes this screen.
            case R.id.img_operate:
                Intent reportIntent = new Intent(context, ReportErrorCheckActivity.class);
                reportIntent.putExtra("taskBean", taskBean);
                startActivityForResult(reportIntent, 183);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            // The picker receives the original position and address, plus the moved point when one
            // exists. It answers on request 182.
            case R.id.tv_task_view_address://查看/修改位置
                Intent locationIntent = new Intent(TaskCompanyActivity.this, SelectLocationActivity.class);
                if (location != null)
                    locationIntent.putExtra("movLatLng", location);
                locationIntent.putExtra("lat", taskBean.getLat());
                locationIntent.putExtra("lng", taskBean.getLng());
                locationIntent.putExtra("address", taskBean.getAddress());
                startActivityForResult(locationIntent, 182);
                break;
            // Building photo capture. pictureType 1 tells takeSuccess where the photo goes, and
            // each capture writes to a new temp file.
            case R.id.tv_add_building_photo:
                pictureType = 1;
                createTempPhotoUri();
                try {
                    takePhoto.onPickFromCapture(photoUri);
                } catch (NullPointerException e) {
                    takePhoto.onPickFromCapture(photoUri);
                }
                break;
            // The new floor goes at the end. currentFloorIndex is set to the current size first,
            // because addFloor records that field as the row's position.
            case R.id.tv_add_floor:
                currentFloorIndex = floors.size();
                addFloor(currentFloorIndex);
                break;
            // Floor photos need at least one floor; with none, the capture does not start.
            case R.id.tv_add_floor_photo:
                if (floors.size() == 0) {
                    ToastUtils.showToast(context, "请先选择楼层或分区");
                    return;
                }
                pictureType = 2;
                createTempPhotoUri();
                try {
                    takePhoto.onPickFromCapture(photoUri);
                } catch (NullPointerException e) {
                    takePhoto.onPickFromCapture(photoUri);
                }
                break;
            case R.id.tv_save_task:
                // Taking focusability away from an open floor-name editor fires its focus
                // listener, so a pending rename reaches floors before the save message is queued.
                // uiHandler closes the loading dialog on message 98 or 99.
                if (focusedEdit != null) {
                    focusedEdit.setFocusable(false);
                }

                createLoadingDialog();
                Message message = mapHandler.obtainMessage();
                message.what = 1000;
                mapHandler.sendMessage(message);
                break;
            case R.id.tv_report_ok:
                checkAndReport();
                break;
        }
    }

    /**
     * Pre-submit checks, in order: at least one building photo, every building photo uploaded,
     * every floor photo uploaded, at least one floor with a photo, and a network connection. The
     * first failure shows a toast and stops; passing all of them opens the confirmation dialog.
     */
    private void checkAndReport() {

        if (buildingPhotos.isEmpty()) {

            ToastUtils.showToast(getApplicationContext(), "请拍摄楼栋照片");
            return;
        }

        // A photo still at status 0 gets one more chance: a finished ImageUpload row for its path
        // updates it in place before its status is checked.
        for (PhotoTagBean photoTagBean : buildingPhotos) {

            if (photoTagBean.getStatus() == 0){

                ImageUpload imageUpload = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(photoTagBean.getPhoto_path()), ImageUploadDao.Properties.Status.eq(1)).build().unique();
                if (imageUpload != null) {

                    photoTagBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + imageUpload.getUrl());
                    photoTagBean.setThumb_url(ApiHost.SERVLET_PIC_URL + imageUpload.getThumb());
                    photoTagBean.setPhotoId(imageUpload.getUid());
                    photoTagBean.setStatus(imageUpload.getStatus());
                }
            }

            if (photoTagBean.getStatus()==0){
                ToastUtils.showToast(getApplicationContext(), "楼栋照片尚未上传成功");
                return;
            }
        }

        if (floors!=null){
            for (TaskItemBean.FloorCompanyBean floorCompanyBean : floors) {

                if (floorCompanyBean.getCompanyPhotoDbBeans()!=null){

                    for (PhotoTagBean photoTagBean : floorCompanyBean.getCompanyPhotoDbBeans()) {

                        if (photoTagBean.getStatus() == 0){

                            ImageUpload imageUpload = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(photoTagBean.getPhoto_path()), ImageUploadDao.Properties.Status.eq(1)).build().unique();
                            if (imageUpload != null) {

                                photoTagBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + imageUpload.getUrl());
                                photoTagBean.setThumb_url(ApiHost.SERVLET_PIC_URL + imageUpload.getThumb());
                                photoTagBean.setPhotoId(imageUpload.getUid());
                                photoTagBean.setStatus(imageUpload.getStatus());
                            }
                        }

                        if (photoTagBean.getStatus()==0){
                            ToastUtils.showToast(getApplicationContext(), "楼层图片尚未上传成功");
                            return;
                        }
                    }
                }
            }

            // Single floors may have no photos, but at least one floor must hold a photo.
            boolean isNeedShowUploadSuccessMsg = false;
            for (TaskItemBean.FloorCompanyBean floor : floors) {
                if (floor.getCompanyPhotoDbBeans() !=null && floor.getCompanyPhotoDbBeans().size()>0){
                    isNeedShowUploadSuccessMsg = true;
                    break;
                }
            }
            if (!isNeedShowUploadSuccessMsg){
                ToastUtils.showToast(getApplicationContext(), "楼层至少有1张照片");
                return;
            }
        }

        if (!Utils.hasNetWorkConnection(context)){
            ToastUtils.showToast(getApplicationContext(), "请检查网络");
            return;
        }

        showSubmitDialog();
    }

    /**
     * 新增楼层，默认名称为“n层”，重名时使用“楼层名”
     */
    private void addFloor(int floorIndex) {

        // New floors are named after their 1-based position, so index 2 gives "3层". If a floor
        // already has that name, for example after a rename, the generic name 楼层名 is used instead.
        int floorNumber = floorIndex + 1;
        TaskItemBean.FloorCompanyBean companyBean = new TaskItemBean.FloorCompanyBean();
        String defaultFloorName = floorNumber + "层";
        boolean nameExists = false;
        for (TaskItemBean.FloorCompanyBean floorBean : floors) {
            if (floorBean.getFloorName().equals(defaultFloorName)) {
                nameExists = true;
                break;
            }
        }
        companyBean.setFloorName(nameExists ? "楼层名" : floorNumber + "层");

        // When the task already has a local row, the floor is inserted right away, giving it a
        // DbId that upload events can reference. Otherwise it exists only in memory.
        TaskItemDbBean taskItemDbBean = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao()
                .queryBuilder()
                .where(TaskItemDbBeanDao.Properties.TaskId.eq(taskBean.getTaskId()))
                .orderDesc(TaskItemDbBeanDao.Properties.DbId)
                .build().unique();
        if (taskItemDbBean != null) {
            long dbId = taskItemDbBean.getDbId();
            if (dbId != -1) {
                companyBean.setTaskDbId(dbId);
                FloorCompanyDBBean floorDbBean = new FloorCompanyDBBean();
                floorDbBean.setFloorName(companyBean.getFloorName());
                floorDbBean.setTaskDbId(dbId);
                // The position comes from the field currentFloorIndex, which both callers set to
                // floorIndex beforehand.
                floorDbBean.setCurrentPosition(currentFloorIndex);
                floorDbBean.setIsSelceted(companyBean.isCheckSelceted());
                long fId = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().insert(floorDbBean);
                if (fId != -1) {
                    companyBean.setDbId(fId);
                }
            }
        }
        // Each new floor starts with its own empty photo list.
        companyBean.setCompanyPhotoDbBeans(new ArrayList<>());
        // The new floor becomes the only selected floor and the current floor, and floorPhotos is
        // emptied to show its empty list.
        for (TaskItemBean.FloorCompanyBean floorBean : floors) {
            floorBean.setCheckSelceted(false);
        }
        companyBean.setCheckSelceted(true);
        currentFloor = companyBean.getFloorName();
        floors.add(companyBean);
        floorAdapter.notifyDataSetChanged();
        floorRecycler.smoothScrollToPosition(floorAdapter.getItemCount());
        floorPhotos.clear();
        floorPhotoAdapter.notifyDataSetChanged();
        // floorIndex is the new floor's position, because it was floors.size() before the add.
        floorPhotoDescText.setText("拍摄" + floors.get(floorIndex).getFloorName() + "企业");
    }

    /**
     * Receives upload progress as sticky ImageUpload events on the main thread. The first building
     * photo with the same path takes the new status, server id and prefixed URLs, and so does the
     * first matching company photo on each floor. Their rows are upserted on the database thread
     * (1001/1002). The event is then removed so it is not delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageUpload imageUpload) {
        try {
            if (imageUpload != null) {

                String uploadPath = imageUpload.getPath();
                if (buildingPhotos != null && buildingPhotos.size() > 0 && !TextUtils.isEmpty(uploadPath)) {

                    for (PhotoTagBean item : buildingPhotos) {
                        if (uploadPath.equals(item.getPhoto_path())) {
                            item.setStatus(imageUpload.getStatus());
                            item.setPhotoId(imageUpload.getUid());
                            item.setPhoto_url(ApiHost.SERVLET_PIC_URL + imageUpload.getUrl());
                            item.setThumb_url(ApiHost.SERVLET_PIC_URL + imageUpload.getThumb());
                            Message message = mapHandler.obtainMessage();
                            message.what = 1001;
                            message.obj = item;
                            mapHandler.sendMessage(message);
                            break;
                        }
                    }

                    buildingPhotoAdapter.notifyDataSetChanged();
                }

                if (floors != null && floors.size() > 0 && !TextUtils.isEmpty(uploadPath)) {

                    for (TaskItemBean.FloorCompanyBean floorDbBean : floors) {
                        List<PhotoTagBean> companyPhotoBeans = floorDbBean.getCompanyPhotoDbBeans();
                        if (companyPhotoBeans != null) {

                            for (PhotoTagBean companyPhotoBean : companyPhotoBeans) {
                                if (uploadPath.equals(companyPhotoBean.getPhoto_path())) {
                                    companyPhotoBean.setStatus(imageUpload.getStatus());
                                    companyPhotoBean.setPhotoId(imageUpload.getUid());
                                    companyPhotoBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + imageUpload.getUrl());
                                    companyPhotoBean.setThumb_url(ApiHost.SERVLET_PIC_URL + imageUpload.getThumb());
                                    // The company row update needs the floor's DbId as FId. A
                                    // floor still without one is reported with a toast, and its
                                    // row is not saved.
                                    long fId = floorDbBean.getDbId();
                                    if (fId != -1) {

                                        companyPhotoBean.setRelationId(fId);
                                        Message message = mapHandler.obtainMessage();
                                        message.what = 1002;
                                        message.obj = companyPhotoBean;
                                        mapHandler.sendMessage(message);
                                    } else {
                                        ToastUtils.showToast(getApplicationContext(), "没有floorDbId，无法保存");
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // Skips the list refresh once the activity is finishing.
                    if (!isFinishing()) {
                        floorAdapter.notifyDataSetChanged();
                        floorPhotoAdapter.notifyDataSetChanged();
                    }
                }
            }

            EventBus.getDefault().removeStickyEvent(imageUpload);
        } catch (Exception exception) {

            Utils.writeLogFile(Utils.catchDetailException(exception));
        }
    }

    /**
     * Starts an asynchronous AMap reverse geocode and writes the formatted address into the
     * address line when it succeeds. The method returns before the lookup completes, so the
     * address arrives through the callback, not the return value.
     */
    private String reverseGeocode(double latitude, double longitude) {
        final String[] poiName = {""};
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // Searches within 200 metres of the point, which is given in AMap's own coordinate system
        // ("autonavi").
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // 1000 is AMap's success code; on any other code the address line keeps its
                // previous text.
                if (i == 1000) {
                    poiName[0] = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    taskAddressText.setText("地址:" + poiName[0]);
                }

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        geocoderSearch.getFromLocationAsyn(query);

        return poiName[0];
    }
}
