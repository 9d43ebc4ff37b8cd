/*
 * Shows one task's details and lets the user photograph, tag, upload and submit work for it,
 * keeping a local draft in the database between visits. Photos live in photoList, which the
 * adapter shows. Ids "-1" and "-2" mark photos that exist only on the device; an upload success
 * event swaps in the server id and URLs, and a failure event sets "-2". Back or save writes the
 * task and its photos to the database, and loadData reads them back. Network-change events retry
 * pending uploads and refetch the tag info held in the static errorBean, which the photo viewer
 * needs.
 */
package com.sylerel.address.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.sylerel.address.adapter.PhotoAdapter;
import com.sylerel.address.database.DaoManager;
import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.PhotoBean;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.dbbean.PhotoDbBean;
import com.sylerel.address.dbbean.TaskDbBean;
import com.sylerel.address.event.NetChangeBean;
import com.sylerel.address.event.TaskEvent;
import com.sylerel.address.event.UploadFailedEvent;
import com.sylerel.address.event.UploadPhotoSucEvent;
import com.sylerel.address.fragment.CommonDialogFragment;
import com.sylerel.address.greenDao.PhotoDbBeanDao;
import com.sylerel.address.greenDao.TaskDbBeanDao;
import com.sylerel.address.httpclient.ApiHost;
import com.sylerel.address.mvpview.TaskInfoView;
import com.sylerel.address.presenter.TaskInfoPresenter;
import com.sylerel.address.util.MyLog;
import com.sylerel.address.util.OperationFileHelper;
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

public class TaskInfoActivity extends BaseActivity<TaskInfoPresenter> implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener, TaskInfoView {

    ImageView backImage;
    TextView titleText;
    TextView taskNameText;
    TextView taskAddressText;
    TextView viewAddressText;
    ImageView addPhotoImage;
    RecyclerView photoRecyclerView;
    TextView taskMarkText;
    EditText markEdit;
    TextView textCountText;
    TextView reportOkText;
    TextView saveTaskText;
    TextView operateText;
    ImageView operateImage;
    TextView subjectNameText;
    TextView addressAlreadyText;
    /**
     * Set only when the TakePhoto permission check answers WAIT; onRequestPermissionsResult hands
     * it back so the held call can resume.
     */
    private InvokeParam pendingInvokeParam;
    private PhotoAdapter photoAdapter;

    private TaskItemBean taskItem;
    /**
     * Shared, mutable list that the adapter displays; every change is made in place and then
     * pushed with setNewData.
     */
    private List<PhotoBean> photoList = new ArrayList<>();
    /**
     * Photos that came back from the viewer while offline; dialogOK retries them once and then
     * empties the list.
     */
    private List<PhotoBean> failedPhotoList = new ArrayList<>();
    private TakePhoto takePhoto;
    private Uri photoUri;
    /**
     * Photo opened from the list for editing; cleared when the viewer is started for a fresh
     * capture instead.
     */
    private PhotoBean selectedPhoto;
    public static final int REQUESTCODE_REPORT = 183;
    /**
     * Static, so tag info fetched once outlives this instance; startViewPhoto and the add-photo
     * button both refuse to go on while its tag list is null.
     */
    public static ErrorBean errorBean;
    @Inject
    TaskInfoPresenter taskInfoPresenter;
    /**
     * Location the user picked in the location screen; completing the task is blocked until it is
     * set, and it is saved with the draft.
     */
    private LatLng moveLatLng;
    private String workUser;
    private PhotoDbBeanDao photoDbBeanDao;
    private TaskDbBeanDao taskDbBeanDao;
    /**
     * True means onPause cancels all pending requests in TaskHomeActivity.requestMap; it is set
     * false just before opening the camera or photo viewer so uploads survive, and onResume resets
     * it to true.
     */
    private boolean isPaused = true;


    @Override
    protected int getLayoutId() {
        return R.layout.task_info_layout_mario;
    }

