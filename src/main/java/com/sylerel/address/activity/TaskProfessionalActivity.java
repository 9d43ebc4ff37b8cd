/*
 * Drives the detail screen of one survey task. It loads the task, its building photos and its
 * floors with their company photos from greenDAO tables, then lets the user take building photos
 * and per-floor photos, add or rename floors, move the task location, save locally and submit
 * through the presenter. takeSuccess adds a building photo at once, but a floor photo first goes
 * to ViewPhotoCheckActivity and is merged back in onActivityResult. Sticky ImageUpload events
 * patch upload results into the in-memory lists and queue row writes on mapHandler's thread by
 * message codes 1000 to 1004. buildingPhotos, floors and floorPhotos are therefore read by both
 * the main thread and that thread.
 */
package com.sylerel.address.activity;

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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.sylerel.address.util.MyLog;
import com.sylerel.address.util.TimeUtil;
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
 * Implements TakePhoto.TakeResultListener and InvokeListener so the TakePhoto proxy from
 * getTakePhoto can report captures and ask for runtime permissions through this activity, and
 * TaskComPanyView so the presenter can report submit and delete outcomes back to the screen.
 */
public class TaskProfessionalActivity extends BaseActivity<TaskCompanyPresenter> implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener, TaskComPanyView {
    public static ErrorBean errorBean;
    ImageView backImage;
    TextView titleView;
    TextView operateView;
    EditText taskNameEdit;
    TextView addressView;
    TextView locationDescView;
    TextView viewAddressView;
    ImageView addBuildingPhotoButton;
    RecyclerView buildingRecycler;
    ImageView addFloorButton;
    RecyclerView floorRecycler;
    TextView floorPhotoDescView;
    ImageView addFloorPhotoButton;
    RecyclerView floorPhotoRecycler;
    TextView taskMarkView;
    EditText reportMarkEdit;
    TextView reportCountView;
    Group editGroup;
    TextView saveTaskView;
    TextView reportOkView;
    ImageView operateImage;
    TextView subjectNameView;
    /**
     * Filled by the injector in initInjector and then copied into the base class's presenter
     * field; everything else in this class talks to the presenter field, not to this one.
     */
    @Inject
    TaskCompanyPresenter companyPresenter;
    /**
     * Created lazily by getTakePhoto, which onCreate calls first; onClick uses this field
     * directly, so it must already exist before any capture button is pressed.
     */
    private TakePhoto takePhoto;//拍照
    /**
     * The task being edited, taken from the intent in initIntent. The text watchers, the location
     * result and loadBuildingPhotos all write into this same object, and saveTaskToDb and
     * submitTask read it back, so it is the single in-memory copy of the task fields.
     */
    private TaskItemBean taskBean;
    /**
     * Kept when the permission check answers WAIT, so onRequestPermissionsResult can hand the same
     * call back to PermissionManager once the user has answered the dialog.
     */
    private InvokeParam pendingInvokeParam;
    /**
     * Points at a fresh file for every capture; prepareCaptureUri replaces it right before each
     * call to onPickFromCapture.
     */
    private Uri photoUri;//获得上传图片的Uri
    /**
     * The location the user moved the task to. loadData builds it from move_lat and move_lng,
     * request 192 replaces it, openLocationSelect passes it to the picker and submitTask sends it
     * as move_lat and move_lng only when it is set.
     */
    private LatLng movedLatLng;
    private PhotoTagAdapter buildingPhotoAdapter;
    /**
     * Building photos, newest first, because takeSuccess inserts each capture at index 0; the
     * building adapter is bound to this same list instance.
     */
    private List<PhotoTagBean> buildingPhotos;
    /**
     * Floors in display order; each entry owns its own company photo list, and the entry at
     * currentFloorIndex is the one shown as selected.
     */
    private List<TaskItemBean.FloorCompanyBean> floors;
    private FloorCompanyAdapter floorAdapter;
    /**
     * Name of the selected floor; takeSuccess stamps it into photo_floor of each new floor photo
     * and openPhotoViewer passes it to the viewer as FLOOR.
     */
    private String currentFloorName;//当前楼层
    private int currentFloorIndex = 0;//默认从第0楼开始
    /**
     * Set just before a capture or a viewer is opened. takeSuccess acts only on 1 or 2, while
     * openPhotoViewer treats every value other than 1 as a floor photo.
     */
    private int pictureType = -1;//拍照类型，1楼栋 2楼层
    /**
     * Backing list of floorPhotoAdapter. It holds the same photo objects as the selected floor's
     * list but is a separate list, so an add or remove here has to be copied back into floors, as
     * onActivityResult and deletePhotoSuc do.
     */
    private List<PhotoTagBean> floorPhotos;
    private PhotoTagAdapter floorPhotoAdapter;
    /**
     * Local database id of the task row, or -1 until initFloorList finds that row; addFloor
     * inserts a floor row at once only when this is known.
     */
    long taskDbId = -1;
    private int editingFloorIndex = 0;
    /**
     * Floor name field that the long-press rename is working on; it is replaced by the adapter's
     * edit text once the delayed focus step runs.
     */
    private EditText focusedEditText;//当前处于焦点的编辑
    /**
     * Holds the rename field that carries the focus listener; the save button makes it unfocusable
     * so that listener fires before saving.
     */
    private EditText lastEditText;//上一个正在编辑的楼层名
    /**
     * User id read in initView; submitTask and both photo delete handlers refuse to continue when
     * it is empty.
     */
    private String workUserId;
    /**
     * Started in initView and stopped in onDestroy with quitSafely, which still delivers messages
     * queued before that call, such as the save sent by onBackPressed.
     */
    private HandlerThread mapHandlerThread;//数据库操作的后台线程
    private Handler mapHandler;//负责数据库的保存与删除

