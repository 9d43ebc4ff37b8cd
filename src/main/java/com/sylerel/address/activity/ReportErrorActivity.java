/*
 * Lets a field worker report an error against a task: it loads error categories for the task's
 * subject, lets the user photograph the site, uploads each photo, and submits the chosen category,
 * remark and photo ids. The task arrives as a parcelable intent extra in initIntent, and loadData
 * then asks the presenter for categories, which come back in getInfoSuc. Each capture runs from
 * onClick through TakePhoto and onActivityResult into takeSuccess, uploadPhotoFile and
 * uploadPhotoSuc, which appends to the photos list that both the photo row and the submit request
 * read. Submitting validates the form in onClick, sends the map built by reportError, and on
 * success submitTaskSuc posts a TaskEvent and closes the screen.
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
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.sf.gather.SfGather;
import com.sylerel.address.R;
import com.sylerel.address.adapter.ErrorAdapter;
import com.sylerel.address.adapter.PhotoAdapter;
import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.PhotoBean;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.event.TaskEvent;
import com.sylerel.address.httpclient.ApiHost;
import com.sylerel.address.mvpview.ReportView;
import com.sylerel.address.presenter.ReportPresenter;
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

/**
 * Serves as the presenter's ReportView for server replies, the TakePhoto listener for capture
 * results, and the InvokeListener that TakePhoto consults before running a permission-guarded
 * call.
 */
public class ReportErrorActivity extends BaseActivity<ReportPresenter> implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener, ReportView {

    ImageView imgBack;
    TextView titleView;
    TextView operateView;
    TextView taskNameView;
    TextView taskAddressView;
    TextView taskViewAddressView;
    ImageView addPhotoView;
    RecyclerView taskRecyclerView;
    RecyclerView errorRecyclerView;
    EditText markEditText;
    TextView reportCountView;
    Group editGroup;
    TextView reportOkView;

    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    private Uri photoUri;
    private TaskItemBean taskItem;
    private PhotoAdapter photoAdapter;
    /**
     * Uploaded photos in display order; this same list instance is given to the photo adapter and
     * read by reportError to build photo_ids.
     */
    private List<PhotoBean> photos = new ArrayList<>();
    private ErrorAdapter errorAdapter;
    /**
     * Error categories shown as radio items; getInfoSuc replaces it with the server's list plus an
     * appended "other" entry whose id is -1.
     */
    private List<ErrorBean.ReportErrorListBean> errorList = new ArrayList<>();
    @Inject
    ReportPresenter reportPresenter;

