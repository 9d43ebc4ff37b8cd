/*
 * Runs the screen where a user reports an error on an address-collection task, with photos, and
 * submits it to the server. initIntent reads the task parcel, and loadData relies on it to build a
 * three-column grid of error reasons from the task subject's "name#id" strings, plus an "其它" entry
 * with id -1. Each captured photo goes to the head of photoTagList with status 0 and is recorded
 * in the local ImageUpload table. Sticky ImageUpload events then give photos their server id and
 * URLs. The submit click checks the selection, the remark and the upload state, then reportError
 * builds a SubmitTaskRequestParam for the presenter. submitTaskSuc deletes the task's locally
 * cached rows, posts a sticky TaskEvent and closes the screen.
 */
package com.sylerel.address.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.constraint.Group;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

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
import com.sylerel.address.adapter.ErrorAdapter;
import com.sylerel.address.adapter.PhotoTagAdapter;
import com.sylerel.address.database.DaoManager;
import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.SubmitTaskRequestParam;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.dbbean.ComPanyPhotoTagDbBean;
import com.sylerel.address.dbbean.FloorCompanyDBBean;
import com.sylerel.address.dbbean.ImageUpload;
import com.sylerel.address.dbbean.PhotoBuildDbBean;
import com.sylerel.address.dbbean.PhotoTagDbBean;
import com.sylerel.address.dbbean.TaskCollectDbBean;
import com.sylerel.address.dbbean.TaskItemDbBean;
import com.sylerel.address.dbbean.TaskPhotoTagDbBean;
import com.sylerel.address.event.TaskEvent;
import com.sylerel.address.greenDao.ComPanyPhotoTagDbBeanDao;
import com.sylerel.address.greenDao.FloorCompanyDBBeanDao;
import com.sylerel.address.greenDao.ImageUploadDao;
import com.sylerel.address.greenDao.PhotoBuildDbBeanDao;
import com.sylerel.address.greenDao.PhotoTagDbBeanDao;
import com.sylerel.address.greenDao.TaskCollectDbBeanDao;
import com.sylerel.address.greenDao.TaskItemDbBeanDao;
import com.sylerel.address.greenDao.TaskPhotoTagDbBeanDao;
import com.sylerel.address.httpclient.ApiHost;
import com.sylerel.address.mvpview.ReportCheckView;
import com.sylerel.address.presenter.ReportCheckPresenter;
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
 * 报错模块
 */
public class ReportErrorCheckActivity extends BaseActivity<ReportCheckPresenter> implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener, ReportCheckView {
    /**
     * View references bound by findViewById in initView; they stay null until then.
     */
    ImageView imgBack;
    TextView tvTitle;
    TextView tvOperate;
    ImageView imgOperate;
    TextView tvTaskName;
    TextView tvTaskAddress;
    TextView tvTaskViewAddress;
    ImageView ivAddPhoto;
    RecyclerView recyclerTask;
    RecyclerView recyclerError;
    EditText edReportMark;
    TextView reportTextCount;
    Group groupEd;
    TextView tvReportOk;

    /**
     * Filled by initInjector and then copied into the base class's presenter field, which every
     * later presenter call goes through.
     */
    @Inject
    ReportCheckPresenter reportCheckPresenter;
    /**
     * Created lazily by getTakePhoto; onCreate calls it first, so onClick can use this field
     * directly.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the TakePhoto call that is waiting on a runtime permission, so
     * onRequestPermissionsResult can resume it.
     */
    private InvokeParam invokeParam;
    /**
     * Target file for the camera, set by prepareImageUri just before each capture.
     */
    private Uri imageUri;
    private PhotoTagAdapter photoTagAdapter;
    /**
     * Photos for this report, newest first. Status 0 means not yet uploaded; the submit click
     * refuses to continue while any photo has status 0.
     */
    private List<PhotoTagBean> photoTagList = new ArrayList<>();
    private TaskItemBean taskBean;

    /**
     * Grid rows built once by setupErrorList; the adapter reads this same list.
     */
    private List<ErrorBean.ReportErrorListBean> errorList = new ArrayList<>();
    private ErrorAdapter errorAdapter;

