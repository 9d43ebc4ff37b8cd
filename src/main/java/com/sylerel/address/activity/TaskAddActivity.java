/*
 * Shows one locally stored collection task and lets a worker edit its title and remark, mark a
 * location, take tagged photos, delete uploaded photos and submit the task through the presenter.
 * On load, registerNetworkReceiver copies the task row and its tag and photo rows from the
 * greenDAO database into taskBean and the shared taskPhotoTags list, and the adapter renders that
 * same list. Edits change these in-memory objects. Database writes are posted to mapHandler on a
 * background HandlerThread (1000 saves the task, 1001 upserts a photo, 1002 deletes a photo), and
 * saveHandler reports back on the main thread with message 98. Upload progress arrives as sticky
 * ImageUpload events. A successful submit deletes the local rows and posts a sticky TaskEvent.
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
import android.text.SpannableString;
import android.text.Spanned;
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
import com.sylerel.address.event.TaskEvent;
import com.sylerel.address.fragment.TaskDialogFragment;
import com.sylerel.address.greenDao.ImageUploadDao;
import com.sylerel.address.greenDao.PhotoTagDbBeanDao;
import com.sylerel.address.greenDao.TaskCollectDbBeanDao;
import com.sylerel.address.greenDao.TaskItemDbBeanDao;
import com.sylerel.address.greenDao.TaskPhotoTagDbBeanDao;
import com.sylerel.address.httpclient.ApiHost;
import com.sylerel.address.mvpview.TaskAddView;
import com.sylerel.address.presenter.TaskAddPresenter;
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
 * 任务详情
 */