    @Override
    public void initInjector() {
        // Injection has to run first: it fills taskInfoPresenter, which then becomes the base
        // presenter and gets this view attached.
        mActivityComponent.inject(this);
        presenter = taskInfoPresenter;
        presenter.attachView(this);
    }

    @Override
    protected void initIntent() {
        // initView and nearly every later method dereference taskItem, so the launching intent
        // must carry a "taskBean" parcelable.
        taskItem = getIntent().getParcelableExtra("taskBean");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addressAlreadyText = (TextView) findViewById(R.id.tv_address_already);
        backImage = (ImageView) findViewById(R.id.img_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        operateText = (TextView) findViewById(R.id.tv_operate);
        taskNameText = (TextView) findViewById(R.id.tv_task_name);
        taskAddressText = (TextView) findViewById(R.id.tv_task_address);
        viewAddressText = (TextView) findViewById(R.id.tv_task_view_address);
        saveTaskText = (TextView) findViewById(R.id.tv_save_task);
        operateImage = (ImageView) findViewById(R.id.img_operate);
        subjectNameText = (TextView) findViewById(R.id.tv_subject_name);
        addPhotoImage = (ImageView) findViewById(R.id.tv_add_photo);
        photoRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_task);
        taskMarkText = (TextView) findViewById(R.id.tv_task_mark);
        markEdit = (EditText) findViewById(R.id.ed_report_mark);
        textCountText = (TextView) findViewById(R.id.report_text_count);
        reportOkText = (TextView) findViewById(R.id.tv_report_ok);

        // An empty user id later blocks both uploadPhoto and submitTask with a re-login toast.
        workUser = SfGather.sharedInstance().getUid();
        taskNameText.setText("名称:" + taskItem.getTitle());
        taskAddressText.setText("地址:" + taskItem.getAddress());
        titleText.setText("任务详情");
        subjectNameText.setText(taskItem.getSubject_name());
        operateImage.setVisibility(View.VISIBLE);
        operateImage.setImageResource(R.drawable.report);
        operateText.setVisibility(View.GONE);

        // Horizontal strip of photo thumbnails.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecyclerView.setLayoutManager(layoutManager);
        photoAdapter = new PhotoAdapter(photoList, this);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click whose position lies beyond the data list, so get(position)
                // cannot go out of range.
                if (position >= photoList.size())
                    return;
                switch (view.getId()) {
                    case R.id.img_del_photo:
                        if (position >= photoList.size())
                            return;

                                // Removes the photo from the in-memory list only; the database
                                // rows are rewritten from photoList the next time saveTaskToDb
                                // runs.
                                photoList.remove(photoList.get(position));
                                photoAdapter.setNewData(photoList);
                        break;

                }
            }
        });
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= photoList.size()) {
                    return;
                }
                // Passes an empty path, so startViewPhoto keeps selectedPhoto and sends the
                // existing bean to the viewer for editing.
                selectedPhoto = photoList.get(position);
                startViewPhoto("", selectedPhoto);
            }
        });
        photoRecyclerView.setAdapter(photoAdapter);


        markEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the "n/50" counter on every edit, including the setText done in
                // loadLocalPhotos.
                SpannableString spannableString = buildTextCountSpan(s.toString());
                textCountText.setText(spannableString);
            }
        });

        subjectNameText.setOnClickListener(this);
        operateImage.setOnClickListener(this);
        viewAddressText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        addPhotoImage.setOnClickListener(this);
        saveTaskText.setOnClickListener(this);
        reportOkText.setOnClickListener(this);

    }

    // 构建Span
    private SpannableString buildTextCountSpan(String editString) {
        // The counter text is "length/50", and the span colours its leading digits: one character
        // when the length is 9 or less, two otherwise. For example, "abc" gives "3/50" and colours
        // "3"; a 12-character remark gives "12/50" and colours "12".
        SpannableString spannableString = new SpannableString(editString.length() + "/" + 50);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FA6041"));
        spannableString.setSpan(colorSpan, 0, editString.length() > 9 ? 2 : 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its saved state before the base class's own creation work. This call
        // also creates the takePhoto field that the add-photo click uses directly.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //获取TakePhoto实例
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates the TakePhotoImpl lazily, wrapped in a permission-checking proxy that reports to
     * this activity as both the result listener and the InvokeListener. The compression config is
     * applied again on every call: at most 350 * 1024 = 358400 bytes and 1200 pixels.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        //压缩配置
        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(350 * 1024).setMaxPixel(1200).create();
        takePhoto.onEnableCompress(compressConfig, false);
        return takePhoto;
    }

    @Override
    protected void loadData() {
        // Keeps tag info that a previous instance already fetched, and only creates an empty bean
        // when none exists.
        if (errorBean == null) {
            errorBean = new ErrorBean();
        }
        initDaos();
    }

    /**
     * loadLocalPhotos queries both DAOs, so it has to run after they are assigned.
     */
    private void initDaos() {
        photoDbBeanDao = DaoManager.getInstance().getDaoSession().getPhotoDbBeanDao();
        taskDbBeanDao = DaoManager.getInstance().getDaoSession().getTaskDbBeanDao();
        loadLocalPhotos();
    }


    /**
     * 创建临时存储图片的url
     */
    private void createTempPhotoUri() {
        // The timestamp keeps the name unique for each capture; the parent folders are created so
        // the camera has a place to write.
        File file = new File(Environment.getExternalStorageDirectory(), "/sfAddress/" + System.currentTimeMillis() + "_temp.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        photoUri = Uri.fromFile(file);
    }


    /**
     * The save is posted 100 ms ahead, so it runs after finish() has been called. It reads
     * markEdit and photoList as they are at that moment.
     */
    private void saveAndFinish() {
        handler.postDelayed(saveTaskRunnable, 100);
        finish();
    }

    private Runnable saveTaskRunnable = new Runnable() {
        @Override
        public void run() {
            saveTaskToDb();
        }
    };

    /**
     * Writes a draft of this task. insertOrReplace returns the row id tId. The task's existing
     * type-2 photo rows under tId are deleted and rebuilt from photoList, so the stored photos
     * match the list exactly, including any removals.
     */
    private void saveTaskToDb() {
        TaskDbBean taskDbBean = new TaskDbBean();
        taskDbBean.setTaskId(taskItem.getTaskId().intValue());
        taskDbBean.setTitle(taskItem.getTitle());
        taskDbBean.setAddress(taskItem.getAddress());
        // Latitude and longitude are stored only when the user picked a location; loadLocalPhotos
        // restores the location only when the stored latitude is non-empty.
        if (moveLatLng != null) {
            taskDbBean.setLat(moveLatLng.latitude + "");
            taskDbBean.setLng(moveLatLng.longitude + "");
        }
        String mark = markEdit.getText().toString();
        if (!TextUtils.isEmpty(mark)) {
            taskDbBean.setMark(mark);
        }
        long tId = taskDbBeanDao.insertOrReplace(taskDbBean);
        // Only rows with Pic_company_or_common equal to 2 are replaced; rows of other types under
        // the same tId are left alone.
        List<PhotoDbBean> tmpDbs = photoDbBeanDao.queryBuilder().where(PhotoDbBeanDao.Properties.TId.eq(tId), PhotoDbBeanDao.Properties.Pic_company_or_common.eq(2)).build().list();
        photoDbBeanDao.deleteInTx(tmpDbs);
        if (photoList.size() > 0) {
            for (PhotoBean photoBean : photoList) {
                PhotoDbBean photoDbBean = new PhotoDbBean();
                photoDbBean.setPhotoId(photoBean.getId());
                MyLog.d("普通任务保存在数据库里的照片ID" + photoBean.getId());
                photoDbBean.setLat(photoBean.getLat());
                photoDbBean.setLon(photoBean.getLon());
                photoDbBean.setPhoto_tag(photoBean.getPhoto_tag());
                photoDbBean.setMark(photoBean.getMark());
                photoDbBean.setPhoto_tag(photoBean.getPhoto_tag());
                photoDbBean.setPhoto_url(photoBean.getPhoto_url());
                photoDbBean.setThumb_url(photoBean.getThumb_url());
                photoDbBean.setPhoto_tag_ids(photoBean.getPhoto_tag_ids());
                photoDbBean.setPic_company_or_common(2);
                photoDbBean.setTId(tId);
                photoDbBeanDao.insert(photoDbBean);
            }

        }
    }


    /**
     * 拍摄完成以后的回调
     */
    @Override
    public void takeSuccess(TResult result) {
        // Asks for a fresh fix so that mLastKnownLocation, which uploadPhoto sends, is up to date.
        mLocationManager.requestSingleLocation();
        if (result == null) {
            ToastUtils.showToast(context, " 拍照失败，请重试一次");
            return;
        }
        // Passes the compressed image path with no bean, so the viewer treats it as a new photo.
        startViewPhoto(result.getImage().getCompressPath(), null);
    }

    private void startViewPhoto(String compressPath, PhotoBean photoBean) {
        Intent intent = new Intent(this, ViewPhotoActivity.class);
        // The viewer needs the tag list; without it nothing is launched, and the user is told to
        // retry.
        if (errorBean == null || errorBean.getPhoto_tag_list() == null) {
            ToastUtils.showToast(context, "正在获取标签，请稍后再试");
            return;
        }
        intent.putParcelableArrayListExtra("tags", errorBean.getPhoto_tag_list());
        intent.putExtra("taskType", 1);
        // A non-empty path means a fresh capture, so any previously selected photo no longer
        // applies.
        if (!TextUtils.isEmpty(compressPath)) {
            intent.putExtra("path", compressPath);
            selectedPhoto = null;
        }
        intent.putExtra("picType", "0");

        if (photoBean != null)
            intent.putExtra("photoBean", photoBean);
        intent.putExtra("taskBean", taskItem);
        intent.putExtra("floor", "");
        // Keeps onPause from cancelling network requests while the viewer is on top; the result
        // comes back under request code 181.
        isPaused = false;
        startActivityForResult(intent, 181);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to TakePhoto first so that a camera result reaches takeSuccess; results
        // without data are ignored even when they are RESULT_OK.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        if (resultCode == RESULT_OK) {
            if (requestCode == 181) {
                PhotoBean uploadPhotoBean = data.getParcelableExtra("uploadPhotoBean");
                // When offline, the photo is also queued for dialogOK to retry; it is still added
                // to the list, and uploadPhoto returns early without a network.
                if (!Utils.hasNetWorkConnection(context))
                    failedPhotoList.add(uploadPhotoBean);
                updatePhotoList(uploadPhotoBean);
            } else if (requestCode == 182) {
                // Code 182 is the location picker opened from the view-address button.
                moveLatLng = data.getParcelableExtra("location");
                if (moveLatLng != null) {
                    addressAlreadyText.setVisibility(View.VISIBLE);
                    viewAddressText.setText("修改位置");
                }

            } else if (requestCode == REQUESTCODE_REPORT) {
                // After the error report screen returns OK, this task screen closes as well.
                finish();
            }

        }


    }

    /**
     * 更新照片列表
     *
     * @param uploadPhotoBean
     */
    private void updatePhotoList(PhotoBean uploadPhotoBean) {
        // Local photos ("-1" or "-2") are matched by thumb_url path. A match is replaced at the
        // same index and the method returns without uploading it. With no match, the photo goes to
        // the front and is uploaded. Example: with [A(7), B(-1, /x.jpg)] and a new -1 bean at
        // /y.jpg, the list becomes [new, A, B].
        if (uploadPhotoBean.getId().equals("-1") || uploadPhotoBean.getId().equals("-2")) {
            for (PhotoBean photoBean : photoList) {
                if (photoBean.getThumb_url().equals(uploadPhotoBean.getThumb_url())) {
                    int index = photoList.indexOf(photoBean);
                    photoList.remove(photoBean);
                    photoList.add(index, uploadPhotoBean);
                    photoAdapter.setNewData(photoList);
                    return;
                }
            }
            photoList.add(0, uploadPhotoBean);
            photoRecyclerView.smoothScrollToPosition(0);
        } else {
            // A photo with a server id is replaced at the same index by id, then uploaded again so
            // its tags and remark reach the server.
            for (PhotoBean photoBean : photoList) {
                if (photoBean.getId().equals(uploadPhotoBean.getId())) {
                    int index = photoList.indexOf(photoBean);
                    photoList.remove(photoBean);
                    photoList.add(index, uploadPhotoBean);
                    break;
                }
            }
        }

        photoAdapter.setNewData(photoList);
        uploadPhoto(uploadPhotoBean);
    }


    /**
     * Builds a multipart form and hands it to the presenter. It returns silently when offline,
     * when the photo has no tag ids, when a local file is missing, or when there is no user id.
     */
    private synchronized void uploadPhoto(PhotoBean photoBean) {
        if (!Utils.hasNetWorkConnection(context))
            return;

        File targetFile = null;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (TextUtils.isEmpty(photoBean.getPhoto_tag_ids())) {
            return;
        }
        builder.addFormDataPart("tag", photoBean.getPhoto_tag_ids());

        // A server photo is sent by photo_id with no file; a local photo sends the file at its
        // thumb_url path as image/jpeg.
        if (!photoBean.getId().equals("-2") && !photoBean.getId().equals("-1")) {
            builder.addFormDataPart("photo_id", photoBean.getId());
        } else {
            targetFile = new File(photoBean.getThumb_url());
            if (!targetFile.exists() || targetFile.isDirectory()) {
                MyLog.d("文件不存在了，return " + photoBean.getThumb_url());
                return;
            }
            builder.addFormDataPart("file", targetFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), targetFile));
        }

        if (!TextUtils.isEmpty(photoBean.getMark())) {
            builder.addFormDataPart("remark", photoBean.getMark());
        }

        if (TextUtils.isEmpty(workUser)) {
            ToastUtils.showToast(context, "该账户在其他设备上登录了，请重新登录");
            return;
        }

        builder.addFormDataPart("xg_id", workUser);
        // Sends the device location at the time of upload, not the lat/lon stored on the photo.
        builder.addFormDataPart("lat", mLastKnownLocation.getLatitude() + "");
        builder.addFormDataPart("lng", mLastKnownLocation.getLongitude() + "");
        builder.addFormDataPart("photo_type", "0");
        builder.setType(MultipartBody.FORM);
        // Empty for updates of server photos; for local photos it is the file name passed along
        // with the request.
        String targetFileName = targetFile == null ? "" : targetFile.getName();
        taskInfoPresenter.uploadPhoto(builder.build(), targetFileName);
        MyLog.d("调用上传文件+++++++++++" + targetFileName);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a runtime permission request is pending, so the call is parked until the user
        // answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant result, then lets the library resume or drop the parked call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, pendingInvokeParam, this);
    }

    @Override
    public void getInfoSuc(ErrorBean errorBean) {
        // Written to the static field so that later instances and the tag checks see it.
        TaskInfoActivity.errorBean = errorBean;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing on resume and unsubscribing on pause means events are handled only while
        // visible; sticky upload events posted meanwhile arrive on the next register.
        isPaused = true;
        MyLog.d("isPause 设置成了true");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels every request in TaskHomeActivity's shared map when leaving normally; the map
        // entries themselves are not removed.
        if (TaskHomeActivity.requestMap != null && isPaused) {
            for (String key : TaskHomeActivity.requestMap.keySet()) {
                MyLog.d("任务取消网络请求" + key);
                TaskHomeActivity.requestMap.get(key).cancel();
            }
        }

        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetChangeBean netChangeBean) {
        // When the network returns, pending uploads are retried after 500 ms and the tag info is
        // fetched again.
        if (netChangeBean.isHasNet()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadPendingPhotos();
                }
            }, 500);

            requestTaskInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UploadFailedEvent uploadFailedEvent) {
        // The sticky event is removed after handling so it is not delivered again on the next
        // resume.
        MyLog.d("通用任务 收到事件，图片上传失败了！！！" + uploadFailedEvent.getFailedPath());
        onUploadFailed(uploadFailedEvent.getFailedPath(), uploadFailedEvent);
        EventBus.getDefault().removeStickyEvent(uploadFailedEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UploadPhotoSucEvent uploadPhotoSucEvent) {
        MyLog.d("111111111任务上传成功事件！");
        onUploadSuccess(uploadPhotoSucEvent.getUploadPhotoBean(), uploadPhotoSucEvent);
        EventBus.getDefault().removeStickyEvent(uploadPhotoSucEvent);
    }

    /**
     * Retries every photo still marked "-1" or "-2"; each call goes through the same checks in
     * uploadPhoto.
     */
    private void uploadPendingPhotos() {

        for (PhotoBean photoBean : photoList) {
            if (photoBean.getId().equals("-2") || photoBean.getId().equals("-1")) {
                uploadPhoto(photoBean);
            }
        }
    }

    private void requestTaskInfo() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("subject_id", taskItem.getSubject_id() + "");
        presenter.getInfo(paramsMap);
    }



    /**
     * photoList must not be empty: photo_ids is built as "id;id;" with the last ";" cut off, so
     * ids 12 and 15 give "12;15". The report-ok click ensures there is at least one photo and that
     * none are pending.
     */
    public void submitTask() {
        createLoadingDialog();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", taskItem.getTaskId() + "");
        if (!TextUtils.isEmpty(markEdit.getText())) {
            paramsMap.put("work_remark", markEdit.getText().toString());
        }
        if (TextUtils.isEmpty(workUser)) {
            ToastUtils.showToast(context, "该账户在其他设备上登录了，请重新登录");
            closeProgress();
            return;
        }
        paramsMap.put("work_user", workUser);
        // The work coordinates come from the task itself; the user-picked location is sent
        // separately as move_lng and move_lat.
        paramsMap.put("work_lng", taskItem.getLng());
        paramsMap.put("work_lat", taskItem.getLat());
        StringBuilder stringBuffer = new StringBuilder();
        for (PhotoBean photoBean : photoList) {
            stringBuffer.append(photoBean.getId() + ";");
        }
        paramsMap.put("photo_ids", stringBuffer.substring(0, stringBuffer.length() - 1));
        if (moveLatLng != null) {
            paramsMap.put("move_lng", moveLatLng.longitude + "");
            paramsMap.put("move_lat", moveLatLng.latitude + "");
        }
        paramsMap.put("app_version", Utils.getVersionCode(context));
        presenter.submitTask(paramsMap);
    }

    @Override
    public void submitTaskSuc(String taskId) {
        // Once the server accepts the task, the local draft (the first matching task row and all
        // its photo rows) is deleted. The sticky TaskEvent lets a screen that subscribes later
        // learn which task was completed.
        List<TaskDbBean> taskDbBeans = taskDbBeanDao.queryBuilder().where(TaskDbBeanDao.Properties.TaskId.eq(taskId)).build().list();
        if (taskDbBeans.size() > 0) {
            TaskDbBean taskDbBean = taskDbBeans.get(0);
            List<PhotoDbBean> photoDbBeans = photoDbBeanDao.queryBuilder().where(PhotoDbBeanDao.Properties.TId.eq(taskDbBean.getId())).build().list();
            photoDbBeanDao.deleteInTx(photoDbBeans);
            taskDbBeanDao.delete(taskDbBean);
        }

        ToastUtils.showToast(context, "任务提交成功");
        TaskEvent taskEvent = new TaskEvent();
        taskEvent.setTaskId(taskId);
        EventBus.getDefault().postSticky(taskEvent);
        finish();
    }

    @Override
    public void submitTaskFail(String errorInfo) {
        ToastUtils.showToast(context, errorInfo);
        closeProgress();

    }


    @Override
    public synchronized void uploadPhotoSuc(UploadPhotoBean uploadPhotoBean) {
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(context, msg);
        closeProgress();
    }

    private void onUploadSuccess(UploadPhotoBean uploadPhotoBean, UploadPhotoSucEvent uploadPhotoSucEvent) {
        // Finds the first photo whose thumb_url contains the uploaded file name. It deletes the
        // local copies, then swaps in the server id and the host-prefixed photo and thumbnail
        // URLs, so the photo no longer counts as pending.
        if (uploadPhotoBean == null) {
            return;
        }
        for (PhotoBean photoBean : photoList) {
            if (photoBean.getThumb_url().contains(uploadPhotoBean.getFile_name())) {
                OperationFileHelper.deleteSfPath(uploadPhotoBean.getFile_name());
                OperationFileHelper.deleteCache(photoBean.getThumb_url());
                photoBean.setId(uploadPhotoBean.getId());
                photoBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + uploadPhotoBean.getPhoto_url());
                photoBean.setThumb_url(ApiHost.SERVLET_PIC_URL + uploadPhotoBean.getThumb_url());
                photoAdapter.setNewData(photoList);
                EventBus.getDefault().removeStickyEvent(uploadPhotoSucEvent);
                MyLog.d("普通任务上传成功--------------------------------" + uploadPhotoBean.getFile_name());
                break;
            }
        }


    }


    private void onUploadFailed(String failedPath, UploadFailedEvent uploadFailedEvent) {

        // Marks the first photo whose path contains the failed path as "-2", which keeps it
        // pending for retries and blocks completion.
        for (PhotoBean photoBean : photoList) {
            if (photoBean.getThumb_url().contains(failedPath)) {
                photoBean.setId("-2");
                photoAdapter.setNewData(photoList);
                MyLog.d("普通任务上传失败--------------------------------" + failedPath);
                EventBus.getDefault().removeStickyEvent(uploadFailedEvent);
                break;
            }
        }
        photoAdapter.setNewData(photoList);

    }


    @Override
    public synchronized void uploadPhotoFailed(String photoBean) {

    }

    @Override
    public void loadFailure(Throwable e) {
        closeProgress();
    }

    @Override
    public void onException(Object o) {
        closeProgress();
    }

    @Override
    public void onSuc(Object o) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }


    @Override
    public void onBackPressed() {
        // Back always saves the draft before closing.
        saveAndFinish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save_task://保存
                // Saves without leaving the screen; the toast is shown before the delayed write
                // has run.
                handler.postDelayed(saveTaskRunnable, 100);
                ToastUtils.showToast(context, "保存成功");
                break;
            case R.id.tv_subject_name://指南页面
                // Opens the guide screen with a fixed page address.
                startActivity(new Intent(this, GuideActivity.class).putExtra("url", "http://203.0.113.10:8888/guide/guide_common.html"));
                break;
            case R.id.img_back:
                saveAndFinish();
                break;
            case R.id.img_operate://报告异常
                Intent intent = new Intent(context, ReportErrorActivity.class);
                intent.putExtra("taskBean", taskItem);
                startActivityForResult(intent, REQUESTCODE_REPORT);
                break;
            case R.id.tv_task_view_address://查看地址
                Intent addressIntent = new Intent(this, SelectLocationActivity.class);
                if (moveLatLng != null) {
                    addressIntent.putExtra("movLatLng", moveLatLng);
                }
                addressIntent.putExtra("lat", taskItem.getLat());
                addressIntent.putExtra("lng", taskItem.getLng());
                addressIntent.putExtra("address", taskItem.getAddress());
                startActivityForResult(addressIntent, 182);
                break;
            case R.id.tv_add_photo://添加照片
                // A capture is pointless without tags, since the viewer that follows it refuses to
                // open without them.
                if (errorBean == null || errorBean.getPhoto_tag_list() == null) {
                    ToastUtils.showToast(context, "获取标签失败，请稍后重试");
                    return;
                }
                isPaused = false;
                createTempPhotoUri();
                // Uses the field directly; it was already created in onCreate through
                // getTakePhoto.
                takePhoto.onPickFromCapture(photoUri);
                break;
            case R.id.tv_report_ok://任务完成
                // Completing requires a picked location, at least one photo and no photo still
                // marked "-1" or "-2"; only then is the confirmation dialog shown.
                if (moveLatLng == null) {
                    ToastUtils.showToast(context, "请先标记位置");
                    return;
                }
                if (photoList.size() == 0) {
                    ToastUtils.showToast(context, "请拍摄照片");
                    return;
                }
                for (PhotoBean photoBean : photoList) {
                    if (photoBean.getId().equals("-1") || photoBean.getId().equals("-2")) {
                        ToastUtils.showToast(context, "有照片尚未上传成功");
                        return;
                    }
                }
                CommonDialogFragment dialogFragment = new CommonDialogFragment();
                dialogFragment.show(getFragmentManager(), "commenDialogFragment");
                break;

        }
    }

    public void dialogOK() {
        // Submits first, then retries the photos queued while offline and empties that queue.
        submitTask();
        if (!failedPhotoList.isEmpty()) {
            for (PhotoBean photoBean : failedPhotoList) {
                uploadPhoto(photoBean);
            }
            failedPhotoList.clear();
        }
    }

    private void loadLocalPhotos() {
        // Restores the draft from the first task row with this task id. Only type-2 photos are
        // loaded; the remark is restored, and the location too when a latitude was stored. With no
        // row, the screen starts empty.
        List<TaskDbBean> taskDbBeans = taskDbBeanDao.queryBuilder().where(TaskDbBeanDao.Properties.TaskId.eq(taskItem.getTaskId())).build().list();
        if (taskDbBeans == null || taskDbBeans.size() <= 0) {

            return;
        }
        TaskDbBean taskDbBean = taskDbBeans.get(0);
        List<PhotoDbBean> photoDbBeans = taskDbBean.getPhotos();
        List<PhotoDbBean> common = new ArrayList<>();
        for (PhotoDbBean photoDbBean : photoDbBeans) {
            if (photoDbBean.getPic_company_or_common() == 2) {
                common.add(photoDbBean);
            }
        }
        for (PhotoDbBean photoDbBean : common) {
            PhotoBean photoBean = new PhotoBean();
            photoBean.setId(photoDbBean.getPhotoId());
            photoBean.setThumb_url(photoDbBean.getThumb_url());
            photoBean.setPhoto_url(photoDbBean.getPhoto_url());
            photoBean.setPhoto_tag(photoDbBean.getPhoto_tag());
            photoBean.setMark(photoDbBean.getMark());
            photoBean.setLon(photoDbBean.getLon());
            photoBean.setLat(photoDbBean.getLat());
            photoBean.setPhoto_tag_ids(photoDbBean.getPhoto_tag_ids());
            MyLog.d("读取出来的普通任务楼栋照片id" + photoBean.getId());
            photoList.add(photoBean);

        }
        photoAdapter.setNewData(photoList);
        markEdit.setText(taskDbBean.getMark());
        if (!TextUtils.isEmpty(taskDbBean.getLat())) {
            addressAlreadyText.setVisibility(View.VISIBLE);
            viewAddressText.setText("修改位置");
            // Latitude and longitude are stored as strings and parsed back here, so a stored
            // latitude needs a matching numeric longitude.
            moveLatLng = new LatLng(Double.valueOf(taskDbBean.getLat()), Double.valueOf(taskDbBean.getLng()));
        }

    }
}
