/*
 * Runs the screen for a company-survey task, where the user photographs the building, adds floors,
 * photographs the companies on each floor and then submits. Building photos are held in
 * buildingPhotos. Floor photos for every floor are held in companyPhotos, each tied to its floor
 * by FId, and floorPhotos is rebuilt from companyPhotos for whichever floor is selected. A new
 * photo carries the id UPLOADING or UPLOAD_FAILED until a sticky upload event replaces it with the
 * server id and URLs. Task state is restored from the greenDAO tables in loadData, written back by
 * saveTaskInfoToDB on save or exit, and deleted after a successful submit.
 */
package com.sylerel.address.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.sf.gather.SfGather;
import com.sylerel.address.R;
import com.sylerel.address.adapter.FloorAdapter;
import com.sylerel.address.adapter.PhotoAdapter;
import com.sylerel.address.database.DaoManager;
import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.PhotoBean;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.dbbean.CompanyPhotoDbBean;
import com.sylerel.address.dbbean.CompanyTaskDbBean;
import com.sylerel.address.dbbean.FloorDBBean;
import com.sylerel.address.dbbean.PhotoDbBean;
import com.sylerel.address.event.NetChangeBean;
import com.sylerel.address.event.TaskEvent;
import com.sylerel.address.event.UploadFailedEvent;
import com.sylerel.address.event.UploadPhotoSucEvent;
import com.sylerel.address.fragment.CommonDialogFragment;
import com.sylerel.address.greenDao.CompanyPhotoDbBeanDao;
import com.sylerel.address.greenDao.CompanyTaskDbBeanDao;
import com.sylerel.address.greenDao.FloorDBBeanDao;
import com.sylerel.address.greenDao.PhotoDbBeanDao;
import com.sylerel.address.httpclient.ApiHost;
import com.sylerel.address.mvpview.TaskInfoView;
import com.sylerel.address.presenter.TaskInfoPresenter;
import com.sylerel.address.util.MyLog;
import com.sylerel.address.util.OperationFileHelper;
import com.sylerel.address.util.SpUtils;
import com.sylerel.address.util.ToastUtils;
import com.sylerel.address.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoTaskActivity extends BaseActivity<TaskInfoPresenter> implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener, TaskInfoView {

    /**
     * Set to false just before the camera or photo viewer opens, so onPause leaves in-flight
     * requests running; onResume sets it back to true, and any other pause then cancels every
     * request in TaskHomeActivity.requestMap.
     */
    private boolean isPause = true;
    /**
     * Static, so the tag configuration stored by getInfoSuc is shared by every instance of this
     * screen; loadData puts an empty bean here when it is null.
     */
    public static ErrorBean errorBean;
    private TaskItemBean taskBean;
    /**
     * Photos that came back from the viewer while there was no network; dialogOK sends each of
     * them and then empties the list.
     */
    private List<PhotoBean> pendingUploadPhotos = new ArrayList<>();
    /**
     * Display list for the selected floor only: refreshFloorPhotos clears it and refills it with
     * copies built from companyPhotos, so a change made only to this list is lost on the next
     * refresh.
     */
    private List<PhotoBean> floorPhotos = new ArrayList<>();
    /**
     * Floor photos of all floors, each linked to its floor by FId; this list, not floorPhotos, is
     * what gets saved to the database and submitted.
     */
    private List<CompanyPhotoDbBean> companyPhotos = new ArrayList<>();
    private List<FloorDBBean> floors = new ArrayList<>();
    private List<PhotoBean> buildingPhotos = new ArrayList<>();
    /**
     * Grows by one in each addFloor call and seeds the default floor name; while it is zero, the
     * add-floor-photo button refuses to take a photo.
     */
    private int floorCount = 0;

    private PhotoAdapter buildingPhotoAdapter;
    private FloorAdapter floorAdapter;
    private PhotoAdapter floorPhotoAdapter;
    /**
     * Values used in place of a server photo id: a photo holding either one has no server copy
     * yet, so uploadPhoto sends its file, uploadPhotoFloor skips it and the report button refuses
     * to submit.
     */
    public static final String UPLOADING = "-1";
    public static final String UPLOAD_FAILED = "-2";
    private PhotoDbBeanDao photoDao;
    private CompanyTaskDbBeanDao taskDao;
    private CompanyPhotoDbBeanDao companyPhotoDao;
    private FloorDBBeanDao floorDao;
    /**
     * Photo last tapped in one of the lists; cleared when the viewer is opened for a new capture.
     */
    private PhotoBean selectedPhoto;

    /**
     * 1 while a building photo is being handled and 2 for a floor photo; takeSuccess,
     * openPhotoViewer and onActivityResult branch on it, and -1 means nothing has been picked yet.
     */
    private int pickType = -1;
    private String userId;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private Uri photoUri;

    /**
     * Location picked in SelectLocationActivity (request 182) or restored from the saved task; it
     * is sent as move_lng and move_lat on submit and saved with the task.
     */
    private LatLng moveLatLng;
    /**
     * editingFloorEdit is the floor-name field being opened for editing; focusedFloorEdit is the
     * field that holds the focus listener and whose text saveFloorRename writes back.
     */
    private EditText editingFloorEdit;
    private EditText focusedFloorEdit;
    /**
     * Tag id of the building-name tag, read from preferences with "1" as the default and refreshed
     * by getInfoSuc; every new or saved building photo gets it as its tag ids.
     */
    private String buildTag = "";

    @Inject
    TaskInfoPresenter taskInfoPresenter;

    /**
     * Injects the presenter and binds this activity as its view, so presenter results such as
     * getInfoSuc and submitTaskSuc arrive at the methods below.
     */
    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
        presenter = taskInfoPresenter;
        presenter.attachView(this);
    }

    @Override
    protected void initIntent() {
        // The task comes in as a parcel from the caller; most methods below use taskBean without
        // checking it for null.
        taskBean = (TaskItemBean) getIntent().getParcelableExtra("taskBean");
    }

    @Override
    protected void loadData() {
        // Makes sure errorBean and buildTag have values before the stored task is read.
        if (errorBean == null) {
            errorBean = new ErrorBean();
        }
        buildTag = SpUtils.get(context, "buildTag", "1").toString();
        registerNetworkReceiver();
    }

    /**
     * Despite its name, this opens the four greenDAO DAOs and then restores the task. The DAOs
     * must be set first because initActivityComponent and setContentLayout query them, and both
     * methods also write into adapters created in initView.
     */
    private synchronized void registerNetworkReceiver() {
        MyLog.d("读取数据库开始");
        photoDao = DaoManager.getInstance().getDaoSession().getPhotoDbBeanDao();
        taskDao = DaoManager.getInstance().getDaoSession().getCompanyTaskDbBeanDao();
        companyPhotoDao = DaoManager.getInstance().getDaoSession().getCompanyPhotoDbBeanDao();
        floorDao = DaoManager.getInstance().getDaoSession().getFloorDBBeanDao();

        initActivityComponent();
        setContentLayout();
        MyLog.d("读取数据库结束");
    }

    private void initActivityComponent() {
        // Looks up the saved row for this task id; with no row, the building list stays empty and
        // no remark or moved location is restored.
        List<CompanyTaskDbBean> tList = taskDao.queryBuilder().where(CompanyTaskDbBeanDao.Properties.TaskId.eq(taskBean.getTaskId())).build().list();
        if (tList != null && tList.size() > 0) {
            CompanyTaskDbBean task = tList.get(0);
            List<PhotoDbBean> photos = task.getPhotos();
            List<PhotoDbBean> buildings = new ArrayList<>();
            for (PhotoDbBean photoDbBean : photos) {
                // Flag value 1 marks a building photo among the task's stored photos;
                // saveTaskInfoToDB writes the same flag.
                if (photoDbBean.getPic_company_or_common() == 1) {
                    buildings.add(photoDbBean);
                }
            }
            for (PhotoDbBean dbBean : buildings) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setId(dbBean.getPhotoId());
                photoBean.setThumb_url(dbBean.getThumb_url());
                photoBean.setPhoto_url(dbBean.getPhoto_url());
                photoBean.setPhoto_tag(dbBean.getPhoto_tag());
                photoBean.setMark(dbBean.getMark());
                photoBean.setHouseName(dbBean.getHouseName());
                photoBean.setHouseNumber(dbBean.getHouseNumber());
                photoBean.setLon(dbBean.getLon());
                photoBean.setLat(dbBean.getLat());
                photoBean.setPhoto_tag_ids(dbBean.getPhoto_tag_ids());
                // Type "1" is sent as photo_type when a building photo is uploaded.
                photoBean.setPic_type("1");
                buildingPhotos.add(photoBean);
            }
            buildingPhotoAdapter.setNewData(buildingPhotos);
            reportMarkEdit.setText(task.getMark());
            // lng is parsed whenever lat is present, which holds because saveTaskInfoToDB writes
            // the two as a pair.
            if (!TextUtils.isEmpty(task.getLat())) {
                moveLatLng = new LatLng(Double.valueOf(task.getLat()), Double.valueOf(task.getLng()));
            }
        }
    }

    private void setContentLayout() {
        // Floors are ordered by id, and ids come from insertion in addFloor, so the last floor is
        // the newest one and becomes the selected floor.
        List<FloorDBBean> list = floorDao.queryBuilder().where(FloorDBBeanDao.Properties.TId.eq(taskBean.getTaskId())).orderAsc(FloorDBBeanDao.Properties.Id).build().list();
        if (list != null && list.size() > 0) {
            floors = list;
            floorCount = floors.size();
            floorList.smoothScrollToPosition(floorCount - 1);
            floorAdapter.setmSelectedFloorId(list.get(floorCount - 1).getId());
            floorAdapter.setNewData(list);
            // Collects every floor's stored company photos into companyPhotos, which the photo
            // strip and the submit both read.
            for (FloorDBBean floor : list) {
                List<CompanyPhotoDbBean> photos = floor.getCompanyPhotoDbBeans();
                if (!photos.isEmpty()) {
                    companyPhotos.addAll(photos);
                }
            }
            refreshFloorPhotos(floorAdapter.getmSelectedFloorId(), true);
            floorPhotoDesView.setText("请拍摄" + list.get(floorCount - 1).getFloorName() + "企业");
        } else {
            // No saved floors: creates the first one so the floor-photo button has a floor to
            // attach photos to.
            addFloor();
        }
    }

    private void requestTaskInfo() {
        // Asks for the tag configuration of the task's subject; the presenter answers through
        // getInfoSuc.
        Map<String, String> params = new HashMap<>();
        params.put("subject_id", taskBean.getSubject_id() + "");
        presenter.getInfo(params);
    }

    public void submitTask() {
        // Builds the submit form and passes it to the presenter, which answers through
        // submitTaskSuc or submitTaskFail; a missing user id closes the loading dialog and stops
        // with a re-login toast.
        createLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", taskBean.getTaskId() + "");
        if (!TextUtils.isEmpty(reportMarkEdit.getText())) {
            params.put("work_remark", reportMarkEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(userId))
            params.put("work_user", userId);
        else {
            closeProgress();
            ToastUtils.showToast(context, "该账户在其他设备上登录了，请重新登录");
            return;
        }
        params.put("work_lng", taskBean.getLng());
        params.put("work_lat", taskBean.getLat());
        // Joins all floor photo ids and then all building photo ids with ";", e.g. ids 12 and 34
        // give "12;34;", and the last separator is cut to leave "12;34". The cut needs at least
        // one id; the report button checks that both lists are non-empty before it shows the
        // confirmation dialog.
        StringBuilder photo_ids = new StringBuilder();
        if (!companyPhotos.isEmpty()) {
            for (CompanyPhotoDbBean photoDbBean : companyPhotos) {
                photo_ids.append(photoDbBean.getPhotoId()).append(";");
            }
        }
        if (!buildingPhotos.isEmpty()) {
            for (PhotoBean photoBean : buildingPhotos) {
                photo_ids.append(photoBean.getId()).append(";");
            }
        }
        params.put("photo_ids", photo_ids.substring(0, photo_ids.length() - 1));
        // Only sent when the user moved the task location.
        if (moveLatLng != null) {
            params.put("move_lng", moveLatLng.longitude + "");
            params.put("move_lat", moveLatLng.latitude + "");
        }

        params.put("app_version", Utils.getVersionCode(context));
        presenter.submitTask(params);
    }

    TextView taskMarkView;
    RecyclerView buildingPhotoList, floorPhotoList, floorList;
    TextView taskNameView, taskAddressView, viewAddressView, subjectNameView, floorPhotoDesView, operateView, titleView, reportTextCountView;
    EditText reportMarkEdit;
    TextView saveTaskView, reportOkView;
    ImageView backButton, operateImage, addBuildingPhotoButton, addFloorButton, addFloorPhotoButton;
    Group editGroup;

    /**
     * Binds the views, sends their clicks to onClick, fills in the task header and creates the
     * adapters of the three lists; the userId read here is needed by every upload and by submit.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.img_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        operateView = (TextView) findViewById(R.id.tv_operate);
        taskNameView = (TextView) findViewById(R.id.tv_task_name);
        taskAddressView = (TextView) findViewById(R.id.tv_task_address);
        viewAddressView = (TextView) findViewById(R.id.tv_task_view_address);
        addBuildingPhotoButton = (ImageView) findViewById(R.id.tv_add_building_photo);
        buildingPhotoList = (RecyclerView) findViewById(R.id.recyclerView_building);
        addFloorButton = (ImageView) findViewById(R.id.tv_add_floor);
        floorList = (RecyclerView) findViewById(R.id.recyclerView_floor);
        floorPhotoDesView = (TextView) findViewById(R.id.tv_floor_photo_des);
        addFloorPhotoButton = (ImageView) findViewById(R.id.tv_add_floor_photo);
        floorPhotoList = (RecyclerView) findViewById(R.id.recyclerView_floor_photo);
        taskMarkView = (TextView) findViewById(R.id.tv_task_mark);
        reportMarkEdit = (EditText) findViewById(R.id.ed_report_mark);
        reportTextCountView = (TextView) findViewById(R.id.report_text_count);
        editGroup = (Group) findViewById(R.id.group_ed);
        saveTaskView = (TextView) findViewById(R.id.tv_save_task);
        reportOkView = (TextView) findViewById(R.id.tv_report_ok);
        operateImage = (ImageView) findViewById(R.id.img_operate);
        subjectNameView = (TextView) findViewById(R.id.tv_subject_name);
        subjectNameView.setOnClickListener(this);
        operateImage.setOnClickListener(this);
        viewAddressView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addBuildingPhotoButton.setOnClickListener(this);
        addFloorButton.setOnClickListener(this);
        addFloorPhotoButton.setOnClickListener(this);
        saveTaskView.setOnClickListener(this);
        reportOkView.setOnClickListener(this);

        userId = SfGather.sharedInstance().getUid();
        taskNameView.setText("名称:" + taskBean.getTitle());
        taskAddressView.setText("地址:" + taskBean.getAddress());
        titleView.setText("任务详情");
        subjectNameView.setText(taskBean.getSubject_name());
        operateImage.setVisibility(View.VISIBLE);
        operateImage.setImageResource(R.drawable.report);
        operateView.setVisibility(View.GONE);
        // Keeps the counter under the remark box in step with its text.
        reportMarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                reportTextCountView.setText(buildCountText(s.toString()));
            }
        });
        initFloorList();
        initBuildingPhotoList();
        initFloorPhotoList();
    }

    //企业照片
    private void initFloorPhotoList() {

        // Horizontal strip of the selected floor's photos; the adapter is given the floorPhotos
        // list object itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        floorPhotoList.setLayoutManager(linearLayoutManager);
        floorPhotoAdapter = new PhotoAdapter(floorPhotos, this);

        floorPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a position past the end of the list, e.g. a tap that arrives after the
                // list was rebuilt smaller.
                if (position >= floorPhotos.size()) return;
                if (view.getId() == R.id.img_del_photo) {
                    PhotoBean upfloorPhotoBean = floorPhotos.get(position);

                    //删除企业集合中照片对应项
                    for (CompanyPhotoDbBean photoDbBean : companyPhotos) {
                        // Entries in floorPhotos are copies, so the match in companyPhotos is
                        // found by equal full or thumbnail URL; the break stops the loop right
                        // after the removal.
                        if (photoDbBean.getPhoto_url().equals(upfloorPhotoBean.getPhoto_url())
                                || photoDbBean.getThumb_url().equals(upfloorPhotoBean.getThumb_url())) {
                            companyPhotos.remove(photoDbBean);
                            break;
                        }
                    }
                    floorPhotos.remove(upfloorPhotoBean);
                    floorPhotoAdapter.setNewData(floorPhotos);
                    // Rebuilds floorPhotos from companyPhotos and recomputes the floor's upload
                    // flag.
                    refreshFloorPhotos(floorAdapter.getmSelectedFloorId(), true);
                }
            }
        });
        floorPhotoList.setAdapter(floorPhotoAdapter);
        floorPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= floorPhotos.size()) return;
                // pickType 2 sends the viewer result to the floor-photo branch of
                // onActivityResult.
                selectedPhoto = floorPhotos.get(position);
                pickType = 2;
                openPhotoViewer("", selectedPhoto);
            }
        });
    }

    /**
     * Opens ViewPhotoActivity with request code 181, either for a new capture (path set, photoBean
     * null) or for an existing photo (photoBean set); its result comes back to onActivityResult as
     * uploadPhotoBean.
     */
    private void openPhotoViewer(String path, PhotoBean photoBean) {
        Intent i2 = new Intent(this, ViewPhotoActivity.class);
        i2.putExtra("taskType", 2);
        if (!TextUtils.isEmpty(path)) {
            i2.putExtra("path", path);
            selectedPhoto = null;
        }
        if (photoBean != null) {
            i2.putExtra("photoBean", photoBean);
        }
        i2.putExtra("taskBean", taskBean);
        // Floor photos get picType "0" and the selected floor's name, or "" when no floor id
        // matches; building photos get "1".
        if (pickType != 1) {
            i2.putExtra("picType", "0");
            String floor = "";
            for (FloorDBBean bean : floors) {
                if (bean.getId() != null && bean.getId().equals(floorAdapter.getmSelectedFloorId())) {
                    floor = bean.getFloorName();
                    break;
                }
            }
            i2.putExtra("floor", floor);
        } else {
            i2.putExtra("picType", "1");
        }
        // The tag list comes from the shared errorBean and is null if the configuration was never
        // fetched.
        i2.putParcelableArrayListExtra("tags", errorBean.getPhoto_tag_list());
        // Keeps onPause from cancelling uploads while the viewer is on top.
        isPause = false;
        MyLog.d("isPause 设置成了false");
        startActivityForResult(i2, 181);
    }

    /**
     * Copies the text of the adapter's edit field onto the floor with this id and sends the new
     * name for each photo in floorPhotos; an empty name changes nothing. floorPhotos belongs to
     * the renamed floor because a long press also selects that floor.
     */
    private void updateFloorName(long id) {
        synchronized (this) {
            for (FloorDBBean floor : floors) {
                if (floor.getId() == id) {
                    String floorName = floorAdapter.getEditText().getText().toString();
                    if (!TextUtils.isEmpty(floorName)) {
                        floor.setFloorName(floorName);
                        if (!floorPhotos.isEmpty()) {
                            for (PhotoBean photoBean : floorPhotos) {
                                uploadPhotoFloor(floorName, photoBean);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Sends a metadata-only update carrying photo_floor and the photo's server id. A photo that
     * still has UPLOADING or UPLOAD_FAILED has no server record, so it is skipped.
     */
    private void uploadPhotoFloor(String floorName, PhotoBean photoBean) {
        if (photoBean.getId().equals(UPLOAD_FAILED) || photoBean.getId().equals(UPLOADING)) {//photoid若是是未成功photoid不执行修改操作
            return;
        }
        //修改楼层 走这个接口
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("photo_floor", floorName);
        builder.addFormDataPart("photo_id", photoBean.getId());
        // Without a user id the update is dropped with a re-login toast.
        if (!TextUtils.isEmpty(userId))
            builder.addFormDataPart("xg_id", userId);
        else {
            ToastUtils.showToast(context, "该账户在其他设备上登录了，请重新登录");
            return;
        }
        builder.addFormDataPart("photo_type", "0");
        if (!TextUtils.isEmpty(photoBean.getHouseName())) {
            builder.addFormDataPart("company_name", photoBean.getHouseName());
        }
        if (!TextUtils.isEmpty(photoBean.getHouseNumber())) {
            builder.addFormDataPart("company_house", photoBean.getHouseNumber());
        }
        builder.setType(MultipartBody.FORM);
        taskInfoPresenter.uploadPhoto(builder.build(), "");
    }

    //企业 楼层
    private void initFloorList() {
        // Horizontal floor tabs: a tap selects a floor, and a long press selects it and opens its
        // name for editing.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        floorList.setLayoutManager(linearLayoutManager);
        floorAdapter = new FloorAdapter(floors, this);
        floorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_floor_name) {
                    // Selecting a floor rebinds the tabs, rebuilds floorPhotos for that floor and
                    // updates the caption above the photo strip.
                    floorAdapter.setmSelectedFloorId(floors.get(position).getId());
                    floorAdapter.setNewData(floors);
                    refreshFloorPhotos(floorAdapter.getmSelectedFloorId(), true);
                    floorPhotoDesView.setText("拍摄" + floors.get(position).getFloorName() + "企业");
                }
            }
        });

        floorAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The long-pressed child is the floor-name EditText; on the first long press it
                // also becomes the focused field.
                editingFloorEdit = (EditText) view;
                if (focusedFloorEdit == null) {
                    focusedFloorEdit = editingFloorEdit;
                }
                final String name = focusedFloorEdit.getText().toString();
                // The 50 ms delay lets the notifyDataSetChanged call below rebind the row before
                // the adapter's edit text is fetched and focused.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editingFloorEdit = floorAdapter.getEditText();
                        editingFloorEdit.setFocusableInTouchMode(true);
                        editingFloorEdit.setFocusable(true);
                        editingFloorEdit.requestFocus();
                        editingFloorEdit.setCursorVisible(true);
                        // Puts the cursor after the floor's current name.
                        editingFloorEdit.setSelection(floors.get(position).getFloorName().length());
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(editingFloorEdit, 0);
                        focusedFloorEdit = editingFloorEdit;
                        // Remembered so saveFloorRename writes the name back to this floor.
                        editingFloorIndex = position;
                        focusedFloorEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (!hasFocus) {
                                    // An empty name is not accepted: focus is pulled back into the
                                    // field.
                                    if (TextUtils.isEmpty(focusedFloorEdit.getText().toString())) {
                                        focusedFloorEdit.setFocusableInTouchMode(true);
                                        focusedFloorEdit.setFocusable(true);
                                        focusedFloorEdit.requestFocus();
                                        focusedFloorEdit.setCursorVisible(true);
                                        return;
                                    }
                                    //失去焦点
                                    //判断楼层名称有没有重复
                                    for (FloorDBBean floor : floors) {
                                        // Saves only when the new text differs from every floor
                                        // name, including this floor's old one, so an unchanged or
                                        // duplicate name is dropped without a message.
                                        if (floor.getFloorName().equals(focusedFloorEdit.getText().toString())) {
                                            return;
                                        }
                                    }

                                    saveFloorRename();
                                }
                            }
                        });
                    }
                }, 50);

                // This part runs at once, before the delayed focus code.
                floorAdapter.setmSelectedFloorId(floors.get(position).getId());
                floorAdapter.notifyDataSetChanged();
                refreshFloorPhotos(floorAdapter.getmSelectedFloorId(), true);
                floorPhotoDesView.setText("拍摄" + floors.get(position).getFloorName() + "企业");
                return true;
            }
        });
        floorList.setAdapter(floorAdapter);
    }

    //保存楼层改名
    private void saveFloorRename() {
        // Writes the focused field's text into the floor at editingFloorIndex and then sends it to
        // the server through updateFloorName; it does nothing until a floor has been long-pressed.
        if (focusedFloorEdit == null) {
            return;
        }
        FloorDBBean floor = floors.get(editingFloorIndex);
        floor.setFloorName(focusedFloorEdit.getText().toString());
        // Removing the same object and adding it back at the same index keeps the order of the
        // list.
        floors.remove(editingFloorIndex);
        floors.add(editingFloorIndex, floor);

        updateFloorName(floor.getId());
    }

    /**
     * Index in floors of the floor last opened for renaming; it starts at 0.
     */
    private int editingFloorIndex = 0;

    private void initBuildingPhotoList() {
        // Horizontal strip of building photos, backed by the buildingPhotos list object.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        buildingPhotoList.setLayoutManager(linearLayoutManager);
        buildingPhotoAdapter = new PhotoAdapter(buildingPhotos, this);
        buildingPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= buildingPhotos.size()) return;
                if (view.getId() == R.id.img_del_photo) {
                    PhotoBean photoBean = buildingPhotos.get(position);
                    // Deleting only changes the in-memory list; the next saveTaskInfoToDB rewrites
                    // the stored building photos from it.
                    buildingPhotos.remove(photoBean);
                    buildingPhotoAdapter.setNewData(buildingPhotos);
                }
            }
        });
        buildingPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // pickType 1 sends the viewer result to the building branch of onActivityResult.
                selectedPhoto = buildingPhotos.get(position);
                pickType = 1;
                openPhotoViewer("", selectedPhoto);
            }
        });
        buildingPhotoList.setAdapter(buildingPhotoAdapter);
    }

    private SpannableString buildCountText(String str) {
        // Builds "n/50" and colours the digits of n, assuming at most two digits: for 7 characters
        // the span covers "7", and for 12 it covers "12".
        String content = str.length() + "/50";
        SpannableString builder = new SpannableString(content);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6041")), 0, (str.length() > 9 ? 2 : 1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its saved state before the base onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    //获取TakePhoto实例
    private TakePhoto getTakePhoto() {
        // Creates the TakePhoto only once, wrapped so that its permission checks go through
        // invoke. The compression limit of 350 KB and 1200 px is applied again on every call.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(350 * 1024)
                .setMaxPixel(1200)
                .create();
        takePhoto.onEnableCompress(config, false);
        return takePhoto;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.task_company_layout_mario;
    }

    /**
     * Schedules saveTaskInfoToDB 100 ms later and closes the screen; both the back key and the
     * back arrow come here.
     */
    private void exitPage() {
        handler.postDelayed(updateDbRunnable, 100);
        finish();
    }

    private Runnable updateDbRunnable = new Runnable() {
        @Override
        public void run() {
            saveTaskInfoToDB();
        }
    };

    private void saveTaskInfoToDB() {
        // Replaces the stored copy of the task: it upserts the task row, deletes and rewrites the
        // task's building photos, deletes and reinserts its floors, then deletes each floor's
        // company photos and inserts all of companyPhotos. It locks the activity like the other
        // methods that touch these lists.
        synchronized (this) {
            MyLog.d("saveTaskInfoToDB  开始");
            CompanyTaskDbBean dbTaskBean = new CompanyTaskDbBean();
            dbTaskBean.setTaskId(taskBean.getTaskId().intValue());
            dbTaskBean.setTitle(taskBean.getTitle());
            dbTaskBean.setAddress(taskBean.getAddress());
            if (moveLatLng != null) {
                dbTaskBean.setLat(moveLatLng.latitude + "");
                dbTaskBean.setLng(moveLatLng.longitude + "");
            }
            String editStr = reportMarkEdit.getText().toString();
            if (!TextUtils.isEmpty(editStr)) {
                dbTaskBean.setMark(editStr);
            }

            //保存、更新任务
            long tId = taskDao.insertOrReplace(dbTaskBean);
            //删除本地库中该任务的楼栋照片，之后重新写入
            List<PhotoDbBean> deletePhotoDbs = photoDao.queryBuilder().where(PhotoDbBeanDao.Properties.TId.eq(tId), PhotoDbBeanDao.Properties.Pic_company_or_common.eq(1)).build().list();
            photoDao.deleteInTx(deletePhotoDbs);
            if (buildingPhotos.size() > 0)
                for (PhotoBean photoBean : buildingPhotos) {
                    PhotoDbBean photoDbBean = new PhotoDbBean();
                    {
                        photoDbBean.setPhotoId(photoBean.getId());
                        photoDbBean.setLat(photoBean.getLat());
                        photoDbBean.setLon(photoBean.getLon());
                        photoDbBean.setMark(photoBean.getMark());
                        photoDbBean.setPhoto_tag(photoBean.getPhoto_tag());
                        // Each building photo is saved with the current buildTag rather than the
                        // tag ids it carries.
                        photoDbBean.setPhoto_tag_ids(buildTag);
                        photoDbBean.setHouseName(photoBean.getHouseName());
                        photoDbBean.setHouseNumber(photoBean.getHouseNumber());
                        photoDbBean.setPhoto_url(photoBean.getPhoto_url());
                        photoDbBean.setPic_company_or_common(1);
                        photoDbBean.setThumb_url(photoBean.getThumb_url());
                        photoDbBean.setTId(tId);
                    }

                    photoDao.insert(photoDbBean);
                }

            // Floors keep the ids they got in addFloor, so deleting and reinserting them keeps the
            // FId links in companyPhotos pointing at the right floors.
            floorDao.deleteInTx(floorDao.queryBuilder().where(FloorDBBeanDao.Properties.TId.eq(taskBean.getTaskId())).build().list());
            floorDao.insertInTx(floors);
            for (FloorDBBean bean : floors) {
                // Removes the stored company photos of each current floor before the whole list is
                // inserted, so no photo is stored twice.
                companyPhotoDao.deleteInTx(companyPhotoDao.queryBuilder().where(CompanyPhotoDbBeanDao.Properties.FId.eq(bean.getId())).build().list());
            }
            if (!companyPhotos.isEmpty()) {
                companyPhotoDao.insertInTx(companyPhotos);
            }
            MyLog.d("saveTaskInfoToDB  结束");
        }
    }


    private void prepareCaptureUri() {
        // Capture target: a timestamped jpg in a folder on external storage; the folder is created
        // if it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/sfAddress/" + System.currentTimeMillis() + "_temp.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        photoUri = Uri.fromFile(file);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Asks for a new location fix; the coordinates stored below come from mLastKnownLocation.
        mLocationManager.requestSingleLocation();
        if (result == null) {
            ToastUtils.showToast(context, " 拍照失败，请重试一次");
            return;
        }
        // TakePhoto's compressed copy; this local path serves as both thumb and full URL until the
        // upload succeeds.
        String imgPath = result.getImage().getCompressPath();
        if (pickType == 1) {
            // A building photo needs buildTag, because uploadPhoto sends nothing when
            // photo_tag_ids is empty.
            if (errorBean != null && !TextUtils.isEmpty(buildTag)) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setId(UPLOADING);
                photoBean.setThumb_url(imgPath);
                photoBean.setPhoto_url(imgPath);
                photoBean.setPic_type("1");
                photoBean.setLat(mLastKnownLocation.getLatitude() + "");
                photoBean.setLon(mLastKnownLocation.getLongitude() + "");
                photoBean.setPhoto_tag_ids(buildTag);
                photoBean.setPhoto_tag("楼栋名称");
                buildingPhotos.add(0, photoBean);//0保证最后添加的显示在最前边
                buildingPhotoAdapter.setNewData(buildingPhotos);
                uploadPhoto(photoBean);
                buildingPhotoList.smoothScrollToPosition(0);
            } else {
                ToastUtils.showToast(context, "获取标签失败,请稍后重试");
                MyLog.d("楼栋标签为空！！");
                return;
            }
        } else {
            // A floor photo goes to the viewer first with the local path, and the finished entry
            // returns as request 181.
            openPhotoViewer(imgPath, null);
        }
    }

    /**
     * Replaces the companyPhotos entry whose thumb URL matches with a new row built from
     * resultPhoto at the same index; the new row takes the selected floor's id.
     */
    private void reinsertCompanyPhoto(PhotoBean resultPhoto) {
        for (CompanyPhotoDbBean dbBean : companyPhotos) {
            if (dbBean.getThumb_url().equals(resultPhoto.getThumb_url())) {
                int index = companyPhotos.indexOf(dbBean);
                companyPhotos.remove(dbBean);
                addCompanyPhoto(index, resultPhoto);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, which is how a capture reaches takeSuccess; the code
        // below only handles results that have data and RESULT_OK.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) return;
        if (resultCode == RESULT_OK) {
            // 181 is a photo returned from ViewPhotoActivity.
            if (requestCode == 181) {
                PhotoBean uploadPhotoBean = data.getParcelableExtra("uploadPhotoBean");
                if (uploadPhotoBean == null) return;
                if (pickType == 1) {
                    // An UPLOADING or UPLOAD_FAILED id means a new local photo. It is added at the
                    // front unless its thumb URL is already in the list, in which case the method
                    // returns without uploading.
                    if (uploadPhotoBean.getId().equals(UPLOADING) || uploadPhotoBean.getId().equals(UPLOAD_FAILED)) {
                        for (PhotoBean photoBean : buildingPhotos) {
                            if (photoBean.getThumb_url().equals(uploadPhotoBean.getThumb_url())) {
                                return;
                            }
                        }
                        buildingPhotos.add(0, uploadPhotoBean);//0保证最后添加的显示在最前边
                        buildingPhotoList.smoothScrollToPosition(0);
                    } else {
                        // A server id means an uploaded photo was edited: the entry with that id
                        // is replaced in place.
                        for (PhotoBean photoBean : buildingPhotos) {
                            if (photoBean.getId().equals(uploadPhotoBean.getId())) {
                                int index = buildingPhotos.indexOf(photoBean);
                                buildingPhotos.remove(photoBean);
                                buildingPhotos.add(index, uploadPhotoBean);
                                break;
                            }
                        }
                    }
                    buildingPhotoAdapter.setNewData(buildingPhotos);

                } else {
                    // An entry with the same thumb URL means an existing floor photo was edited.
                    // It is replaced in both floorPhotos and companyPhotos, uploaded or queued,
                    // and the method returns.
                    for (PhotoBean photoBean : floorPhotos) {
                        if (photoBean.getThumb_url().equals(uploadPhotoBean.getThumb_url())) {
                            int index = floorPhotos.indexOf(photoBean);
                            floorPhotos.remove(photoBean);
                            floorPhotos.add(index, uploadPhotoBean);
                            floorPhotoAdapter.setNewData(floorPhotos);

                            //重新插入companyphotos
                            reinsertCompanyPhoto(uploadPhotoBean);

                            if (Utils.hasNetWorkConnection(context)) {
                                uploadPhoto(uploadPhotoBean);
                            } else {
                                pendingUploadPhotos.add(uploadPhotoBean);
                            }
                            return;
                        }
                    }
                    // Otherwise a new photo is appended, or the entry with the same server id is
                    // replaced; a company row for the selected floor is then appended and
                    // floorPhotos is rebuilt from companyPhotos.
                    if (uploadPhotoBean.getId().equals(UPLOADING) || uploadPhotoBean.getId().equals(UPLOAD_FAILED)) {
                        floorPhotos.add(uploadPhotoBean);
                        floorPhotoList.smoothScrollToPosition(floorPhotos.size() - 1);

                    } else {
                        for (PhotoBean photoBean : floorPhotos) {
                            if (photoBean.getId().equals(uploadPhotoBean.getId())) {
                                int index = floorPhotos.indexOf(photoBean);
                                floorPhotos.remove(photoBean);
                                floorPhotos.add(index, uploadPhotoBean);
                                break;
                            }
                        }

                    }
                    addCompanyPhoto(-1, uploadPhotoBean);
                    refreshFloorPhotos(floorAdapter.getmSelectedFloorId(), true);


                }
                // Uploads now, or queues the photo for dialogOK when there is no network.
                if (Utils.hasNetWorkConnection(context)) {
                    uploadPhoto(uploadPhotoBean);
                } else {
                    pendingUploadPhotos.add(uploadPhotoBean);
                }


            } else if (requestCode == 182) {
                // 182 is the location picked in SelectLocationActivity.
                LatLng latLng = data.getParcelableExtra("location");
                moveLatLng = latLng;
            } else if (requestCode == 183) {
                // 183 means the error-report screen finished, so this task screen closes too.
                finish();
            }
        }
    }

    /**
     * Builds a multipart form and passes it to the presenter with the file name; the success and
     * failure handlers match events back to photos by a file name contained in the thumb URL. With
     * no network or no tag ids nothing is sent. An UPLOADING or UPLOAD_FAILED id sends the local
     * file; a server id sends only photo_id, so the server updates the metadata.
     */
    private synchronized void uploadPhoto(PhotoBean photoBean) {
        File file = null;
        if (!Utils.hasNetWorkConnection(context)) {
            return;
        }
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        if (!TextUtils.isEmpty(photoBean.getPhoto_tag_ids())) {
            requestBody.addFormDataPart("tag", photoBean.getPhoto_tag_ids());
            if (photoBean.getId().equals(UPLOAD_FAILED) || photoBean.getId().equals(UPLOADING)) {
                // The local path is kept in thumb_url; a file that is missing or is a directory
                // stops the upload.
                file = new File(photoBean.getThumb_url());
                if (!file.exists() || file.isDirectory()) {
                    MyLog.d("文件不存在了，return " + photoBean.getThumb_url());
                    return;
                }
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                requestBody.addFormDataPart("file", file.getName(), fileBody);
            } else {
                requestBody.addFormDataPart("photo_id", photoBean.getId());
            }
            if (!TextUtils.isEmpty(photoBean.getMark())) {
                // The remark is left out when the tag names a company; for task type 2 those tags
                // send the company name and house number instead.
                if (photoBean.getPhoto_tag().contains("底商") || photoBean.getPhoto_tag().contains("企业名称")) {
                } else {
                    requestBody.addFormDataPart("remark", photoBean.getMark());
                }
            }
            if (!TextUtils.isEmpty(userId)) {
                requestBody.addFormDataPart("xg_id", userId);
            } else {
                ToastUtils.showToast(context, "该账户在其他设备上登录了，请重新登录");
                return;

            }
            // The coordinates come from the last known location, not from the lat and lon stored
            // on the photo.
            requestBody.addFormDataPart("lat", mLastKnownLocation.getLatitude() + "");
            requestBody.addFormDataPart("lng", mLastKnownLocation.getLongitude() + "");
            // Defaults to "0", the floor photo type, and writes it back onto the bean.
            if (TextUtils.isEmpty(photoBean.getPic_type())) {
                photoBean.setPic_type("0");
            }
            requestBody.addFormDataPart("photo_type", photoBean.getPic_type());

            if (taskBean.getTask_type() == 2) {
                if (!TextUtils.isEmpty(photoBean.getHouseName()) && (photoBean.getPhoto_tag().contains("底商") || photoBean.getPhoto_tag().contains("企业名称"))) {
                    requestBody.addFormDataPart("company_name", photoBean.getHouseName());
                }
                if (!TextUtils.isEmpty(photoBean.getHouseNumber())&& (photoBean.getPhoto_tag().contains("底商") || photoBean.getPhoto_tag().contains("企业名称"))) {
                    requestBody.addFormDataPart("company_house", photoBean.getHouseNumber());
                }
                if (!TextUtils.isEmpty(photoBean.getFloor())) {
                    requestBody.addFormDataPart("photo_floor", photoBean.getFloor());
                }
            }
            requestBody.setType(MultipartBody.FORM);
            String fileName = "";
            // Empty for metadata-only updates.
            if (file == null) {
                fileName = "";
            } else {
                fileName = file.getName();
            }
            MyLog.d("调用上传文件+++++++++++" + photoBean.getThumb_url());
            taskInfoPresenter.uploadPhoto(requestBody.build(), fileName);

        }
    }


    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the user's answer to TakePhoto together with the stored invokeParam.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void loadFailure(Throwable e) {

    }

    @Override
    public void onException(Object message) {

    }

    @Override
    public void onSuc(Object o) {

    }

    @Override
    public void getInfoSuc(ErrorBean errorBean) {
        MyLog.d("获取到的配置项" + errorBean);
        DoTaskActivity.errorBean = errorBean;
        List<ErrorBean.PhotoTagListBean> tags = errorBean.getPhoto_tag_list();
        for (ErrorBean.PhotoTagListBean tagBean : tags) {
            if (tagBean.getName().equals("楼栋名称")) {
                MyLog.d("楼栋名称对应的标签ID" + tagBean.getId());
                if (!TextUtils.isEmpty(tagBean.getId() + "")) {
                    SpUtils.put(context, "buildTag", tagBean.getId() + "");
                    buildTag = tagBean.getId() + "";
                }
                break;
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        closeProgress();
        ToastUtils.showToast(context, msg);
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void submitTaskSuc(String taskId) {
        List<CompanyTaskDbBean> taskList = taskDao.queryBuilder().where(CompanyTaskDbBeanDao.Properties.TaskId.eq(taskId)).build().list();
        if (taskList.size() > 0) {
            CompanyTaskDbBean dbBean = taskList.get(0);
            photoDao.deleteInTx(photoDao.queryBuilder().where(PhotoDbBeanDao.Properties.TId.eq(dbBean.getId())).build().list());
            taskDao.delete(dbBean);

            //删除企业照片数据
            for (FloorDBBean floor : floors) {
                companyPhotoDao.deleteInTx(companyPhotoDao.queryBuilder().where(CompanyPhotoDbBeanDao.Properties.FId.eq(floor.getId())).build().list());
            }
            //删除楼层数据
            floorDao.deleteInTx(floorDao.queryBuilder().where(FloorDBBeanDao.Properties.TId.eq(taskBean.getTaskId())).build().list());
        }
        ToastUtils.showToast(context, "任务提交成功");
        TaskEvent event = new TaskEvent();
        event.setTaskId(taskId);
        EventBus.getDefault().postSticky(event);
        finish();
    }


    @Override
    public void submitTaskFail(String msg) {
        closeProgress();
        ToastUtils.showToast(context, msg);
    }

    @Override
    public synchronized void uploadPhotoSuc(UploadPhotoBean photoBean) {
    }

    /**
     * 更新photoid
     */
    private void onUploadPhotoSuccess(UploadPhotoBean photoBean, UploadPhotoSucEvent event) {
        // Looks for the uploaded file's name inside each photo's thumb URL, checking building
        // photos first. On a match it deletes the local copies, stores the server id and the
        // prefixed server URLs, and removes the sticky event.
        if (photoBean == null) {
            return;
        }
        for (PhotoBean buildPhotoBean : buildingPhotos) {
            MyLog.d("企业任务楼栋照片url" + buildPhotoBean.getThumb_url());
            if (buildPhotoBean.getThumb_url().contains(photoBean.getFile_name())) {
                OperationFileHelper.deleteSfPath(photoBean.getFile_name());
                OperationFileHelper.deleteCache(photoBean.getThumb_url());
                buildPhotoBean.setId(photoBean.getId());
                buildPhotoBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + photoBean.getPhoto_url());
                buildPhotoBean.setThumb_url(ApiHost.SERVLET_PIC_URL + photoBean.getThumb_url());
                buildingPhotoAdapter.setNewData(buildingPhotos);
                MyLog.d("event 哈希值" + event.getClass().hashCode());
                EventBus.getDefault().removeStickyEvent(event);
                return;
            }
        }
        for (CompanyPhotoDbBean photoDbBean : companyPhotos) {
            if (photoDbBean.getThumb_url().contains(photoBean.getFile_name())) {
                MyLog.d(" 企业任务楼层照片上传成功----------" + photoBean.getFile_name());
                OperationFileHelper.deleteSfPath(photoBean.getFile_name());
                OperationFileHelper.deleteCache(photoBean.getThumb_url());
                photoDbBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + photoBean.getPhoto_url());
                photoDbBean.setPhotoId(photoBean.getId());
                photoDbBean.setThumb_url(ApiHost.SERVLET_PIC_URL + photoBean.getThumb_url());
                EventBus.getDefault().removeStickyEvent(event);
                break;
            }
        }
        //搜索每个楼层是否含有上传失败的照片
        for (FloorDBBean floorDBBean : floors) {
            // Recomputes every floor's upload flag without touching the adapters. Each call clears
            // and refills the shared floorPhotos, so the selected floor is rebuilt last to leave
            // the strip showing its photos.
            refreshFloorPhotos(floorDBBean.getId(), false);
        }
        refreshFloorPhotos(floorAdapter.getmSelectedFloorId(), true);
    }

    private void addCompanyPhoto(int index, PhotoBean photoBean) {
        // Copies a viewer result into a company row for the selected floor; it is appended when
        // index is -1 and inserted at index otherwise.
        CompanyPhotoDbBean photoDbBean = new CompanyPhotoDbBean();
        photoDbBean.setFId(floorAdapter.getmSelectedFloorId());
        photoDbBean.setLat(photoBean.getLat());
        photoDbBean.setLon(photoBean.getLon());
        photoDbBean.setPhoto_tag(photoBean.getPhoto_tag());
        photoDbBean.setPhoto_tag_ids(photoBean.getPhoto_tag_ids());
        photoDbBean.setThumb_url(photoBean.getThumb_url());
        photoDbBean.setCompanyHouse(photoBean.getHouseNumber());
        photoDbBean.setCompanyName(photoBean.getHouseName());
        photoDbBean.setPhotoId(photoBean.getId());
        photoDbBean.setPhoto_url(photoBean.getPhoto_url());
        photoDbBean.setMark(photoBean.getMark());
        if (index == -1) {
            companyPhotos.add(photoDbBean);
        } else {
            companyPhotos.add(index, photoDbBean);
        }

    }

    @Override
    public synchronized void uploadPhotoFailed(String errorMsg) {

    }

    /**
     * 将上传失败的照片标记为上传失败
     */
    private void onUploadPhotoFailed(String file_name, UploadFailedEvent event) {
        // Marks the first building photo, and the first company photo, whose thumb URL contains
        // the failed file name as UPLOAD_FAILED, so uploadPendingPhotos retries them and the
        // report button blocks submit.
        for (PhotoBean buildPhotoBean : buildingPhotos) {
            if (buildPhotoBean.getThumb_url().contains(file_name)) {
                buildPhotoBean.setId(UPLOAD_FAILED);
                buildingPhotoAdapter.setNewData(buildingPhotos);
                MyLog.d(" 企业任务楼栋照片上传失败----------" + file_name);
                EventBus.getDefault().removeStickyEvent(event);
                break;
            }
        }
        for (CompanyPhotoDbBean photoDbBean : companyPhotos) {
            if (photoDbBean.getThumb_url().contains(file_name)) {
                photoDbBean.setPhotoId(UPLOAD_FAILED);
                refreshFloorPhotos(floorAdapter.getmSelectedFloorId(), true);
                MyLog.d(" 企业任务楼层照片上传失败----------" + file_name);
                EventBus.getDefault().removeStickyEvent(event);
                break;
            }
        }
    }

    /**
     * 重建该楼层的照片列表，并标记该楼层是否含有未上传成功的照片
     *
     * @param isCurrent 为true时刷新界面
     */
    private void refreshFloorPhotos(long floorId, boolean isCurrent) {
        // hasUploading starts true and turns false when any photo on the floor holds UPLOADING or
        // UPLOAD_FAILED; the floor flag is then 1 or 0. For example, ids "15" and "-2" give 0, and
        // a floor with no photos gives 1.
        synchronized (this) {
            floorPhotos.clear();
            boolean hasUploading = true;
            for (CompanyPhotoDbBean photoDbBean : companyPhotos) {
                if (photoDbBean.getFId() == floorId) {
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setId(photoDbBean.getPhotoId());
                    if (photoBean.getId().equals(UPLOAD_FAILED) || photoBean.getId().equals(UPLOADING)) {
                        hasUploading = false;
                    }
                    photoBean.setThumb_url(photoDbBean.getThumb_url());
                    photoBean.setPhoto_url(photoDbBean.getPhoto_url());
                    photoBean.setPhoto_tag(photoDbBean.getPhoto_tag());
                    photoBean.setMark(photoDbBean.getMark());
                    photoBean.setLon(photoDbBean.getLon());
                    photoBean.setLat(photoDbBean.getLat());
                    photoBean.setHouseNumber(photoDbBean.getCompanyHouse());
                    photoBean.setHouseName(photoDbBean.getCompanyName());
                    floorPhotos.add(photoBean);
                }
            }
            // Only a refresh of the selected floor updates the adapters; other calls just
            // recompute the floor flag.
            if (isCurrent) {
                floorPhotoAdapter.setNewData(floorPhotos);
            }
            if (floorPhotos.isEmpty()) {
                hasUploading = true;
            }

            for (FloorDBBean floor : floors) {
                if (floor.getId() == floorId) {
                    floor.setHasUploading(hasUploading ? 1 : 0);
                    break;
                }
            }

            if (isCurrent) {
                floorAdapter.setNewData(floors);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering again delivers any sticky upload events posted while the screen was paused;
        // isPause goes back to true so an ordinary pause cancels requests.
        isPause = true;
        MyLog.d("isPause 设置成了true");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When isPause is true, meaning the screen is not leaving for the camera or viewer, every
        // request in TaskHomeActivity.requestMap is cancelled. Unregistering pairs with the
        // register call in onResume.
        if (TaskHomeActivity.requestMap != null && isPause) {
            for (String key : TaskHomeActivity.requestMap.keySet()) {
                MyLog.d("企业任务取消网络请求" + key);
                TaskHomeActivity.requestMap.get(key).cancel();
            }
        }
        EventBus.getDefault().unregister(this);
        MyLog.d("走了onPause");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.d("走了onDestroy");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the guide page in GuideActivity.
            case R.id.tv_subject_name:

                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("url", "http://203.0.113.10:8888/PoiPlatform/guide_company.html");
                startActivity(intent);
                break;
            // The error-report screen is started for a result so that request 183 can close this
            // screen.
            case R.id.img_operate:
                Intent intent1 = new Intent(context, ReportErrorCheckActivity.class);
                intent1.putExtra("taskBean", taskBean);
                startActivityForResult(intent1, 183);
                break;
            case R.id.img_back:
                exitPage();
                break;

            case R.id.tv_task_view_address:
                Intent intent2 = new Intent(this, SelectLocationActivity.class);
                if (moveLatLng != null) {
                    intent2.putExtra("movLatLng", moveLatLng);
                }
                intent2.putExtra("lat", taskBean.getLat());
                intent2.putExtra("lng", taskBean.getLng());
                intent2.putExtra("address", taskBean.getAddress());
                startActivityForResult(intent2, 182);
                break;
            // Building capture: sets pickType 1 and a new target uri before the camera starts, and
            // sets isPause to false so onPause keeps uploads running.
            case R.id.tv_add_building_photo:
                isPause = false;
                MyLog.d("isPause 设置成了false");
                pickType = 1;
                prepareCaptureUri();
                try {
                    takePhoto.onPickFromCapture(photoUri);
                } catch (NullPointerException e) {
                    takePhoto.onPickFromCapture(photoUri);
                }
                break;
            case R.id.tv_add_floor:
                addFloor();
                break;

            case R.id.tv_add_floor_photo:
                // A floor photo needs at least one floor and the tag list, because the viewer is
                // given errorBean's tags.
                if (floorCount == 0) {
                    ToastUtils.showToast(context, "请先选择楼层或分区");
                } else {
                    if (errorBean == null || errorBean.getPhoto_tag_list() == null) {
                        ToastUtils.showToast(context, "获取标签失败，请稍后重试");
                        return;
                    }
                    isPause = false;
                    MyLog.d("isPause 设置成了false");
                    pickType = 2;
                    prepareCaptureUri();
                    try {
                        takePhoto.onPickFromCapture(photoUri);
                    } catch (NullPointerException e) {
                        takePhoto.onPickFromCapture(photoUri);
                    }
                }
                break;

            case R.id.tv_save_task:
                // Saves any pending floor rename, then writes the task to the database 100 ms
                // later.
                ToastUtils.showToast(context, "保存成功");
                saveFloorRename();
                handler.postDelayed(updateDbRunnable, 100);
                break;

            case R.id.tv_report_ok:
                // Submit needs at least one building photo and one floor photo, no photo holding
                // UPLOADING or UPLOAD_FAILED, and a network connection; only then is the
                // confirmation dialog shown.
                if (buildingPhotos.isEmpty()) {
                    ToastUtils.showToast(context, "请拍摄楼栋照片");
                    return;
                }
                if (companyPhotos.isEmpty()) {
                    ToastUtils.showToast(context, "请拍摄楼层照片");
                    return;
                }
                for (PhotoBean photoBean : buildingPhotos) {
                    if (photoBean.getId().equals(UPLOADING) || photoBean.getId().equals(UPLOAD_FAILED)) {
                        ToastUtils.showToast(context, "楼栋照片尚未上传成功");
                        return;
                    }
                }
                for (CompanyPhotoDbBean photoBean : companyPhotos) {
                    if (photoBean.getPhotoId().equals(UPLOADING) || photoBean.getPhotoId().equals(UPLOAD_FAILED)) {
                        ToastUtils.showToast(context, "楼层照片尚未上传成功");
                        return;
                    }
                }
                if (!Utils.hasNetWorkConnection(context)) {
                    ToastUtils.showToast(context, "请检查网络");
                    break;
                }
                CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
                commonDialogFragment.show(getFragmentManager(), "commenDialogFragment");
                break;
        }
    }

    public void dialogOK() {
        // On confirmation this starts the submit, saves a pending floor rename and sends the
        // photos queued while offline.
        submitTask();
        saveFloorRename();
        if (!pendingUploadPhotos.isEmpty()) {
            for (PhotoBean photoBean : pendingUploadPhotos) {
                uploadPhoto(photoBean);
            }
            pendingUploadPhotos.clear();
        }
    }

    private void addFloor() {
        // Names the floor from floorCount, or uses a placeholder name when that name is taken. For
        // example, with floors "1层" and "3层" and floorCount 2, the count becomes 3, "3层" exists,
        // so the placeholder is used. The floor is inserted at once to get its database id, then
        // selected, and its empty photo strip is shown.
        floorCount++;
        FloorDBBean floorDBBean = new FloorDBBean();
        String floor = floorCount + "层";
        boolean isfloornameExist = false;
        for (FloorDBBean floorDBBean1 : floors) {
            if (floorDBBean1.getFloorName().equals(floor)) {
                isfloornameExist = true;
                break;
            }
        }
        floorDBBean.setFloorName(isfloornameExist ? "楼层名" : floorCount + "层");
        floorDBBean.setTId(taskBean.getTaskId().longValue());

        // 1 is also the value refreshFloorPhotos gives a floor with no photos.
        floorDBBean.setHasUploading(1);
        long newFloorId = floorDao.insert(floorDBBean);
        floorDBBean.setId(newFloorId);
        floors.add(floorDBBean);
        floorAdapter.setmSelectedFloorId(newFloorId);
        floorAdapter.setNewData(floors);
        floorList.smoothScrollToPosition(floors.size() - 1);
        refreshFloorPhotos(newFloorId, true);
        floorPhotoDesView.setText("拍摄" + floors.get(floors.size() - 1).getFloorName() + "企业");
    }

    /**
     * 重新上传id为上传中或上传失败的楼栋照片和楼层照片
     */
    private void uploadPendingPhotos() {
        // Retries every photo that still holds UPLOADING or UPLOAD_FAILED. Company rows are turned
        // into PhotoBeans of type "0" with their floor's name, found by FId, so uploadPhoto sends
        // photo_floor.
        synchronized (this) {
            MyLog.d("调用uploadIfHas");
            for (PhotoBean photoBean : buildingPhotos) {
                if (photoBean.getId().equals(UPLOAD_FAILED) || photoBean.getId().equals(UPLOADING)) {
                    uploadPhoto(photoBean);
                }
            }

            for (CompanyPhotoDbBean photoDbBean : companyPhotos) {
                if (photoDbBean.getPhotoId().equals(UPLOAD_FAILED) || photoDbBean.getPhotoId().equals(UPLOADING)) {
                    PhotoBean photoBean = new PhotoBean();

                    String floorName = "";
                    for (FloorDBBean floor : floors) {
                        if (floor.getId().equals(photoDbBean.getFId())) {
                            floorName = floor.getFloorName();
                            break;
                        }
                    }
                    photoBean.setFloor(floorName);

                    photoBean.setId(photoDbBean.getPhotoId());
                    photoBean.setThumb_url(photoDbBean.getThumb_url());
                    photoBean.setPhoto_url(photoDbBean.getPhoto_url());
                    photoBean.setPhoto_tag(photoDbBean.getPhoto_tag());
                    photoBean.setMark(photoDbBean.getMark());
                    photoBean.setLon(photoDbBean.getLon());
                    photoBean.setLat(photoDbBean.getLat());
                    photoBean.setHouseNumber(photoDbBean.getCompanyHouse());
                    photoBean.setHouseName(photoDbBean.getCompanyName());
                    photoBean.setPhoto_tag_ids(photoDbBean.getPhoto_tag_ids());
                    photoBean.setPic_type("0");
                    uploadPhoto(photoBean);
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * When the network comes back, fetches the tag configuration again and retries pending uploads
     * 500 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetChangeBean bean) {
        if (bean.isHasNet()) {
            MyLog.d("网络恢复");
            requestTaskInfo();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadPendingPhotos();
                }
            }, 500);
        }
    }


    /**
     * Sticky, so a failure posted while this screen was paused arrives on the next register; the
     * event is removed so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadFailedEvent event) {
        MyLog.d("2222222222222收到了事件通知，图片上传失败了" + event.getFailedPath());
        onUploadPhotoFailed(event.getFailedPath(), event);
        EventBus.getDefault().removeStickyEvent(event);

    }

    /**
     * Sticky like the failure handler; removing the event keeps a later register from applying the
     * same success twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UploadPhotoSucEvent event) {
        MyLog.d("2222222222222任务上传成功事件！" + event.getUploadPhotoBean().getFile_name());
        this.onUploadPhotoSuccess(event.getUploadPhotoBean(), event);
        EventBus.getDefault().removeStickyEvent(event);

    }

}
