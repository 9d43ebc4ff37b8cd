/*
 * Shows one collection task's details and lets the user take photos under each photo tag, mark a
 * moved location and type a remark, then either save everything to the local greenDAO database or
 * submit it through TaskGuidePresenter. On load, the first stored TaskItemDbBean with the same
 * task id overwrites parts of taskItem and refills tagBeans, the list PhotoTaskTagAdapter draws.
 * Each new photo is added to its tag with status 0 and recorded as an ImageUpload row keyed by its
 * local path; upload results come back as sticky ImageUpload EventBus events that fill in the
 * photo's id, URLs and status. Saving the whole task, updating one photo row and deleting one
 * photo row run on a HandlerThread through message codes 1000, 1001 and 1002, and saveHandler
 * reports a finished save back on the main thread. Submitting requires every required tag to hold
 * a photo, every photo to have a non-zero status and a marked location.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.sylerel.address.adapter.PhotoTaskTagAdapter;
import com.sylerel.address.database.DaoManager;
import com.sylerel.address.datamodel.PhotoBean;
import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.SubmitTaskRequestParam;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.TaskPhotoTagBean;
import com.sylerel.address.dbbean.ImageUpload;
import com.sylerel.address.dbbean.PhotoTagDbBean;
import com.sylerel.address.dbbean.TaskCollectDbBean;
import com.sylerel.address.dbbean.TaskItemDbBean;
import com.sylerel.address.dbbean.TaskPhotoTagDbBean;
import com.sylerel.address.event.SubmitEvent;
import com.sylerel.address.event.TaskEvent;
import com.sylerel.address.fragment.TaskDialogFragment;
import com.sylerel.address.greenDao.ImageUploadDao;
import com.sylerel.address.greenDao.PhotoTagDbBeanDao;
import com.sylerel.address.greenDao.TaskCollectDbBeanDao;
import com.sylerel.address.greenDao.TaskItemDbBeanDao;
import com.sylerel.address.greenDao.TaskPhotoTagDbBeanDao;
import com.sylerel.address.httpclient.ApiHost;
import com.sylerel.address.mvpview.TaskGuideView;
import com.sylerel.address.presenter.TaskGuidePresenter;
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
 * Takes TakePhoto capture results, answers TakePhoto permission checks through InvokeListener, and
 * receives presenter results through TaskGuideView.
 */