    /**
     * Read once in initView from SfGather; when empty, both uploading and submitting stop with a
     * re-login toast.
     */
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.report_error_layout_mario;
    }

    @Override
    public void initInjector() {
        // The injected field has to be filled before it is copied into presenter and attached,
        // otherwise presenter would still be null here.
        mActivityComponent.inject(this);
        presenter = reportPresenter;
        presenter.attachView(this);
    }

    @Override
    protected void loadData() {
        registerNetworkReceiver();
    }

    /**
     * Requests the category list for the task's subject; taskItem must already have been set by
     * initIntent, because it is dereferenced without a check.
     */
    private void registerNetworkReceiver() {
        Map<String, String> map = new HashMap<>();
        map.put("subject_id",""+taskItem.getSubject_id());
        presenter.getInfo(map);
    }

    @Override
    protected void initIntent() {
        taskItem = getIntent().getParcelableExtra("taskBean");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgBack = findViewById(R.id.img_back);
        titleView = findViewById(R.id.tv_title);
        operateView = findViewById(R.id.tv_operate);
        taskNameView = findViewById(R.id.tv_task_name);
        taskAddressView = findViewById(R.id.tv_task_address);
        taskViewAddressView = findViewById(R.id.tv_task_view_address);
        addPhotoView = findViewById(R.id.tv_add_photo);
        taskRecyclerView = findViewById(R.id.recyclerView_task);
        errorRecyclerView = findViewById(R.id.recyclerView_error);
        markEditText = findViewById(R.id.ed_report_mark);
        reportCountView = findViewById(R.id.report_text_count);
        editGroup = findViewById(R.id.group_ed);
        reportOkView = findViewById(R.id.tv_report_ok);

        addPhotoView.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        reportOkView.setOnClickListener(this);
        uid = SfGather.sharedInstance().getUid();

        // Name and address lines are set only when the task and that value are present; otherwise
        // the layout's text stays.
        if (taskItem != null && !TextUtils.isEmpty(taskItem.getTitle()))
            taskNameView.setText("名称:" + taskItem.getTitle());
        if (taskItem != null && !TextUtils.isEmpty(taskItem.getAddress()))
            taskAddressView.setText("地址:" + taskItem.getAddress());

        titleView.setText("报错");
        operateView.setVisibility(View.GONE);
        // Photos scroll horizontally in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        taskRecyclerView.setLayoutManager(linearLayoutManager);
        photoAdapter = new PhotoAdapter(photos, this);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Removes the tapped photo's bean and re-sets the same list so the adapter
                    // redraws; that photo's server id then no longer goes into photo_ids.
                    case R.id.img_del_photo:
                        photos.remove(photos.get(position));
                        photoAdapter.setNewData(photos);
                        break;
                }
            }
        });
        taskRecyclerView.setAdapter(photoAdapter);
        markEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter after every edit, e.g. 12 typed characters show "12/50"
                // with "12" in the accent color.
                reportCountView.setText(buildCountText(s.toString()));
            }
        });
        initActivityComponent();
    }

    private void initActivityComponent() {
        // Categories are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setAutoMeasureEnabled(true);
        errorRecyclerView.setLayoutManager(manager);
        errorAdapter = new ErrorAdapter(errorList);
        errorRecyclerView.setAdapter(errorAdapter);
        errorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.radio_current_error:
                        // Only a click that leaves the radio checked changes the selection: the
                        // adapter stores the chosen id, the remark group is shown only for the
                        // "other" id -1, and all items are redrawn against the new id.
                        if (((RadioButton) view).isChecked()) {
                            int selectId = errorList.get(position).getId();
                            errorAdapter.setSelectId(selectId);
                            if (selectId == -1) {
                                editGroup.setVisibility(View.VISIBLE);
                            } else {
                                editGroup.setVisibility(View.GONE);
                            }
                            errorAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }


    private SpannableString buildCountText(String v) {
        // Colors the count's digits: one character for lengths 0 to 9, two from 10 up, e.g.
        // "hello" gives "5/50" with only "5" colored.
        SpannableString s = new SpannableString(v.length() + "/50");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6041")), 0, v.length() > 9 ? 2 : 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creates TakePhoto and lets it restore its saved state before the base onCreate runs, so
        // takePhoto is non-null by the time onClick calls onPickFromCapture.
        setContentLayout().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its pending capture state along with the activity's.
        setContentLayout().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    //获取拍照实例并设置压缩参数
    private TakePhoto setContentLayout() {
        // The instance is built once and wrapped by TakePhotoInvocationHandler so its calls pass
        // through invoke for permission checks; the compression limits, 350 * 1024 = 358400 bytes
        // and 1200 pixels, are reapplied on every call.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig config = new CompressConfig.Builder().setMaxSize(350 * 1024).setMaxPixel(1200).create();
        takePhoto.onEnableCompress(config, false); // 设置压缩参数
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results go to TakePhoto first, which then reports through takeSuccess, takeFail
        // or takeCancel.
        setContentLayout().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void prepareCaptureUri() {
        // Each capture gets a new file in the sfAddress folder of external storage, named by the
        // current milliseconds so successive photos do not overwrite each other; missing parent
        // folders are created first.
        File file = new File(Environment.getExternalStorageDirectory(), "/sfAddress/" + System.currentTimeMillis() + "_temp" + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        photoUri = Uri.fromFile(file);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed copy, not the raw capture.
        uploadPhotoFile(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    public void reportError(String task_id,int reportId,String desc) {
        // The loading dialog opens before the uid check, so that failure path has to close it
        // again before returning.
        createLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", task_id);
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showToast(context,"该账户在其他设备上登录了，请重新登录");
            closeProgress();
            return;
        }
        map.put("work_user",uid);
        map.put("work_report_error",""+reportId);
        // The remark is sent only when non-empty.
        if (!TextUtils.isEmpty(desc))
        map.put("work_remark",desc);

        if (!photos.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            for (PhotoBean photo : photos){
                stringBuilder.append(photo.getId()+";");
            }
            // Ids 7 and 9 build "7;9;" and the substring drops the trailing separator, giving
            // "7;9"; the empty check guarantees at least one id.
            map.put("photo_ids",stringBuilder.substring(0, stringBuilder.length() - 1 ));
        }
        // Coordinates come from the base activity's last known location.
        map.put("work_lng", "" + mLastKnownLocation.getLongitude());
        map.put("work_lat", "" + mLastKnownLocation.getLatitude());
        map.put("app_version", Utils.getVersionCode(context));
        presenter.submitTask(map);
    }

    /**
     * Sends one image as a multipart form with the file typed image/jpeg, the user id, the
     * coordinates and photo_type "0"; the reply arrives in uploadPhotoSuc or showErrorMsg.
     */
    private void uploadPhotoFile(String imgPath) {
        createLoadingDialog();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        File file = new File(imgPath);
        // 上传时需带上文件类型进行上传
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showToast(context,"该账户在其他设备上登录了，请重新登录");
            closeProgress();
            return;
        }
        builder.addFormDataPart("xg_id",uid);
        builder.addFormDataPart("lat", "" + mLastKnownLocation.getLatitude());
        builder.addFormDataPart("lng", "" + mLastKnownLocation.getLongitude());
        builder.addFormDataPart("photo_type", "0");
        builder.setType(MultipartBody.FORM);
        reportPresenter.uploadPhoto(builder.build());
    }

    @Override
    public void onSuc(Object result) {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // On WAIT the param is kept so onRequestPermissionsResult can resume the pending call once
        // the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome and the stored invokeParam back to TakePhoto, which either runs the
        // pending capture or drops it.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void getInfoSuc(ErrorBean bean) {
        closeProgress();
        // Adopts the server list as errorList so the click handler indexes the same items the
        // adapter shows; the "other" entry is appended, so it always comes last.
        errorList = bean.getReport_error_list();
        ErrorBean.ReportErrorListBean report = new ErrorBean.ReportErrorListBean();
        report.setId(-1);
        report.setName("其它");
        errorList.add(report);
        errorAdapter.setNewData(errorList);
    }

    @Override
    public void submitTaskSuc(String msg) {
        // Returns RESULT_OK to the caller and posts a TaskEvent carrying the server's reply text
        // as task id before closing.
        setResult(RESULT_OK,new Intent());
        ToastUtils.showToast(context,"报错提交成功");
        TaskEvent event = new TaskEvent();
        event.setTaskId(msg);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void uploadPhotoSuc(UploadPhotoBean bean) {
        closeProgress();
        PhotoBean photoBean = new PhotoBean();
        photoBean.setId(bean.getId());
        photoBean.setLat(""+mLastKnownLocation.getLatitude());
        photoBean.setLon(""+mLastKnownLocation.getLongitude());
        // Both URLs are the server's relative paths prefixed with ApiHost.SERVLET_PIC_URL; lat and
        // lon record where the upload was made.
        photoBean.setThumb_url(ApiHost.SERVLET_PIC_URL+(bean.getThumb_url()));
        photoBean.setPhoto_url(ApiHost.SERVLET_PIC_URL+(bean.getPhoto_url()));
        photoBean.setPhoto_tag("");
        photos.add(photoBean);
        photoAdapter.setNewData(photos);
    }

    @Override
    public void showErrorMsg(String error) {
        ToastUtils.showToast(context, error);
        // Closing the dialog keeps a failed request from leaving the spinner up.
        closeProgress();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false, leaving every message unhandled here.
        return false;
    }

    @Override
    public void loadFailure(Throwable e) {
        // Closes the loading dialog when a request fails.
        closeProgress();
    }

    @Override
    public void onException(Object msg) {
        // Closes the loading dialog when a request throws.
        closeProgress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_add_photo:
                // A fresh target file is prepared on every tap before the camera opens.
                prepareCaptureUri();
                try {
                    takePhoto.onPickFromCapture(photoUri);
                } catch (NullPointerException e) {
                    takePhoto.onPickFromCapture(photoUri);
                }
                break;
            case R.id.tv_report_ok:
            // Checks run in order: a category must be chosen, with -100 treated as nothing
            // selected; "other" needs remark text; at least one photo must be uploaded. Any
            // failure shows a toast and returns without sending.
            int selectId = errorAdapter.getSelectId();
            if (selectId == -100) {
                ToastUtils.showToast(context,"请先选择报错内容");
                return;
            }
            if (selectId == -1 && TextUtils.isEmpty(markEditText.getText().toString())) {
                ToastUtils.showToast(context,"请输入其它报错内容");
                markEditText.requestFocusFromTouch();
                return;
            }
            if (photos.isEmpty()) {
                ToastUtils.showToast(context,"请先拍摄照片");
                return;
            }
            String desc = markEditText.getText().toString();
            // The report is sent only when a task is present.
            if (taskItem != null && !TextUtils.isEmpty(String.valueOf(taskItem.getTaskId())))
                reportError(""+taskItem.getTaskId(),selectId,desc);
                break;
        }
    }
}