    /**
     * Built with the no-argument constructor during construction, so it runs on the main thread's
     * looper; saveTaskToDb sends message 98 here after a successful save. The finishing and
     * destroyed checks matter because onBackPressed queues a save and then finishes, so the reply
     * can arrive after the screen is gone.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 98://保存完成
                    if (isFinishing()) return;
                    if (isDestroyed()) return;
                    closeProgress();
                    ToastUtils.showToast(getApplicationContext(), "数据保存成功");
                    break;
                default:
                    break;
            }
        }
    };//保存完数据成功后回调
    /**
     * The four DAOs are fetched in initDaoAndData, which has to run before any method that uses
     * them, including the handler's save and delete messages.
     */
    private PhotoBuildDbBeanDao photoBuildDao;
    private TaskItemDbBeanDao taskItemDao;
    private ComPanyPhotoTagDbBeanDao companyPhotoTagDao;
    private FloorCompanyDBBeanDao floorCompanyDao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_add_company;
    }

    /**
     * Injects the presenter, makes it the base presenter and attaches this view, after which
     * presenter callbacks such as submitTaskSuc and deletePhotoSuc reach this activity.
     */
    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
        presenter = companyPresenter;
        presenter.attachView(this);
    }

    /**
     * Most later code, starting in initView, dereferences taskBean with no null check, so the
     * "taskBean" extra has to be present and this has to run before initView.
     */
    @Override
    protected void initIntent() {
        taskBean = getIntent().getParcelableExtra("taskBean");
    }

    /**
     * Needs the lists, views and background handler created in initView; initDaoAndData clears
     * buildingPhotos and floors before refilling them, so those lists must already exist.
     */
    @Override
    protected void loadData() {
        //初始化数据库并读取本地保存的数据
        initDaoAndData();
        // Subject label by task type 1, 2 or 3; any other type keeps the subject name that
        // initView set.
        if (taskBean != null) {
            if (taskBean.getTask_type() == 1) {
                subjectNameView.setText("楼栋任务");
            } else if (taskBean.getTask_type() == 2) {
                subjectNameView.setText("企业任务");
            } else if (taskBean.getTask_type() == 3) {//点位拍照
                subjectNameView.setText("点位任务");
            }
        }

        InputMethodManager inputManger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // A task that already has a title shows it with the cursor after the last character and
        // the keyboard hidden; an untitled task focuses the name field and forces the keyboard
        // open.
        if (!TextUtils.isEmpty(taskBean.getTitle())) {
            inputManger.hideSoftInputFromWindow(taskNameEdit.getWindowToken(), 0);
            taskNameEdit.setText(taskBean.getTitle());
            taskNameEdit.setSelection(taskBean.getTitle().length());
        } else {
            taskNameEdit.requestFocus();
            inputManger.showSoftInput(taskNameEdit, InputMethodManager.SHOW_FORCED);
        }
        addressView.setText("地址：" + taskBean.getAddress());

        // Adapters are built only after initDaoAndData has filled the lists, and setNewData hands
        // the building adapter the very same list instance it already holds.
        initBuildingRecyclerAdapter();
        initFloorRecycler();
        initFloorPhotoList();
        buildingPhotoAdapter.setNewData(buildingPhotos);
        floorPhotoAdapter.notifyDataSetChanged();
        reportMarkEdit.setText(taskBean.getRemark());

        // The location hint text is the same in both branches; only the button label changes, to
        // "修改位置" when a moved location is stored and "查看位置" otherwise.
        if (!TextUtils.isEmpty(taskBean.getMove_lat()) && !TextUtils.isEmpty(taskBean.getMove_lng())) {
            locationDescView.setText(R.string.address_photo_task_mark_location);
            viewAddressView.setText("修改位置");
        } else {
            locationDescView.setText(R.string.address_photo_task_mark_location);
            viewAddressView.setText("查看位置");
        }
        // The moved coordinates are stored as strings; both must be non-empty before they are
        // parsed, and a non-numeric value makes Double.valueOf throw.
        if (!TextUtils.isEmpty(taskBean.getMove_lat()) && !TextUtils.isEmpty(taskBean.getMove_lng())) {
            movedLatLng = new LatLng(Double.valueOf(taskBean.getMove_lat()), Double.valueOf(taskBean.getMove_lng()));
        }

        // Restores the last floor as the selected one; with three saved floors currentFloorIndex
        // becomes 2, that floor is marked checked, and its photos are copied into floorPhotos for
        // display.
        if (floors != null && floors.size() > 0) {//设置当前楼层
            currentFloorIndex = floors.size() - 1;
            currentFloorName = floors.get(currentFloorIndex).getFloorName();
            floors.get(currentFloorIndex).setCheckSelceted(true);
            floorAdapter.notifyDataSetChanged();
            floorRecycler.smoothScrollToPosition(floorAdapter.getItemCount());
            List<PhotoTagBean> companyPhotoDbBeans = floors.get(currentFloorIndex).getCompanyPhotoDbBeans();
            if (companyPhotoDbBeans != null) {
                floorPhotos.clear();
                floorPhotos.addAll(companyPhotoDbBeans);
            }
            floorPhotoAdapter.notifyDataSetChanged();
        } else {
            currentFloorIndex = 0;
            floorPhotos.clear();
            addFloor(currentFloorIndex);
        }
        // Either branch leaves at least one floor and a valid currentFloorIndex, so this lookup is
        // in range.
        floorPhotoDescView.setText("请拍摄" + floors.get(currentFloorIndex).getFloorName() + "企业");
    }

    /**
     * Binds the views, creates the three shared lists, wires the text watchers and starts the
     * background database thread. Its subject label is overwritten by loadData when the task type
     * is 1, 2 or 3.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        backImage = findViewById(R.id.img_back);
        titleView = findViewById(R.id.tv_title);
        operateView = findViewById(R.id.tv_operate);
        taskNameEdit = findViewById(R.id.et_task_add_company_name);
        addressView = findViewById(R.id.tv_task_address);
        locationDescView = findViewById(R.id.tv_task_profession_desc_location);
        viewAddressView = findViewById(R.id.tv_task_view_address);
        addBuildingPhotoButton = findViewById(R.id.tv_add_building_photo);
        buildingRecycler = findViewById(R.id.recyclerView_building);
        addFloorButton = findViewById(R.id.tv_add_floor);
        floorRecycler = findViewById(R.id.recyclerView_floor);
        floorPhotoDescView = findViewById(R.id.tv_floor_photo_des);
        addFloorPhotoButton = findViewById(R.id.tv_add_floor_photo);
        floorPhotoRecycler = findViewById(R.id.recyclerView_floor_photo);
        taskMarkView = findViewById(R.id.tv_task_mark);
        reportMarkEdit = findViewById(R.id.ed_report_mark);
        reportCountView = findViewById(R.id.report_text_count);
        editGroup = findViewById(R.id.group_ed);
        saveTaskView = findViewById(R.id.tv_save_task);
        reportOkView = findViewById(R.id.tv_report_ok);
        operateImage = findViewById(R.id.img_operate);
        subjectNameView = findViewById(R.id.tv_subject_name);
        operateImage.setImageResource(R.drawable.report);
        subjectNameView.setOnClickListener(this);
        operateImage.setOnClickListener(this);
        viewAddressView.setOnClickListener(this);
        backImage.setOnClickListener(this);
        addBuildingPhotoButton.setOnClickListener(this);
        addFloorButton.setOnClickListener(this);
        addFloorPhotoButton.setOnClickListener(this);
        saveTaskView.setOnClickListener(this);
        reportOkView.setOnClickListener(this);
        // These instances live for the whole screen; later code only clears and refills them, so
        // the adapters bound to them stay in step.
        floorPhotos = new ArrayList<>();
        floors = new ArrayList<>();
        buildingPhotos = new ArrayList<>();
        workUserId = SfGather.sharedInstance().getUid();
        titleView.setText("任务详情");
        subjectNameView.setText(taskBean.getSubject_name());
        operateImage.setVisibility(View.VISIBLE);
        operateImage.setImageResource(R.drawable.report);
        operateView.setVisibility(View.GONE);
        // Copies the task name into taskBean on every edit, storing "" for an empty field, so
        // saveTaskToDb and submitTask see the latest text without reading the view.
        taskNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (taskBean == null) return;
                if (TextUtils.isEmpty(s.toString())) {
                    taskBean.setTitle("");
                } else {
                    taskBean.setTitle(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Keeps the counter below the remark field in step with the text and copies the remark
        // into taskBean after every change.
        reportMarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example a 7-character remark shows "7/50" with the digit highlighted.
                reportCountView.setText(highlightFirstChar(s.toString()));
                if (taskBean == null) return;
                if (!TextUtils.isEmpty(s.toString())) {
                    taskBean.setRemark(s.toString());
                } else {
                    taskBean.setRemark("");
                }
            }
        });

        // Database work for the screen is serialised on this single thread: 1000 saves the whole
        // task, 1001 and 1002 store one uploaded building or floor photo, and 1003 and 1004 delete
        // uploaded building or floor photo rows.
        mapHandlerThread = new HandlerThread("MapHandlerThread");
        mapHandlerThread.start();
        mapHandler = new Handler(mapHandlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1000://保存任务到本地
                        // saveTaskToDb reads buildingPhotos and floors at the moment the message
                        // is handled, not at the moment it was sent.
                        saveTaskToDb(taskBean);
                        break;
                    case 1001://楼栋照片记录
                        // msg.obj is the same PhotoTagBean object that sits in the on-screen list,
                        // not a copy, so fields changed on the main thread after sending are what
                        // the save sees.
                        PhotoTagBean photoTagBean1 = (PhotoTagBean) msg.obj;
                        savePhotoRecord(photoTagBean1);
                        break;
                    case 1002://楼层拍照标签
                        PhotoTagBean photoTagBean = (PhotoTagBean) msg.obj;
                        saveCompanyPhotoRecord(photoTagBean);
                        break;
                    case 1003:
                        PhotoTagBean photoTagBean2 = (PhotoTagBean) msg.obj;
                        removeUploadedBuildingPhoto(photoTagBean2);
                        break;
                    case 1004:
                        PhotoTagBean photoTagBean3 = (PhotoTagBean) msg.obj;
                        removeUploadedCompanyPhoto(photoTagBean3);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Runs from loadData before any view is filled. loadBuildingPhotos first overwrites taskBean
     * with the saved row, then initFloorList reads the floors and sets taskDbId, which addFloor
     * relies on.
     */
    private synchronized void initDaoAndData() {
        photoBuildDao = DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao();
        taskItemDao = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao();
        companyPhotoTagDao = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao();
        floorCompanyDao = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao();
        loadBuildingPhotos();
        initFloorList();
    }

    /**
     * Looks up the task row by taskBean's dbId; greenDAO's unique() gives null when no row matches
     * and throws when more than one does. With no row, taskBean keeps its intent values and
     * buildingPhotos stays empty.
     */
    private void loadBuildingPhotos() {//加载楼栋拍数据库保存的图片列表
        buildingPhotos.clear();
        TaskItemDbBean dbBeans = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao()
                .queryBuilder()
                .where(TaskItemDbBeanDao.Properties.DbId.eq(taskBean.getDbId()))
                .orderDesc(TaskItemDbBeanDao.Properties.DbId)
                .build().unique();
        if (dbBeans != null) {
            if (dbBeans != null) {
                // Saved values win over the intent, so edits made before leaving the screen
                // reappear when it is reopened.
                taskBean.setUser_name(dbBeans.getUser_name());
                taskBean.setTitle(dbBeans.getTitle());//题目
                taskBean.setAddress(dbBeans.getAddress());
                taskBean.setLat(dbBeans.getLat());
                taskBean.setLng(dbBeans.getLng());
                taskBean.setMove_lat(dbBeans.getMove_lat());
                taskBean.setMove_lng(dbBeans.getMove_lng());
                taskBean.setRemark(dbBeans.getMark());
            }
            // Photos come back in ascending id order. saveTaskToDb inserts them in list order,
            // which is newest first, so a reload keeps the newest photo at the front.
            long dbId = dbBeans.getDbId();
            List<PhotoBuildDbBean> photoBuildDbBeans = photoBuildDao.queryBuilder()
                    .where(PhotoBuildDbBeanDao.Properties.TaskDbId.eq(dbId))
                    .orderAsc(PhotoBuildDbBeanDao.Properties.Id)
                    .build()
                    .list();
            if (photoBuildDbBeans != null) {
                for (PhotoBuildDbBean bean : photoBuildDbBeans) {
                    PhotoTagBean photoTagBean = new PhotoTagBean();
                    photoTagBean.setHouseName(bean.getHouseName());
                    photoTagBean.setHouseNumber(bean.getHouseNumber());
                    photoTagBean.setBranch_tag(bean.getBranch_tag());//企业标签
                    photoTagBean.setCompanyClassify(bean.getCompany_classify());
                    photoTagBean.setCompanyPosition(bean.getCompany_position());
                    photoTagBean.setCompanyScale(bean.getCompany_scale());
                    photoTagBean.setPolicyMakerName(bean.getPolicy_username());
                    photoTagBean.setPolicyMakerPhone(bean.getPolicy_phone());
                    photoTagBean.setCompanyRemark(bean.getCompanyRemark());
                    photoTagBean.setPhotoId(bean.getPhotoId());
                    photoTagBean.setPhoto_url(bean.getPhoto_url());
                    photoTagBean.setThumb_url(bean.getThumb_url());
                    photoTagBean.setPhoto_path(bean.getPhoto_path());
                    photoTagBean.setPhoto_tag(bean.getPhoto_tag());
                    photoTagBean.setPhoto_tagtxt(bean.getPhoto_tagtxt());
                    photoTagBean.setPhoto_floor(bean.getPhoto_floor());
                    photoTagBean.setPhoto_lat(bean.getPhoto_lat());
                    photoTagBean.setPhoto_lng(bean.getPhoto_lng());
                    photoTagBean.setPhoto_type(bean.getPhoto_type());
                    photoTagBean.setPosition_accuracy(bean.getPosition_accuracy());//定位精度
                    photoTagBean.setPosition_bearing(bean.getPosition_bearing());
                    photoTagBean.setPosition_type(bean.getPosition_type());
                    photoTagBean.setRemark(bean.getRemark());
                    photoTagBean.setStatus(bean.getStatus());//上传状态
                    // relationId holds the task's database id for building photos, while floor
                    // photos use their floor's id instead.
                    photoTagBean.setRelationId(bean.getTaskDbId());//任务dbID
                    buildingPhotos.add(photoTagBean);
                }
            }
            taskBean.setRemark(dbBeans.getMark());
        }
    }

    /**
     * Rebuilds floors from the floor rows of the task in ascending id order, each with its company
     * photos in ascending id order. Every floor starts unchecked, and loadData then selects the
     * last one.
     */
    private void initFloorList() {
        floors.clear();
        TaskItemDbBean dbItem = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao()
                .queryBuilder()
                .where(TaskItemDbBeanDao.Properties.DbId.eq(taskBean.getDbId()))
                .orderDesc(TaskItemDbBeanDao.Properties.DbId)
                .build().unique();//查询出任务最新数据
        if (dbItem != null) {
            // Recorded here so addFloor can attach new floor rows to this task straight away.
            taskDbId = dbItem.getDbId();//task DbId
            List<FloorCompanyDBBean> companyDBBeanList = floorCompanyDao.queryBuilder()//查询所有楼层
                    .where(FloorCompanyDBBeanDao.Properties.TaskDbId.eq(taskDbId))
                    .orderAsc(FloorCompanyDBBeanDao.Properties.DbId)
                    .build().list();
            List<TaskItemBean.FloorCompanyBean> floorCompanyBeans = new ArrayList<>();
            if (companyDBBeanList != null) {
                for (FloorCompanyDBBean dbBean : companyDBBeanList) {
                    TaskItemBean.FloorCompanyBean floorCompanyBean = new TaskItemBean.FloorCompanyBean();
                    long dbId = dbBean.getDbId();
                    floorCompanyBean.setDbId(dbBean.getDbId());
                    floorCompanyBean.setFloorName(dbBean.getFloorName());
                    floorCompanyBean.setTaskDbId(dbBean.getTaskDbId());
                    floorCompanyBean.setCurrentPosition(dbBean.getCurrentPosition());
                    floorCompanyBean.setCheckSelceted(false);
                    List<PhotoTagBean> photoTagBeans = new ArrayList<>();
                    // Photos are linked to a floor through fId, so a floor without a real id gets
                    // an empty list.
                    if (dbId != -1) {
                        List<ComPanyPhotoTagDbBean> companyPhotoTagDbBeans = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().queryBuilder()
                                .where(ComPanyPhotoTagDbBeanDao.Properties.FId.eq(dbId))
                                .orderAsc(ComPanyPhotoTagDbBeanDao.Properties.Id)
                                .build()
                                .list();
                        if (companyPhotoTagDbBeans != null && companyPhotoTagDbBeans.size() > 0) {
                            for (ComPanyPhotoTagDbBean dbBean1 : companyPhotoTagDbBeans) {
                                PhotoTagBean photoTagBean = new PhotoTagBean();
                                photoTagBean.setHouseName(dbBean1.getHouseName());
                                photoTagBean.setHouseNumber(dbBean1.getHouseNumber());
                                photoTagBean.setPhotoId(dbBean1.getPhotoId());
                                photoTagBean.setPhoto_url(dbBean1.getPhoto_url());
                                photoTagBean.setThumb_url(dbBean1.getThumb_url());
                                photoTagBean.setPhoto_path(dbBean1.getPhoto_path());
                                photoTagBean.setPhoto_tag(dbBean1.getPhoto_tag());
                                photoTagBean.setPhoto_tagtxt(dbBean1.getPhoto_tagtxt());
                                photoTagBean.setPhoto_floor(dbBean1.getPhoto_floor());
                                photoTagBean.setPhoto_lat(dbBean1.getPhoto_lat());
                                photoTagBean.setPhoto_lng(dbBean1.getPhoto_lng());
                                photoTagBean.setPhoto_type(dbBean1.getPhoto_type());
                                photoTagBean.setPosition_accuracy(dbBean1.getPosition_accuracy());//定位精度
                                photoTagBean.setPosition_bearing(dbBean1.getPosition_bearing());
                                photoTagBean.setPosition_type(dbBean1.getPosition_type());
                                photoTagBean.setRemark(dbBean1.getRemark());
                                photoTagBean.setStatus(dbBean1.getStatus());//上传状态
                                // relationId is set to the floor's row id so
                                // saveCompanyPhotoRecord can find the photo's row under that floor
                                // later.
                                photoTagBean.setRelationId(dbId);//楼层dbID
                                photoTagBean.setCompanyPosition(dbBean1.getCompany_position());
                                photoTagBean.setCompanyClassify(dbBean1.getCompany_classify());
                                photoTagBean.setCompanyScale(dbBean1.getCompany_scale());
                                photoTagBean.setCompanyRemark(dbBean1.getCompanyRemark());
                                photoTagBean.setBranch_tag(dbBean1.getBranch_tag());
                                photoTagBean.setPolicyMakerName(dbBean1.getPolicy_username());
                                photoTagBean.setPolicyMakerPhone(dbBean1.getPolicy_phone());
                                photoTagBeans.add(photoTagBean);
                            }
                        }
                    }
                    floorCompanyBean.setCompanyPhotoDbBeans(photoTagBeans);
                    floorCompanyBeans.add(floorCompanyBean);
                }
            }
            // With no task row or no floor rows, floors stays empty and loadData adds a first
            // floor.
            if (floorCompanyBeans.size() > 0) {
                floors.addAll(floorCompanyBeans);
            }
        }
    }



    /**
     * Submission only happens after the user confirms; cancelling leaves everything unchanged and
     * nothing is saved.
     */
    private void showSubmitDialog() {
        TaskDialogFragment confirmDialog = new TaskDialogFragment();
        confirmDialog.setActionListener(new TaskDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                submitTask(taskBean);
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show(getFragmentManager(), "commenDialogFragment");
    }

    /**
     * Builds the request from itemBean and the photo lists, then calls presenter.submitTask, whose
     * outcome comes back through submitTaskSuc or submitTaskFail. Every early return closes the
     * loading dialog opened on the first line and shows the reason as a toast.
     */
    public void submitTask(TaskItemBean itemBean) {
        createLoadingDialog();
        SubmitTaskRequestParam param = new SubmitTaskRequestParam();
        param.setAddress(itemBean.getAddress());
        param.setApp_version(Integer.parseInt(Utils.getVersionCode(context)));
        // A task with is_new equal to 1 is sent with id -1 and must have an address, a title and
        // both coordinates; any other task must carry a taskId that is neither null nor -1.
        if (itemBean.getIs_new() == 1) {
            param.setId(-1L);
            if (TextUtils.isEmpty(itemBean.getAddress())) {
                ToastUtils.showToast(getApplicationContext(), "地址不能为空");
                closeProgress();
                return;
            }
            param.setAddress(itemBean.getAddress());
            if (TextUtils.isEmpty(itemBean.getTitle())) {
                ToastUtils.showToast(getApplicationContext(), "任务title不能为空");
                closeProgress();
                return;
            }
            if (TextUtils.isEmpty(itemBean.getLat()) || TextUtils.isEmpty(itemBean.getLng())) {
                ToastUtils.showToast(getApplicationContext(), "经纬度不能为空");
                closeProgress();
                return;
            }
        } else {
            if (itemBean.getTaskId() == null || itemBean.getTaskId() == -1) {
                ToastUtils.showToast(context, "缺少任务ID参数");
                closeProgress();
                return;
            }
            param.setId(itemBean.getTaskId());
        }
        param.setLat(itemBean.getLat());
        param.setLng(itemBean.getLng());
        // The moved coordinates are sent only after the user has picked or restored a location;
        // otherwise only the original lat and lng go out.
        if (movedLatLng != null) {
            param.setMove_lng(String.valueOf(movedLatLng.longitude));
            param.setMove_lat(String.valueOf(movedLatLng.latitude));
        }
        // Building photos come first, then each floor's photos in floor order, all in one flat
        // list; photo_floor is what tells the floor photos apart.
        List<SubmitTaskRequestParam.PhotoParam> photoBeanList = new ArrayList<>();//作为专业版提交的数据格式
        if (buildingPhotos != null && buildingPhotos.size() > 0) {
            for (PhotoTagBean photoTagBean : buildingPhotos) {
                SubmitTaskRequestParam.PhotoParam bean = new SubmitTaskRequestParam.PhotoParam();
                bean.setCompany_house(photoTagBean.getHouseNumber());
                bean.setCompany_name(photoTagBean.getHouseName());
                bean.setBranch_tag(photoTagBean.getBranch_tag());
                bean.setCompany_classify(photoTagBean.getCompanyClassify());//企业分类
                bean.setCompany_position(photoTagBean.getCompanyPosition());
                bean.setCompany_scale(photoTagBean.getCompanyScale());
                bean.setCompany_remark(photoTagBean.getCompanyRemark());
                bean.setId(photoTagBean.getPhotoId());
                bean.setPhoto_url(photoTagBean.getPhoto_url());
                bean.setThumb_url(photoTagBean.getThumb_url());
                bean.setPhoto_tag(photoTagBean.getPhoto_tag());
                bean.setPhoto_floor(photoTagBean.getPhoto_floor());
                bean.setPhoto_lat(photoTagBean.getPhoto_lat());
                bean.setPhoto_lng(photoTagBean.getPhoto_lng());
                bean.setPhoto_type(photoTagBean.getPhoto_type());
                bean.setPhoto_type(photoTagBean.getPhoto_type());
                bean.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                bean.setPosition_accuracy(photoTagBean.getPosition_accuracy());//定位精度
                bean.setPosition_bearing(photoTagBean.getPosition_bearing());
                bean.setPosition_type(photoTagBean.getPosition_type());
                bean.setRemark(photoTagBean.getRemark());
                bean.setStatus(photoTagBean.getStatus());
                photoBeanList.add(bean);
            }
        }
        if (floors != null && floors.size() > 0) {
            for (TaskItemBean.FloorCompanyBean floor : floors) {
                if (floor.getCompanyPhotoDbBeans() != null) {
                    for (PhotoTagBean photoTagBean : floor.getCompanyPhotoDbBeans()) {
                        SubmitTaskRequestParam.PhotoParam bean = new SubmitTaskRequestParam.PhotoParam();
                        bean.setCompany_house(photoTagBean.getHouseNumber());
                        bean.setCompany_name(photoTagBean.getHouseName());
                        bean.setBranch_tag(photoTagBean.getBranch_tag());
                        bean.setCompany_classify(photoTagBean.getCompanyClassify());//企业分类
                        bean.setCompany_position(photoTagBean.getCompanyPosition());
                        bean.setCompany_remark(photoTagBean.getCompanyRemark());
                        bean.setCompany_scale(photoTagBean.getCompanyScale());
                        bean.setId(photoTagBean.getPhotoId());
                        bean.setPhoto_url(photoTagBean.getPhoto_url());
                        bean.setThumb_url(photoTagBean.getThumb_url());
                        bean.setPhoto_tag(photoTagBean.getPhoto_tag());
                        bean.setPhoto_floor(photoTagBean.getPhoto_floor());
                        bean.setPhoto_lat(photoTagBean.getPhoto_lat());
                        bean.setPhoto_lng(photoTagBean.getPhoto_lng());
                        bean.setPhoto_type(photoTagBean.getPhoto_type());
                        bean.setPhoto_type(photoTagBean.getPhoto_type());
                        bean.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                        bean.setPosition_accuracy(photoTagBean.getPosition_accuracy());//定位精度
                        bean.setPosition_bearing(photoTagBean.getPosition_bearing());
                        bean.setPosition_type(photoTagBean.getPosition_type());
                        bean.setRemark(photoTagBean.getRemark());
                        bean.setStatus(photoTagBean.getStatus());
                        photoBeanList.add(bean);
                    }
                }
            }
        }
        param.setPhotoBeanList(photoBeanList);
        // Accuracy, bearing and type describe the device position at submit time, and are left
        // unset when no location is known.
        if (mLocationManager.getLastKnownLocation() != null) {
            param.setPosition_accuracy((int) mLocationManager.getLastKnownLocation().getAccuracy());
            param.setPosition_bearing(mLocationManager.getLastKnownLocation().getBearing());
            param.setPosition_type(mLocationManager.getLastKnownLocation().getLocationType());
        }

        // New tasks also need a project id, and only they send a title; for existing tasks the
        // title is not part of the request.
        if (itemBean.getIs_new() == 1) {//新增任务
            if (itemBean.getProject_id() == null || itemBean.getProject_id() == -1) {
                ToastUtils.showToast(context, "新增任务缺少PId参数");
                closeProgress();
                return;
            }
            param.setProject_id(itemBean.getProject_id().intValue());
            if (TextUtils.isEmpty(itemBean.getTitle())) {
                ToastUtils.showToast(context, "新增任务缺少title参数");
                closeProgress();
                return;
            }
            param.setTitle(itemBean.getTitle());
        }
        param.setTask_type(itemBean.getTask_type());
        if (mLastKnownLocation != null) {
            param.setWork_lat(String.valueOf(mLastKnownLocation.getLatitude()));
            param.setWork_lng(String.valueOf(mLastKnownLocation.getLongitude()));
        }
        param.setWork_remark(itemBean.getRemark());
        // An empty user id aborts with a re-login message before anything is sent.
        if (TextUtils.isEmpty(workUserId)) {
            ToastUtils.showToast(context, "该账户在其他设备上登录了，请重新登录");
            closeProgress();
            return;
        }
        param.setWork_user(workUserId);
        // Passes the local dbId so submitTaskSuc can find and delete the local copy of this task
        // afterwards.
        presenter.submitTask(param, itemBean.getDbId());
    }

    private void initFloorPhotoList() {
        // Horizontal strip bound to floorPhotos; the null checks keep the existing list and
        // adapter if they were created earlier.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        floorPhotoRecycler.setLayoutManager(linearLayoutManager);
        if (floorPhotos == null)
            floorPhotos = new ArrayList<>();
        if (floorPhotoAdapter == null)
            floorPhotoAdapter = new PhotoTagAdapter(floorPhotos);
        floorPhotoRecycler.setAdapter(floorPhotoAdapter);

        floorPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks on positions that are no longer in the list, for example after a
                // removal that has not yet been redrawn.
                if (position >= floorPhotos.size()) return;
                int viewId = view.getId();
                if (viewId == R.id.img_del_photo) {
                    // Before deleting, the upload record for the same path is checked; an uploaded
                    // record (status 1) supplies the server id and full URLs that the delete
                    // request needs.
                    ImageUpload uploadPic = DaoManager.getInstance().getDaoSession().getImageUploadDao()
                            .queryBuilder()
                            .where(ImageUploadDao.Properties.Path.eq(floorPhotos.get(position).getPhoto_path())
                                    , ImageUploadDao.Properties.Status.eq(1))
                            .build().unique();
                    if (uploadPic != null) {//图片已经上传
                        floorPhotos.get(position).setPhotoId(uploadPic.getUid());
                        floorPhotos.get(position).setPhoto_url(ApiHost.SERVLET_PIC_URL + uploadPic.getUrl());
                        floorPhotos.get(position).setThumb_url(ApiHost.SERVLET_PIC_URL + uploadPic.getThumb());
                        floorPhotos.get(position).setStatus(uploadPic.getStatus());
                        floorPhotoAdapter.notifyItemChanged(position);
                    }
                    // Only uploaded photos can be deleted, since the request is keyed by the
                    // server photo id; photos still at status 0 get a toast instead.
                    if (floorPhotos.get(position).getStatus() == 1) {
                        Map<String, String> map = new HashMap<>();
                        if (TextUtils.isEmpty(workUserId)) {
                            ToastUtils.showToast(getApplicationContext(), "小哥工号为空");
                            return;
                        }
                        if (TextUtils.isEmpty(floorPhotos.get(position).getPhotoId())) {
                            ToastUtils.showToast(getApplicationContext(), "图片Id为空");
                            return;
                        }
                        map.put("xg_id", workUserId);
                        map.put("photo_id", floorPhotos.get(position).getPhotoId());
                        createLoadingDialog();
                        // Type 2 tells deletePhotoSuc and deletePhotoFail to remove the photo from
                        // floorPhotos and the selected floor rather than from the building list.
                        presenter.deletePhoto(map, floorPhotos.get(position), 2);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "图片还在上传中，不能删除");
                    }
                }
            }
        });

        floorPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening an existing floor photo uses request 191, whose result replaces the
                // photo in place.
                if (position >= floorPhotos.size()) return;
                PhotoTagBean photoBean = (PhotoTagBean) adapter.getData().get(position);
                pictureType = 2;//楼层拍照
                openPhotoViewer("", photoBean);
            }
        });
    }

    private void openPhotoViewer(String path, PhotoTagBean photoTagBean) {
        // A non-empty path means a new capture and uses request 190; otherwise an existing photo
        // is passed as PHOTOBEAN with request 191. If both are missing no activity starts.
        Intent intent = new Intent(TaskProfessionalActivity.this, ViewPhotoCheckActivity.class);
        intent.putExtra("TASKTYPE", 2);
        // String.valueOf turns a null floor name into the text "null" instead of passing null.
        String curremtFloor = String.valueOf(currentFloorName);
        int postion = currentFloorIndex;
        intent.putExtra("TASKITEMBEAN", taskBean);
        if (pictureType == 1)
            intent.putExtra("PICTYPE", "1");//图片类型 楼栋
        else {
            intent.putExtra("PICTYPE", "0");
            intent.putExtra("FLOOR", curremtFloor);
            intent.putExtra("CURRENTPOSTION", postion);
        }
        if (!TextUtils.isEmpty(path)) {
            intent.putExtra("TAG_PATH", path);
            startActivityForResult(intent, 190);
        } else if (photoTagBean != null) {
            intent.putExtra("PHOTOBEAN", photoTagBean);
            startActivityForResult(intent, 191);
        }

    }

    /**
     * 初始化楼层列表
     */
    private void initFloorRecycler() {
        // Horizontal floor strip; a tap selects a floor and a long press selects it and then
        // starts renaming it.
        LinearLayoutManager linearLayManager = new LinearLayoutManager(this);
        linearLayManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置 recyclerview 布局方式为横向布局
        floorRecycler.setLayoutManager(linearLayManager);
        floorRecycler.setHasFixedSize(true);
        if (floorAdapter == null)
            floorAdapter = new FloorCompanyAdapter(floors);
        floorRecycler.setAdapter(floorAdapter);
        floorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_floor_name) {
                    // Selection goes by name: every floor whose name equals the tapped one is
                    // marked checked, while currentFloorIndex and floorPhotos always come from the
                    // tapped position itself.
                    for (TaskItemBean.FloorCompanyBean bean : floors) {
                        boolean equals = bean.getFloorName().equals(floors.get(position).getFloorName());
                        if (equals) {
                            currentFloorIndex = position;//单击更改楼层号
                            currentFloorName = bean.getFloorName();
                            bean.setCheckSelceted(true);
                            floorPhotos.clear();
                            if (floors.get(position).getCompanyPhotoDbBeans() != null) {
                                floorPhotos.addAll(floors.get(position).getCompanyPhotoDbBeans());
                            } else {
                                // A floor with no photo list gets an empty one here, so later adds
                                // and copies have a target.
                                List<PhotoTagBean> newList = new ArrayList<>();
                                floors.get(position).setCompanyPhotoDbBeans(newList);
                                floorPhotos.addAll(newList);
                            }
                        } else {
                            bean.setCheckSelceted(false);
                        }
                    }
                    floorAdapter.notifyDataSetChanged();
                    floorPhotoAdapter.notifyDataSetChanged();
                    floorPhotoDescView.setText("拍摄" + floors.get(position).getFloorName() + "企业");
                }

            }
        });

        // Selects the floor exactly as a tap does, then puts it into rename mode; returning true
        // consumes the long press so no tap follows.
        floorAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_floor_name) {

                    for (TaskItemBean.FloorCompanyBean bean : floors) {
                        boolean equals = bean.getFloorName().equals(floors.get(position).getFloorName());
                        if (equals) {
                            currentFloorIndex = position;//长按更改楼层号
                            currentFloorName = bean.getFloorName();
                            bean.setCheckSelceted(true);
                            floorPhotos.clear();
                            if (floors.get(position).getCompanyPhotoDbBeans() != null) {
                                floorPhotos.addAll(floors.get(position).getCompanyPhotoDbBeans());
                            } else {
                                List<PhotoTagBean> newList = new ArrayList<>();
                                floors.get(position).setCompanyPhotoDbBeans(newList);
                                floorPhotos.addAll(newList);
                            }
                        } else {
                            bean.setCheckSelceted(false);
                        }
                    }
                    floorAdapter.notifyDataSetChanged();
                    floorPhotoAdapter.notifyDataSetChanged();

                    // The tv_floor_name child has to be an EditText, since it is cast here.
                    focusedEditText = (EditText) view;
                    if (lastEditText == null)
                        lastEditText = focusedEditText;
                    lastEditText.getText().toString();

                    // The focus step runs 50 ms later on the base handler, after the
                    // notifyDataSetChanged calls above have been posted.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //当前输入框获取焦点
                            focusedEditText = floorAdapter.getEditText();
                            focusedEditText.setFocusableInTouchMode(true);
                            focusedEditText.setFocusable(true);
                            focusedEditText.requestFocus();
                            focusedEditText.setCursorVisible(true);
                            // Places the cursor after the current floor name, for example after
                            // the 2 characters of "2层".
                            focusedEditText.setSelection(floors.get(position).getFloorName().length());
                            InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                            mInputMethodManager.showSoftInput(focusedEditText, 0);
                            lastEditText = focusedEditText;
                            // editingFloorIndex is recorded here, but the rename below uses the
                            // position captured from this long press.
                            editingFloorIndex = position;
                            // The rename is committed only when the field loses focus, which also
                            // happens when the save button makes it unfocusable.
                            lastEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (!hasFocus) {
                                        // An empty name is refused by taking the focus back, so
                                        // the field cannot be left blank.
                                        if (TextUtils.isEmpty(lastEditText.getText().toString())){
                                            lastEditText.setFocusableInTouchMode(true);
                                            lastEditText.setFocusable(true);
                                            lastEditText.requestFocus();
                                            lastEditText.setCursorVisible(true);
                                            return;
                                        }
                                        // A name already used by any floor, including the
                                        // unchanged name of this floor, is not applied; renaming
                                        // "2层" to an existing "1层" is ignored.
                                        for (TaskItemBean.FloorCompanyBean companyBean : floors) {//分区名相同
                                            boolean equals = companyBean.getFloorName().equals(lastEditText.getText().toString());
                                            if (equals) return;
                                        }
                                        if (lastEditText == null)
                                            return;
                                        if (TextUtils.isEmpty(lastEditText.getText().toString()))
                                            return;
                                        currentFloorName = lastEditText.getText().toString();
                                        // Renames the floor at the long-pressed position; the
                                        // database changes only at the next saveTaskToDb.
                                        renameFloor(position, currentFloorName);//改名
                                    }
                                }
                            });
                        }
                    }, 50);
                }
                // Runs for every long-pressed child view, not only the name field, and refreshes
                // the hint with the floor at that position.
                floorAdapter.notifyDataSetChanged();
                floorPhotoDescView.setText("拍摄" + floors.get(position).getFloorName() + "企业");
                return true;
            }
        });

    }

    /*
     * 修改楼层名字
     **/
    private void renameFloor(int editingFloorIndex, String floorName) {
        // Besides the name, it updates currentPosition to the index and rewrites photo_floor on
        // each of the floor's photos, so the photos stay matched to the floor by name. The remove
        // and add put the same object back at the same index, leaving the order unchanged.
        if (TextUtils.isEmpty(floorName))
            return;
        TaskItemBean.FloorCompanyBean floorCompanyBean = floors.get(editingFloorIndex);
        floorCompanyBean.setFloorName(floorName);
        floorCompanyBean.setCurrentPosition(editingFloorIndex);

        List<PhotoTagBean> companyPhotoDbBeans = floorCompanyBean.getCompanyPhotoDbBeans();
        if (companyPhotoDbBeans != null) {
            for (PhotoTagBean bean : companyPhotoDbBeans) {
                bean.setPhoto_floor(floorCompanyBean.getFloorName());
            }
        }
        floors.remove(editingFloorIndex);
        floors.add(editingFloorIndex, floorCompanyBean);
    }

    /**
     * 初始化楼栋照片列表
     */
    private void initBuildingRecyclerAdapter() {
        // Creates a new adapter over buildingPhotos each time it is called. Delete clicks follow
        // the same upload checks as floor photos, with type 1, and item clicks open
        // PreviewPhotoActivity with request 218.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置 recyclerview 布局方式为横向布局
        buildingRecycler.setLayoutManager(linearLayoutManager);
        buildingPhotoAdapter = new PhotoTagAdapter(buildingPhotos);
        buildingPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against clicks on rows that were removed before the list was redrawn.
                if (position >= buildingPhotos.size()) return;
                int viewId = view.getId();
                if (viewId == R.id.img_del_photo) {
                    ImageUpload uploadPic = DaoManager.getInstance().getDaoSession().getImageUploadDao()
                            .queryBuilder()
                            .where(ImageUploadDao.Properties.Path.eq(buildingPhotos.get(position).getPhoto_path())
                                    , ImageUploadDao.Properties.Status.eq(1))
                            .build().unique();
                    // Refreshes the photo from its uploaded record, so a photo whose upload
                    // finished without an event reaching this screen can still be deleted.
                    if (uploadPic != null) {//图片已经上传
                        buildingPhotos.get(position).setPhotoId(uploadPic.getUid());
                        buildingPhotos.get(position).setPhoto_url(ApiHost.SERVLET_PIC_URL + uploadPic.getUrl());
                        buildingPhotos.get(position).setThumb_url(ApiHost.SERVLET_PIC_URL + uploadPic.getThumb());
                        buildingPhotos.get(position).setStatus(uploadPic.getStatus());
                    }
                    if (buildingPhotos.get(position).getStatus() == 1) {
                        Map<String, String> map = new HashMap<>();
                        if (TextUtils.isEmpty(workUserId)) {
                            ToastUtils.showToast(getApplicationContext(), "小哥工号为空");
                            return;
                        }
                        if (TextUtils.isEmpty(buildingPhotos.get(position).getPhotoId())) {
                            ToastUtils.showToast(getApplicationContext(), "图片Id为空");
                            return;
                        }
                        map.put("xg_id", workUserId);
                        map.put("photo_id", buildingPhotos.get(position).getPhotoId());
                        createLoadingDialog();
                        // Type 1 makes the result handlers remove the photo from buildingPhotos
                        // and queue message 1003.
                        presenter.deletePhoto(map, buildingPhotos.get(position), 1);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "图片还在上传中，不能删除");
                    }
                }
            }
        });

        buildingPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Request 218 comes back with the edited photo, and only its remark is copied
                // back.
                pictureType = 1;//楼栋照片
                Intent intent = new Intent(TaskProfessionalActivity.this, PreviewPhotoActivity.class);
                intent.putExtra("PHOTOBEAN", buildingPhotos.get(position));
                intent.putExtra("TASKITEMBEAN", taskBean);
                startActivityForResult(intent, 218);
            }
        });
        buildingRecycler.setAdapter(buildingPhotoAdapter);
    }

    /**
     * 生成备注字数统计文本，高亮当前字数
     *
     * @param text 备注内容
     * @return 字数统计文本
     */
    private SpannableString highlightFirstChar(String text) {
        // The highlight spans the count's digits: a length of 7 gives "7/50" with one character
        // colored, a length of 23 gives "23/50" with two.
        SpannableString spannableString = new SpannableString(text.length() + "/50");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6041")), 0, text.length() > 9 ? 2 : 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // getTakePhoto creates the takePhoto field before the base onCreate runs, and TakePhoto
        // gets the saved state so a capture started before a restart can complete.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registering for sticky events delivers any ImageUpload already posted, and
        // onMessageEvent removes each one it handles.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its pending capture state alongside the activity's own.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private TakePhoto getTakePhoto() {
        // Wraps TakePhotoImpl in the permission-checking proxy bound to this InvokeListener, so
        // captures first pass through invoke.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Each call reapplies compression to at most 300 * 1024 = 307200 bytes and 1080 pixels,
        // and turns on image correction.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(300 * 1024).setMaxPixel(1080).create();
        takePhoto.onEnableCompress(config, false);
        if (takePhoto != null) {
            TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
            builder.setCorrectImage(true);//矫正
            takePhoto.setTakePhotoOptions(builder.create());
        }
        return takePhoto;
    }

    /**
     * Runs on the background thread for message 1000. It updates the task row, then replaces the
     * task's building photo rows in one transaction and its floor and company photo rows in
     * another. Success posts message 98 to the main thread; any exception is logged and only the
     * loading dialog is closed.
     */
    private void saveTaskToDb(TaskItemBean task) {
        try {
            TaskItemDbBean oldDbBean = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao()
                    .queryBuilder()
                    .where(TaskItemDbBeanDao.Properties.DbId.eq(task.getDbId()))
                    .orderDesc(TaskItemDbBeanDao.Properties.DbId)
                    .build().unique();//判断本地数据库是否有任务记录

            // Without a saved task row nothing is written, but message 98 is still sent and the
            // user sees the success toast.
            if (oldDbBean != null) {
                if (task != null && oldDbBean != null) {
                    if (TextUtils.isEmpty(task.getTitle())) {
                        // An untitled task is given the current time in seconds, formatted by
                        // TimeUtil, followed by "新增任务", both in memory and in the row.
                        task.setTitle(TimeUtil.formatData(TimeUtil.dateFormatMDHM, System.currentTimeMillis() / 1000) + "新增任务");
                        oldDbBean.setTitle(task.getTitle());
                    } else {
                        oldDbBean.setTitle(task.getTitle());
                    }
                    oldDbBean.setAddress(task.getAddress());
                    oldDbBean.setLat(task.getLat());
                    oldDbBean.setLng(task.getLng());
                    oldDbBean.setMove_lat(task.getMove_lat());
                    oldDbBean.setMove_lng(task.getMove_lng());
                    oldDbBean.setIs_new(task.getIs_new());
                    oldDbBean.setMark(task.getRemark());
                    DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().save(oldDbBean);
                }
                final long savedId = oldDbBean.getDbId();//任务 dbId
                // Photo and floor rows are only rewritten when the task row has a real id.
                if (savedId != -1) {
                    photoBuildDao.getSession().runInTx(new Runnable() {
                        @Override
                        public void run() {
                            // Only rows with photo_type 1 are deleted before the building photos
                            // are written back, matching the type given to every row inserted
                            // below.
                            List<PhotoBuildDbBean> localColPhotoList = photoBuildDao.queryBuilder()
                                    .where(PhotoBuildDbBeanDao.Properties.TaskDbId.eq(savedId)
                                            , PhotoBuildDbBeanDao.Properties.Photo_type.eq(1))
                                    .build()
                                    .list();
                            if (localColPhotoList != null) {
                                photoBuildDao.deleteInTx(localColPhotoList);
                            }
                            if (buildingPhotos != null && buildingPhotos.size() > 0) {
                                for (PhotoTagBean photoTagBean : buildingPhotos) {
                                    PhotoBuildDbBean buildDbBean = new PhotoBuildDbBean();
                                    buildDbBean.setHouseName(photoTagBean.getHouseName());
                                    buildDbBean.setHouseNumber(photoTagBean.getHouseNumber());
                                    buildDbBean.setBranch_tag(photoTagBean.getBranch_tag());
                                    buildDbBean.setCompany_classify(photoTagBean.getCompanyClassify());
                                    buildDbBean.setCompany_position(photoTagBean.getCompanyPosition());
                                    buildDbBean.setCompany_scale(photoTagBean.getCompanyScale());
                                    buildDbBean.setPolicy_username(photoTagBean.getPolicyMakerName());
                                    buildDbBean.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                                    buildDbBean.setCompanyRemark(photoTagBean.getCompanyRemark());
                                    // The upload record for the path, when marked uploaded,
                                    // supplies the server id, full URLs and status; otherwise the
                                    // values already held in memory are stored.
                                    ImageUpload uploadPic = DaoManager.getInstance().getDaoSession().getImageUploadDao()
                                            .queryBuilder()
                                            .where(ImageUploadDao.Properties.Path.eq(photoTagBean.getPhoto_path())
                                                    , ImageUploadDao.Properties.Status.eq(1))
                                            .build().unique();
                                    if (uploadPic != null) {
                                        buildDbBean.setPhotoId(uploadPic.getUid());
                                        buildDbBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + uploadPic.getUrl());
                                        buildDbBean.setThumb_url(ApiHost.SERVLET_PIC_URL + uploadPic.getThumb());
                                        buildDbBean.setStatus(uploadPic.getStatus());
                                    } else {
                                        buildDbBean.setPhotoId(photoTagBean.getPhotoId());
                                        buildDbBean.setPhoto_url(photoTagBean.getPhoto_url());
                                        buildDbBean.setThumb_url(photoTagBean.getThumb_url());
                                        buildDbBean.setStatus(photoTagBean.getStatus());
                                    }
                                    buildDbBean.setPhoto_path(photoTagBean.getPhoto_path());
                                    buildDbBean.setPhoto_tag(photoTagBean.getPhoto_tag());
                                    buildDbBean.setPhoto_tagtxt(photoTagBean.getPhoto_tagtxt());
                                    buildDbBean.setPhoto_floor(photoTagBean.getPhoto_floor());
                                    buildDbBean.setPhoto_lat(photoTagBean.getPhoto_lat());
                                    buildDbBean.setPhoto_lng(photoTagBean.getPhoto_lng());
                                    // Every building photo row is stored with type "1", whatever
                                    // the in-memory bean carries.
                                    buildDbBean.setPhoto_type("1");
                                    buildDbBean.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                                    buildDbBean.setPolicy_username(photoTagBean.getPolicyMakerName());
                                    buildDbBean.setPosition_accuracy(photoTagBean.getPosition_accuracy());//定位精度
                                    buildDbBean.setPosition_bearing(photoTagBean.getPosition_bearing());
                                    buildDbBean.setPosition_type(photoTagBean.getPosition_type());
                                    buildDbBean.setRemark(photoTagBean.getRemark());
                                    buildDbBean.setTaskDbId(savedId);
                                    DaoManager.getInstance()
                                            .getDaoSession()
                                            .getPhotoBuildDbBeanDao()
                                            .insertInTx(buildDbBean);//插入楼栋照片
                                }
                            }
                        }
                    });

                    // This transaction deletes every floor row of the task, along with each
                    // floor's company photo rows, and then inserts them again from floors. Each
                    // floor gets a new id from insert. That id is written into the fId of its
                    // photos and back into the in-memory floor bean.
                    DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().getSession().runInTx(new Runnable() {//楼层数据库保存
                        @Override
                        public void run() {
                            List<FloorCompanyDBBean> floorCompanyDBBeans = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().queryBuilder()
                                    .where(FloorCompanyDBBeanDao.Properties.TaskDbId.eq(savedId))
                                    .build().list();
                            if (floorCompanyDBBeans != null && floorCompanyDBBeans.size() > 0) {
                                for (FloorCompanyDBBean bean : floorCompanyDBBeans) {
                                    long dbId = bean.getDbId();
                                    List<ComPanyPhotoTagDbBean> companyPhotoTagDbBeans = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().queryBuilder()
                                            .where(ComPanyPhotoTagDbBeanDao.Properties.FId.eq(dbId))
                                            .build().list();
                                    DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().deleteInTx(companyPhotoTagDbBeans);
                                }
                                DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().deleteInTx(floorCompanyDBBeans);
                            }
                            if (floors != null && floors.size() > 0) {
                                for (TaskItemBean.FloorCompanyBean bean : floors) {
                                    FloorCompanyDBBean floorCompanyDBBean = new FloorCompanyDBBean();
                                    floorCompanyDBBean.setFloorName(bean.getFloorName());
                                    floorCompanyDBBean.setTaskDbId(savedId);
                                    floorCompanyDBBean.setCurrentPosition(bean.getCurrentPosition());
                                    floorCompanyDBBean.setIsSelceted(bean.isCheckSelceted());
                                    long insertFloorID = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().insert(floorCompanyDBBean);
                                    if (insertFloorID != -1) {
                                        bean.setDbId(insertFloorID);
                                        if (bean != null && bean.getCompanyPhotoDbBeans() != null) {
                                            for (PhotoTagBean photoTagBean : bean.getCompanyPhotoDbBeans()) {
                                                ComPanyPhotoTagDbBean comPanyPhotoTagDbBean = new ComPanyPhotoTagDbBean();
                                                comPanyPhotoTagDbBean.setHouseName(photoTagBean.getHouseName());
                                                comPanyPhotoTagDbBean.setHouseNumber(photoTagBean.getHouseNumber());
                                                comPanyPhotoTagDbBean.setBranch_tag(photoTagBean.getBranch_tag());
                                                comPanyPhotoTagDbBean.setCompany_classify(photoTagBean.getCompanyClassify());
                                                comPanyPhotoTagDbBean.setCompany_position(photoTagBean.getCompanyPosition());
                                                comPanyPhotoTagDbBean.setCompany_scale(photoTagBean.getCompanyScale());
                                                comPanyPhotoTagDbBean.setCompanyRemark(photoTagBean.getCompanyRemark());
                                                ImageUpload uploadPic = DaoManager.getInstance().getDaoSession().getImageUploadDao()
                                                        .queryBuilder()
                                                        .where(ImageUploadDao.Properties.Path.eq(photoTagBean.getPhoto_path())
                                                                , ImageUploadDao.Properties.Status.eq(1))
                                                        .build().unique();
                                                if (uploadPic != null) {
                                                    comPanyPhotoTagDbBean.setPhotoId(uploadPic.getUid());
                                                    comPanyPhotoTagDbBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + uploadPic.getUrl());
                                                    comPanyPhotoTagDbBean.setThumb_url(ApiHost.SERVLET_PIC_URL + uploadPic.getThumb());
                                                    comPanyPhotoTagDbBean.setStatus(uploadPic.getStatus());
                                                } else {
                                                    comPanyPhotoTagDbBean.setPhotoId(photoTagBean.getPhotoId());
                                                    comPanyPhotoTagDbBean.setPhoto_url(photoTagBean.getPhoto_url());
                                                    comPanyPhotoTagDbBean.setThumb_url(photoTagBean.getThumb_url());
                                                    comPanyPhotoTagDbBean.setStatus(photoTagBean.getStatus());
                                                }
                                                comPanyPhotoTagDbBean.setPhoto_path(photoTagBean.getPhoto_path());
                                                comPanyPhotoTagDbBean.setPhoto_tag(photoTagBean.getPhoto_tag());
                                                comPanyPhotoTagDbBean.setPhoto_tagtxt(photoTagBean.getPhoto_tagtxt());
                                                comPanyPhotoTagDbBean.setPhoto_floor(photoTagBean.getPhoto_floor());
                                                comPanyPhotoTagDbBean.setPhoto_lat(photoTagBean.getPhoto_lat());
                                                comPanyPhotoTagDbBean.setPhoto_lng(photoTagBean.getPhoto_lng());
                                                // Company photo rows are stored with type "0", which
                                                // is also what takeSuccess gives new floor photos.
                                                comPanyPhotoTagDbBean.setPhoto_type("0");
                                                comPanyPhotoTagDbBean.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                                                comPanyPhotoTagDbBean.setPolicy_username(photoTagBean.getPolicyMakerName());
                                                comPanyPhotoTagDbBean.setPosition_accuracy(photoTagBean.getPosition_accuracy());//定位精度
                                                comPanyPhotoTagDbBean.setPosition_bearing(photoTagBean.getPosition_bearing());
                                                comPanyPhotoTagDbBean.setPosition_type(photoTagBean.getPosition_type());
                                                comPanyPhotoTagDbBean.setRemark(photoTagBean.getRemark());
                                                // The photo row is tied to the id just inserted; the
                                                // in-memory photo's relationId is set from the
                                                // floor's dbId later, in onMessageEvent.
                                                comPanyPhotoTagDbBean.setfId(insertFloorID);
                                                DaoManager.getInstance()
                                                        .getDaoSession()
                                                        .getComPanyPhotoTagDbBeanDao()
                                                        .insertInTx(comPanyPhotoTagDbBean);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });//楼层数据库保存
                }
            }
            // Reaches the main thread through messageHandler, which closes the dialog and shows
            // the save toast.
            Message msg = messageHandler.obtainMessage();
            msg.what = 98;
            messageHandler.sendMessage(msg);
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The screen may already be gone, for example after a back press, so the
                    // dialog is closed only while it is still alive.
                    if (isFinishing() || isDestroyed()) return;
                    closeProgress();
                }
            });
        }
    }

    /**
     * 保存楼栋照片
     */
    private void savePhotoRecord(PhotoTagBean taskPhotoTagBean) {
        // Called for message 1001 after an upload event. It updates the row for the same path that
        // is still at status 0, or inserts a new row under the task when none exists. Nothing is
        // written without a path or a saved task row, and errors, including a unique() match of
        // several rows, are only logged.
        try {
            String photoPath = taskPhotoTagBean.getPhoto_path();
            if (!TextUtils.isEmpty(photoPath)) {//记录到数据库
                TaskItemDbBean oldDbBean = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao()
                        .queryBuilder()
                        .where(TaskItemDbBeanDao.Properties.DbId.eq(taskBean.getDbId()))
                        .orderDesc(TaskItemDbBeanDao.Properties.DbId)
                        .build().unique();//判断本地数据库是否有任务记录
                if (oldDbBean != null) {
                    PhotoBuildDbBean olderPhoto = DaoManager.getInstance()
                            .getDaoSession()
                            .getPhotoBuildDbBeanDao()
                            .queryBuilder()
                            .where(PhotoBuildDbBeanDao.Properties.Photo_path.eq(photoPath)
                                    , PhotoBuildDbBeanDao.Properties.Status.eq(0))
                            .build()
                            .unique();
                    if (olderPhoto == null) {
                        PhotoBuildDbBean buildDbBean = new PhotoBuildDbBean();
                        buildDbBean.setHouseName(taskPhotoTagBean.getHouseName());
                        buildDbBean.setHouseNumber(taskPhotoTagBean.getHouseNumber());
                        buildDbBean.setBranch_tag(taskPhotoTagBean.getBranch_tag());
                        buildDbBean.setCompany_classify(taskPhotoTagBean.getCompanyClassify());
                        buildDbBean.setCompany_position(taskPhotoTagBean.getCompanyPosition());
                        buildDbBean.setCompany_scale(taskPhotoTagBean.getCompanyScale());

                        buildDbBean.setPhotoId(taskPhotoTagBean.getPhotoId());
                        buildDbBean.setPhoto_url(taskPhotoTagBean.getPhoto_url());
                        buildDbBean.setThumb_url(taskPhotoTagBean.getThumb_url());
                        buildDbBean.setPhoto_path(taskPhotoTagBean.getPhoto_path());
                        buildDbBean.setPhoto_tag(taskPhotoTagBean.getPhoto_tag());
                        buildDbBean.setPhoto_tagtxt(taskPhotoTagBean.getPhoto_tagtxt());
                        buildDbBean.setPhoto_floor(taskPhotoTagBean.getPhoto_floor());
                        buildDbBean.setPhoto_lat(taskPhotoTagBean.getPhoto_lat());
                        buildDbBean.setPhoto_lng(taskPhotoTagBean.getPhoto_lng());
                        buildDbBean.setPhoto_type(taskPhotoTagBean.getPhoto_type());
                        buildDbBean.setPolicy_phone(taskPhotoTagBean.getPolicyMakerPhone());
                        buildDbBean.setPolicy_username(taskPhotoTagBean.getPolicyMakerName());
                        buildDbBean.setPosition_accuracy(taskPhotoTagBean.getPosition_accuracy());//定位精度
                        buildDbBean.setPosition_bearing(taskPhotoTagBean.getPosition_bearing());
                        buildDbBean.setPosition_type(taskPhotoTagBean.getPosition_type());
                        buildDbBean.setRemark(taskPhotoTagBean.getRemark());
                        buildDbBean.setStatus(taskPhotoTagBean.getStatus());//上传状态
                        buildDbBean.setTaskDbId(oldDbBean.getDbId());
                        DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().insert(buildDbBean);
                    } else {//更新
                        // An existing row only takes the server id, URLs and status; its tags and
                        // remark keep their stored values.
                        olderPhoto.setPhotoId(taskPhotoTagBean.getPhotoId());
                        olderPhoto.setPhoto_url(taskPhotoTagBean.getPhoto_url());
                        olderPhoto.setThumb_url(taskPhotoTagBean.getThumb_url());
                        olderPhoto.setStatus(taskPhotoTagBean.getStatus());
                        DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().update(olderPhoto);
                    }
                }
            }
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    /**
     * 保存楼层照片
     */
    private void saveCompanyPhotoRecord(PhotoTagBean taskPhotoTagBean) {
        // Called for message 1002. Rows are matched by path and by fId, which the caller sets to
        // the floor's row id, so the same image under another floor is a separate row.
        try {
            String photoPath = taskPhotoTagBean.getPhoto_path();
            if (!TextUtils.isEmpty(photoPath)) {//记录到数据库
                ComPanyPhotoTagDbBean olderPhoto = DaoManager.getInstance()
                        .getDaoSession()
                        .getComPanyPhotoTagDbBeanDao()
                        .queryBuilder()
                        .where(ComPanyPhotoTagDbBeanDao.Properties.Photo_path.eq(photoPath),
                                ComPanyPhotoTagDbBeanDao.Properties.FId.eq(taskPhotoTagBean.getRelationId()))
                        .build().unique();
                // Built up front but inserted only when no row matches; an existing row only takes
                // the id, URLs and status.
                ComPanyPhotoTagDbBean companyPhotoTagDbBean = new ComPanyPhotoTagDbBean();
                companyPhotoTagDbBean.setHouseName(taskPhotoTagBean.getHouseName());
                companyPhotoTagDbBean.setHouseNumber(taskPhotoTagBean.getHouseNumber());
                companyPhotoTagDbBean.setBranch_tag(taskPhotoTagBean.getBranch_tag());
                companyPhotoTagDbBean.setCompany_classify(taskPhotoTagBean.getCompanyClassify());
                companyPhotoTagDbBean.setCompany_position(taskPhotoTagBean.getCompanyPosition());
                companyPhotoTagDbBean.setCompany_scale(taskPhotoTagBean.getCompanyScale());

                companyPhotoTagDbBean.setPhotoId(taskPhotoTagBean.getPhotoId());
                companyPhotoTagDbBean.setPhoto_url(taskPhotoTagBean.getPhoto_url());
                companyPhotoTagDbBean.setThumb_url(taskPhotoTagBean.getThumb_url());
                companyPhotoTagDbBean.setPhoto_path(taskPhotoTagBean.getPhoto_path());
                companyPhotoTagDbBean.setPhoto_tag(taskPhotoTagBean.getPhoto_tag());
                companyPhotoTagDbBean.setPhoto_tagtxt(taskPhotoTagBean.getPhoto_tagtxt());
                companyPhotoTagDbBean.setPhoto_floor(taskPhotoTagBean.getPhoto_floor());
                companyPhotoTagDbBean.setPhoto_lat(taskPhotoTagBean.getPhoto_lat());
                companyPhotoTagDbBean.setPhoto_lng(taskPhotoTagBean.getPhoto_lng());
                companyPhotoTagDbBean.setPhoto_type(taskPhotoTagBean.getPhoto_type());
                companyPhotoTagDbBean.setPolicy_phone(taskPhotoTagBean.getPolicyMakerPhone());
                companyPhotoTagDbBean.setPolicy_username(taskPhotoTagBean.getPolicyMakerName());
                companyPhotoTagDbBean.setPosition_accuracy(taskPhotoTagBean.getPosition_accuracy());//定位精度
                companyPhotoTagDbBean.setPosition_bearing(taskPhotoTagBean.getPosition_bearing());
                companyPhotoTagDbBean.setPosition_type(taskPhotoTagBean.getPosition_type());
                companyPhotoTagDbBean.setRemark(taskPhotoTagBean.getRemark());
                companyPhotoTagDbBean.setStatus(taskPhotoTagBean.getStatus());//上传状态
                companyPhotoTagDbBean.setfId(taskPhotoTagBean.getRelationId());
                if (olderPhoto == null) {
                    DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().insert(companyPhotoTagDbBean);
                } else {
                    olderPhoto.setPhotoId(taskPhotoTagBean.getPhotoId());
                    olderPhoto.setPhoto_url(taskPhotoTagBean.getPhoto_url());
                    olderPhoto.setThumb_url(taskPhotoTagBean.getThumb_url());
                    olderPhoto.setStatus(taskPhotoTagBean.getStatus());
                    DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().update(olderPhoto);
                }
            }
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }

    }

    /**
     * 删除楼栋数据库上传成功的照片
     */
    private void removeUploadedBuildingPhoto(PhotoTagBean taskPhotoTagBean) {
        // Called for message 1003 after a remote delete; it removes every uploaded row, status 1,
        // with the photo's path, inside one transaction.
        try {
            DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    String photoPath = taskPhotoTagBean.getPhoto_path();
                    if (!TextUtils.isEmpty(photoPath)) {
                        List<PhotoBuildDbBean> photoBuildDbBeans = DaoManager.getInstance()
                                .getDaoSession()
                                .getPhotoBuildDbBeanDao()
                                .queryBuilder()
                                .where(PhotoBuildDbBeanDao.Properties.Photo_path.eq(photoPath)
                                        , PhotoBuildDbBeanDao.Properties.Status.eq(1))//上传成功的图片
                                .build().list();
                        if (photoBuildDbBeans != null && photoBuildDbBeans.size() > 0) {
                            DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().deleteInTx(photoBuildDbBeans);
                        }
                    }

                }
            });

        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    /**
     * 删除楼层数据库上传成功的照片
     */
    private void removeUploadedCompanyPhoto(PhotoTagBean photoTagBean) {
        // Same as the building case, for company photo rows and message 1004.
        try {
            DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    String photoPath = photoTagBean.getPhoto_path();
                    if (!TextUtils.isEmpty(photoPath)) {
                        List<ComPanyPhotoTagDbBean> comPanyPhotoTagDbBeans = DaoManager.getInstance()
                                .getDaoSession()
                                .getComPanyPhotoTagDbBeanDao()
                                .queryBuilder()
                                .where(ComPanyPhotoTagDbBeanDao.Properties.Photo_path.eq(photoPath)
                                        , ComPanyPhotoTagDbBeanDao.Properties.Status.eq(1))
                                .build().list();
                        if (comPanyPhotoTagDbBeans != null && comPanyPhotoTagDbBeans.size() > 0) {
                            DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().deleteInTx(comPanyPhotoTagDbBeans);
                        }

                    }
                }
            });

        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    private void prepareCaptureUri() {
        // Each capture gets its own file named from the current milliseconds, for example
        // "1700000000000_temp.jpg" under sfAddress on external storage, and the folder is created
        // when missing.
        File uploadimg = new File(Environment.getExternalStorageDirectory(), "/sfAddress/" + System.currentTimeMillis() + "_temp.jpg");
        if (!uploadimg.getParentFile().exists())
            uploadimg.getParentFile().mkdirs();
        photoUri = Uri.fromFile(uploadimg);// 获取上传图片
    }

    /**
     * Records a captured path in the upload table with status 0, at most once per path. Other
     * methods later look up the same path with status 1 to pick up the server id and URLs. It
     * returns false for an empty path or on an exception, and the callers ignore the result.
     */
    private boolean recordImageUpload(final String photoPath) {
        try {
            return DaoManager.getInstance().getDaoSession().getImageUploadDao().getSession().callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return saveUpload();
                }

                public Boolean saveUpload() throws Exception {
                    if (!TextUtils.isEmpty(photoPath)) {
                        ImageUpload uploadImage = new ImageUpload();
                        uploadImage.setStatus(0);
                        uploadImage.setPath(photoPath);
                        ImageUpload single = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder()
                                .where(ImageUploadDao.Properties.Path.eq(photoPath))
                                .build().unique();
                        if (single == null)
                            DaoManager.getInstance().getDaoSession().getImageUploadDao().save(uploadImage);
                    } else {
                        Utils.writeLogFile("TaskProfessionalActivity 拍照图片路径为空");
                        return false;
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
            return false;
        }
    }

    /**
     * Turns a capture into a PhotoTagBean using the compressed file for its path and both URLs.
     * Building photos are added to the list at once, while floor photos go to
     * ViewPhotoCheckActivity first and join the floor only when request 190 returns.
     */
    @Override
    public void takeSuccess(TResult result) {
        // Asks for a fresh fix, but this photo takes the position already known, since the new fix
        // is not awaited.
        mLocationManager.requestSingleLocation();//主动请求定位
        if (result == null) {
            ToastUtils.showToast(context, " 拍照失败，请重试一次");
            return;
        }
        String path = result.getImage().getCompressPath();
        PhotoTagBean bean = new PhotoTagBean();
        bean.setPhoto_url(path);
        bean.setThumb_url(path);
        bean.setPhoto_path(path);
        if (mLocationManager.getLastKnownLocation() != null) {
            bean.setPhoto_lat(String.valueOf(mLocationManager.getLastKnownLocation().getLatitude()));
            bean.setPhoto_lng(String.valueOf(mLocationManager.getLastKnownLocation().getLongitude()));
            bean.setPosition_accuracy((int) mLocationManager.getLastKnownLocation().getAccuracy());
            bean.setPosition_bearing(mLocationManager.getLastKnownLocation().getBearing());
            bean.setPosition_type(mLocationManager.getLastKnownLocation().getLocationType());
        }
        // Status 0 marks the photo as not yet uploaded; checkAndSubmit refuses to submit while any
        // photo still has it.
        bean.setStatus(0);
        if (pictureType == 1) {//楼栋拍照录入楼栋标签
            bean.setPhoto_type("1");
            // Picks the tag whose text is "楼栋名称" from the subject's tag list; the first match wins
            // and a missing tag leaves photo_tag unset. getSubjectBean() is dereferenced without a
            // check.
            if (taskBean != null && taskBean.getSubjectBean().getTaskPhotoTagList() != null)
                for (TaskPhotoTagBean tagBean : taskBean.getSubjectBean().getTaskPhotoTagList()) {// 楼栋标签
                    if ("楼栋名称".equals(tagBean.getTag_txt())) {
                        bean.setPhoto_tag(String.valueOf(tagBean.getTag()));
                        break;
                    }
                }
            bean.setPhoto_tagtxt("楼栋名称");
            // Inserting at 0 keeps the newest photo first, which is also the order saveTaskToDb
            // writes.
            buildingPhotos.add(0, bean);
            buildingPhotoAdapter.setNewData(buildingPhotos);
            buildingRecycler.smoothScrollToPosition(0);
            recordImageUpload(path);//记录
        } else if (pictureType == 2) {//楼层录入企业信息
            bean.setPhoto_path(path);
            // The floor name is recorded now, so the returned photo can be matched to the floor
            // selected at capture time.
            bean.setPhoto_floor(currentFloorName);
            bean.setPhoto_type("0");
            recordImageUpload(path);//记录
            openPhotoViewer(path, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // TakePhoto sees every result first, since its own capture request codes are handled
        // there.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are dropped, so none of the request codes below change
        // anything in that case.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // Returns an edited floor photo. It is found in floorPhotos by path and floor name,
        // refreshed from its upload record if still at status 0, put back at the same position,
        // and then floorPhotos is copied into the floor with that name.
        if (requestCode == 191) {//楼层照片临时查看删除
            PhotoTagBean uploadPhotoBean = data.getParcelableExtra("uploadPhotoBean");
            if (uploadPhotoBean == null)
                return;
            String currentFloor = data.getStringExtra("currentFloor");
            for (PhotoTagBean taskPhotoTagBean : floorPhotos) {
                if (taskPhotoTagBean.getPhoto_path().equals(uploadPhotoBean.getPhoto_path())) {
                    String photo_floor = taskPhotoTagBean.getPhoto_floor();
                    if (currentFloor.equals(photo_floor)) {
                        int position = floorPhotos.indexOf(taskPhotoTagBean);
                        if (uploadPhotoBean.getStatus() == 0) {//更新上传图片的状态
                            ImageUpload uploadPic = DaoManager.getInstance().getDaoSession().getImageUploadDao()
                                    .queryBuilder()
                                    .where(ImageUploadDao.Properties.Path.eq(uploadPhotoBean.getPhoto_path())
                                            , ImageUploadDao.Properties.Status.eq(1))
                                    .build().unique();
                            if (uploadPic != null) {
                                uploadPhotoBean.setPhotoId(uploadPic.getUid());
                                uploadPhotoBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + uploadPic.getUrl());
                                uploadPhotoBean.setThumb_url(ApiHost.SERVLET_PIC_URL + uploadPic.getThumb());
                                uploadPhotoBean.setStatus(uploadPic.getStatus());
                            }
                        }
                        floorPhotos.set(position, uploadPhotoBean);
                        floorPhotoRecycler.smoothScrollToPosition(floorPhotoAdapter.getItemCount());
                        floorPhotoAdapter.notifyDataSetChanged();
                        for (TaskItemBean.FloorCompanyBean bean : floors) {
                            boolean equals = bean.getFloorName().equals(currentFloor);
                            if (equals) {
                                bean.getCompanyPhotoDbBeans().clear();
                                bean.getCompanyPhotoDbBeans().addAll(floorPhotos);
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            floorAdapter.notifyDataSetChanged();
        } else if (requestCode == 190) {
            // Returns a new floor capture. It is prepended to the selected floor when that floor's
            // name equals the returned floor, refreshed from its upload record, and then
            // floorPhotos is rebuilt from the selected floor's list.
            PhotoTagBean uploadPhotoBean = data.getParcelableExtra("uploadPhotoBean");
            if (uploadPhotoBean == null)
                return;
            String currentFloor = data.getStringExtra("currentFloor");
            data.getIntExtra("CURRENTPOSTION", 0);
            if (floors != null && floors.get(currentFloorIndex) != null && floors.get(currentFloorIndex).getCompanyPhotoDbBeans() != null
                    && floors.get(currentFloorIndex).getFloorName().equals(currentFloor)) {
                floors.get(currentFloorIndex).getCompanyPhotoDbBeans().add(0, uploadPhotoBean);
            }
            for (TaskItemBean.FloorCompanyBean bean : floors) {
                boolean equals = bean.getFloorName().equals(currentFloor);
                if (equals) {
                    if (bean.getCompanyPhotoDbBeans() != null) {
                        for (PhotoTagBean photoTagBean : bean.getCompanyPhotoDbBeans()) {
                            if (photoTagBean.getPhoto_path().equals(uploadPhotoBean.getPhoto_path())) {
                                ImageUpload uploadPic = DaoManager.getInstance().getDaoSession().getImageUploadDao()
                                        .queryBuilder()
                                        .where(ImageUploadDao.Properties.Path.eq(photoTagBean.getPhoto_path())
                                                , ImageUploadDao.Properties.Status.eq(1))
                                        .build().unique();
                                if (uploadPic != null) {
                                    photoTagBean.setPhotoId(uploadPic.getUid());
                                    photoTagBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + uploadPic.getUrl());
                                    photoTagBean.setThumb_url(ApiHost.SERVLET_PIC_URL + uploadPic.getThumb());
                                    photoTagBean.setStatus(uploadPic.getStatus());
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            for (TaskItemBean.FloorCompanyBean bean : floors) {
                boolean equals = bean.getFloorName().equals(currentFloor);
                if (equals) {
                    if (bean.getCompanyPhotoDbBeans() != null) {
                        floorPhotos.clear();
                        // The copy comes from the floor at currentFloorIndex, not from the floor
                        // matched by name in this loop.
                        floorPhotos.addAll(floors.get(currentFloorIndex).getCompanyPhotoDbBeans());
                        floorPhotoAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        } else if (requestCode == 192) {//楼栋定位
            // Stores the picked position in taskBean and on screen, then reverse-geocodes it to
            // refresh the address label.
            movedLatLng = data.getParcelableExtra("location");
            String addressStr = data.getStringExtra("address");
            if (movedLatLng != null) {
                if (taskBean != null) {
                    taskBean.setAddress(addressStr);
                    taskBean.setMove_lat(String.valueOf(movedLatLng.latitude));
                    taskBean.setMove_lng(String.valueOf(movedLatLng.longitude));
                }
                locationDescView.setText(R.string.address_photo_task_mark_location);
                viewAddressView.setText("修改位置");
                reverseGeocode(movedLatLng.latitude, movedLatLng.longitude);
            }
        } else if (requestCode == 183) {//错误反馈结果
            // After a successful error report the task screen closes.
            finish();
        } else if (requestCode == 218) {
            // Only the remark is copied back; photos are matched by path.
            PhotoTagBean uploadPhotoBean = data.getParcelableExtra("uploadPhotoBean");
            for (PhotoTagBean taskPhotoTagBean : buildingPhotos) {
                if (taskPhotoTagBean.getPhoto_path().equals(uploadPhotoBean.getPhoto_path())) {
                    taskPhotoTagBean.setRemark(uploadPhotoBean.getRemark());
                    break;
                }
            }
            buildingPhotoAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhoto asks here before each operation; WAIT means a permission dialog is showing,
        // and the call is kept until the answer arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the answer and lets PermissionManager continue or drop the pending call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, pendingInvokeParam, this);

    }

    @Override
    public void loadFailure(Throwable e) {

    }

    @Override
    public void onSuc(Object o) {

    }

    @Override
    public void onException(Object o) {

    }

    /**
     * Called once the server accepts the task. It deletes the local copy: the task list entry, the
     * building photo rows, every floor with its company photos, and the task row, matched by the
     * task's user name and dbId. Then it posts a sticky TaskEvent marked as a new add and returns
     * to TaskHomeActivity.
     */
    @Override
    public void submitTaskSuc(String taskDbId) {
        List<TaskItemDbBean> dbBeans = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao()
                .queryBuilder()
                .where(TaskItemDbBeanDao.Properties.User_name.eq(taskBean.getUser_name()),
                        TaskItemDbBeanDao.Properties.DbId.eq(taskDbId))
                .build()
                .list();

        if (dbBeans != null && dbBeans.size() > 0) {

            TaskItemDbBean taskItemDbBean = dbBeans.get(0);
            long dbId = taskItemDbBean.getDbId();
            // Child rows are removed only for a real id, while the task row itself is deleted in
            // either case.
            if (dbId != -1) {
                long taskCollectId = taskItemDbBean.getTaskCollectId();
                if (taskCollectId != -1) {//删除列表数据
                    TaskCollectDbBean taskCollectDbBean = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().queryBuilder()
                            .where(TaskCollectDbBeanDao.Properties.DbId.eq(taskCollectId))
                            .build().unique();
                    if (taskCollectDbBean != null) {
                        DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().delete(taskCollectDbBean);
                    }
                }

                List<PhotoBuildDbBean> photoBuildDbBeans = DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().queryBuilder().where(PhotoBuildDbBeanDao.Properties.TaskDbId.eq(dbId)).build().list();
                if (photoBuildDbBeans != null) {
                    DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().deleteInTx(photoBuildDbBeans);
                }

                List<FloorCompanyDBBean> floorCompanyDBBeans = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().queryBuilder()
                        .where(FloorCompanyDBBeanDao.Properties.TaskDbId.eq(dbId)).build().list();
                if (floorCompanyDBBeans != null) {
                    for (FloorCompanyDBBean floorCompanyDBBean : floorCompanyDBBeans) {
                        long floorCompanyDbId = floorCompanyDBBean.getDbId();
                        List<ComPanyPhotoTagDbBean> companyPhotoDbBeans = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().queryBuilder()
                                .where(ComPanyPhotoTagDbBeanDao.Properties.FId.eq(floorCompanyDbId))
                                .build().list();
                        if (companyPhotoDbBeans != null) {
                            DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().deleteInTx(companyPhotoDbBeans);
                        }
                    }
                    DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().deleteInTx(floorCompanyDBBeans);
                }
            }
            DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().delete(taskItemDbBean);

        }
        closeProgress();
        ToastUtils.showToast(context, "任务提交成功");
        TaskEvent event = new TaskEvent();
        event.setTaskDbId(taskDbId);
        event.setIsNewAdd(1);
        EventBus.getDefault().postSticky(event);//发送事件
        startActivity(new Intent(this, TaskHomeActivity.class));
        finish();

    }

    /**
     * Keeps the screen and all local data so the user can retry.
     */
    @Override
    public void submitTaskFail(String msg) {
        closeProgress();
        ToastUtils.showToast(context, msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        closeProgress();
        ToastUtils.showToast(context, msg);
    }

    /**
     * Type 1 is a building photo and type 2 a floor photo. The photo is found by server id and
     * path and removed from the list, then its uploaded rows are deleted on the background thread.
     * The loop breaks right after the removal, because continuing a for-each after changing the
     * list would throw.
     */
    @Override
    public void deletePhotoSuc(PhotoTagBean bean, int type) {
        if (type == 1) {//楼栋照片
            closeProgress();
            if (buildingPhotos != null) {
                for (PhotoTagBean photoTagBean : buildingPhotos) {
                    // bean's photo id is non-empty here, because the delete click refuses photos
                    // without one.
                    if (bean.getPhotoId().equals(photoTagBean.getPhotoId())&&photoTagBean.getPhoto_path().equals(bean.getPhoto_path())) {
                        buildingPhotos.remove(photoTagBean);
                        Message message = mapHandler.obtainMessage();
                        message.what = 1003;
                        message.obj = photoTagBean;
                        mapHandler.sendMessage(message);
                        break;
                    }
                }
            }
            buildingPhotoAdapter.notifyDataSetChanged();
        } else if (type == 2) {
            closeProgress();
            if (floorPhotos != null) {
                for (PhotoTagBean photoTagBean : floorPhotos) {
                    if (bean.getPhotoId().equals(photoTagBean.getPhotoId()) && photoTagBean.getPhoto_path().equals(bean.getPhoto_path())) {
                        floorPhotos.remove(photoTagBean);
                        floorPhotoAdapter.notifyDataSetChanged();
                        // Keeps the selected floor's own list equal to floorPhotos, so a later
                        // save or submit no longer includes the deleted photo.
                        if (floors != null && floors.get(currentFloorIndex) != null && floors.get(currentFloorIndex).getCompanyPhotoDbBeans() != null) {
                            floors.get(currentFloorIndex).getCompanyPhotoDbBeans().clear();
                            floors.get(currentFloorIndex).getCompanyPhotoDbBeans().addAll(floorPhotos);
                            buildingPhotoAdapter.notifyDataSetChanged();
                        }
                        Message message = mapHandler.obtainMessage();
                        message.what = 1004;
                        message.obj = photoTagBean;
                        mapHandler.sendMessage(message);
                        break;
                    }
                }

            }
        }
    }

    /**
     * The error text is always shown. Only the exact text "图片不存在" drops the photo locally, in the
     * same way as deletePhotoSuc; any other error leaves the lists as they are.
     */
    @Override
    public void deletePhotoFail(String errorMsg, PhotoTagBean bean, int type) {
        ToastUtils.showToast(getApplicationContext(), errorMsg);
        closeProgress();
        if ("图片不存在".equals(errorMsg)) {
            if (bean == null)
                return;
            if (type == 1) {//楼栋照片
                if (buildingPhotos != null) {
                    for (PhotoTagBean photoTagBean : buildingPhotos) {
                        if (bean.getPhotoId().equals(photoTagBean.getPhotoId()) && photoTagBean.getPhoto_path().equals(bean.getPhoto_path())) {
                            buildingPhotos.remove(photoTagBean);
                            Message message = mapHandler.obtainMessage();
                            message.what = 1003;
                            message.obj = photoTagBean;
                            mapHandler.sendMessage(message);
                            break;
                        }
                    }

                }
                buildingPhotoAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                if (floorPhotos != null) {
                    for (PhotoTagBean photoTagBean : floorPhotos) {
                        if (bean.getPhotoId().equals(photoTagBean.getPhotoId()) && photoTagBean.getPhoto_path().equals(bean.getPhoto_path())) {
                            floorPhotos.remove(photoTagBean);
                            floorPhotoAdapter.notifyDataSetChanged();
                            if (floors != null && floors.get(currentFloorIndex) != null && floors.get(currentFloorIndex).getCompanyPhotoDbBeans() != null) {
                                floors.get(currentFloorIndex).getCompanyPhotoDbBeans().clear();
                                floors.get(currentFloorIndex).getCompanyPhotoDbBeans().addAll(floorPhotos);
                                buildingPhotoAdapter.notifyDataSetChanged();
                            }
                            Message message = mapHandler.obtainMessage();
                            message.what = 1004;
                            message.obj = photoTagBean;
                            mapHandler.sendMessage(message);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops upload events from reaching a destroyed screen, and quitSafely lets
        // queued saves finish before the thread ends.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mapHandlerThread.quitSafely();
    }

    @Override
    public void onBackPressed() {
        // The save is queued before finishing; it runs on the background thread after the screen
        // is gone, which is why message 98 checks isFinishing.
        Message msg = mapHandler.obtainMessage();
        msg.what = 1000;//保存任务本地
        mapHandler.sendMessage(msg);
        super.onBackPressed();
        // Posts an empty sticky TaskEvent, whereas submitTaskSuc posts one carrying the task id
        // and isNewAdd 1.
        TaskEvent event = new TaskEvent();
        EventBus.getDefault().postSticky(event);//发送事件
        finish();
    }
    /**
     * A failed or cancelled capture leaves the lists and pictureType untouched.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onClick(View v) {
        // Routes every click registered in initView; the back icon goes through onBackPressed, so
        // it also saves the task.
        int id = v.getId();
        if (id == R.id.tv_subject_name) {
            openGuide();//课题指南
        } else if (id == R.id.img_operate) {//反馈
            openErrorReport();
        } else if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.tv_task_view_address) {//位置展示
            openLocationSelect();
        } else if (id == R.id.tv_add_building_photo) {//楼栋拍照
            MyLog.d("isPause 设置成了false");
            // Marks the coming capture as a building photo, so takeSuccess adds it to
            // buildingPhotos.
            pictureType = 1;
            prepareCaptureUri();
            // A NullPointerException from the first call is retried once with the same uri; a
            // second one propagates.
            try {
                takePhoto.onPickFromCapture(photoUri);
            } catch (NullPointerException ne) {
                takePhoto.onPickFromCapture(photoUri);
            }
        } else if (id == R.id.tv_add_floor) {//添加楼层
            // The new floor goes at the end; with 2 floors its index is 2 and addFloor names it
            // "3层" unless that name is taken.
            currentFloorIndex = floors.size();
            addFloor(currentFloorIndex);
        } else if (id == R.id.tv_add_floor_photo) {//楼层拍照
            // Floor photos need a selected floor to be stamped with, so at least one floor must
            // exist.
            if (floors.size() == 0) {
                ToastUtils.showToast(context, "请先选择楼层或分区");
                return;
            }
            pictureType = 2;
            prepareCaptureUri();
            try {
                takePhoto.onPickFromCapture(photoUri);
            } catch (NullPointerException ne) {
                takePhoto.onPickFromCapture(photoUri);
            }
        } else if (id == R.id.tv_save_task) {
            // Making the rename field unfocusable takes its focus away, which runs its focus
            // listener and applies a pending rename before the save is queued.
            if (lastEditText != null)
                lastEditText.setFocusable(false);
            // Closed again by message 98 or by the error handler in saveTaskToDb.
            createLoadingDialog();
            Message msg = mapHandler.obtainMessage();
            msg.what = 1000;//保存任务本地
            mapHandler.sendMessage(msg);
        } else if (id == R.id.tv_report_ok) {
            checkAndSubmit();
        }
    }

    private void checkAndSubmit() {
        // Submission needs at least one building photo, every photo uploaded, at least one floor
        // photo somewhere and a network connection, in that order; the first failing check shows
        // its toast and stops.
        if (buildingPhotos.isEmpty()) {
            ToastUtils.showToast(getApplicationContext(), "请拍摄楼栋照片");
            return;
        }
        for (PhotoTagBean bean : buildingPhotos) {
            // A photo still at status 0 in memory is refreshed from its upload record first, so
            // uploads whose event was missed still count.
            if (bean.getStatus() == 0) {
                ImageUpload uploadPic = DaoManager.getInstance().getDaoSession().getImageUploadDao()
                        .queryBuilder()
                        .where(ImageUploadDao.Properties.Path.eq(bean.getPhoto_path())
                                , ImageUploadDao.Properties.Status.eq(1))
                        .build().unique();
                if (uploadPic != null) {
                    bean.setPhoto_url(ApiHost.SERVLET_PIC_URL + uploadPic.getUrl());
                    bean.setThumb_url(ApiHost.SERVLET_PIC_URL + uploadPic.getThumb());
                    bean.setPhotoId(uploadPic.getUid());
                    bean.setStatus(uploadPic.getStatus());
                }
            }
            if (bean.getStatus() == 0) {//数据未上传成功
                ToastUtils.showToast(getApplicationContext(), "楼栋照片尚未上传成功");
                return;
            }
        }

        if (floors != null) {
            for (TaskItemBean.FloorCompanyBean floor : floors) {
                if (floor.getCompanyPhotoDbBeans() != null) {
                    for (PhotoTagBean photoBean : floor.getCompanyPhotoDbBeans()) {
                        if (photoBean.getStatus() == 0) {
                            ImageUpload uploadPic = DaoManager.getInstance().getDaoSession().getImageUploadDao()
                                    .queryBuilder()
                                    .where(ImageUploadDao.Properties.Path.eq(photoBean.getPhoto_path())
                                            , ImageUploadDao.Properties.Status.eq(1))
                                    .build().unique();
                            if (uploadPic != null) {
                                photoBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + uploadPic.getUrl());
                                photoBean.setThumb_url(ApiHost.SERVLET_PIC_URL + uploadPic.getThumb());
                                photoBean.setPhotoId(uploadPic.getUid());
                                photoBean.setStatus(uploadPic.getStatus());
                            }
                        }
                        if (photoBean.getStatus() == 0) {//数据未上传成功
                            ToastUtils.showToast(getApplicationContext(), "楼层图片尚未上传成功");
                            return;
                        }
                    }
                }
            }
            // Any single floor photo is enough; with three floors and one photo on the second, the
            // check passes.
            boolean isHasChild = false;
            for (TaskItemBean.FloorCompanyBean floor : floors) {
                if (floor.getCompanyPhotoDbBeans() != null && floor.getCompanyPhotoDbBeans().size() > 0) {
                    isHasChild = true;
                    break;
                }
            }
            if (!isHasChild) {
                ToastUtils.showToast(getApplicationContext(), "楼层至少有1张照片");
                return;
            }
        }

        if (!Utils.hasNetWorkConnection(context)) {
            ToastUtils.showToast(context, "请检查网络");
            return;
        }

        showSubmitDialog();
    }

    private void openLocationSelect() {
        Intent intent = new Intent(this, SelectLocationActivity.class);
        // The picker gets the original coordinates and address, plus the moved position when there
        // is one, and answers with request 192.
        if (movedLatLng != null) {
            intent.putExtra("movLatLng", movedLatLng);
        }
        intent.putExtra("lat", taskBean.getLat());
        intent.putExtra("lng", taskBean.getLng());
        intent.putExtra("address", taskBean.getAddress());
        startActivityForResult(intent, 192);
    }

    private void openGuide() {
        // Opens the task guide page in GuideActivity.
        startActivity(new Intent(this, GuideActivity.class)
                .putExtra("url", "http://203.0.113.10:8888/platform/guide_company.html"));
    }

    private void openErrorReport() {
        // Request 183 closes this screen after a successful report.
        Intent report = new Intent(context, ReportErrorCheckActivity.class);
        report.putExtra("taskBean", taskBean);
        startActivityForResult(report, 183);

    }

    private void addFloor(int index) {
        // Names count from one: index 0 gives "1层" and index 2 gives "3层"; if that name is already
        // used, the generic "楼层名" is used instead.
        int floorIndex = index + 1;//计数从第一层开始
        TaskItemBean.FloorCompanyBean floorCompanyBean = new TaskItemBean.FloorCompanyBean();
        String floorName = floorIndex + "层";
        boolean isFloorNameUsed = false;
        for (TaskItemBean.FloorCompanyBean bean : floors) {
            boolean equals = bean.getFloorName().equals(floorName);
            if (equals) {
                isFloorNameUsed = true;
                break;
            }
        }
        floorCompanyBean.setFloorName(isFloorNameUsed ? "楼层名" : floorIndex + "层");
        // The row is inserted at once when the task row is known, so the floor has a dbId for
        // upload events to link its photos to.
        if (taskDbId != -1) {//保存楼层到数据库
            floorCompanyBean.setTaskDbId(taskDbId);
            FloorCompanyDBBean dbBean = new FloorCompanyDBBean();
            dbBean.setFloorName(floorCompanyBean.getFloorName());
            dbBean.setTaskDbId(taskDbId);
            // Stored from currentFloorIndex; both callers set it equal to index before calling.
            dbBean.setCurrentPosition(currentFloorIndex);
            dbBean.setIsSelceted(floorCompanyBean.isCheckSelceted());
            long insertSuc = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().insert(dbBean);
            if (insertSuc != -1)
                floorCompanyBean.setDbId(insertSuc);
        }
        // Starts with an empty photo list, so the floor is never left with a null list.
        floorCompanyBean.setCompanyPhotoDbBeans(new ArrayList<>());
        // Only the new floor stays checked, and floorPhotos is emptied to show its empty list.
        for (TaskItemBean.FloorCompanyBean bean : floors) {
            bean.setCheckSelceted(false);
        }
        floorCompanyBean.setCheckSelceted(true);
        currentFloorName = floorCompanyBean.getFloorName();
        floors.add(floorCompanyBean);
        floorAdapter.notifyDataSetChanged();
        floorRecycler.smoothScrollToPosition(floorAdapter.getItemCount());
        floorPhotos.clear();
        floorPhotoAdapter.notifyDataSetChanged();
        // index is the new floor's position, because every caller passes the list size taken
        // before the add.
        floorPhotoDescView.setText("拍摄" + floors.get(index).getFloorName() + "企业");
    }

    /**
     * Receives upload results as sticky ImageUpload events. The photo with the same path gets its
     * status, server id and full URLs, and is then queued for saving: 1001 for a building photo,
     * 1002 for a floor photo linked through its floor's dbId. Only the first match in
     * buildingPhotos and the first in each floor is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ImageUpload bean) {
        try {
            if (bean != null) {
                String path = bean.getPath();
                // An event without a path, or one that arrives before any photo exists, changes
                // nothing but is still removed below.
                if (buildingPhotos != null && buildingPhotos.size() > 0 && !TextUtils.isEmpty(path)) {
                    for (PhotoTagBean photoTagBean : buildingPhotos) {
                        if (path.equals(photoTagBean.getPhoto_path())) {
                            photoTagBean.setStatus(bean.getStatus());
                            photoTagBean.setPhotoId(bean.getUid());
                            photoTagBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + bean.getUrl());
                            photoTagBean.setThumb_url(ApiHost.SERVLET_PIC_URL + bean.getThumb());
                            Message msg = mapHandler.obtainMessage();
                            msg.what = 1001;
                            msg.obj = photoTagBean;
                            mapHandler.sendMessage(msg);
                            break;
                        }
                    }
                    buildingPhotoAdapter.notifyDataSetChanged();
                }

                if (floors != null && floors.size() > 0 && !TextUtils.isEmpty(path)) {
                    for (TaskItemBean.FloorCompanyBean floor : floors) {
                        List<PhotoTagBean> companyPhotoDbBeans = floor.getCompanyPhotoDbBeans();
                        if (companyPhotoDbBeans == null)
                            continue;
                        for (PhotoTagBean photoTagBean : companyPhotoDbBeans) {
                            if (path.equals(photoTagBean.getPhoto_path())) {
                                photoTagBean.setStatus(bean.getStatus());
                                photoTagBean.setPhotoId(bean.getUid());
                                photoTagBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + bean.getUrl());
                                photoTagBean.setThumb_url(ApiHost.SERVLET_PIC_URL + bean.getThumb());
                                long floorDbId = floor.getDbId();
                                // Without a floor row id the photo cannot be tied to its floor in
                                // the database, so it is not saved and a toast reports it.
                                if (floorDbId != -1L) {
                                    photoTagBean.setRelationId(floorDbId);
                                    Message msg = mapHandler.obtainMessage();
                                    msg.what = 1002;
                                    msg.obj = photoTagBean;
                                    mapHandler.sendMessage(msg);
                                } else {
                                    ToastUtils.showToast(getApplicationContext(), "没有floorDbId，无法保存");
                                }
                                break;
                            }
                        }
                    }
                    // Adapters are refreshed only while the screen is alive, since sticky events
                    // can arrive late.
                    if (!isFinishing()) {
                        floorAdapter.notifyDataSetChanged();
                        floorPhotoAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Removing the event stops it from being delivered again on the next registration.
            EventBus.getDefault().removeStickyEvent(bean);//移除
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    /**
     * 逆地理编码，并更新地址显示
     */
    private String reverseGeocode(double lat, double lng) {
        // The lookup is asynchronous: the label is updated from the listener once AMap answers,
        // and the caller ignores the returned value.
        final String[] address = {""};
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        // Searches within 200 meters of the point using AMap coordinates.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only result code 1000 updates the label; other codes leave the previous address
                // shown.
                if (i == 1000) {
                    address[0] = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    addressView.setText("地址:" + address[0]);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        return address[0];
    }

    @Override
    public void compressSuccessful(String outputPath, int mediaSmall) {

    }

    @Override
    public void compressFail(String path) {

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