    /**
     * Id of the checked reason, sent as work_report_error; -1 is the "其它" entry.
     */
    private int selectedErrorId;
    /**
     * String form of selectedErrorId. It is applied to every photo on submit, and reportError
     * refuses to submit while it is empty.
     */
    private String selectedTag;
    private List<String> errorReportList;
    /**
     * User id read once in initView; deleting a photo and submitting both stop with a toast when
     * it is empty.
     */
    private String uid;


    @Override
    protected int getLayoutId() {
        return R.layout.report_error_layout_mario;
    }

    @Override
    public void initInjector() {
        // Injection has to happen before the assignment below, because reportCheckPresenter is
        // null until then.
        mActivityComponent.inject(this);
        this.presenter = reportCheckPresenter;
        presenter.attachView(this);
    }


    @Override
    protected void loadData() {
        // Without a task or its subject bean, setupErrorList never runs and errorAdapter stays
        // null. The submit click then sees the -100 value and asks the user to choose a reason.
        if (taskBean != null) {
            if (taskBean.getSubjectBean() == null)
                return;
            errorReportList = taskBean.getSubjectBean().getError_report_list();
            setupErrorList(errorReportList);
        }
    }

    @Override
    protected void initIntent() {
        // May yield null; every later use of taskBean checks for that first.
        taskBean = getIntent().getParcelableExtra("taskBean");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvOperate = (TextView) findViewById(R.id.tv_operate);
        imgOperate = (ImageView) findViewById(R.id.img_operate);
        tvTaskName = (TextView) findViewById(R.id.tv_task_name);
        tvTaskAddress = (TextView) findViewById(R.id.tv_task_address);
        tvTaskViewAddress = (TextView) findViewById(R.id.tv_task_view_address);
        ivAddPhoto = (ImageView) findViewById(R.id.tv_add_photo);
        recyclerTask = (RecyclerView) findViewById(R.id.recyclerView_task);
        recyclerError = (RecyclerView) findViewById(R.id.recyclerView_error);
        edReportMark = (EditText) findViewById(R.id.ed_report_mark);
        reportTextCount = (TextView) findViewById(R.id.report_text_count);
        groupEd = (Group) findViewById(R.id.group_ed);
        tvReportOk = (TextView) findViewById(R.id.tv_report_ok);
        // All three views share the onClick switch below, which branches on the view id.
        ivAddPhoto.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvReportOk.setOnClickListener(this);
        groupEd.setVisibility(View.VISIBLE);
        // The courier id is captured here, so a later login change on this device is not seen by
        // this screen.
        uid = SfGather.sharedInstance().getUid();
        if (taskBean != null && !TextUtils.isEmpty(taskBean.getTitle())) {
            tvTaskName.setText("名称:" + taskBean.getTitle());
        }
        if (taskBean != null && !TextUtils.isEmpty(taskBean.getAddress())) {
            tvTaskAddress.setText("地址:" + taskBean.getAddress());
        }
        imgOperate.setVisibility(View.INVISIBLE);
        tvTitle.setText("报错");
        tvOperate.setVisibility(View.GONE);
        // Photos scroll in one horizontal strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTask.setLayoutManager(linearLayoutManager);
        photoTagAdapter = new PhotoTagAdapter(photoTagList);
        photoTagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.img_del_photo) {//删除已上传的照片
                    // The in-memory bean can still say 0 after its upload has finished. The stored
                    // row for this path with status 1 supplies the URLs, photo id and status
                    // before deciding whether to delete.
                    if (photoTagList.get(position).getStatus() == 0) {
                        ImageUpload imageUpload = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(photoTagList.get(position).getPhoto_path()), ImageUploadDao.Properties.Status.eq(1)).build().unique();
                        if (imageUpload != null) {
                            photoTagList.get(position).setPhoto_url(imageUpload.getUrl());
                            photoTagList.get(position).setThumb_url(imageUpload.getThumb());
                            photoTagList.get(position).setPhotoId(imageUpload.getUid());
                            photoTagList.get(position).setStatus(imageUpload.getStatus());
                        }
                    }
                    // Only uploaded photos are deleted through the server; the row is removed
                    // later in deletePhotoSuc or deletePhotoFail.
                    if (photoTagList.get(position).getStatus() == 1) {
                        Map<String, String> params = new HashMap<>();

                        if (TextUtils.isEmpty(uid)) {
                            ToastUtils.showToast(getApplicationContext(), "小哥工号为空");
                            return;
                        }
                        if (TextUtils.isEmpty(photoTagList.get(position).getPhotoId())) {
                            ToastUtils.showToast(getApplicationContext(), "图片Id为空");
                            return;
                        }
                        params.put("xg_id", uid);
                        params.put("photo_id", photoTagList.get(position).getPhotoId());
                        // The bean itself travels with the request so the callbacks can find and
                        // remove this exact list entry.
                        presenter.deletePhoto(params, photoTagList.get(position));
                    }
                }
            }
        });
        recyclerTask.setAdapter(photoTagAdapter);
        edReportMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter after each edit, for example "7/50".
                reportTextCount.setText(buildCountText(s.toString()));
            }
        });
    }

    /**
     * Parses each non-empty entry of the form "name#id". For example, "A#3" becomes a row named A
     * with id 3. The "其它" row with id -1 is appended only when the source list has entries; a null
     * or empty list gives an empty grid.
     */
    private void setupErrorList(List<String> errorReportList) {
        if (errorReportList != null && errorReportList.size() > 0) {
            for (String s : errorReportList) {
                ErrorBean.ReportErrorListBean reportError = new ErrorBean.ReportErrorListBean();
                if (!TextUtils.isEmpty(s)) {
                    String[] split = s.split("#");
                    if (!TextUtils.isEmpty(split[0])) {
                        reportError.setName(split[0]);
                    }
                    if (!TextUtils.isEmpty(split[1])) {
                        reportError.setId(Integer.parseInt(split[1]));
                    }
                    errorList.add(reportError);
                }
            }
            ErrorBean.ReportErrorListBean reportErrorListBean = new ErrorBean.ReportErrorListBean();
            reportErrorListBean.setName("其它");
            reportErrorListBean.setId(-1);
            errorList.add(reportErrorListBean);
        }


        // Three reasons per row; auto-measure lets the grid size itself to its rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerError.setLayoutManager(layoutManager);
        errorAdapter = new ErrorAdapter(errorList);
        recyclerError.setAdapter(errorAdapter);
        errorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the radio button inside a row counts as a selection.
                if (view.getId() == R.id.radio_current_error) {
                    RadioButton rb = (RadioButton) view;
                    if (rb.isChecked()) {
                        // The adapter's selected id is what the submit click reads, while the
                        // fields feed reportError, so both are set together. Choosing id 3 stores
                        // 3 and the tag "3".
                        selectedErrorId = errorList.get(position).getId();
                        errorAdapter.setSelectId(selectedErrorId);
                        selectedTag = String.valueOf(errorList.get(position).getId());
                        // A full refresh lets the adapter redraw every row against the new
                        // selection id.
                        errorAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * Builds the "count/50" label and colours the count digits. A 5-character text gives "5/50"
     * with only the first character coloured; a 23-character text gives "23/50" with span 0 to 2
     * over "23".
     */
    private SpannableString buildCountText(String text) {
        SpannableString spannableString = new SpannableString(text.length() + "/50");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6041")), 0,
                text.length() > 9 ? 2 : 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that takePhoto exists, and has restored any saved state,
        // before the base class sets up the views.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registers for the sticky ImageUpload events handled in onMessageEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending capture state across activity recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns the shared TakePhoto instance and applies the settings again on each call. The
     * instance is wrapped by TakePhotoInvocationHandler with this activity as InvokeListener, so
     * each TakePhoto call is first checked in invoke.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Compressed output is kept within 300 * 1024 = 307200 bytes and 1080 pixels.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(300 * 1024).setMaxPixel(1080).create();

        takePhoto.onEnableCompress(config, false);

        if (takePhoto != null) {
            TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
            // Asks TakePhoto to correct the image orientation.
            builder.setCorrectImage(true);
            takePhoto.setTakePhotoOptions(builder.create());
        }

        return takePhoto;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the camera result to TakePhoto, which then reports back through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 准备拍照存储的uri
     */
    private void prepareImageUri() {
        // Uses a name built from the current time in milliseconds, such as "<millis>_temp.jpg" in
        // the sfAddress folder, so each capture gets its own file.
        File file = new File(Environment.getExternalStorageDirectory(),
                "/sfAddress/" + System.currentTimeMillis() + "_temp.jpg");
        //若该文件的上一级目录不存在，则创建之
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
    }


    /**
     * Records a photo path for upload inside one database transaction. A status-0 row is inserted
     * only when no row with that path exists, so a repeated path is not stored twice. A non-empty
     * path returns true even when a row was already there. An empty path, or an exception, is
     * logged and returns false.
     */
    private boolean saveImagePath(String path) {
        try {
            return DaoManager.getInstance().getDaoSession().getImageUploadDao().getSession().callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    if (!TextUtils.isEmpty(path)) {
                        ImageUpload imageUpload = new ImageUpload();
                        imageUpload.setStatus(0);
                        imageUpload.setPath(path);
                        ImageUpload imageUpload1 = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(path)).build().unique();
                        if (imageUpload1 == null) {
                            DaoManager.getInstance().getDaoSession().getImageUploadDao().save(imageUpload);
                        }
                        return true;
                    } else {
                        Utils.writeLogFile("ReportErrorCheckActivity 拍照图片路径为空");
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
        return false;
    }

    /**
     * 拍照成功回调
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        // Starts a fresh location fix, but the values read below come from the last known
        // location, which may predate this request.
        mLocationManager.requestSingleLocation();
        if (result == null) {
            ToastUtils.showToast(context, " 拍照失败，请重试一次");
            return;
        }
        // The compressed file path stands in for the URL, thumbnail and local path alike.
        // onMessageEvent later matches upload results against photo_url using this same path.
        String path = result.getImage().getCompressPath();
        PhotoTagBean phototag = new PhotoTagBean();
        phototag.setPhoto_url(path);
        phototag.setThumb_url(path);
        phototag.setPhoto_path(path);

        // Keeps the reason chosen at capture time; reportError still overwrites every photo's tag
        // with the current selection.
        if (!TextUtils.isEmpty(selectedTag)) {
            phototag.setPhoto_tag(selectedTag);
        }
        if (mLocationManager.getLastKnownLocation() != null) {
            phototag.setPhoto_lat(String.valueOf(mLocationManager.getLastKnownLocation().getLatitude()));
            phototag.setPhoto_lng(String.valueOf(mLocationManager.getLastKnownLocation().getLongitude()));
            phototag.setPosition_accuracy((int) mLocationManager.getLastKnownLocation().getAccuracy());
            phototag.setPosition_bearing(mLocationManager.getLastKnownLocation().getBearing());
            phototag.setPosition_type(mLocationManager.getLastKnownLocation().getLocationType());
        }
        if (taskBean != null) {
            if (taskBean.getTask_type() == 1 || taskBean.getTask_type() == 3) {
                //拍照类型为楼栋 照片
                phototag.setPhoto_type("0");
            } else {
                //拍照类型为房屋 照片
                phototag.setPhoto_type("0");
            }
        }
        // Status 0 keeps submission blocked until an upload event for this path arrives.
        phototag.setStatus(0);
        // Inserting at index 0 shows the newest photo first.
        photoTagList.add(0, phototag);
        if (photoTagAdapter != null)
            photoTagAdapter.notifyDataSetChanged();
        //保存照片路径，等待上传
        saveImagePath(path);
    }

    /**
     * 提交任务
     */
    public void reportError(TaskItemBean task, int error, String report) {
        // Opens the loading dialog. Each validation failure below closes it before returning, and
        // the presenter callbacks close it otherwise.
        createLoadingDialog();
        SubmitTaskRequestParam taskRequestParam = new SubmitTaskRequestParam();
        taskRequestParam.setAddress(task.getAddress());
        taskRequestParam.setApp_version(Integer.parseInt(Utils.getVersionCode(context)));
        // An is_new value of -1 marks an existing task, which needs a real task id. Any other
        // value sends id -1.
        if (task.getIs_new() == -1) {
            if (task.getTaskId() == null || task.getTaskId() == -1) {
                ToastUtils.showToast(getApplicationContext(), "缺少任务ID参数");
                closeProgress();
                return;
            } else {
                taskRequestParam.setId(task.getTaskId());
            }
        } else {
            taskRequestParam.setId(-1L);
        }
        taskRequestParam.setLat(task.getLat());
        taskRequestParam.setLng(task.getLng());
        // The move coordinates come from the base class's mLastKnownLocation, not from
        // mLocationManager.
        if (mLastKnownLocation != null) {
            taskRequestParam.setMove_lng(String.valueOf(mLastKnownLocation.getLongitude()));
            taskRequestParam.setMove_lat(String.valueOf(mLastKnownLocation.getLatitude()));
        }
        List<SubmitTaskRequestParam.PhotoParam> photoParamList = new ArrayList<>();
        // This check comes after the dialog opens, so it must close it. It mirrors the submit
        // click, which already required a selection through the adapter.
        if (TextUtils.isEmpty(selectedTag)) {
            ToastUtils.showToast(getApplicationContext(), "没有选择错误标签");
            closeProgress();
            return;
        }
        // One PhotoParam per list entry, copying the company and position fields from the bean.
        // Every entry is tagged with the current selectedTag.
        if (photoTagList != null && photoTagList.size() > 0) {
            for (PhotoTagBean photoBean : photoTagList) {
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
                photoParam.setPhoto_tag(selectedTag);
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
                photoParamList.add(photoParam);
            }
        }
        taskRequestParam.setPhotoBeanList(photoParamList);
        // Accuracy, bearing and location type of the request come from the location manager,
        // separately from the coordinates above.
        if (mLocationManager != null && mLocationManager.getLastKnownLocation() != null) {
            taskRequestParam.setPosition_accuracy((int) mLocationManager.getLastKnownLocation().getAccuracy());
            taskRequestParam.setPosition_bearing(mLocationManager.getLastKnownLocation().getBearing());
            taskRequestParam.setPosition_type(mLocationManager.getLastKnownLocation().getLocationType());
        }
        // A task with is_new 1 must carry a project id other than null or -1, and a non-empty
        // title. An is_new value that is neither 1 nor -1 sends id -1 with neither field.
        if (task.getIs_new() == 1) {
            if (task.getProject_id() == null || task.getProject_id() == -1) {
                ToastUtils.showToast(context, "新增任务缺少PId参数");
                closeProgress();
                return;
            } else {
                taskRequestParam.setProject_id(task.getProject_id().intValue());
            }
            if (TextUtils.isEmpty(task.getTitle())) {
                ToastUtils.showToast(context, "新增任务缺少title参数");
                closeProgress();
                return;
            } else {
                taskRequestParam.setTitle(task.getTitle());
            }
        }
        taskRequestParam.setTask_type(task.getTask_type());
        if (mLastKnownLocation != null) {
            taskRequestParam.setWork_lat(String.valueOf(mLastKnownLocation.getLatitude()));
            taskRequestParam.setWork_lng(String.valueOf(mLastKnownLocation.getLongitude()));
        }
        // The general remark is always empty; the user's text travels only as the error remark
        // below.
        taskRequestParam.setWork_remark("");
        taskRequestParam.setWork_report_error(error);
        if (!TextUtils.isEmpty(report)) {
            taskRequestParam.setWork_report_error_remark(report);
        }
        // The user id is checked last, after all other fields are built; an empty id aborts with a
        // re-login message.
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showToast(context, "该账户在其他设备上登录了，请重新登录");
            closeProgress();
            return;
        }
        taskRequestParam.setWork_user(uid);
        // The outcome comes back through submitTaskSuc on success, or through showErrorMsg,
        // loadFailure or onException, each of which closes the dialog.
        presenter.submitTask(taskRequestParam);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called by the TakePhoto proxy before each TakePhoto method runs. A WAIT result stores
        // the call so it can be replayed once the user answers the permission prompt.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type and resumes or drops the stored call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * 提交任务成功返回
     *
     * @param taskId
     */
    @Override
    public void submitTaskSuc(String taskId) {
        // Clears the local cache for the submitted task; only the first matching task row is
        // handled. For a new task, rows are found by database id, and the method removes the
        // collect record, the building photos, each floor's company photo tags and the floor rows,
        // and finally the task row.
        if (taskBean != null) {
            if (taskBean.getIs_new() == 1) {//新增任务
                //删除本地保存的楼栋信息
                List<TaskItemDbBean> mTaskItemsList = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder().where(TaskItemDbBeanDao.Properties.DbId.eq(taskBean.getDbId())).build().list();
                if (mTaskItemsList != null && mTaskItemsList.size() > 0) {
                    TaskItemDbBean taskItemDbBean = mTaskItemsList.get(0);
                    long dbId = taskItemDbBean.getDbId();
                    // A database id of -1 skips the related-data cleanup; the task row itself is
                    // still deleted below.
                    if (dbId != -1) {
                        //删除当前任务关联的 楼栋照片信息
                        long taskCollectId = taskItemDbBean.getTaskCollectId();
                        if (taskCollectId != -1) {
                            TaskCollectDbBean taskCollectDbBean = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().queryBuilder().where(TaskCollectDbBeanDao.Properties.DbId.eq(taskCollectId)).build().unique();
                            if (taskCollectDbBean != null) {
                                DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().delete(taskCollectDbBean);
                            }
                        }
                        //删除楼栋照片信息
                        List<PhotoBuildDbBean> photoBuildDbBeans = DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().queryBuilder().where(PhotoBuildDbBeanDao.Properties.TaskDbId.eq(dbId)).build().list();
                        if (photoBuildDbBeans != null) {
                            DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().deleteInTx(photoBuildDbBeans);
                        }
                        //删除楼层 以及公司数据
                        List<FloorCompanyDBBean> floorCompanyDBBeans = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().queryBuilder().where(FloorCompanyDBBeanDao.Properties.TaskDbId.eq(dbId)).build().list();
                        if (floorCompanyDBBeans != null) {
                            // Company tags are deleted per floor first, since they are found
                            // through each floor's database id.
                            for (FloorCompanyDBBean floorCompanyDBBean : floorCompanyDBBeans) {
                                //删除公司信息
                                long floorDbId = floorCompanyDBBean.getDbId();
                                List<ComPanyPhotoTagDbBean> companyPhotoDbBeans = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().queryBuilder().where(ComPanyPhotoTagDbBeanDao.Properties.FId.eq(floorDbId)).build().list();
                                if (companyPhotoDbBeans != null) {
                                    DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().deleteInTx(companyPhotoDbBeans);
                                }
                            }
                            DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().deleteInTx(floorCompanyDBBeans);
                        }
                    }
                    DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().delete(taskItemDbBean);
                }
            } else {
                //非新增任务
                List<TaskItemDbBean> mTaskItemsList = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder().where(TaskItemDbBeanDao.Properties.TaskId.eq(taskBean.getTaskId())).build().list();
                if (mTaskItemsList != null && mTaskItemsList.size() > 0) {
                    TaskItemDbBean taskItemDbBean = mTaskItemsList.get(0);
                    long taskCollectId = taskItemDbBean.getTaskCollectId();
                    if (taskCollectId != -1) {
                        TaskCollectDbBean taskCollectDbBean = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().queryBuilder().where(TaskCollectDbBeanDao.Properties.DbId.eq(taskCollectId)).build().unique();
                        if (taskCollectDbBean != null) {
                            long taskCollectDbId = taskCollectDbBean.getDbId();
                            List<TaskPhotoTagDbBean> taskPhotoTagDbBeans = DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().queryBuilder().where(TaskPhotoTagDbBeanDao.Properties.RelationId.eq(taskCollectDbId)).build().list();
                            if (taskPhotoTagDbBeans != null) {
                                //删除图片标签及其关联数据
                                for (TaskPhotoTagDbBean taskPhotoTagDbBean : taskPhotoTagDbBeans) {
                                    long taskPhotoTagDbiD = taskPhotoTagDbBean.getDbId();
                                    // Child photo rows point at their photo tag row through
                                    // RelationId, so they go before the tags themselves.
                                    List<PhotoTagDbBean> photoTagDbBeans = DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().queryBuilder().where(PhotoTagDbBeanDao.Properties.RelationId.eq(taskPhotoTagDbiD)).build().list();
                                    if (photoTagDbBeans != null) {
                                        DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().deleteInTx(photoTagDbBeans);
                                    }
                                }
                                DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().deleteInTx(taskPhotoTagDbBeans);
                            }
                            DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().delete(taskCollectDbBean);
                        }
                    }
                    DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().delete(taskItemDbBean);
                }
            }
        }
        // RESULT_OK tells the caller the report went through. The sticky TaskEvent still reaches
        // subscribers that register later, carrying the server's task id.
        setResult(RESULT_OK, new Intent());
        ToastUtils.showToast(context, "报错提交成功");
        TaskEvent taskEvent = new TaskEvent();
        taskEvent.setTaskId(taskId);
        EventBus.getDefault().postSticky(taskEvent);
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Also closes the loading dialog that reportError opened.
        ToastUtils.showToast(context, msg);
        closeProgress();
    }


    /**
     * Removes the deleted photo by equality through indexOf, then hands the same list back to the
     * adapter so the strip redraws.
     */
    @Override
    public void deletePhotoSuc(PhotoTagBean photoTagBea) {
        closeProgress();
        if (photoTagBea != null) {
            int index = photoTagList.indexOf(photoTagBea);
            photoTagList.remove(photoTagList.get(index));
            photoTagAdapter.setNewData(photoTagList);
        }
    }

    @Override
    public void deletePhotoFail(String bean, PhotoTagBean photoTagBea) {
        closeProgress();
        ToastUtils.showToast(getApplicationContext(), bean);
        // A server reply of "图片不存在" means there is nothing left to delete, so the photo is dropped
        // locally as well. Any other failure keeps it in the strip.
        if ("图片不存在".equals(bean) && photoTagBea != null) {
            int index = photoTagList.indexOf(photoTagBea);
            photoTagList.remove(photoTagList.get(index));
            photoTagAdapter.setNewData(photoTagList);
        }
    }

    /**
     * Adds a compressed photo the same way as takeSuccess, but writes its ImageUpload row
     * directly, without a transaction and without requesting a new location fix. The row is
     * inserted only when no row with the same path exists.
     */
    @Override
    public void compressSuccessful(String path, int requestCode) {
        PhotoTagBean phototag = new PhotoTagBean();
        phototag.setPhoto_url(path);
        phototag.setThumb_url(path);
        phototag.setPhoto_path(path);

        if (!TextUtils.isEmpty(selectedTag)) {
            phototag.setPhoto_tag(selectedTag);
        }
        if (mLocationManager.getLastKnownLocation() != null) {
            phototag.setPhoto_lat(String.valueOf(mLocationManager.getLastKnownLocation().getLatitude()));
            phototag.setPhoto_lng(String.valueOf(mLocationManager.getLastKnownLocation().getLongitude()));
            phototag.setPosition_accuracy((int) mLocationManager.getLastKnownLocation().getAccuracy());
            phototag.setPosition_bearing(mLocationManager.getLastKnownLocation().getBearing());
            phototag.setPosition_type(mLocationManager.getLastKnownLocation().getLocationType());
        }
        if (taskBean != null) {
            if (taskBean.getTask_type() == 1 || taskBean.getTask_type() == 3) {
                //拍照类型为楼栋 照片
                phototag.setPhoto_type("0");
            } else {
                //拍照类型为房屋 照片
                phototag.setPhoto_type("0");
            }
        }
        phototag.setStatus(0);
        photoTagList.add(0, phototag);
        if (photoTagAdapter != null)
            photoTagAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(path)) {
            ImageUpload imageUpload = new ImageUpload();
            imageUpload.setStatus(0);
            imageUpload.setPath(path);
            ImageUpload imageUpload1 = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where(ImageUploadDao.Properties.Path.eq(path)).build().unique();
            if (imageUpload1 == null) {
                DaoManager.getInstance().getDaoSession().getImageUploadDao().save(imageUpload);
            }
        }
    }

    @Override
    public void compressFail(String msg) {

    }

    @Override
    public void loadFailure(Throwable e) {
        // Any load failure ends the loading state; no message is shown here.
        closeProgress();
    }

    @Override
    public void onException(Object e) {
        closeProgress();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false means this screen handles no handler messages itself.
        return false;
    }

    @Override
    public void onSuc(Object o) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches the three clickable views: back, capture and submit.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_add_photo:
                // Each capture gets its own file, so earlier photos are never overwritten.
                prepareImageUri();
                try {
                    takePhoto.onPickFromCapture(imageUri);
                } catch (NullPointerException e) {
                    //失败时再尝试一次
                    takePhoto.onPickFromCapture(imageUri);
                }
                break;
            case R.id.tv_report_ok:
                // -100 means no reason grid was ever built; it is compared directly against the
                // adapter's selection.
                int selectErrorId = errorAdapter != null ? errorAdapter.getSelectId() : -100;
                if (selectErrorId == -100) {
                    ToastUtils.showToast(context, "请先选择报错内容");
                    return;
                }
                // The "其它" reason carries no text of its own, so the remark becomes required and
                // gets focus.
                if (selectErrorId == -1) {
                    if (TextUtils.isEmpty(edReportMark.getText().toString())) {
                        ToastUtils.showToast(context, "请输入其它报错内容");
                        edReportMark.requestFocusFromTouch();
                        return;
                    }
                }
                if (photoTagList.isEmpty()) {
                    ToastUtils.showToast(context, "请先拍摄照片");
                    return;
                }
                String reportErrorMark = edReportMark.getText().toString();
                if (photoTagList != null && photoTagList.size() > 0) {
                    // Submission waits until every photo has been marked uploaded by
                    // onMessageEvent.
                    for (PhotoTagBean photoTagBean : photoTagList) {
                        if (photoTagBean.getStatus() == 0) {
                            ToastUtils.showToast(getApplicationContext(), "照片尚未上传成功");
                            return;
                        }
                    }
                }
                if (taskBean != null) {
                    // Passes selectedErrorId, which the radio click sets together with the
                    // adapter's selection read above.
                    reportError(taskBean, selectedErrorId, reportErrorMark);
                }
        }
    }


    /**
     * Sticky delivery on the main thread means an upload result posted before this screen
     * registered is still applied, and the list can be touched safely.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageUpload imageUpload) {
        if (imageUpload != null) {
            String path = imageUpload.getPath();
            if (photoTagList != null && photoTagList.size() > 0) {
                if (!TextUtils.isEmpty(path)) {
                    for (PhotoTagBean p : photoTagList) {
                        // Only a photo whose URL is still its local path can match. After the
                        // match, its URLs become server URLs prefixed with SERVLET_PIC_URL, so it
                        // cannot match again; the loop stops at the first match.
                        if (path.equals(p.getPhoto_url())) {
                            p.setPhotoId(imageUpload.getUid());
                            p.setStatus(imageUpload.getStatus());
                            p.setPhoto_url(ApiHost.SERVLET_PIC_URL + imageUpload.getUrl());
                            p.setThumb_url(ApiHost.SERVLET_PIC_URL + imageUpload.getThumb());
                            break;
                        }
                    }
                    // Skips the redraw once the screen is closing.
                    if (!isFinishing()) {
                        photoTagAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Removing the sticky event stops it from being delivered again, even when nothing
        // matched.
        EventBus.getDefault().removeStickyEvent(imageUpload);
    }
}