public class TaskGuideActivity extends BaseActivity<TaskGuidePresenter> implements View.OnClickListener
        , TakePhoto.TakeResultListener, InvokeListener, TaskGuideView {
    /**
     * Filled by mActivityComponent.inject in initInjector, then stored as the base class presenter
     * and attached to this view.
     */
    @Inject
    TaskGuidePresenter taskGuidePresenter;
    private ImageView backImage;
    private ImageView operateImage;
    private TextView titleView;
    private TextView nameView;
    private TextView typeView;
    private TextView addressView;
    private TextView locationView;
    private TextView locationDescView;
    private TextView checkLocationView;
    private RecyclerView photoTagList;
    private TextView countView;
    private EditText markEdit;
    private TextView saveButton;
    private TextView submitButton;
    private PhotoTaskTagAdapter tagAdapter;
    private List<PhotoBean> photoBeans;
    /**
     * The same list instance is handed to PhotoTaskTagAdapter, so it is changed in place and
     * followed by a notify call; the background thread gets only the copy made by copyTagBeans.
     */
    private List<TaskPhotoTagBean> tagBeans;
    private List<PhotoTagBean> photoTagBeans;
    /**
     * Built once in initActivityComponent and wrapped by TakePhotoInvocationHandler, which routes
     * permission checks through invoke below.
     */
    private TakePhoto takePhoto;
    /**
     * Held only while a permission check returned WAIT, so onRequestPermissionsResult can hand it
     * back to PermissionManager.
     */
    private InvokeParam invokeParam;
    /**
     * Target file for the next capture, replaced by setContentLayout before every
     * onPickFromCapture call.
     */
    private Uri captureUri;
    /**
     * Adapter row whose add-photo button was pressed; takeSuccess refreshes only this row.
     */
    private int clickedPosition;
    /**
     * Tag text and tag of the pressed row; takeSuccess needs both to find which tag the new photo
     * belongs to.
     */
    private String selectedTagTxt;
    private String selectedTag = "";
    /**
     * Task from the intent; the remark watcher, the location picker result and the database load
     * all write into it, and saving and submitting read from it.
     */
    private TaskItemBean taskItem;
    /**
     * Stays null until a location is picked or the stored task has both move coordinates;
     * submitting is refused while it is null.
     */
    private LatLng movedLatLng;
    /**
     * Looper for the database work queued through mapHandler; started in initView and quit in
     * onDestroy.
     */
    private HandlerThread mapHandlerThread;
    // Copy of the tag and photo lists taken on the main thread for the save; used only on the map thread.
    private List<TaskPhotoTagBean> saveTagBeans;
    /**
     * Worker id from the SfGather singleton, read once in initView; deleting a photo and
     * submitting both stop when it is empty.
     */
    private String workerUid;
    /**
     * Runs message 1000 (save task), 1001 (save one photo row) and 1002 (delete one photo row) off
     * the main thread in the order they were sent.
     */
    private Handler mapHandler;
    /**
     * Request code for ReportErrorCheckActivity; any result carrying data for it finishes this
     * activity.
     */
    public static final int REQUESTCODE_REPORT = 183;
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so saveTaskLocally can touch the UI through it from the map thread.
     */
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 97:
                    // A save queued from onBackPressed finishes after finish() was called, so the
                    // progress and toast are skipped once the activity is going away.
                    if (!isFinishing() && !isDestroyed()) {
                        closeProgress();
                        ToastUtils.showToast(getApplicationContext(), "数据保存成功");
                    }
                    break;
            }

        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is built and given the saved state before super.onCreate, so it exists before
        // any capture can start.
        initActivityComponent().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registering delivers any sticky ImageUpload event posted earlier straight to
        // onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its own state next to the activity's.
        initActivityComponent().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_guide;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
        presenter = taskGuidePresenter;
        presenter.attachView(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Reads the task passed under the key "taskBean"; later code dereferences it.
        taskItem = getIntent().getParcelableExtra("taskBean");
    }

    @Override
    protected void loadData() {
        // Runs first so the name, address and location texts set below show values loaded from the
        // stored task.
        registerNetworkReceiver();
        checkLocationView.setText("标记位置");
        titleView.setText("任务详情");
        if (taskItem != null) {
            // Types 1, 2 and 3 get their own label; any other type leaves typeView as the layout
            // set it.
            if (taskItem.getTask_type() == 1) {
                typeView.setText("楼栋任务");
            } else if (taskItem.getTask_type() == 2) {
                typeView.setText("企业任务");
            } else if (taskItem.getTask_type() == 3) {
                typeView.setText("点位任务");
            }

        }
        nameView.setText("名称:" + taskItem.getTitle());
        addressView.setText("地址:" + taskItem.getAddress());
        // Both branches set the same description; only the button text changes, from "mark
        // location" when either move coordinate is empty to "modify location" when both are set.
        if (TextUtils.isEmpty(taskItem.getMove_lat()) || TextUtils.isEmpty(taskItem.getMove_lng())) {
            locationDescView.setText(R.string.address_photo_task_mark_location);
            checkLocationView.setText("标记位置");
        } else {
            locationDescView.setText(R.string.address_photo_task_mark_location);
            checkLocationView.setText("修改位置");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backImage = (ImageView) findViewById(R.id.img_back);
        operateImage = (ImageView) findViewById(R.id.img_operate);
        titleView = (TextView) findViewById(R.id.tv_title);
        nameView = (TextView) findViewById(R.id.tv_task_guide_name);
        typeView = (TextView) findViewById(R.id.tv_task_guide_type);
        addressView = (TextView) findViewById(R.id.tv_task_guide_address);
        locationView = (TextView) findViewById(R.id.tv_task_guide_location);
        locationDescView = (TextView) findViewById(R.id.tv_task_guide_desc_location);
        checkLocationView = (TextView) findViewById(R.id.tv_task_guide_check_location);
        photoTagList = (RecyclerView) findViewById(R.id.rv_task_guide);
        countView = (TextView) findViewById(R.id.tv_task_guide_count);
        markEdit = (EditText) findViewById(R.id.et_task_guide_mark_content);
        saveButton = (TextView) findViewById(R.id.tv_task_guide_save_task);
        submitButton = (TextView) findViewById(R.id.tv_task_guide_submit);
        photoBeans = new ArrayList<>();
        tagBeans = new ArrayList<>();
        photoTagBeans = new ArrayList<>();
        checkLocationView.setOnClickListener(this);
        operateImage.setImageResource(R.drawable.report);
        backImage.setOnClickListener(this);
        operateImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        workerUid = SfGather.sharedInstance().getUid();
        // The thread must be started before getLooper, which waits until the looper exists.
        mapHandlerThread = new HandlerThread("MapHandlerThread");
        mapHandlerThread.start();
        mapHandler = new Handler(mapHandlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1000:
                        // The list is the copy made on the main thread; saveTaskLocally reads it
                        // through the saveTagBeans field.
                        saveTagBeans = (List<TaskPhotoTagBean>) msg.obj;
                        saveTaskLocally();
                        break;
                    case 1001:
                        PhotoTagBean saveObj = (PhotoTagBean) msg.obj;
                        savePhotoTag(saveObj);
                        break;
                    case 1002:
                        PhotoTagBean delObj = (PhotoTagBean) msg.obj;
                        deletePhotoTag(delObj);
                        break;
                    default:
                        break;

                }
                // Returning false lets the Handler's own handleMessage run too, which does nothing
                // for this plain Handler.
                return false;
            }
        });
        markEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is only updated for non-empty text, so clearing the field leaves the
                // last count on screen.
                if (!TextUtils.isEmpty(s.toString())) {
                    countView.setText(buildCountText(s.toString()));
                }
                if (taskItem != null) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        // The remark kept on taskItem is what saveTaskLocally stores as the mark
                        // and what the submit dialog sends as the work remark.
                        taskItem.setRemark(s.toString());
                    } else {
                        taskItem.setRemark("");
                    }

                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        photoTagList.setLayoutManager(linearLayoutManager);
        // The adapter shares tagBeans with this activity, so changes made here appear after a
        // notify call.
        tagAdapter = new PhotoTaskTagAdapter(tagBeans, this, taskItem);
        photoTagList.setAdapter(tagAdapter);
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add-photo child view is handled here; photo taps inside a row come
                // through the child recycler listener below.
                if (view.getId() == R.id.img_item_task_photo_add_photo) {
                    clickedPosition = position;
                    selectedTagTxt = tagBeans.get(position).getTag_txt();
                    selectedTag = tagBeans.get(position).getTag();
                    // Both values are required because takeSuccess matches the tag on text and tag
                    // together.
                    if (TextUtils.isEmpty(selectedTagTxt) || TextUtils.isEmpty(selectedTag)) {
                        ToastUtils.showToast(getApplicationContext(), "图片标签为空");
                        return;
                    }
                    // A fresh file URI is set up before each capture; the photo comes back through
                    // takeSuccess.
                    setContentLayout();
                    takePhoto.onPickFromCapture(captureUri);
                }
            }
        });
        tagAdapter.setmChildRecyclerClickListener(new PhotoTaskTagAdapter.ChildRecyclerClickListener() {
            @Override
            public void onPhotoRecyclerClick(int i, int j, PhotoTagBean photoBean) {
                // Looks for an ImageUpload row with the same path and status 1 to pick up an
                // upload that finished but has not yet reached this bean.
                ImageUpload uploadResult = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().
                        where(ImageUploadDao.Properties.Path.eq(photoBean.getPhoto_path()),
                                ImageUploadDao.Properties.Status.eq(1)).build().unique();
                if (uploadResult != null) {
                    photoBean.setPhoto_url(uploadResult.getUrl());
                    photoBean.setThumb_url(uploadResult.getThumb());
                    photoBean.setPhotoId(uploadResult.getUid());
                    photoBean.setStatus(uploadResult.getStatus());
                }
                // Only a photo with status 1 can be deleted; any other status shows a toast that
                // it is still uploading.
                if (photoBean == null || photoBean.getStatus() != 1) {
                    ToastUtils.showToast(getApplicationContext(), "图片还在上传中，不能删除");
                } else {
                    // Deletion goes to the server first; the local list and database are changed
                    // only in deletePhotoSuc or deletePhotoFail.
                    Map<String, String> params = new HashMap<>();
                    if (TextUtils.isEmpty(workerUid)) {
                        ToastUtils.showToast(getApplicationContext(), "小哥工号为空");
                        return;
                    }
                    params.put("xg_id", workerUid);
                    params.put("photo_id", photoBean.getPhotoId());
                    createLoadingDialog();
                    presenter.deletePhoto(params, photoBean);
                }
            }
        });

    }

    /**
     * Loads the first stored TaskItemDbBean with the task's id; with no match it returns and
     * taskItem and the empty tag list stay as they were.
     */
    private void registerNetworkReceiver() {
        List<TaskItemDbBean> collectDbBeans = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder()
                .where(TaskItemDbBeanDao.Properties.TaskId.eq(taskItem.getTaskId())).build().list();
        if (collectDbBeans == null || collectDbBeans.size() <= 0) {
            return;
        } else {
            TaskItemDbBean taskItemDbBean = collectDbBeans.get(0);
            if (taskItemDbBean != null) {
                // Stored values replace those from the intent, so unsaved edits from an earlier
                // visit reappear.
                taskItem.setUser_name(taskItemDbBean.getUser_name());
                taskItem.setAddress(taskItemDbBean.getAddress());
                taskItem.setLat(taskItemDbBean.getLat());
                taskItem.setLng(taskItemDbBean.getLng());
                taskItem.setMove_lat(taskItemDbBean.getMove_lat());
                taskItem.setMove_lng(taskItemDbBean.getMove_lng());
            }
            // Cleared before refilling so tags are not listed twice.
            tagBeans.clear();
            if (taskItemDbBean != null) {
                TaskCollectDbBean taskCollectDbBean = taskItemDbBean.getSubjectDbBean();
                if (taskCollectDbBean != null) {
                    List<TaskPhotoTagDbBean> taskPhotoTagdbBeans = taskCollectDbBean.getTaskPhotoTagList();
                    if (taskPhotoTagdbBeans != null && taskPhotoTagdbBeans.size() > 0) {
                        for (TaskPhotoTagDbBean taskPhotoTagDbBean : taskPhotoTagdbBeans) {
                            TaskPhotoTagBean taskPhotoTagBean = new TaskPhotoTagBean();
                            taskPhotoTagBean.setTaskCollectId(taskPhotoTagDbBean.getTaskCollectId());
                            taskPhotoTagBean.setDbId(taskPhotoTagDbBean.getDbId());
                            taskPhotoTagBean.setIs_required(taskPhotoTagDbBean.getIs_required());
                            taskPhotoTagBean.setTag_txt(taskPhotoTagDbBean.getTag_txt());
                            taskPhotoTagBean.setTag(taskPhotoTagDbBean.getTag());
                            taskPhotoTagBean.setRelationId(taskPhotoTagDbBean.getRelationId());
                            List<PhotoTagDbBean> photoTagDbBeans = taskPhotoTagDbBean.getTagPhotoList();
                            List<PhotoTagBean> photoTagBeans = new ArrayList<>();
                            // Each stored photo row becomes a PhotoTagBean carrying its status, so
                            // uploaded and pending photos keep their state across visits.
                            for (PhotoTagDbBean photoTagDbBean : photoTagDbBeans) {
                                PhotoTagBean photoTagBean = new PhotoTagBean();
                                photoTagBean.setHouseName(photoTagDbBean.getHouseName());
                                photoTagBean.setHouseNumber(photoTagDbBean.getHouseNumber());
                                photoTagBean.setPhotoId(photoTagDbBean.getPhotoId());
                                photoTagBean.setPhoto_url(photoTagDbBean.getPhoto_url());
                                photoTagBean.setThumb_url(photoTagDbBean.getThumb_url());
                                photoTagBean.setPhoto_path(photoTagDbBean.getPhoto_path());
                                photoTagBean.setPhoto_tag(photoTagDbBean.getPhoto_tag());
                                photoTagBean.setPhoto_tagtxt(photoTagDbBean.getPhoto_tagtxt());
                                photoTagBean.setPhoto_floor(photoTagDbBean.getPhoto_floor());
                                photoTagBean.setPhoto_lat(photoTagDbBean.getPhoto_lat());
                                photoTagBean.setPhoto_lng(photoTagDbBean.getPhoto_lng());
                                photoTagBean.setPhoto_type(photoTagDbBean.getPhoto_type());
                                photoTagBean.setPosition_accuracy(photoTagDbBean.getPosition_accuracy());
                                photoTagBean.setPosition_bearing(photoTagDbBean.getPosition_bearing());
                                photoTagBean.setPosition_type(photoTagDbBean.getPosition_type());
                                photoTagBean.setRemark(photoTagDbBean.getRemark());
                                photoTagBean.setStatus(photoTagDbBean.getStatus());
                                photoTagBean.setRelationId(photoTagDbBean.getRelationId());
                                photoTagBeans.add(photoTagBean);

                            }
                            taskPhotoTagBean.setTagPhotoList(photoTagBeans);
                            tagBeans.add(taskPhotoTagBean);
                        }
                    }

                }
                // setNewData is given the same list object the adapter already holds.
                tagAdapter.setNewData(tagBeans);
                // setText fires the TextWatcher, which copies the stored mark into taskItem's
                // remark and updates the counter.
                markEdit.setText(taskItemDbBean.getMark());
                // Both move coordinates must be set; Double.valueOf throws NumberFormatException
                // on text that is not a number.
                if (!TextUtils.isEmpty(taskItemDbBean.getMove_lat()) && !TextUtils.isEmpty(taskItemDbBean.getMove_lng()))
                    movedLatLng = new LatLng(Double.valueOf(taskItemDbBean.getMove_lat()), Double.valueOf(taskItemDbBean.getMove_lng()));
            }


        }
    }

    /**
     * Inside a transaction, inserts an ImageUpload row with status 0 for the path unless a row
     * with that path already exists; returns true for any non-empty path, false for an empty path
     * or when an exception is logged.
     */
    private boolean saveImageUpload(final String path) {
        try {
            return DaoManager.getInstance().getDaoSession().getImageUploadDao().getSession().callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return saveUpload();
                }

                private Boolean saveUpload() throws Exception {
                    if (!TextUtils.isEmpty(path)) {
                        ImageUpload imageUpload = new ImageUpload();
                        imageUpload.setStatus(0);
                        imageUpload.setPath(path);
                        // greenDAO's unique() returns null for no match and throws if more than
                        // one row matches, which ends in the catch below.
                        ImageUpload imageUploadResult = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(path)).build().unique();
                        if (imageUploadResult == null) {
                            DaoManager.getInstance().getDaoSession().getImageUploadDao().save(imageUpload);
                        }
                        return true;
                    }
                    Utils.writeLogFile("TaskGuideActivity 拍照图片路径为空");
                    return false;
                }
            });
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
        return false;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // quitSafely still runs messages already queued, so the save sent by onBackPressed
        // completes after the activity is destroyed.
        mapHandlerThread.quitSafely();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                try {
                    // Goes through onBackPressed so the back icon also saves the task and posts
                    // the TaskEvent.
                    onBackPressed();
                } catch (Exception e) {
                    Utils.writeLogFile(Utils.catchDetailException(e));
                }
                break;
            case R.id.img_operate:
                // A result carrying data for REQUESTCODE_REPORT makes onActivityResult finish this
                // screen.
                Intent intent = new Intent(context, ReportErrorCheckActivity.class);
                intent.putExtra("taskBean", taskItem);
                startActivityForResult(intent, REQUESTCODE_REPORT);
                break;
            case R.id.tv_task_guide_save_task:
                // The save runs on the map thread with a copy of the tag lists taken here, so the
                // main thread can keep changing tagBeans.
                Message message = mapHandler.obtainMessage();
                message.what = 1000;
                message.obj = copyTagBeans();
                mapHandler.sendMessage(message);
                break;
            case R.id.tv_task_guide_check_location:
                // The picker gets the earlier moved point, if any, plus the task's original
                // coordinates and address; its result returns under request code 182.
                Intent mapIntent = new Intent(this, SelectLocationActivity.class);
                if (movedLatLng != null)
                    mapIntent.putExtra("movLatLng", movedLatLng);
                mapIntent.putExtra("lat", taskItem.getLat());
                mapIntent.putExtra("lng", taskItem.getLng());
                mapIntent.putExtra("address", taskItem.getAddress());
                startActivityForResult(mapIntent, 182);
                break;
            case R.id.tv_task_guide_submit:
                // Checks run in this order: required tags, upload state of every photo, marked
                // location, then a non-empty tag list.
                if (tagBeans != null && tagBeans.size() > 0) {
                    for (TaskPhotoTagBean taskPhotoTagBean : tagBeans) {
                        // A tag with is_required equal to 1 and a null or empty photo list stops
                        // the submit.
                        if (taskPhotoTagBean.getIs_required() == 1 && (taskPhotoTagBean.getTagPhotoList() == null || taskPhotoTagBean.getTagPhotoList().size() < 1)) {
                            ToastUtils.showToast(context, "*标记必拍图片");
                            return;
                        }
                        if (taskPhotoTagBean.getTagPhotoList() != null) {
                            for (PhotoTagBean photoTagBean : taskPhotoTagBean.getTagPhotoList()) {
                                // A photo still at status 0 is refreshed from the ImageUpload
                                // table first, so an upload that finished without an event
                                // reaching this bean still counts.
                                if (photoTagBean.getStatus() == 0) {
                                    ImageUpload uploadResult = DaoManager.getInstance().getDaoSession().
                                            getImageUploadDao().queryBuilder().
                                            where(ImageUploadDao.Properties.Path.eq(photoTagBean.getPhoto_path()), ImageUploadDao.Properties.Status.eq(1)).build().unique();
                                    if (uploadResult != null) {
                                        photoTagBean.setPhoto_url(uploadResult.getUrl());
                                        photoTagBean.setThumb_url(uploadResult.getThumb());
                                        photoTagBean.setPhotoId(uploadResult.getUid());
                                        photoTagBean.setStatus(uploadResult.getStatus());

                                    }

                                }

                                // Any photo still at status 0 after the refresh stops the submit.
                                if (photoTagBean.getStatus() == 0) {
                                    ToastUtils.showToast(context, "有照片尚未上传成功");
                                    return;
                                }
                            }

                        }

                    }
                }
                if (movedLatLng == null) {
                    ToastUtils.showToast(context, "请先标记位置");
                    return;
                }
                // With no tags the loop above checks nothing, so this catches a task with no photo
                // tags at all.
                if (tagBeans.size() == 0) {
                    ToastUtils.showToast(context, "请拍摄照片");
                    return;
                }
                showSubmitDialog();
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // A fresh fix is requested, but the coordinates below are read at once from
        // getLastKnownLocation, so they come from whatever fix is already cached.
        mLocationManager.requestSingleLocation();
        if (result == null) {
            ToastUtils.showToast(context, " 拍照失败，请重试一次");
            return;
        }
        // The compressed file path serves as local path, URL and thumbnail until an upload event
        // replaces the URLs.
        String photoPath = result.getImage().getCompressPath();
        for (TaskPhotoTagBean tagBean : tagBeans) {
            if (!TextUtils.isEmpty(selectedTagTxt) && !TextUtils.isEmpty(selectedTag)) {
                // The photo goes to the first tag whose text and tag both equal the pressed row's;
                // break stops after that one.
                if (selectedTagTxt.equals(tagBean.getTag_txt()) && selectedTag.equals(tagBean.getTag())) {
                    PhotoTagBean photoBean = new PhotoTagBean();
                    photoBean.setPhoto_url(photoPath);
                    photoBean.setThumb_url(photoPath);
                    photoBean.setPhoto_path(photoPath);
                    // With no last known location the photo keeps its default coordinates and
                    // position fields.
                    if (mLocationManager.getLastKnownLocation() != null) {
                        photoBean.setPhoto_lat(String.valueOf(mLocationManager.getLastKnownLocation().getLatitude()));
                        photoBean.setPhoto_lng(String.valueOf(mLocationManager.getLastKnownLocation().getLongitude()));
                        photoBean.setPosition_accuracy((int) mLocationManager.getLastKnownLocation().getAccuracy());
                        photoBean.setPosition_bearing(mLocationManager.getLastKnownLocation().getBearing());
                        photoBean.setPosition_type(mLocationManager.getLastKnownLocation().getLocationType());
                    }

                    photoBean.setPhoto_tag(String.valueOf(tagBean.getTag()));
                    photoBean.setPhoto_tagtxt(String.valueOf(tagBean.getTag_txt()));
                    if (taskItem != null) {
                        // Task types 1 and 3 give photo type "0", every other type gives "1"; with
                        // a null taskItem the type is not set.
                        if (taskItem.getTask_type() == 1 || taskItem.getTask_type() == 3) {
                            photoBean.setPhoto_type("0");
                        } else {
                            photoBean.setPhoto_type("1");
                        }
                    }
                    photoBean.setStatus(0);
                    if (tagBean.getTagPhotoList() != null) {
                        // Newest photo is placed at index 0, so it shows first in the row.
                        tagBean.getTagPhotoList().add(0, photoBean);
                    } else {
                        List<PhotoTagBean> photoTagBeans = new ArrayList<>();
                        photoTagBeans.add(0, photoBean);
                        photoBean.setStatus(0);
                        tagBean.setTagPhotoList(photoTagBeans);
                    }
                    break;
                }
            }
        }
        if (tagAdapter != null)
            tagAdapter.notifyItemChanged(clickedPosition);
        // Records the path in the ImageUpload table with status 0 so an upload result can be
        // matched to this photo by path.
        saveImageUpload(photoPath);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Called from onCreate, onSaveInstanceState and onActivityResult; creates TakePhoto only once,
     * but applies the compress and rotation options on every call.
     */
    private TakePhoto initActivityComponent() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // 图片压缩设置
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(300 * 1024)
                .setMaxPixel(1080)
                .create();
        // Limits each photo to 300 * 1024 = 307200 bytes and 1080 pixels on its longer edge.
        takePhoto.onEnableCompress(config, false);
        // 开启拍照纠正角度功能
        if (takePhoto != null) {
            TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
            builder.setCorrectImage(true);
            takePhoto.setTakePhotoOptions(builder.create());
        }

        return takePhoto;
    }

    private void setContentLayout() {
        // Each capture gets its own file named from the current time in milliseconds under the
        // sfAddress folder of external storage.
        File imgPath = new File(Environment.getExternalStorageDirectory(), "/sfAddress/" + System.currentTimeMillis() + "_temp" + ".jpg");
        // The folder is created on first use, since the camera cannot write into a missing
        // directory.
        if (!imgPath.getParentFile().exists()) {
            imgPath.getParentFile().mkdirs();
        }
        captureUri = Uri.fromFile(imgPath);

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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the system answer to a TPermissionType and lets PermissionManager resume or drop
        // the stored call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Shallow copy: each tag keeps only its dbId and a new list holding the same PhotoTagBean
     * objects, which is all saveTaskLocally reads.
     */
    private List<TaskPhotoTagBean> copyTagBeans() {
        List<TaskPhotoTagBean> copy = new ArrayList<>();
        for (TaskPhotoTagBean tagBean : tagBeans) {
            TaskPhotoTagBean tagCopy = new TaskPhotoTagBean();
            tagCopy.setDbId(tagBean.getDbId());
            if (tagBean.getTagPhotoList() != null)
                tagCopy.setTagPhotoList(new ArrayList<PhotoTagBean>(tagBean.getTagPhotoList()));
            copy.add(tagCopy);
        }
        return copy;
    }

    /**
     * Builds "length/50" and colours the digits of the length; "abc" gives "3/50" with "3"
     * coloured, and twelve characters give "12/50" with "12" coloured.
     */
    private SpannableString buildCountText(String editable) {
        SpannableString spannableString = new SpannableString(editable.length() + "/50");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6041")), 0, editable.length() > 9 ? 2 : 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void compressSuccessful(String compressedPath, int id) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onException(Object o) {

    }

    @Override
    public void onSuc(Object o) {

    }

    @Override
    public void loadFailure(Throwable t) {

    }

    @Override
    public void compressFail(String errMsg) {

    }

    /**
     * Submitting goes through a confirm dialog; cancelling does nothing.
     */
    private void showSubmitDialog() {
        TaskDialogFragment photoUploadDialog = new TaskDialogFragment();
        photoUploadDialog.setActionListener(new TaskDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Passes 0 as type and the remark kept on taskItem by the TextWatcher.
                submitTask(taskItem, 0, taskItem.getRemark());
            }

            @Override
            public void onCancel() {

            }
        });
        photoUploadDialog.show(getFragmentManager(), "commenDialogFragment");
    }

    /**
     * Builds a SubmitTaskRequestParam; every failed check shows a toast and closes the progress
     * shown at the start, returning before presenter.submitTask.
     */
    public void submitTask(TaskItemBean taskItem1, int type, String remark) {
        createLoadingDialog();
        SubmitTaskRequestParam requestParam = new SubmitTaskRequestParam();
        requestParam.setAddress(taskItem1.getAddress());
        // Integer.parseInt throws NumberFormatException if the version code is not numeric.
        requestParam.setApp_version(Integer.parseInt(Utils.getVersionCode(context)));
        // A task with is_new equal to 1 is sent with id -1; any other task needs a real task id.
        if (taskItem1.getIs_new() == 1) {
            requestParam.setId(-1L);
        } else {
            if (taskItem1.getTaskId() == null || taskItem1.getTaskId() == -1) {
                ToastUtils.showToast(context, "缺少任务ID参数");
                closeProgress();
                return;
            }
            requestParam.setId(taskItem1.getTaskId());
        }
        requestParam.setLat(taskItem1.getLat());
        requestParam.setLng(taskItem1.getLng());
        // The moved point is sent only when one was marked.
        if (movedLatLng != null) {
            requestParam.setMove_lng(String.valueOf(movedLatLng.longitude));
            requestParam.setMove_lat(String.valueOf(movedLatLng.latitude));
        }
        List<SubmitTaskRequestParam.PhotoParam> params = new ArrayList<>();
        if (tagBeans != null && tagBeans.size() > 0) {
            for (TaskPhotoTagBean taskPhotoTagBean : tagBeans) {
                if (taskPhotoTagBean.getTagPhotoList() != null) {
                    for (PhotoTagBean photoTagBean : taskPhotoTagBean.getTagPhotoList()) {
                        SubmitTaskRequestParam.PhotoParam photoParam = new SubmitTaskRequestParam.PhotoParam();
                        photoParam.setCompany_house(photoTagBean.getHouseNumber());
                        photoParam.setCompany_name(photoTagBean.getHouseName());
                        photoParam.setBranch_tag(photoTagBean.getBranch_tag());
                        photoParam.setCompany_classify(photoTagBean.getCompanyClassify());
                        photoParam.setCompany_position(photoTagBean.getCompanyPosition());
                        photoParam.setCompany_remark(photoTagBean.getRemark());
                        photoParam.setCompany_scale(photoTagBean.getCompanyScale());
                        // A finished upload row for the path wins over the bean's own id, URLs and
                        // status.
                        ImageUpload uploadResult = DaoManager.getInstance().getDaoSession().
                                getImageUploadDao().queryBuilder().
                                where(ImageUploadDao.Properties.Path.eq(photoTagBean.getPhoto_path()),
                                        ImageUploadDao.Properties.Status.eq(1)).build().unique();
                        if (uploadResult != null) {
                            photoParam.setId(uploadResult.getUid());
                            photoParam.setPhoto_url(uploadResult.getUrl());
                            photoParam.setThumb_url(uploadResult.getThumb());
                            photoParam.setStatus(uploadResult.getStatus());
                            photoTagBean.setStatus(uploadResult.getStatus());
                        } else {
                            photoParam.setId(photoTagBean.getPhotoId());
                            photoParam.setPhoto_url(photoTagBean.getPhoto_url());
                            photoParam.setThumb_url(photoTagBean.getThumb_url());
                            photoTagBean.setStatus(photoTagBean.getStatus());

                        }
                        photoParam.setPhoto_tag(photoTagBean.getPhoto_tag());
                        photoParam.setPhoto_floor(photoTagBean.getPhoto_floor());
                        photoParam.setPhoto_lat(photoTagBean.getPhoto_lat());
                        photoParam.setPhoto_lng(photoTagBean.getPhoto_lng());
                        photoParam.setPhoto_type(photoTagBean.getPhoto_type());
                        photoParam.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                        photoParam.setPolicy_username(photoTagBean.getPolicyMakerName());
                        photoParam.setPosition_accuracy(photoTagBean.getPosition_accuracy());
                        photoParam.setPosition_bearing(photoTagBean.getPosition_bearing());
                        photoParam.setPosition_type(photoTagBean.getPosition_type());
                        photoParam.setRemark(photoTagBean.getRemark());
                        // One photo still at status 0 aborts the whole submit, even after the
                        // checks in onClick.
                        if (photoTagBean.getStatus() != 0) {
                            photoParam.setStatus(photoTagBean.getStatus());
                        } else {
                            ToastUtils.showToast(context, "还有图片未上传");
                            closeProgress();
                            return;
                        }
                        params.add(photoParam);
                    }
                }
            }
        }
        requestParam.setPhotoBeanList(params);
        // Accuracy, bearing and location type come from the location manager's last fix; without
        // one they are left unset.
        if (mLocationManager.getLastKnownLocation() != null) {
            requestParam.setPosition_accuracy((int) mLocationManager.getLastKnownLocation().getAccuracy());
            requestParam.setPosition_bearing(mLocationManager.getLastKnownLocation().getBearing());
            requestParam.setPosition_type(mLocationManager.getLastKnownLocation().getLocationType());
        }
        // New tasks also need a project id other than null or -1 and a non-empty title.
        if (taskItem1.getIs_new() == 1) {
            if (taskItem1.getProject_id() == null || taskItem1.getProject_id() == -1) {
                ToastUtils.showToast(context, "新增任务缺少PId参数");
                closeProgress();
                return;
            }
            requestParam.setProject_id(taskItem1.getProject_id().intValue());
            if (TextUtils.isEmpty(taskItem1.getTitle())) {
                ToastUtils.showToast(context, "新增任务缺少title参数");
                closeProgress();
                return;
            }
            requestParam.setTitle(taskItem1.getTitle());
        }
        requestParam.setTask_type(taskItem1.getTask_type());
        // Work coordinates come from mLastKnownLocation, a field not declared in this class, and
        // are skipped when it is null.
        if (mLastKnownLocation != null) {
            requestParam.setWork_lat(String.valueOf(mLastKnownLocation.getLatitude()));
            requestParam.setWork_lng(String.valueOf(mLastKnownLocation.getLongitude()));
        }
        requestParam.setWork_remark(remark);
        // An empty worker id blocks the submit with a toast asking the user to log in again.
        if (TextUtils.isEmpty(workerUid)) {
            ToastUtils.showToast(context, "该账户在其他设备上登录了，请重新登录");
            closeProgress();
            return;
        }
        requestParam.setWork_user(workerUid);
        presenter.submitTask(requestParam);
    }

    @Override
    public void submitTaskSuc(String taskId) {

        List<TaskItemDbBean> query = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder().where(TaskItemDbBeanDao.Properties.User_name.eq(taskItem.getUser_name()),
                TaskItemDbBeanDao.Properties.TaskId.eq(taskId)).build().list();
        if (query != null && query.size() > 0) {
            TaskItemDbBean taskItemDbBean = query.get(0);
            long taskId1 = taskItemDbBean.getDbId();
            long taskCollectId = taskItemDbBean.getTaskCollectId();
            // A taskCollectId of -1 means no collect row is linked, so only the task row is
            // deleted.
            if (taskCollectId != -1) {
                TaskCollectDbBean results = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().queryBuilder().where(TaskCollectDbBeanDao.Properties.DbId.eq(taskCollectId)).build().unique();
                if (results != null) {
                    long relationId = results.getDbId();
                    List<TaskPhotoTagDbBean> tagDbBeans = DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().queryBuilder().where(TaskPhotoTagDbBeanDao.Properties.RelationId.eq(relationId)).build().list();
                    if (tagDbBeans != null) {
                        for (TaskPhotoTagDbBean taskPhotoTagDbBean : tagDbBeans) {
                            long relationId1 = taskPhotoTagDbBean.getDbId();
                            List<PhotoTagDbBean> photoTagDbBeans = DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().queryBuilder().where(PhotoTagDbBeanDao.Properties.RelationId.eq(relationId1)).build().list();
                            if (photoTagDbBeans != null)
                                DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().deleteInTx(photoTagDbBeans);
                        }
                        DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().deleteInTx(tagDbBeans);
                    }
                    DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().delete(results);
                }
            }
            DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().delete(taskItemDbBean);
        }
        ToastUtils.showToast(context, "任务提交成功");
        TaskEvent event = new TaskEvent();
        event.setTaskId(taskId);
        // Sent sticky so a subscriber that registers later still gets the submitted task id.
        EventBus.getDefault().postSticky(event);
        // SubmitEvent carries the task object; the screen then closes.
        EventBus.getDefault().post(new SubmitEvent(taskItem));
        finish();
    }

    @Override
    public void submitTaskFail(String errorMsg) {
        ToastUtils.showToast(context, errorMsg);
        closeProgress();
    }

    @Override
    public void showErrorMsg(String errMsg) {
        ToastUtils.showToast(context, errMsg);
        closeProgress();

    }

    @Override
    public void deletePhotoSuc(PhotoTagBean photoTagBean) {
        try {
            closeProgress();
            if (photoTagBean != null) {
                if (tagBeans != null) {
                    for (TaskPhotoTagBean recyclerPhotoBean : tagBeans) {
                        if (recyclerPhotoBean.getTagPhotoList() != null) {
                            for (PhotoTagBean bean : recyclerPhotoBean.getTagPhotoList()) {
                                if (photoTagBean.getPhotoId().equals(bean.getPhotoId())) {
                                    if (bean.getPhoto_path().equals(photoTagBean.getPhoto_path())) {
                                        // The break right after remove leaves the for-each before
                                        // it could touch the changed list again and throw
                                        // ConcurrentModificationException.
                                        recyclerPhotoBean.getTagPhotoList().remove(bean);
                                        Message message = mapHandler.obtainMessage();
                                        message.what = 1002;
                                        message.obj = bean;
                                        mapHandler.sendMessage(message);
                                        break;
                                    }
                                }

                            }
                        }
                    }
                }
                // A full refresh is used because the row holding the removed photo is not tracked.
                tagAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    @Override
    public void deletePhotoFail(String msg, PhotoTagBean photoTagBean) {
        closeProgress();
        ToastUtils.showToast(getApplicationContext(), msg);
        // When the server answers "image does not exist", the photo is removed locally exactly as
        // on a successful delete.
        if ("图片不存在".equals(msg)) {
            if (photoTagBean != null) {
                if (photoTagBean != null) {
                    try {
                        if (tagBeans != null) {
                            for (TaskPhotoTagBean recyclerPhotoBean : tagBeans) {
                                if (recyclerPhotoBean.getTagPhotoList() != null) {
                                    for (PhotoTagBean bean : recyclerPhotoBean.getTagPhotoList()) {
                                        if (photoTagBean.getPhotoId().equals(bean.getPhotoId())) {
                                            if (bean.getPhoto_path().equals(photoTagBean.getPhoto_path())) {
                                                recyclerPhotoBean.getTagPhotoList().remove(bean);
                                                Message message = mapHandler.obtainMessage();
                                                message.what = 1002;
                                                message.obj = bean;
                                                mapHandler.sendMessage(message);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        tagAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Utils.writeLogFile(Utils.catchDetailException(e));
                    }

                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first so a camera capture reaches takeSuccess even when data
        // is null.
        initActivityComponent().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data stop here, including one for REQUESTCODE_REPORT, which then does
        // not finish this screen.
        if (data == null) return;
        if (requestCode == 182) {
            // The picker returns the point under "location" and the address under "address"; a
            // null point changes nothing.
            movedLatLng = data.getParcelableExtra("location");
            String address = data.getStringExtra("address");
            if (movedLatLng != null) {
                if (taskItem != null) {
                    taskItem.setAddress(address);
                    taskItem.setMove_lat(String.valueOf(movedLatLng.latitude));
                    taskItem.setMove_lng(String.valueOf(movedLatLng.longitude));
                }
                // Updates only the shown address text, later and on success; the address stored on
                // taskItem is the picker's.
                reverseGeocode(movedLatLng.latitude, movedLatLng.longitude);
                locationDescView.setText(R.string.address_photo_task_mark_location);
                checkLocationView.setText("修改位置");

            }

        } else if (requestCode == REQUESTCODE_REPORT) {
            finish();
        } else if (requestCode == 218) {
            // The edited photo is matched to the list by photo URL, and only its remark is copied.
            PhotoTagBean photoTagBean = data.getParcelableExtra("uploadPhotoBean");
            if (photoTagBean == null) {
                return;
            }
            for (TaskPhotoTagBean tagBean : tagBeans) {
                if (tagBean.getTagPhotoList() != null) {
                    for (PhotoTagBean photoBean : tagBean.getTagPhotoList()) {
                        // break leaves only the inner loop, so a photo with the same URL under
                        // another tag also gets the remark.
                        if (photoBean.getPhoto_url().equals(photoTagBean.getPhoto_url())) {
                            photoBean.setRemark(photoTagBean.getRemark());
                            break;
                        }

                    }

                }
            }
            tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The save is queued before the activity finishes and runs on the map thread afterwards.
        Message message = mapHandler.obtainMessage();
        message.what = 1000;
        message.obj = copyTagBeans();
        mapHandler.sendMessage(message);
        super.onBackPressed();
        TaskEvent event = new TaskEvent();
        // The sticky TaskEvent carries no task id.
        EventBus.getDefault().postSticky(event);
        finish();
    }

    /**
     * Runs on the map thread: updates the stored task row from taskItem, then for each tag
     * replaces all its stored photo rows with rows built from saveTagBeans.
     */
    private void saveTaskLocally() {
        try {
            List<TaskItemDbBean> query = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder().where(TaskItemDbBeanDao.Properties.TaskId.eq(taskItem.getTaskId())).list();
            // With no stored task nothing is written, but message 97 is still sent below and the
            // success toast shows.
            if (query == null || query.size() <= 0) {

            } else {
                if (query.get(0) != null && taskItem != null) {
                    TaskItemDbBean taskItemDbBean = query.get(0);
                    if (taskItemDbBean != null) {
                        taskItemDbBean.setAddress(taskItem.getAddress());
                        taskItemDbBean.setLat(taskItem.getLat());
                        taskItemDbBean.setLng(taskItem.getLng());
                        taskItemDbBean.setMove_lat(taskItem.getMove_lat());
                        taskItemDbBean.setMove_lng(taskItem.getMove_lng());
                        taskItemDbBean.setMark(taskItem.getRemark());
                        DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().save(taskItemDbBean);
                    }
                }
                if (query.get(0).getSubjectDbBean() != null) {
                    query.get(0).getSubjectDbBean().getDbId();
                    query.get(0).getSubjectDbBean().getTaskPhotoTagList();
                }
                // Replacing every tag's photos in one transaction means a failure leaves the old
                // rows in place rather than half of them.
                DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().getSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        for (TaskPhotoTagBean tagBean : saveTagBeans) {
                            // The tag's dbId links its photo rows through relationId; rows are
                            // deleted and rebuilt by this key.
                            Long relationId = tagBean.getDbId();
                            List<PhotoTagDbBean> tagDbBeans = new ArrayList<>();
                            if (tagBean != null && tagBean.getTagPhotoList() != null) {
                                for (PhotoTagBean photoTagBean : tagBean.getTagPhotoList()) {
                                    PhotoTagDbBean photoTagDbBean = new PhotoTagDbBean();
                                    photoTagDbBean.setHouseName(photoTagBean.getHouseName());
                                    photoTagDbBean.setHouseNumber(photoTagBean.getHouseNumber());
                                    photoTagDbBean.setBranch_tag(photoTagBean.getBranch_tag());
                                    photoTagDbBean.setCompany_classify(photoTagBean.getCompanyClassify());
                                    photoTagDbBean.setCompany_position(photoTagBean.getCompanyPosition());
                                    photoTagDbBean.setCompany_scale(photoTagBean.getCompanyScale());
                                    photoTagDbBean.setCompanyRemark(photoTagBean.getCompanyRemark());
                                    ImageUpload uploadResult = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().
                                            where(ImageUploadDao.Properties.Path.eq(photoTagBean.getPhoto_path()),
                                                    ImageUploadDao.Properties.Status.eq(1)).build().unique();
                                    // A finished upload row supplies the server id, status and
                                    // URLs, which get the ApiHost.SERVLET_PIC_URL prefix, as
                                    // onMessageEvent does.
                                    if (uploadResult != null) {
                                        photoTagDbBean.setPhotoId(uploadResult.getUid());
                                        photoTagDbBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + uploadResult.getUrl());
                                        photoTagDbBean.setThumb_url(ApiHost.SERVLET_PIC_URL + uploadResult.getThumb());
                                        photoTagDbBean.setStatus(uploadResult.getStatus());
                                    } else {
                                        photoTagDbBean.setPhotoId(photoTagBean.getPhotoId());
                                        photoTagDbBean.setPhoto_url(photoTagBean.getPhoto_url());
                                        photoTagDbBean.setThumb_url(photoTagBean.getThumb_url());
                                        photoTagDbBean.setStatus(photoTagBean.getStatus());
                                    }
                                    photoTagDbBean.setPhoto_path(photoTagBean.getPhoto_path());
                                    photoTagDbBean.setPhoto_tag(photoTagBean.getPhoto_tag());
                                    photoTagDbBean.setPhoto_tagtxt(photoTagBean.getPhoto_tagtxt());
                                    photoTagDbBean.setPhoto_floor(photoTagBean.getPhoto_floor());
                                    photoTagDbBean.setPhoto_lat(photoTagBean.getPhoto_lat());
                                    photoTagDbBean.setPhoto_lng(photoTagBean.getPhoto_lng());
                                    photoTagDbBean.setPhoto_type(photoTagBean.getPhoto_type());
                                    photoTagDbBean.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                                    photoTagDbBean.setPolicy_username(photoTagBean.getPolicyMakerName());
                                    photoTagDbBean.setPosition_accuracy(photoTagBean.getPosition_accuracy());
                                    photoTagDbBean.setPosition_bearing(photoTagBean.getPosition_bearing());
                                    photoTagDbBean.setPosition_type(photoTagBean.getPosition_type());
                                    photoTagDbBean.setRemark(photoTagBean.getRemark());
                                    photoTagDbBean.setRelationId(relationId);
                                    tagDbBeans.add(photoTagDbBean);

                                }
                            }
                            // Existing rows for the tag are deleted before the new ones are saved,
                            // so photos removed from the list disappear from the database too.
                            List<PhotoTagDbBean> photoTagDbBeans = DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().queryBuilder().
                                    where(PhotoTagDbBeanDao.Properties.RelationId.eq(relationId)).build().list();
                            DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().deleteInTx(photoTagDbBeans);
                            DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().saveInTx(tagDbBeans);
                        }

                    }
                });
            }
            // Message 97 closes the progress and shows the success toast on the main thread; it is
            // not sent when an exception is logged.
            Message message = saveHandler.obtainMessage();
            message.what = 97;
            saveHandler.sendMessage(message);
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    /**
     * Handles message 1001: updates id, URLs and status of the stored photo row with the same
     * path, or inserts a full new row when none exists; an empty path writes nothing.
     */
    private void savePhotoTag(final PhotoTagBean photoTag) {
        try {
            final String photoPath = photoTag.getPhoto_path();
            if (!TextUtils.isEmpty(photoPath)) {
                PhotoTagDbBean photoTagDbBean = DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().
                        queryBuilder().where(PhotoTagDbBeanDao.Properties.Photo_path.eq(photoPath)).build().unique();
                if (photoTagDbBean != null) {
                    photoTagDbBean.setPhotoId(photoTag.getPhotoId());
                    photoTagDbBean.setPhoto_url(photoTag.getPhoto_url());
                    photoTagDbBean.setThumb_url(photoTag.getThumb_url());
                    photoTagDbBean.setStatus(photoTag.getStatus());
                    DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().update(photoTagDbBean);

                } else {
                    PhotoTagDbBean photoTagDbBean1 = new PhotoTagDbBean();
                    photoTagDbBean1.setHouseName(photoTag.getHouseName());
                    photoTagDbBean1.setHouseNumber(photoTag.getHouseNumber());
                    photoTagDbBean1.setBranch_tag(photoTag.getBranch_tag());
                    photoTagDbBean1.setCompany_classify(photoTag.getCompanyClassify());
                    photoTagDbBean1.setCompany_position(photoTag.getCompanyPosition());
                    photoTagDbBean1.setCompany_scale(photoTag.getCompanyScale());
                    photoTagDbBean1.setCompanyRemark(photoTag.getCompanyRemark());
                    photoTagDbBean1.setPhotoId(photoTag.getPhotoId());
                    photoTagDbBean1.setPhoto_url(photoTag.getPhoto_url());
                    photoTagDbBean1.setThumb_url(photoTag.getThumb_url());
                    photoTagDbBean1.setPhoto_path(photoTag.getPhoto_path());
                    photoTagDbBean1.setPhoto_tag(photoTag.getPhoto_tag());
                    photoTagDbBean1.setPhoto_tagtxt(photoTag.getPhoto_tagtxt());
                    photoTagDbBean1.setPhoto_floor(photoTag.getPhoto_floor());
                    photoTagDbBean1.setPhoto_lat(photoTag.getPhoto_lat());
                    photoTagDbBean1.setPhoto_lng(photoTag.getPhoto_lng());
                    photoTagDbBean1.setPhoto_type(photoTag.getPhoto_type());
                    photoTagDbBean1.setPolicy_phone(photoTag.getPolicyMakerPhone());
                    photoTagDbBean1.setPolicy_username(photoTag.getPolicyMakerName());
                    photoTagDbBean1.setPosition_accuracy(photoTag.getPosition_accuracy());
                    photoTagDbBean1.setPosition_bearing(photoTag.getPosition_bearing());
                    photoTagDbBean1.setPosition_type(photoTag.getPosition_type());
                    photoTagDbBean1.setRemark(photoTag.getRemark());
                    photoTagDbBean1.setStatus(photoTag.getStatus());
                    // relationId comes from the bean, which onMessageEvent sets from the tag's
                    // dbId unless that is -1.
                    photoTagDbBean1.setRelationId(photoTag.getRelationId());
                    DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().insert(photoTagDbBean1);
                }
            }
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    /**
     * Handles message 1002: deletes only a stored row with the same path and status 1; a row with
     * any other status is kept.
     */
    private void deletePhotoTag(final PhotoTagBean photoBean) {
        DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    final String photoPath = photoBean.getPhoto_path();
                    if (!TextUtils.isEmpty(photoPath)) {
                        PhotoTagDbBean photoTagDbBean = DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().
                                queryBuilder().where(PhotoTagDbBeanDao.Properties.Photo_path.eq(photoPath), PhotoTagDbBeanDao.Properties.Status.eq(1)).build().unique();
                        if (photoTagDbBean != null) {
                            DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().delete(photoTagDbBean);

                        }
                    }
                } catch (Exception e) {
                    Utils.writeLogFile(Utils.catchDetailException(e));
                }


            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageUpload imageUpload) {
        try {
            if (imageUpload != null) {
                String photoPath = imageUpload.getPath();
                if (tagBeans != null && tagBeans.size() > 0) {
                    if (!TextUtils.isEmpty(photoPath)) {
                        if (tagBeans != null && tagBeans.size() > 0) {
                            for (TaskPhotoTagBean taskPhotoTagBean : tagBeans) {
                                // This local list shadows the field of the same name; inside the
                                // loop it refers to the tag's photos.
                                List<PhotoTagBean> tagBeans = taskPhotoTagBean.getTagPhotoList();
                                if (tagBeans != null) {
                                    for (PhotoTagBean photoTagBean : tagBeans) {
                                        // The photo is found by local path, the key
                                        // saveImageUpload stored for it.
                                        if (photoPath.equals(photoTagBean.getPhoto_path())) {
                                            photoTagBean.setStatus(imageUpload.getStatus());
                                            photoTagBean.setPhotoId(imageUpload.getUid());
                                            // URLs get the ApiHost.SERVLET_PIC_URL prefix,
                                            // matching what saveTaskLocally stores for uploaded
                                            // rows.
                                            photoTagBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + imageUpload.getUrl());
                                            photoTagBean.setThumb_url(ApiHost.SERVLET_PIC_URL + imageUpload.getThumb());
                                            long dbId = taskPhotoTagBean.getDbId();
                                            // A tag dbId of -1 leaves relationId unchanged.
                                            if (dbId != -1)
                                                photoTagBean.setRelationId(dbId);
                                            // The updated bean goes to the map thread as message
                                            // 1001 to update or insert its database row.
                                            Message message = mapHandler.obtainMessage();
                                            message.what = 1001;
                                            message.obj = photoTagBean;
                                            mapHandler.sendMessage(message);
                                            // break ends the search within this tag only; the
                                            // other tags are still scanned.
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!isFinishing())
                                tagAdapter.notifyDataSetChanged();

                        }


                    }

                }

            }
            // Removing the sticky event stops it being delivered again when a later activity
            // registers.
            EventBus.getDefault().removeStickyEvent(imageUpload);
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }


    }

    /**
     * Starts an asynchronous reverse geocode within radius 200 of the point; the returned string
     * is read before the callback runs, so it holds "" unless the callback already ran.
     */
    private String reverseGeocode(double lat, double lng) {
        final String[] address = {""};
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only result code 1000 updates the text, and only when the formatted address is
                // not empty.
                if (i == 1000) {
                    address[0] = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    if (!TextUtils.isEmpty(address[0])) {
                        addressView.setText("地址:" + address[0]);
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        return address[0];
    }


}