public class TaskAddActivity extends BaseActivity<TaskAddPresenter> implements View.OnClickListener, TakePhoto.TakeResultListener,
        InvokeListener, TaskAddView {
    /**
     * Request code for ReportErrorCheckActivity. onActivityResult finishes this screen when a
     * result with this code comes back carrying data.
     */
    public static final int REQUESTCODE_REPORT = 183;
    ImageView            toolbar_back;
    TextView             toolbar_title;
    /**
     * Injected in initInjector, which also copies it into the base class's presenter field and
     * attaches this activity as the view.
     */
    @Inject
    TaskAddPresenter     taskAddPresenter;
    private ImageView          img_operate;
    private EditText           et_task_guide_new_name;
    private TextView           tv_task_guide_type;
    private TextView           tv_task_guide_address;
    private TextView           tv_task_guide_desc_location;
    private TextView           tv_task_guide_check_location;
    private RecyclerView       rv_task_guide;
    private TextView           tv_task_guide_count;
    private EditText           et_task_guide_mark_content;
    private TextView           tv_task_guide_save_task;
    private TextView           tv_task_guide_submit;
    /**
     * Renders taskPhotoTags. Its child click listeners start photo capture and photo deletion.
     */
    private PhotoTaskTagAdapter tagAdapter;
    private List<PhotoBean> photoBeans;
    /**
     * In-memory photo tag groups, each holding its own photo list. The adapter receives this same
     * list instance, and save, submit, delete and upload events all read and change it, so screen
     * and data stay in step only when notify calls follow each change.
     */
    private List<TaskPhotoTagBean> taskPhotoTags;
    private List<PhotoTagBean>     photoTagBeans;
    /**
     * Comes from the "taskBean" intent extra. loadData, registerNetworkReceiver and the save path
     * dereference it without a check, so the launching intent has to supply it.
     */
    private TaskItemBean taskBean;
    /**
     * Created lazily by initActivityComponent. onCreate, onSaveInstanceState and onActivityResult
     * all go through that method, so the same instance receives every lifecycle call.
     */
    private TakePhoto takePhoto; //拍照
    /**
     * Stored by invoke() when the permission check returns WAIT, so onRequestPermissionsResult can
     * resume that call once the user answers.
     */
    private InvokeParam invokeParam;
    /**
     * Replaced by setContentLayout right before each capture, so every photo is written to a new
     * temporary file.
     */
    private Uri  imageUri;      //拍照后 图片uri
    /**
     * The position the worker marked. It is restored from the database row on load, replaced by
     * the SelectLocationActivity result, and null when no mark exists. The submit check and
     * submitTask's move_lat and move_lng read it.
     */
    private LatLng moveLatLng;

    /**
     * A single background looper that serializes the database writes. Saves, photo upserts and
     * deletes run one after another in the order they were posted.
     */
    private HandlerThread mapThread;
    private Handler       mapHandler;

    /**
     * Read once in initView. Deleting a photo and submitting a task both stop with a toast when it
     * is empty.
     */
    private String workerUid;       //小哥Id

    /**
     * adapterItemPosition, mPhotoDesc and mPhotoTag are captured when the add-photo button is
     * tapped. takeSuccess arrives later through the TakePhoto callback and uses them to find the
     * matching group and the row to refresh.
     */
    private int    adapterItemPosition;
    private String mPhotoDesc;
    /**
     * The empty starting value lets mPhotoTag.equals in takeSuccess run without a null receiver
     * before any add-photo tap.
     */
    private String mPhotoTag  = "";

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on the main thread. saveTaskToDb posts 98 to it from mapThread to close the loading dialog
     * and show a toast.
     */
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 98) {
                // onBackPressed posts a save and then finishes. The save can complete after the
                // activity is gone, so the UI work is skipped for a finishing or destroyed
                // activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                closeProgress();
                ToastUtils.showToast(getApplicationContext(), "数据保存成功");
            }
        }
    };

    /**
     * initActivityComponent runs before super.onCreate so that takePhoto exists and restores its
     * own state first. Registering with EventBus delivers any pending sticky ImageUpload event to
     * onMessageEvent right away, and onDestroy balances the registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initActivityComponent().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Passes the outgoing state to TakePhoto before the base class saves, so capture details
     * survive activity recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        initActivityComponent().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_add_new;
    }


    /**
     * Results of presenter calls, such as submitTaskSuc and deletePhotoSuc, come back to this
     * activity because it is attached as the view here.
     */
    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
        presenter = taskAddPresenter;
        presenter.attachView(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        taskBean = getIntent().getParcelableExtra("taskBean");
    }

    /**
     * Reloads the task from the database through registerNetworkReceiver, then sets the type
     * label, keyboard state, address text and location button label from the refreshed taskBean.
     * It relies on the views and tagAdapter that initView creates.
     */
    @Override
    protected void loadData() {
        registerNetworkReceiver();

        //任务
        if (taskBean != null) {
            // Task types 1, 2 and 3 each have a label. Any other value leaves the type text as the
            // layout set it.
            if (taskBean.getTask_type() == 1) {
                tv_task_guide_type.setText("楼栋任务");
            } else if (taskBean.getTask_type() == 2) {
                tv_task_guide_type.setText("企业任务");
            } else if (taskBean.getTask_type() == 3) {
                tv_task_guide_type.setText("点位任务");
            }
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With an existing title, the keyboard is hidden and the title is filled in. With no
        // title, the field takes focus and the keyboard is forced open so the worker can type one.
        if (!TextUtils.isEmpty(taskBean.getTitle())) {
            imm.hideSoftInputFromWindow(et_task_guide_new_name.getWindowToken(), 0);
            et_task_guide_new_name.setText(taskBean.getTitle());
            // Puts the caret after the last character. For example, the title "abc" puts it at
            // index 3.
            et_task_guide_new_name.setSelection(taskBean.getTitle().length());
        } else {
            et_task_guide_new_name.requestFocus();
            imm.showSoftInput(et_task_guide_new_name, InputMethodManager.SHOW_FORCED);
        }

        tv_task_guide_address.setText("地址:" + taskBean.getAddress());
        // Both marked coordinates being non-empty means a location was marked before, so the
        // button offers modification instead of marking. The description text is the same in both
        // branches.
        if (!TextUtils.isEmpty(taskBean.getMove_lat()) && !TextUtils.isEmpty(taskBean.getMove_lng())) {
            tv_task_guide_desc_location.setText(R.string.address_photo_task_mark_location);
            tv_task_guide_check_location.setText("修改位置");
        } else {
            tv_task_guide_desc_location.setText(R.string.address_photo_task_mark_location);
            tv_task_guide_check_location.setText("标记位置");
        }
    }

    /**
     * Binds views, creates the lists, starts the database thread and wires the text watchers and
     * adapter listeners. registerNetworkReceiver later fills taskPhotoTags and calls tagAdapter,
     * so this setup has to happen first.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar_back = (ImageView) findViewById(R.id.img_back);
        img_operate = (ImageView) findViewById(R.id.img_operate);
        toolbar_title = (TextView) findViewById(R.id.tv_title);
        et_task_guide_new_name = (EditText) findViewById(R.id.et_task_guide_new_name);

        tv_task_guide_type = (TextView) findViewById(R.id.tv_task_guide_type);
        tv_task_guide_address = (TextView) findViewById(R.id.tv_task_guide_address);
        tv_task_guide_desc_location = (TextView) findViewById(R.id.tv_task_guide_desc_location);
        tv_task_guide_check_location = (TextView) findViewById(R.id.tv_task_guide_check_location);
        rv_task_guide = (RecyclerView) findViewById(R.id.rv_task_guide);
        tv_task_guide_count = (TextView) findViewById(R.id.tv_task_guide_count);
        et_task_guide_mark_content = (EditText) findViewById(R.id.et_task_guide_mark_content);

        tv_task_guide_save_task = (TextView) findViewById(R.id.tv_task_guide_save_task);
        tv_task_guide_submit = (TextView) findViewById(R.id.tv_task_guide_submit);

        img_operate.setImageResource(R.drawable.report);
        photoBeans = new ArrayList<>();
        taskPhotoTags = new ArrayList<>();
        photoTagBeans = new ArrayList<>();

        // Default button label. loadData overwrites it once it knows whether a marked location
        // exists.
        tv_task_guide_check_location.setText("标记位置");
        toolbar_title.setText("任务详情");
        // The worker id comes from SfGather's shared instance. Delete and submit read it later.
        workerUid = SfGather.sharedInstance().getUid();
        tv_task_guide_check_location.setOnClickListener(this);
        img_operate.setOnClickListener(this);

        toolbar_back.setOnClickListener(this);
        tv_task_guide_save_task.setOnClickListener(this);
        tv_task_guide_submit.setOnClickListener(this);
        // The thread is started before getLooper is called, so the looper is ready when mapHandler
        // is built. onDestroy quits it safely.
        mapThread = new HandlerThread("MapHandlerThread");
        mapThread.start();
        // The callback returns false, so Handler's own handleMessage also runs after the switch.
        mapHandler = new Handler(mapThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 1000:
                        // Message 1000 writes the whole task and all its photo groups.
                        saveTaskToDb();
                        break;
                    case 1001:
                        // Message 1001 inserts a photo row by path, or updates its upload fields
                        // when the row exists. onMessageEvent posts it after an upload result.
                        PhotoTagBean photoBean = (PhotoTagBean) message.obj;
                        savePhotoToDb(photoBean);
                        break;
                    case 1002:
                        // Message 1002 removes the stored row of a photo that deletePhotoSuc or
                        // deletePhotoFail has already dropped from memory.
                        PhotoTagBean photoDeleteBean = (PhotoTagBean) message.obj;
                        deletePhotoFromDb(photoDeleteBean);
                        break;
                    default:
                        break;

                }
                return false;
            }
        });

        //标题编辑
        et_task_guide_new_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Copies every title change into taskBean, so saveTaskToDb and submitTask read the
            // live title without querying the field. An empty field stores "", and saveTaskToDb
            // then replaces it with a timestamped default title.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    if (taskBean != null) {
                        taskBean.setTitle(s.toString());
                    }
                } else {
                    taskBean.setTitle("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //备注编辑
        et_task_guide_mark_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Updates the "n/50" counter for non-empty text and copies the remark into taskBean,
            // storing "" when the field is cleared.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tv_task_guide_count.setText(buildRemarkCount(s.toString()));
                }
                if (taskBean != null) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        taskBean.setRemark(s.toString());
                    } else {
                        taskBean.setRemark("");
                    }
                }
            }
        });

        //拍照
        LinearLayoutManager llm = new LinearLayoutManager(context);
        // Vertical list: one row per photo tag group, and each row holds its own photo list.
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_task_guide.setLayoutManager(llm);

        // The adapter holds the same taskPhotoTags instance and the task bean.
        // registerNetworkReceiver clears and refills that list in place before calling setNewData.
        tagAdapter = new PhotoTaskTagAdapter(taskPhotoTags, TaskAddActivity.this, taskBean);
        rv_task_guide.setAdapter(tagAdapter);
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add-photo button inside a row starts a capture. Other child clicks are
                // ignored here.
                if (view.getId() == R.id.img_item_task_photo_add_photo) {
                    adapterItemPosition = position;
                    mPhotoDesc = taskPhotoTags.get(position).getTag_txt();
                    mPhotoTag = taskPhotoTags.get(position).getTag();
                    // takeSuccess matches the target group by both tag and tag text, so a row
                    // missing either value cannot receive photos and the capture is not started.
                    if (TextUtils.isEmpty(mPhotoDesc) || TextUtils.isEmpty(mPhotoTag)){
                        ToastUtils.showToast(getApplicationContext(),"图片标签为空");
                        return;
                    }
                    // Creates a new temporary file path, then opens the camera to write into it.
                    setContentLayout();
                    takePhoto.onPickFromCapture(imageUri);
                }
            }
        });

        // A tap on a photo inside a group is treated as a delete request. The ImageUpload row for
        // the same path with status 1 is looked up first, and its server url, thumb, id and status
        // are copied into the photo so the server id can be sent.
        tagAdapter.setmChildRecyclerClickListener(new PhotoTaskTagAdapter.ChildRecyclerClickListener() {
            @Override
            public void onPhotoRecyclerClick(int groupPosition, int childPosition, PhotoTagBean photoBean) {
                ImageUpload upload = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(photoBean.getPhoto_path())
                        , ImageUploadDao.Properties.Status.eq(1)).build().unique();
                if (upload != null) {
                    photoBean.setPhoto_url(upload.getUrl());
                    photoBean.setThumb_url(upload.getThumb());
                    photoBean.setPhotoId(upload.getUid());
                    photoBean.setStatus(upload.getStatus());
                }
                // Only photos whose status is 1 after that refresh can be deleted. A photo still
                // at status 0 shows the still-uploading toast.
                if (photoBean != null && photoBean.getStatus() == 1) {
                    Map<String, String> deleteMap = new HashMap<>();
                    // A missing worker id stops the delete with a toast before any request is
                    // made.
                    if (!TextUtils.isEmpty(workerUid)) {
                        deleteMap.put("xg_id", workerUid);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "小哥工号为空");
                        return;
                    }
                    String photoId = photoBean.getPhotoId();

                    // The request carries xg_id and photo_id. The same photoBean is passed along
                    // so deletePhotoSuc or deletePhotoFail can find it in taskPhotoTags again.
                    deleteMap.put("photo_id", photoId);
                    // The loading dialog is closed by deletePhotoSuc or deletePhotoFail.
                    createLoadingDialog();
                    presenter.deletePhoto(deleteMap, photoBean);
                } else {
                    ToastUtils.showToast(getApplicationContext(), "图片还在上传中，不能删除");
                }

            }
        });

    }

    private void registerNetworkReceiver() {
            // Loads the task row by dbId. When no row exists, nothing in taskBean, the list or the
            // views changes.
            TaskItemDbBean dbBean = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder().where(TaskItemDbBeanDao.Properties.DbId.eq(this.taskBean.getDbId())).orderDesc(TaskItemDbBeanDao.Properties.DbId).build().unique();
            if (dbBean != null) {
                // The stored user name, address and coordinates replace the intent values, so
                // edits saved earlier win over what the launching screen passed in.
                taskBean.setUser_name(dbBean.getUser_name());
                taskBean.setAddress(dbBean.getAddress());
                taskBean.setLat(dbBean.getLat());
                taskBean.setLng(dbBean.getLng());
                taskBean.setMove_lat(dbBean.getMove_lat());
                taskBean.setMove_lng(dbBean.getMove_lng());
                // The list is cleared before rebuilding so reloading does not duplicate groups. It
                // is the same instance the adapter holds.
                taskPhotoTags.clear();
                if (dbBean != null) {
                    TaskCollectDbBean taskCollectDbBean = dbBean.getSubjectDbBean();
                    if (taskCollectDbBean != null) {
                        List<TaskPhotoTagDbBean> taskPhotoDbBeans = taskCollectDbBean.getTaskPhotoTagList();
                        if (taskPhotoDbBeans != null && taskPhotoDbBeans.size() > 0) {
                            for (TaskPhotoTagDbBean dbtagBean : taskPhotoDbBeans) {
                                // Each stored tag row becomes a TaskPhotoTagBean. Its dbId is kept
                                // because saveTaskToDb and onMessageEvent use it as the RelationId
                                // of photo rows.
                                TaskPhotoTagBean tagBean = new TaskPhotoTagBean();
                                tagBean.setTaskCollectId(dbtagBean.getTaskCollectId());
                                tagBean.setDbId(dbtagBean.getDbId());
                                tagBean.setIs_required(dbtagBean.getIs_required());
                                tagBean.setTag_txt(dbtagBean.getTag_txt());
                                tagBean.setTag(dbtagBean.getTag());
                                tagBean.setRelationId(dbtagBean.getRelationId());
                                List<PhotoTagDbBean> photoDbBeans = dbtagBean.getTagPhotoList();
                                List<PhotoTagBean> photoBeans = new ArrayList<>();
                                // Each stored photo row is copied field by field into a
                                // PhotoTagBean. A new list is built per group, so groups never
                                // share a photo list.
                                for (PhotoTagDbBean photobean : photoDbBeans) {
                                    PhotoTagBean photoTagBean = new PhotoTagBean();
                                    photoTagBean.setHouseName(photobean.getHouseName());
                                    photoTagBean.setHouseNumber(photobean.getHouseNumber());
                                    photoTagBean.setPhotoId(photobean.getPhotoId());
                                    photoTagBean.setPhoto_url(photobean.getPhoto_url());
                                    photoTagBean.setThumb_url(photobean.getThumb_url());
                                    photoTagBean.setPhoto_path(photobean.getPhoto_path());
                                    photoTagBean.setPhoto_tag(photobean.getPhoto_tag());
                                    photoTagBean.setPhoto_tagtxt(photobean.getPhoto_tagtxt());
                                    photoTagBean.setPhoto_floor(photobean.getPhoto_floor());
                                    photoTagBean.setPhoto_lat(photobean.getPhoto_lat());
                                    photoTagBean.setPhoto_lng(photobean.getPhoto_lng());
                                    photoTagBean.setPhoto_type(photobean.getPhoto_type());
                                    photoTagBean.setPosition_accuracy(photobean.getPosition_accuracy());
                                    photoTagBean.setPosition_bearing(photobean.getPosition_bearing());
                                    photoTagBean.setPosition_type(photobean.getPosition_type());
                                    photoTagBean.setRemark(photobean.getRemark());
                                    photoTagBean.setStatus(photobean.getStatus());
                                    photoTagBean.setRelationId(photobean.getRelationId());
                                    photoBeans.add(photoTagBean);
                                }
                                tagBean.setTagPhotoList(photoBeans);
                                //添加到集合中
                                taskPhotoTags.add(tagBean);
                            }
                        }
                    }

                    //设置子View数据
                    tagAdapter.setNewData(taskPhotoTags);
                    //任务备注信息
                    et_task_guide_mark_content.setText(dbBean.getMark());

                    //标记位置
                    if (!TextUtils.isEmpty(dbBean.getMove_lat()) && !TextUtils.isEmpty(dbBean.getMove_lng())) {
                        // The marked position is stored as strings and parsed with Double.valueOf.
                        // Text that is not a number throws NumberFormatException here.
                        moveLatLng = new LatLng(Double.valueOf(dbBean.getMove_lat()), Double.valueOf(dbBean.getMove_lng()));
                    }
                }
            }


    }


    /**
     * 保存单张照片 到数据库
     */
    private boolean saveCapturedPhoto(final String photoPath) {
        // Records a new photo in the ImageUpload table inside one transaction. Status 0 marks it
        // as not yet uploaded, and the lookups elsewhere in this class only accept rows with
        // status 1. An existing row for the same path is left alone. Returns true for any
        // non-empty path, and false for an empty path or an exception, which is logged.
        boolean isSavePhoto = false;
        try {
            isSavePhoto = DaoManager.getInstance().getDaoSession().getImageUploadDao().getSession().callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    if (!TextUtils.isEmpty(photoPath)) {
                        ImageUpload upload = new ImageUpload();
                        upload.setStatus(0);
                        upload.setPath(photoPath);
                        // Looks up by path first so that a photo already recorded does not get a
                        // second row.
                        ImageUpload photoUpload = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(photoPath)).build().unique();
                        if (photoUpload == null) {
                            DaoManager.getInstance().getDaoSession().getImageUploadDao().save(upload);
                        }
                        return true;
                    } else {
                        Utils.writeLogFile("TaskAddActivity 拍照图片路径为空");
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
        return isSavePhoto;
    }

    @Override
    public void compressSuccessful(String path, int requestCode) {

    }

    @Override
    public void compressFail(String errorMessage) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Lets saves already queued, e.g. from onBackPressed, finish before the thread ends.
        mapThread.quitSafely();
    }

    /**
     * Routes toolbar, save, location and submit clicks. Save and submit do their work
     * asynchronously.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_operate:
                // The report screen gets the current taskBean. Its result, handled under
                // REQUESTCODE_REPORT, closes this activity.
                Intent intent = new Intent(context, ReportErrorCheckActivity.class);
                intent.putExtra("taskBean", taskBean);
                startActivityForResult(intent, REQUESTCODE_REPORT);
                break;
            case R.id.tv_task_guide_save_task:
                // The save runs on mapThread. The loading dialog shown next is closed by
                // saveHandler when saveTaskToDb sends message 98.
                Message saveMsg = mapHandler.obtainMessage();
                saveMsg.what = 1000;
                mapHandler.sendMessage(saveMsg);
                createLoadingDialog();
                break;
            case R.id.tv_task_guide_check_location:
                // The picker receives the current mark when there is one, plus the task's original
                // lat, lng and address. Its result returns under request code 182.
                Intent selectIntent = new Intent(this, SelectLocationActivity.class);
                //当前已经标注位置
                if (moveLatLng != null) {
                    selectIntent.putExtra("movLatLng", moveLatLng);
                }
                selectIntent.putExtra("lat", taskBean.getLat());
                selectIntent.putExtra("lng", taskBean.getLng());
                selectIntent.putExtra("address", taskBean.getAddress());
                startActivityForResult(selectIntent, 182);
                break;
            case R.id.tv_task_guide_submit:
                // Validation runs group by group, in order. A required group (is_required 1) with
                // no photos stops with the first toast. Otherwise, every photo still at status 0
                // must have become uploaded before submission can continue.
                if (taskPhotoTags != null && taskPhotoTags.size() > 0) {
                    for (TaskPhotoTagBean taskTagbean : taskPhotoTags) {
                        if (taskTagbean.getIs_required() == 1 && (taskTagbean.getTagPhotoList() == null || taskTagbean.getTagPhotoList().size() < 1)) {
                            ToastUtils.showToast(context, "*标记必拍图片");
                            return;
                        }

                        //判断是否照片都已经上传成功
                        List<PhotoTagBean> photoBeans = taskTagbean.getTagPhotoList();
                        if (photoBeans != null) {
                            for (PhotoTagBean photoBean : photoBeans) {
                                if (photoBean.getStatus() == 0) {
                                    // A photo still at status 0 in memory is checked again against
                                    // the ImageUpload table. A row with status 1 for the same path
                                    // supplies url, thumb, id and status before the second status
                                    // test.
                                    ImageUpload upload = DaoManager.getInstance().getDaoSession()
                                            .getImageUploadDao().queryBuilder()
                                            .where(ImageUploadDao.Properties.Path.eq(photoBean.getPhoto_path())
                                                    , ImageUploadDao.Properties.Status.eq(1)).build().unique();
                                    if (upload != null) {
                                        photoBean.setPhoto_url(upload.getUrl());
                                        photoBean.setThumb_url(upload.getThumb());
                                        photoBean.setPhotoId(upload.getUid());
                                        photoBean.setStatus(upload.getStatus());
                                    }
                                }
                                if (photoBean.getStatus() == 0) {
                                    ToastUtils.showToast(context, "有照片尚未上传成功");
                                    return;
                                }
                            }
                        }
                    }
                }

                // Submission needs a location: either a marked position or a non-empty address.
                if (moveLatLng == null && TextUtils.isEmpty(taskBean.getAddress())) {
                    ToastUtils.showToast(context, "请先标记位置");
                    return;
                }

                // An empty tag list is rejected. Groups that are present but optional and empty
                // pass the loop above.
                if (taskPhotoTags.size() == 0) {
                    ToastUtils.showToast(context, "请拍摄照片");
                    return;
                }
                // The task is only sent after the user confirms in the dialog.
                showSubmitDialog();
                break;
            default:
                break;
        }
    }


    /**
     * 拍照成功
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        // Asks for a fresh single location fix. The photo fields below read getLastKnownLocation
        // right away.
        mLocationManager.requestSingleLocation();
        if (result == null) {
            ToastUtils.showToast(context, " 拍照失败，请重试一次");
            return;
        }

        // The compressed file path serves as url, thumb and local path until onMessageEvent
        // replaces url and thumb with server values after upload.
        String photoPath = result.getImage().getCompressPath();
        //相应的标签设置值
        for (TaskPhotoTagBean tagBean : taskPhotoTags) {
            // Finds the group the add-photo tap targeted by both tag and tag text, and stops at
            // the first match.
            if (!TextUtils.isEmpty(mPhotoDesc) && mPhotoTag.equals(tagBean.getTag()) && mPhotoDesc.equals(tagBean.getTag_txt())
                    && !TextUtils.isEmpty(mPhotoTag)) {  //第二次不应该创建新的集合去装载,而是获取原来的集合集添加
                PhotoTagBean photoBean = new PhotoTagBean();
                photoBean.setPhoto_url(photoPath);
                photoBean.setThumb_url(photoPath);
                photoBean.setPhoto_path(photoPath);

                // Location fields are filled only when a last known location exists. Otherwise
                // they stay at the bean's defaults.
                if (mLocationManager.getLastKnownLocation() != null) {
                    //获知图片的经纬度等信息
                    photoBean.setPhoto_lat(String.valueOf(mLocationManager.getLastKnownLocation().getLatitude()));
                    photoBean.setPhoto_lng(String.valueOf(mLocationManager.getLastKnownLocation().getLongitude()));
                    photoBean.setPosition_accuracy((int) mLocationManager.getLastKnownLocation().getAccuracy());
                    photoBean.setPosition_bearing(mLocationManager.getLastKnownLocation().getBearing());
                    photoBean.setPosition_type(mLocationManager.getLastKnownLocation().getLocationType());
                }

                // String.valueOf turns a null tag or tag text into the text "null" instead of
                // failing.
                photoBean.setPhoto_tag(String.valueOf(tagBean.getTag()));
                photoBean.setPhoto_tagtxt(String.valueOf(tagBean.getTag_txt()));   //描述

                //标签类型跟楼层无关, photo_type 均为 0
                if (taskBean != null) {
                    if (taskBean.getTask_type() == 1) {
                        photoBean.setPhoto_type("0");
                    } else if (taskBean.getTask_type() == 3) {
                        photoBean.setPhoto_type("0");
                    } else {
                        photoBean.setPhoto_type("0");
                    }
                }
                // Status 0 means not yet uploaded. Submission is blocked until an upload event or
                // an ImageUpload row with status 1 changes it.
                photoBean.setStatus(0);
                if (tagBean.getTagPhotoList() != null) {
                    // Inserting at index 0 puts the newest photo first in the group.
                    tagBean.getTagPhotoList().add(0, photoBean);
                } else {
                    List<PhotoTagBean> tagPhotoList = new ArrayList<>();
                    tagBean.setTagPhotoList(tagPhotoList);
                }
                break;
            }
        }

        // 设置照片数量,如果Adapter不为空刷新界面,否则会爆异常,有可能拍照后adapter被回收
        if (tagAdapter != null) {
            // Refreshes the row remembered at the add-photo tap.
            tagAdapter.notifyItemChanged(adapterItemPosition);
        }

        //保存拍照相应的图片信息到数据库
        saveCapturedPhoto(photoPath);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Builds TakePhoto once, wrapped by TakePhotoInvocationHandler with this activity as the
     * InvokeListener, so permission-sensitive calls go through invoke(). Compression and image
     * correction are set again on each call, which is harmless because every call uses the same
     * settings.
     */
    private TakePhoto initActivityComponent() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        // 压缩配置
        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(300 * 1024).setMaxPixel(1080).create();
        takePhoto.onEnableCompress(compressConfig, false);

        if (takePhoto != null) {
            //设置照片纠偏
            TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
            builder.setCorrectImage(true);       //设置纠偏
            takePhoto.setTakePhotoOptions(builder.create());
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the intercepted TakePhoto method. When the answer is
        // WAIT, the call is kept so it can be replayed after the system dialog.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the user's answer and the stored invokeParam to PermissionManager, which continues
        // or reports the pending TakePhoto call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    /**
     * Removes the submitted task from the local database, deepest rows first: photo rows, tag
     * rows, the collection row, then the task row. It then returns to TaskHomeActivity.
     */
    @Override
    public void submitTaskSuc(final String taskDbId) {
        // The row must match both the task's user name and the returned dbId. With no match,
        // nothing is deleted, but the success flow still runs.
        TaskItemDbBean taskItemDbBean = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder().where(TaskItemDbBeanDao.Properties.User_name.eq(taskBean.getUser_name())
                , TaskItemDbBeanDao.Properties.DbId.eq(taskDbId)).build().unique();
        if (taskItemDbBean != null) {
            long taskItemDbBeanDbId = taskItemDbBean.getDbId();
            long subjectDbBeanId = taskItemDbBean.getTaskCollectId();
            // -1 marks a task without a collection row, so only the task row is deleted.
            if (subjectDbBeanId != -1) {
                //子集合
                TaskCollectDbBean subjectDbBean = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().queryBuilder().where(TaskCollectDbBeanDao.Properties.DbId.eq(subjectDbBeanId)).build().unique();
                if (subjectDbBean != null) {
                    long subjectDbBeanDbId = subjectDbBean.getDbId();
                    // Tag rows point to the collection through RelationId, and photo rows point to
                    // their tag the same way. Each tag's photos are deleted before the tags
                    // themselves.
                    List<TaskPhotoTagDbBean> taskPhotoTagDbBeanList = DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().queryBuilder().where(TaskPhotoTagDbBeanDao.Properties.RelationId.eq(subjectDbBeanDbId)).build().list();
                    if (taskPhotoTagDbBeanList != null) {
                        for (final TaskPhotoTagDbBean taskPhotoBean : taskPhotoTagDbBeanList) {
                            long taskPhotoBeanDbId = taskPhotoBean.getDbId();
                            List<PhotoTagDbBean> photoTagDbBeans = DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().queryBuilder().where(PhotoTagDbBeanDao.Properties.RelationId.eq(taskPhotoBeanDbId)).build().list();
                            if (photoTagDbBeans != null) {
                                DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().deleteInTx(photoTagDbBeans);
                            }
                        }
                        DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().deleteInTx(taskPhotoTagDbBeanList);
                    }
                    DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().delete(subjectDbBean);
                }
            }

            DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().delete(taskItemDbBean);
        }
        ToastUtils.showToast(context, "任务提交成功");
        finish();
        startActivity(new Intent(this, TaskHomeActivity.class));
        //提交成功 通知
        TaskEvent event = new TaskEvent();
        event.setTaskDbId(taskDbId);
        event.setIsNewAdd(1);
        EventBus.getDefault().postSticky(event);
    }

    @Override
    public void submitTaskFail(String msg) {
        // Failure leaves all local rows and in-memory data unchanged. It only shows the message
        // and closes the dialog.
        ToastUtils.showToast(context, msg);
        closeProgress();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(context, msg);
        closeProgress();
    }

    /**
     * Closes the dialog, then removes the deleted photo from its group in memory and posts message
     * 1002 to remove its stored row. A photo matches only when both photoId and path are equal.
     */
    @Override
    public void deletePhotoSuc(PhotoTagBean photoBean) {
        try {
            closeProgress();
            if (photoBean != null) {
                if (taskPhotoTags != null) {
                    for (TaskPhotoTagBean tagBean : taskPhotoTags) {
                        if (tagBean.getTagPhotoList() != null) {
                            for (PhotoTagBean tagPhotoBean : tagBean.getTagPhotoList()) {
                                if (photoBean.getPhotoId().equals(tagPhotoBean.getPhotoId()) && tagPhotoBean.getPhoto_path().equals(photoBean.getPhoto_path())) {
                                    tagBean.getTagPhotoList().remove(tagPhotoBean);
                                    Message msg = mapHandler.obtainMessage();
                                    msg.what = 1002;
                                    msg.obj = tagPhotoBean;
                                    mapHandler.sendMessage(msg);
                                    // Leaving the inner loop right after remove keeps the for-each
                                    // from touching the changed list again. Later groups are still
                                    // scanned.
                                    break;
                                }
                            }

                        }
                    }
                }
                // The whole list is refreshed because the changed group's position is not tracked
                // here.
                tagAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }

    }

    @Override
    public void deletePhotoFail(String s, PhotoTagBean photoBean) {
        closeProgress();
        ToastUtils.showToast(getApplicationContext(), s);
        // Only the exact server message "图片不存在" (image does not exist) leads to local removal. The
        // photo is gone on the server, so it is dropped in memory and from the database the same
        // way a successful delete does.
        if ("图片不存在".equals(s)) {
            if (photoBean != null && photoBean != null) {
                try {
                    if (taskPhotoTags != null) {
                        for (TaskPhotoTagBean tagBean : taskPhotoTags) {
                            if (tagBean.getTagPhotoList() != null) {
                                for (PhotoTagBean tagPhotoBean : tagBean.getTagPhotoList()) {
                                    //图片不存在还是需要删除该图
                                    if (photoBean.getPhotoId().equals(tagPhotoBean.getPhotoId()) && tagPhotoBean.getPhoto_path().equals(photoBean.getPhoto_path())) {
                                        tagBean.getTagPhotoList().remove(tagPhotoBean);
                                        Message msg = mapHandler.obtainMessage();
                                        msg.what = 1002;
                                        msg.obj = tagPhotoBean;
                                        mapHandler.sendMessage(msg);
                                        break;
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

    @Override
    public void onSuc(Object o) {

    }

    @Override
    public void onException(Object o) {

    }

    @Override
    public void loadFailure(Throwable throwable) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first so it can finish a capture and call takeSuccess. The
        // rest of the method handles only results that carry data.
        initActivityComponent().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 182) {
            // Assigned before the null test, so a result without "location" clears any earlier
            // mark.
            moveLatLng = data.getParcelableExtra("location");          //这个是用来给 接口使用
            String movedAddress = data.getStringExtra("address");
            // A new mark updates taskBean's address and move coordinates, switches the button
            // label, and starts a reverse geocode that rewrites the address label when it answers.
            if (moveLatLng != null) {
                if (taskBean != null) {
                    taskBean.setAddress(movedAddress);
                    taskBean.setMove_lat(String.valueOf(moveLatLng.latitude));
                    taskBean.setMove_lng(String.valueOf(moveLatLng.longitude));
                }
                tv_task_guide_desc_location.setText(R.string.address_photo_task_mark_location);
                tv_task_guide_check_location.setText("修改位置");
                //根据最新标记位置,查询新地址
                reverseGeocode(moveLatLng.latitude, moveLatLng.longitude);
            }
        } else if (requestCode == REQUESTCODE_REPORT) {
            // Any report result that carries data closes this screen.
            finish();
        } else if (requestCode == 218) {
            // Request code 218 returns a photo with an edited remark. The remark is copied to
            // every photo in any group whose photo_url equals it.
            PhotoTagBean photoTagBean = data.getParcelableExtra("uploadPhotoBean");
            if (photoTagBean == null) {
                return;
            }
            for (TaskPhotoTagBean tagBean : taskPhotoTags) {
                if (tagBean.getTagPhotoList() != null) {
                    for (PhotoTagBean photoBean : tagBean.getTagPhotoList()) {
                        if (photoBean.getPhoto_url().equals(photoTagBean.getPhoto_url())) {
                            photoBean.setRemark(photoTagBean.getRemark());
                        }
                    }
                }
            }
            tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The save is queued on mapThread before the activity leaves. It runs after the finish,
        // and saveHandler then skips the toast because the activity is finishing.
        Message saveMsg = mapHandler.obtainMessage();
        saveMsg.what = 1000;
        mapHandler.sendMessage(saveMsg);
        super.onBackPressed();
        // Posts an empty sticky TaskEvent, so whichever screen subscribes next is told to refresh.
        TaskEvent event = new TaskEvent();
        EventBus.getDefault().postSticky(event);
        finish();

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    /**
     * 设置图片路径
     */
    private void setContentLayout() {
        // Builds a path like sfAddress/<millis>_temp.jpg in external storage, creating the folder
        // if needed. The millisecond stamp gives each capture its own file.
        File file = new File(Environment.getExternalStorageDirectory(), "/sfAddress/" + System.currentTimeMillis() + "_temp.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(file);
    }


    /**
     * 备注 个数
     *
     * @param remark
     */
    private SpannableString buildRemarkCount(String remark) {
        // Builds "<length>/50" and colours the count digits. For example, a 7-character remark
        // gives "7/50" with span 0..1, and a 12-character remark gives "12/50" with span 0..2. For
        // lengths up to 99, the span covers exactly the digits.
        String totalCount = "/50";
        String sb = remark.length() + totalCount;
        SpannableString ss = new SpannableString(sb);

        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6041")), 0,
                remark.length() > 9 ? 2 : 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Confirm sends the current taskBean through submitTask. Cancel leaves everything as it is.
     */
    private void showSubmitDialog() {
        TaskDialogFragment dialogFragment = new TaskDialogFragment();
        dialogFragment.setActionListener(new TaskDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                //提交任务
                TaskAddActivity.this.submitTask(taskBean);
            }

            @Override
            public void onCancel() {

            }
        });
        dialogFragment.show(getFragmentManager(), "commenDialogFragment");
    }

    /**
     * 提交任务
     */
    public void submitTask(TaskItemBean taskItemBean) {
        // The loading dialog opens first, and each early return below closes it again. On the full
        // path, the presenter's callbacks close it.
        createLoadingDialog();
        SubmitTaskRequestParam param = new SubmitTaskRequestParam();
        //新增任务
        if (taskItemBean.getIs_new() == 1) {
            //区分新增和转移的task
            if (TextUtils.isEmpty(taskItemBean.getAddress())) {
                ToastUtils.showToast(getApplicationContext(), "地址不能为空");
                closeProgress();
                return;
            } else {
                param.setAddress(taskItemBean.getAddress());
            }

            if (TextUtils.isEmpty(taskItemBean.getTitle())) {
                ToastUtils.showToast(getApplicationContext(), "任务title不能为空");
                closeProgress();
                return;
            }
            if (TextUtils.isEmpty(taskItemBean.getLat()) || TextUtils.isEmpty(taskItemBean.getLng())) {
                ToastUtils.showToast(getApplicationContext(), "经纬度不能为空");
                closeProgress();
                return;
            }

            param.setId(-1L);
        } else {
            param.setAddress(taskItemBean.getAddress());
            param.setId(taskItemBean.getTaskId());
        }

        // The version code string is parsed with Integer.parseInt, which throws on non-numeric
        // text.
        param.setApp_version(Integer.parseInt(Utils.getVersionCode(context)));

        //地址经纬度
        param.setLat(taskItemBean.getLat());
        param.setLng(taskItemBean.getLng());

        //标记地址经纬度
        if (moveLatLng != null) {
            param.setMove_lat(String.valueOf(moveLatLng.latitude));
            param.setMove_lng(String.valueOf(moveLatLng.longitude));
        }

        //点位信息
        List<SubmitTaskRequestParam.PhotoParam> pointList = new ArrayList<>();
        if (taskPhotoTags != null && taskPhotoTags.size() > 0) {
            for (TaskPhotoTagBean tagBean : taskPhotoTags) {
                if (tagBean.getTagPhotoList() != null) {
                    for (PhotoTagBean photoBean : tagBean.getTagPhotoList()) {
                        SubmitTaskRequestParam.PhotoParam photoParam = new SubmitTaskRequestParam.PhotoParam();
                        photoParam.setCompany_house(photoBean.getHouseNumber());
                        photoParam.setCompany_name(photoBean.getHouseName());
                        photoParam.setBranch_tag(photoBean.getBranch_tag());
                        photoParam.setCompany_classify(photoBean.getCompanyClassify());
                        photoParam.setCompany_position(photoBean.getCompanyPosition());
                        photoParam.setCompany_remark(photoBean.getRemark());
                        photoParam.setCompany_scale(photoBean.getCompanyScale());
                        photoParam.setId(photoBean.getPhotoId());
                        photoParam.setPhoto_url(photoBean.getPhoto_url());
                        photoParam.setThumb_url(photoBean.getThumb_url());
                        photoParam.setPhoto_tag(photoBean.getPhoto_tag());
                        photoParam.setPhoto_tag(photoBean.getPhoto_tag());
                        photoParam.setPhoto_floor(photoBean.getPhoto_floor());
                        photoParam.setPhoto_lat(photoBean.getPhoto_lat());
                        photoParam.setPhoto_lng(photoBean.getPhoto_lng());
                        photoParam.setPhoto_type(photoBean.getPhoto_type());
                        photoParam.setPolicy_phone(photoBean.getPolicyMakerPhone());
                        photoParam.setPolicy_username(photoBean.getPolicyMakerName());
                        photoParam.setPosition_accuracy(photoBean.getPosition_accuracy());
                        photoParam.setPosition_bearing(photoBean.getPosition_bearing());
                        photoParam.setPosition_type(photoBean.getPosition_type());
                        photoParam.setRemark(photoBean.getRemark());
                        photoParam.setStatus(photoBean.getStatus());
                        pointList.add(photoParam);
                    }
                }
            }
        }
        param.setPhotoBeanList(pointList);

        //位置信息 当前信息
        if (mLocationManager != null && mLocationManager.getLastKnownLocation() != null) {
            param.setPosition_accuracy((int) mLocationManager.getLastKnownLocation().getAccuracy());
            param.setPosition_bearing(mLocationManager.getLastKnownLocation().getBearing());
            param.setPosition_type(mLocationManager.getLastKnownLocation().getLocationType());
        }

        //2 新增任务参数
        if (taskItemBean.getIs_new() == 1) {
            //任务PID 创建的任务ID
            if (taskItemBean.getProject_id() == null || taskItemBean.getProject_id() == -1) {
                ToastUtils.showToast(context, "新增任务缺少PId参数");
                closeProgress();
                return;
            } else {
                param.setProject_id(taskItemBean.getProject_id().intValue());
            }

            //任务标题
            if (TextUtils.isEmpty(taskItemBean.getTitle())) {
                ToastUtils.showToast(context, "新增任务缺少title参数");
                closeProgress();
                return;
            } else {
                param.setTitle(taskItemBean.getTitle());
            }
        }

        // taskType 类型 1.楼栋 2.企业 3.点位
        param.setTask_type(taskItemBean.getTask_type());

        // The work coordinates come from the base class's last known location and are left unset
        // when it is null.
        if (mLastKnownLocation != null) {
            //经纬度
            param.setWork_lat(String.valueOf(mLastKnownLocation.getLatitude()));
            param.setWork_lng(String.valueOf(mLastKnownLocation.getLongitude()));
        }

        //任务描述备注信息
        param.setWork_remark(taskItemBean.getRemark());
        // The text in the remark field wins over the copy in taskBean when it is non-empty.
        if (!TextUtils.isEmpty(et_task_guide_mark_content.getText())) {
            param.setWork_remark(et_task_guide_mark_content.getText().toString());
        }

        // An empty worker id is treated as a signed-out account. The submit stops and the dialog
        // closes.
        if (!TextUtils.isEmpty(workerUid)) {
            param.setWork_user(workerUid);
        } else {
            ToastUtils.showToast(context, "该账户在其他设备上登录了，请重新登录");
            closeProgress();
            return;
        }

        // Passes the task's dbId with the request. submitTaskSuc later uses a task dbId to find
        // and delete the local rows.
        presenter.submitTask(param, taskItemBean.getDbId());
    }

    /**
     * 保存任务到数据库
     */
    private void saveTaskToDb() {
        // Runs on mapThread for message 1000. It writes taskBean's fields into its row, then
        // replaces each group's photo rows with the in-memory list. Message 98 is sent after this
        // work whether or not a row was found, and an exception is logged instead.
        try {
            List<TaskItemDbBean> taskItemDbBeanList = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder().where(TaskItemDbBeanDao.Properties.DbId.eq(this.taskBean.getDbId())).list();
            TaskItemDbBean dbBean = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder().where(TaskItemDbBeanDao.Properties.DbId.eq(this.taskBean.getDbId())).orderDesc(TaskItemDbBeanDao.Properties.DbId).build().unique();

            if (dbBean != null) {

                //直接将 数据保存
                if (this.taskBean != null) {
                    TaskItemDbBean taskItemDbBean = taskItemDbBeanList.get(0);
                    if (taskItemDbBean != null) {

                        //标题  -- 当标题为空时 保存当前时间+新增任务
                        if (TextUtils.isEmpty(this.taskBean.getTitle())) {
                            // An empty title becomes the current time, in seconds, formatted with
                            // TimeUtil's month-day-hour-minute pattern, followed by "新增任务" (new
                            // task). The value is written to both taskBean and the row.
                            long l = System.currentTimeMillis() / 1000;
                            String mDateTime = TimeUtil.formatData(TimeUtil.dateFormatMDHM, l);
                            this.taskBean.setTitle(mDateTime + "新增任务");
                            taskItemDbBean.setTitle(this.taskBean.getTitle());
                        } else {
                            taskItemDbBean.setTitle(this.taskBean.getTitle());
                        }


                        //标记地址信息
                        taskItemDbBean.setAddress(this.taskBean.getAddress());
                        taskItemDbBean.setLat(this.taskBean.getLat());
                        taskItemDbBean.setLng(this.taskBean.getLng());
                        taskItemDbBean.setMove_lat(this.taskBean.getMove_lat());
                        taskItemDbBean.setMove_lng(this.taskBean.getMove_lng());
                        taskItemDbBean.setIs_new(this.taskBean.getIs_new());
                        taskItemDbBean.setMark(this.taskBean.getRemark());
                        // save either inserts or updates, depending on whether the entity already
                        // has a key.
                        DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().save(taskItemDbBean);
                    }
                }
                TaskCollectDbBean subjectBean = dbBean.getSubjectDbBean();
                List<TaskPhotoTagDbBean> dbTagBeans = subjectBean != null ? subjectBean.getTaskPhotoTagList() : null;

                // One transaction covers all groups. Each group's stored photos are deleted and
                // its in-memory list is inserted again, so photos removed or added in memory are
                // reflected exactly.
                DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().getSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        for (TaskPhotoTagBean tagBean : taskPhotoTags) {
                            Long photoTagDbId = tagBean.getDbId();
                            List<PhotoTagDbBean> items = new ArrayList<>();
                            if (tagBean != null && tagBean.getTagPhotoList() != null) {
                                for (PhotoTagBean photoBean : tagBean.getTagPhotoList()) {
                                    PhotoTagDbBean photoDbBean = new PhotoTagDbBean();
                                    photoDbBean.setHouseName(photoBean.getHouseName());
                                    photoDbBean.setHouseNumber(photoBean.getHouseNumber());
                                    photoDbBean.setBranch_tag(photoBean.getBranch_tag());
                                    photoDbBean.setCompany_classify(photoBean.getCompanyClassify());
                                    photoDbBean.setCompany_position(photoBean.getCompanyPosition());
                                    photoDbBean.setCompany_scale(photoBean.getCompanyScale());
                                    photoDbBean.setCompanyRemark(photoBean.getCompanyRemark());
                                    // When an ImageUpload row with status 1 exists for the path,
                                    // its id and status and the prefixed server url and thumb
                                    // replace the in-memory values.
                                    ImageUpload upload = DaoManager.getInstance ().getDaoSession ()
                                            .getImageUploadDao ().queryBuilder ()
                                            .where (ImageUploadDao.Properties.Path.eq (photoBean.getPhoto_path ())
                                                    , ImageUploadDao.Properties.Status.eq (1)).build ().unique ();
                                    if (upload != null) {
                                        photoDbBean.setPhotoId(upload.getUid());
                                        // Server paths are stored with ApiHost.SERVLET_PIC_URL in
                                        // front, matching what onMessageEvent writes into memory.
                                        photoDbBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + upload.getUrl());
                                        photoDbBean.setThumb_url(ApiHost.SERVLET_PIC_URL + upload.getThumb());
                                        photoDbBean.setStatus(upload.getStatus());
                                    } else {
                                        photoDbBean.setPhotoId(photoBean.getPhotoId());
                                        photoDbBean.setPhoto_url(photoBean.getPhoto_url());
                                        photoDbBean.setThumb_url(photoBean.getThumb_url());
                                        photoDbBean.setStatus(photoBean.getStatus());
                                    }
                                    photoDbBean.setPhoto_path(photoBean.getPhoto_path());
                                    photoDbBean.setPhoto_tag(photoBean.getPhoto_tag());
                                    photoDbBean.setPhoto_tagtxt(photoBean.getPhoto_tagtxt());
                                    photoDbBean.setPhoto_floor(photoBean.getPhoto_floor());
                                    photoDbBean.setPhoto_lat(photoBean.getPhoto_lat());
                                    photoDbBean.setPhoto_lng(photoBean.getPhoto_lng());
                                    photoDbBean.setPhoto_type(photoBean.getPhoto_type());
                                    photoDbBean.setPolicy_phone(photoBean.getPolicyMakerPhone());
                                    photoDbBean.setPolicy_username(photoBean.getPolicyMakerName());
                                    photoDbBean.setPosition_accuracy(photoBean.getPosition_accuracy());
                                    photoDbBean.setPosition_bearing(photoBean.getPosition_bearing());
                                    photoDbBean.setPosition_type(photoBean.getPosition_type());
                                    photoDbBean.setRemark(photoBean.getRemark());
                                    // RelationId is the group's dbId. The delete query above and
                                    // the load path both depend on this link.
                                    photoDbBean.setRelationId(photoTagDbId);
                                    items.add(photoDbBean);
                                }
                            }

                            List<PhotoTagDbBean> photoDbBeanList = DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().queryBuilder().where(PhotoTagDbBeanDao.Properties.RelationId.eq(photoTagDbId)).build().list();
                            DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().deleteInTx(photoDbBeanList);
                            DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().saveInTx(items);
                        }
                    }
                });
            }
            Message msg = saveHandler.obtainMessage();
            msg.what = 98;
            saveHandler.sendMessage(msg);
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    /**
     * Handles message 1001. The photo path is the key: with no row for that path, a full copy is
     * inserted; with an existing row, only id, url, thumb and status change. An empty path writes
     * nothing, and exceptions are logged.
     */
    private void savePhotoToDb(PhotoTagBean photoBean) {
        try {
            String oldPath = photoBean.getPhoto_path();
            if (!TextUtils.isEmpty(oldPath)) {
                PhotoTagDbBean existPhotoTagDbBean = DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().queryBuilder().where(PhotoTagDbBeanDao.Properties.Photo_path.eq(oldPath)).build().unique();
                if (existPhotoTagDbBean == null) {
                    PhotoTagDbBean newPhotoTagDbBean = new PhotoTagDbBean();
                    newPhotoTagDbBean.setHouseName(photoBean.getHouseName());
                    newPhotoTagDbBean.setHouseNumber(photoBean.getHouseNumber());
                    newPhotoTagDbBean.setBranch_tag(photoBean.getBranch_tag());
                    newPhotoTagDbBean.setCompany_classify(photoBean.getCompanyClassify());
                    newPhotoTagDbBean.setCompany_position(photoBean.getCompanyPosition());
                    newPhotoTagDbBean.setCompany_scale(photoBean.getCompanyScale());
                    newPhotoTagDbBean.setCompanyRemark(photoBean.getCompanyRemark());
                    newPhotoTagDbBean.setPhotoId(photoBean.getPhotoId());
                    newPhotoTagDbBean.setPhoto_url(photoBean.getPhoto_url());
                    newPhotoTagDbBean.setThumb_url(photoBean.getThumb_url());
                    newPhotoTagDbBean.setPhoto_path(photoBean.getPhoto_path());
                    newPhotoTagDbBean.setPhoto_tag(photoBean.getPhoto_tag());
                    newPhotoTagDbBean.setPhoto_tagtxt(photoBean.getPhoto_tagtxt());
                    newPhotoTagDbBean.setPhoto_floor(photoBean.getPhoto_floor());
                    newPhotoTagDbBean.setPhoto_lat(photoBean.getPhoto_lat());
                    newPhotoTagDbBean.setPhoto_lng(photoBean.getPhoto_lng());
                    newPhotoTagDbBean.setPhoto_type(photoBean.getPhoto_type());
                    newPhotoTagDbBean.setPolicy_phone(photoBean.getPolicyMakerPhone());
                    newPhotoTagDbBean.setPolicy_username(photoBean.getPolicyMakerName());
                    newPhotoTagDbBean.setPosition_accuracy(photoBean.getPosition_accuracy());
                    newPhotoTagDbBean.setPosition_bearing(photoBean.getPosition_bearing());
                    newPhotoTagDbBean.setPosition_type(photoBean.getPosition_type());
                    newPhotoTagDbBean.setRemark(photoBean.getRemark());
                    newPhotoTagDbBean.setStatus(photoBean.getStatus());
                    newPhotoTagDbBean.setRelationId(photoBean.getRelationId());
                    DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().insert(newPhotoTagDbBean);
                } else {
                    existPhotoTagDbBean.setPhotoId(photoBean.getPhotoId());
                    existPhotoTagDbBean.setPhoto_url(photoBean.getPhoto_url());
                    existPhotoTagDbBean.setThumb_url(photoBean.getThumb_url());
                    existPhotoTagDbBean.setStatus(photoBean.getStatus());
                    DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().update(existPhotoTagDbBean);
                }
            }
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

    private void deletePhotoFromDb(final PhotoTagBean tagBean) {
        // Handles message 1002 inside a transaction. Only a row with the same path and status 1 is
        // deleted. With no such row the database is unchanged, and exceptions are logged.
        DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    String oldPath = tagBean.getPhoto_path();
                    if (!TextUtils.isEmpty(oldPath)) {
                        PhotoTagDbBean photoTagDbBean = DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().queryBuilder().where(PhotoTagDbBeanDao.Properties.Photo_path.eq(oldPath), PhotoTagDbBeanDao.Properties.Status.eq(1)).build().unique();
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


    /**
     * 照片上传状态 通过EventBus 同步UI
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageUpload event) {
        // Sticky main-thread handler for upload results. The photo with the event's path gets the
        // status, id, prefixed url and thumb, and its group's dbId as relation. Message 1001 is
        // then posted so the stored row follows.
        if (event != null) {
            String oldPath = event.getPath();
            if (taskPhotoTags != null && taskPhotoTags.size() > 0) {
                if (!TextUtils.isEmpty(oldPath)) {
                    for (TaskPhotoTagBean tagBean : taskPhotoTags) {
                        List<PhotoTagBean> tagPhotoBeanList = tagBean.getTagPhotoList();
                        if (tagPhotoBeanList != null) {
                            for (PhotoTagBean photoBean : tagPhotoBeanList) {
                                if (oldPath.equals(photoBean.getPhoto_path())) {
                                    photoBean.setStatus(event.getStatus());
                                    photoBean.setPhotoId(event.getUid());
                                    photoBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + event.getUrl());
                                    photoBean.setThumb_url(ApiHost.SERVLET_PIC_URL + event.getThumb());
                                    long tagId = tagBean.getDbId();
                                    // -1 means the group has no database id yet, so the photo
                                    // keeps its previous relation.
                                    if (tagId != -1) {
                                        photoBean.setRelationId(tagId);
                                    }
                                    Message msg = mapHandler.obtainMessage();
                                    msg.what = 1001;
                                    msg.obj = photoBean;
                                    mapHandler.sendMessage(msg);
                                    // Stops at the first photo with this path in each group. Later
                                    // groups are still checked.
                                    break;
                                }
                            }
                        }
                    }
                    tagAdapter.notifyDataSetChanged();
                }
            }
        }
        // The sticky event is removed even when no photo matched, so registering again does not
        // deliver it twice.
        EventBus.getDefault().removeStickyEvent(event);
    }



    /**
     * 逆地理编码
     * 高德地图
     *
     * @param lat       纬度
     * @param lng       经度
     */
    private String reverseGeocode(double lat, double lng) {
        // The one-element array lets the anonymous listener write the result. The address label is
        // updated only inside the callback, which runs after getFromLocationAsyn has returned.
        final String[] targetData = {""};
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);   //传入地址经纬度
        // Queries around the point with a radius of 200, using the AMAP coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only result code 1000 writes the formatted address into the label. Any other
                // code leaves the previous text.
                if (i == 1000) {
                    targetData[0] = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    tv_task_guide_address.setText("地址:" + targetData[0]);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        geocodeSearch.getFromLocationAsyn(query);     //这里是异步查询
        return targetData[0];
    }

}
