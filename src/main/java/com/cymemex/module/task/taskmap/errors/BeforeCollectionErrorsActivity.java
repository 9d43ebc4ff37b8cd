/*
 * Records a "before collection" error report for one area task and lets the user save or withdraw
 * it. initView reads the task from the intent, loads any saved package for the task's guid and
 * user, and its type-1 report error with photos, from the greenDAO database, then shows the error
 * label and a photo grid. The camera, preview and delete callbacks change the photos, and the
 * dialog can change the error type. Saving writes the package, report and photos in one
 * transaction, and cancelling deletes them in one. Both then update the Hawk guid list, post
 * SubmitErrorBeforeCollectEvent and finish with a boolean "flag" result.
 */
package com.cymemex.module.task.taskmap.errors;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.BaseActivity;
import com.zenlenix.utils.CommonUtil;
import com.zenlenix.utils.PreventShake;
import com.zenlenix.widget.RoundButton;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.BuildingGridPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.ReportErrorDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.event.SubmitErrorBeforeCollectEvent;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.ReportError;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.TasksBean;
import com.cymemex.module.task.taskmap.dialog.BeforeCollectionErrorsDialogFragment;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.Utils;
import com.cymemex.widget.CustomGridView;
import com.cymemex.widget.ImageViewEditor;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;

/**
 * Implements the photo adapter's ActionListener, so taps on a grid item's delete icon, its image
 * or an empty slot come back to the three onItem callbacks below.
 */
@RouterRule("BeforeCollectionErrors")
public class BeforeCollectionErrorsActivity extends BaseActivity implements BuildingGridPhotoAdapter.ActionListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.tv_step_three_title)
    TextView tvStepThreeTitle;
    @BindView(R.id.tv_step_three)
    TextView tvStepThree;
    @BindView(R.id.tv_step_three_1)
    TextView tvStepThree1;
    @BindView(R.id.rbtn_errors_content)
    RoundButton rbtnErrorsContent;

    @BindView(R.id.tv_change_errors)
    TextView tvChangeErrors;
    @BindView(R.id.rbtn_cancel_errors)
    RoundButton rbtnCancelErrors;
    @BindView(R.id.rbtn_save_errors)
    Button rbtnSaveErrors;
    @BindView(R.id.rlty_step_one)
    RelativeLayout rltyStepOne;
    @BindView(R.id.llty_errors)
    LinearLayout lltyErrors;
    @BindView(R.id.view_divider_building_two)
    View viewDividerBuildingTwo;
    @BindView(R.id.gv_no_building)
    CustomGridView gvNoBuilding;
    @BindView(R.id.llty_step_three)
    LinearLayout lltyStepThree;
    @BindView(R.id.ll_slide_parent)
    LinearLayout llSlideParent;
    @BindView(R.id.et_psw)
    EditText etPsw;
    /**
     * Task passed in under INTENT_KEY_TASK; its guid keys the package lookup, the camera extras
     * and the Hawk entries.
     */
    private AoiListTask aoiTask;
    /**
     * Type-1 report error linked to savedPackage; stays null until one is loaded in initView or
     * inserted by setupWatermark.
     */
    private ReportError reportError;
    /**
     * The same list object is handed to the adapter, so camera results appended here show in the
     * grid after notifyDataSetChanged; initView may replace it with the stored report's photos
     * before the adapter is built.
     */
    private List<PhotosBean> photos = new ArrayList<>();
    private BuildingGridPhotoAdapter adapter;
    /**
     * Area outline parsed from the task; isWatermarkVisible measures the distance from the current
     * location to it.
     */
    private List<LatLng> polygonPoints = new ArrayList<>();
    /**
     * Set while a cancel is running so a repeated tap returns at once; cleared on both outcomes.
     */
    private boolean cancelling;
    /**
     * Error code shown through getErrorTypeText and stored as a decimal string in error_cause; 9
     * makes the description required and 12 withdraws the report.
     */
    private int errorType;
    /**
     * Re-entry marker for setupWatermark, cleared on every exit path that reaches validation or
     * the transaction.
     */
    private boolean saving;
    /**
     * Read from the intent, default 1, and only passed on to the dialog.
     */
    private int classify;
    /**
     * Local package row for this task and user; null when nothing has been saved yet.
     */
    private SavedTaskPackage savedPackage;
    /**
     * Row id of savedPackage, written into the report error as its relationId.
     */
    private Long relationId;

    /**
     * From the "flag" extra: when true, both the back icon and the back key try to save instead of
     * just finishing.
     */
    private boolean saveOnBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same back behaviour as onKeyDown, so the icon and the hardware key act alike.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!saveOnBack) {
                    finish();
                } else {
                    setupWatermark();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_errors_before_collection;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LogUtils.e("Error==BeforeCollectionErrorsActivity");
        try {
            // Extras default to error type 0 and classify 1 when absent; the whole body sits in a
            // try, so any exception is printed and logged and the screen stays open.
            aoiTask = getIntent().getParcelableExtra("INTENT_KEY_TASK");
            errorType = getIntent().getIntExtra("INTENT_KEY_AOI_ERRORS_TYPE", 0);
            classify = getIntent().getIntExtra("classify", 1);

            saveOnBack = getIntent().getBooleanExtra("flag", false);

            // A missing task or an empty outline shows a message and finishes the activity.
            if (aoiTask == null) {
                showMsg("获取报错数据失败，请重试！");
                finish();
            }
            // The polygon string is converted only when non-empty; an empty string leaves
            // polygonPoints empty and trips the next check.
            if (!TextUtils.isEmpty(aoiTask.getAoiPolygon())) {
                List<LatLng> points = PolygonUtils.polygonConvert(aoiTask.getAoiPolygon());
                polygonPoints.addAll(points);
            }
            if (polygonPoints.size() == 0) {
                showMsg("获取多边形区域数据失败，请重试！");
                finish();
            }

            tvTitle.setText(aoiTask.getAoiName());
            ivOperate.setVisibility(View.INVISIBLE);
            // Looks up the package by task guid and current user name, so each user keeps a
            // separate package for the same task.
            savedPackage = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                    .where(SavedTaskPackageDao.Properties.Guid.eq(aoiTask.getAoiGuid()),
                            SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName)).build().unique();
            if (savedPackage != null) {
                relationId = savedPackage.getId();
                // Only type-1 report errors belong to this screen, matching the setType(1) that
                // setupWatermark writes.
                reportError = DaoManager.getInstance().getDaoSession().getReportErrorDao().queryBuilder()
                        .where(ReportErrorDao.Properties.RelationId.eq(relationId), ReportErrorDao.Properties.Type.eq(1)).build().unique();
                if (reportError != null) {
                    // Drops the cached photo list so getPhotos reads the current rows again before
                    // the grid is filled.
                    reportError.resetPhotos();
                    photos = reportError.getPhotos();
                    if (!TextUtils.isEmpty(reportError.getError_cause())) {
                        // A stored cause replaces the type from the intent; a non-numeric value
                        // throws NumberFormatException, which the outer catch logs.
                        errorType = Integer.parseInt(reportError.getError_cause());
                    }
                    if (!TextUtils.isEmpty(reportError.getErrorCauseTxt())) {
                        etPsw.setText(reportError.getErrorCauseTxt());
                    }
                }
            }

            //假如是 其他 提示是  必填
            if (errorType == 9) {
                tvStepThree1.setText("详情描述(必填)");
            } else {
                tvStepThree1.setText("详情描述(选填)");
            }
            // The code is passed as a string, so for example 12 becomes "12" and gets its label; a
            // code with no mapping shows an empty label.
            rbtnErrorsContent.setText(getErrorTypeText(errorType + ""));

            // Built after the stored photos may have replaced the list, so the grid starts with
            // them.
            adapter = new BuildingGridPhotoAdapter(this, photos);
            adapter.setItemActionListener(this);
            gvNoBuilding.setAdapter(adapter);

            //明确输入的不能带有表情和特殊符号
            Utils.setEditTextInhibitInputSpeChat(etPsw);
            etPsw.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trims back to 40 characters by deleting the character before the cursor:
                    // typing a 41st character at the end gives selection 41, so delete(40, 41)
                    // removes it.
                    if (s.toString().length() > 40) {
                        Toast.makeText(BeforeCollectionErrorsActivity.this, "最多只能输入40个字符", Toast.LENGTH_SHORT).show();
                        s.delete(etPsw.getSelectionStart() - 1, etPsw.getSelectionEnd());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Error==BeforeCollectionErrorsActivity   " + e.getMessage());
        }

    }

    /**
     * Maps the codes 1, 2, 3, 4, 7, 9 and 12 to their labels by string comparison; any other code,
     * including the default 0, returns an empty string.
     */
    private String getErrorTypeText(String flag) {
        String content = "";
        if (flag.equals("4")) {
            content = "施工中";
        } else if (flag.equals("3")) {
            content = "不存在";
        } else if (flag.equals("2")) {
            content = "已拆迁";
        } else if (flag.equals("1")) {
            content = "进不去";
        } else if (flag.equals("7")) {
            content = "没有内部路";
        } else if (flag.equals("9")) {
            content = "其它";
        } else if (flag.equals("12")) {
            content = "区域画错了";
        }
        return content;
    }

    @OnClick({R.id.tv_change_errors, R.id.rbtn_cancel_errors, R.id.rbtn_save_errors})
    public void onViewClicked(View view) {
        // Drops the click when PreventShake.check returns true for this view id.
        if (PreventShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_change_errors:
                showErrorsDialog(true);
                break;
            case R.id.rbtn_cancel_errors:
                // Re-entry guard: while a cancel runs, further taps return without work.
                if (cancelling) {
                    return;
                }
                cancelling = true;
                boolean flag = true;
                // Photo rows matched by path, the report error and the package are deleted in one
                // transaction. An exception skips setTransactionSuccessful, so endTransaction in
                // the finally rolls all of them back.
                Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
                try {
                    db.beginTransaction();
                    for (int i = 0; i < photos.size(); i++) {
                        deletePhotosByPath(photos.get(i).getPhotoPath());
                    }
                    DaoUtils.deleteReportError(reportError);
                    DaoUtils.deletePackageData(savedPackage);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    flag = false;
                    e.printStackTrace();
                    showMsg("取消报错失败，请重试！");
                } finally {
                    if (db != null && db.inTransaction()) {
                        db.endTransaction();
                        LogUtils.e("采集前报错取消报错 //事务已经关闭");
                    }
                }

                // Image files are deleted only after the commit, so a rolled-back cancel keeps
                // both the rows and the files.
                if (flag) {
                    List<String> errorAoiGuidList = new ArrayList<>();
                    if (Hawk.contains("HAWK_KEY_AOI_ERRORS_GUID_LIST")) {
                        errorAoiGuidList = Hawk.get("HAWK_KEY_AOI_ERRORS_GUID_LIST");
                    }
                    // Removes the task guid from the stored list and writes it back only when it
                    // was present.
                    if (errorAoiGuidList.contains(aoiTask.getAoiGuid())) {
                        errorAoiGuidList.remove(aoiTask.getAoiGuid());
                        Hawk.put("HAWK_KEY_AOI_ERRORS_GUID_LIST", errorAoiGuidList);
                    }
                    for (int i = 0; i < photos.size(); i++) {
                        Utils.fileDelete(photos.get(i).getPhotoPath());
                    }
                    EventBus.getDefault().post(new SubmitErrorBeforeCollectEvent());
                    Intent intent = new Intent();
                    // A "flag" of false tells the caller the report was withdrawn.
                    intent.putExtra("flag", false);
                    setResult(RESULT_OK, intent);
                    cancelling = false;
                    finish();
                } else {
                    cancelling = false;
                }
                break;
            case R.id.rbtn_save_errors:
                setupWatermark();
                break;
        }
    }

    /**
     * 校验并保存采集前报错数据
     */
    private void setupWatermark() {

        // Entered while saving is already true, it clears the flag and finishes with RESULT_OK
        // without validating or writing anything.
        if (saving) {
            saving = false;
            setResult(RESULT_OK);
            finish();
            return;
        }

        saving = true;

        // Type 9 needs at least one photo and a non-empty description, and reports whichever is
        // missing. Every other type needs only a photo. Each failure clears saving so the user can
        // retry.
        if (errorType == 9) {
            if ((photos.size() == 0) && TextUtils.isEmpty(etPsw.getText().toString())) {
                Toast.makeText(BeforeCollectionErrorsActivity.this, "照片必拍，描述必填", Toast.LENGTH_SHORT).show();
                saving = false;
                return;
            } else if (photos.size() == 0) {
                Toast.makeText(BeforeCollectionErrorsActivity.this, "照片必拍", Toast.LENGTH_SHORT).show();
                saving = false;
                return;
            } else if (TextUtils.isEmpty(etPsw.getText().toString())) {
                Toast.makeText(BeforeCollectionErrorsActivity.this, "描述必填", Toast.LENGTH_SHORT).show();
                saving = false;
                return;
            }
        } else {
            if (photos.size() == 0) {
                Toast.makeText(BeforeCollectionErrorsActivity.this, "照片必拍", Toast.LENGTH_SHORT).show();
                saving = false;
                return;
            }
        }
        boolean flag = true;
        // Records which objects this call creates, so a failed transaction can undo the in-memory
        // state below.
        boolean createdPackage = savedPackage == null;
        boolean createdReport = reportError == null;
        List<PhotosBean> newPhotos = new ArrayList<>();
        // Photos without an id have no row yet; the saves below give them ids, which are cleared
        // again if the transaction fails.
        for (PhotosBean photo : photos) {
            if (photo.getId() == null) {
                newPhotos.add(photo);
            }
        }

        Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            db.beginTransaction();

            // A first save creates a package with an empty task list and status 0, copying the
            // task's fields. insert returns the new row id, which becomes relationId.
            if (savedPackage == null) {
                //准备保存到本地的数据
                List<TasksBean> taskList = new ArrayList<>();
                savedPackage = new SavedTaskPackage();
                savedPackage.setStatus(0);
                savedPackage.setGuid(aoiTask.getAoiGuid());
                savedPackage.setTaskNum(taskList.size());
                savedPackage.setTasks(taskList);
                savedPackage.setAoiName(aoiTask.getAoiName());
                savedPackage.setAoiType(aoiTask.getAoiType());
                savedPackage.setExpireTime(aoiTask.getExpire_time());
                savedPackage.setEarning(aoiTask.getEarning());
                savedPackage.setPolygon(aoiTask.getAoiPolygon());
                savedPackage.setUsername(MainApplication.mUserName);
                savedPackage.setClassify(aoiTask.getClassify());
                savedPackage.setEndFlag(aoiTask.getEndFlag());
                savedPackage.setTotalNum(aoiTask.getAoiTaskNum());
                savedPackage.setVersion(CommonUtil.getVersionCode(this));
                relationId = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().insert(savedPackage);
            }

            // relationId comes either from the package loaded in initView or from the insert just
            // above.
            if (relationId != null) {
                if (reportError == null) {
                    reportError = new ReportError();
                    reportError.setPhotos(photos);
                }
                reportError.setErrorCauseTxt(etPsw.getText().toString());
                // The global location is stored through Utils.encryptLatOrLng rather than as raw
                // coordinates.
                reportError.setDotEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
                reportError.setDotEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
                reportError.setError_cause(errorType + "");
                reportError.setPhotos(photos);
                reportError.setRelationId(relationId);
                reportError.setType(1);
                reportError.setParentId(aoiTask.getAoiGuid());

                // The report is saved first because its returned id is written into each photo's
                // errorId before that photo is saved.
                long reportId = DaoUtils.saveReportErrorData(reportError);
                for (PhotosBean photo : photos) {
                    photo.setErrorId(reportId);
                    photo.setPhotoErrorType(errorType);
                    DaoUtils.savePictureData(photo);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            flag = false;
            LogUtils.e(e);
            e.printStackTrace();
        } finally {
            if (db != null && db.inTransaction()) {
                db.endTransaction();
                LogUtils.e("采集前报错任务保存 //事务已经关闭");
            }
        }


        if (flag) {
            // The range entry under this task's guid is removed before the guid is added to the
            // error list.
            if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + aoiTask.getAoiGuid())) {
                Hawk.delete("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + aoiTask.getAoiGuid());
            }

            List<String> errorAoiGuidList = new ArrayList<>();

            if (Hawk.contains("HAWK_KEY_AOI_ERRORS_GUID_LIST")) {
                errorAoiGuidList = Hawk.get("HAWK_KEY_AOI_ERRORS_GUID_LIST");
            }
            // Adds the guid only if absent, so repeated saves leave one entry.
            if (!errorAoiGuidList.contains(aoiTask.getAoiGuid())) {
                errorAoiGuidList.add(aoiTask.getAoiGuid());
                Hawk.put("HAWK_KEY_AOI_ERRORS_GUID_LIST", errorAoiGuidList);
            }
            EventBus.getDefault().post(new SubmitErrorBeforeCollectEvent());
            Intent intent = new Intent();
            // A "flag" of true tells the caller that a report is now stored.
            intent.putExtra("flag", true);
            setResult(RESULT_OK, intent);
            saving = false;
            finish();
        } else {
            // A package inserted in this call was rolled back, so both the object and its id are
            // dropped and the next save inserts it again.
            if (createdPackage) {
                savedPackage = null;
                relationId = null;
            }
            // Rows inserted by the rolled-back transaction are gone; their ids go too, so a retry
            // inserts them again.
            if (createdReport) {
                reportError = null;
            }
            for (PhotosBean photo : newPhotos) {
                photo.setId(null);
            }
            saving = false;
            showMsg("保存报错失败，请重试！");
        }
    }

    @Override
    public void onItemDeleteIconClick(ImageViewEditor watermarkImageView) {
        // The view's tag holds the image path; the rows with that path and the file on disk are
        // both removed.
        String imagePath = (String) watermarkImageView.getTag();
        deletePhotosByPath(imagePath);
        Utils.fileDelete(imagePath);
    }

    /**
     * Deletes every photo row whose path matches, so duplicate rows for one file all go. A path
     * with no rows does nothing.
     */
    private void deletePhotosByPath(String imagePath) {
        List<PhotosBean> list = DaoManager.getInstance().getDaoSession().getPhotosBeanDao().
                queryBuilder().where(PhotosBeanDao.Properties.PhotoPath.eq(imagePath)).build().list();
        if (list != null && list.size() > 0) {
            for (PhotosBean bean : list) {
                if (bean != null) {
                    DaoUtils.deletePhoto(bean);
                }
            }
        }
    }

    @Override
    public void onItemPhotoImageViewClick(ImageViewEditor watermarkImageView) {
        // The position falls back to 0 when no photo path matches the tag.
        String imagePath = (String) watermarkImageView.getTag();
        int position = 0;
        // Copies into an ArrayList because putParcelableArrayList needs that type.
        ArrayList<PhotosBean> taskImgList = new ArrayList<>(photos);
        for (int i = 0; i < taskImgList.size(); i++) {
            if (imagePath.equals(taskImgList.get(i).getPhotoPath())) {
                position = i;
                break;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", taskImgList);
        bundle.putInt("INTENT_KEY_POSITION", position);
        Router.create(Uri.parse("host://PhotoPreview"))
                .addExtras(bundle).open(this);
    }

    @Override
    public void onItemEmptyImageViewClick(ImageViewEditor watermarkImageView) {
        // Two gates run before the camera opens: isWatermarkVisible checks the fix and the
        // distance, then Utils.getLocationStatus checks the global location object.
        if (isWatermarkVisible()) {
            return;
        }
        Bundle bundle = new Bundle();
        RouteBundleExtras extra = new RouteBundleExtras();
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        // Request code 10001 is the one onActivityResult accepts for returned photos.
        extra.setRequestCode(10001);
        bundle.putString("INTENT_KEY_AOI_TASK_ID", aoiTask.getAoiGuid());
        bundle.putInt("INTENT_KEY_CAMERA_REPORT_ERROR", 1);
        extra.addExtras(bundle);

        if (Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Router.resume(Uri.parse("host://Camera"), extra)
                    .open(this);
        } else {
            Toast.makeText(this, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查当前定位是否有效且离任务区域足够近
     *
     * @return 是否禁止继续操作
     */
    @SuppressLint("CheckResult")
    private boolean isWatermarkVisible() {
        // A latitude or longitude of exactly 0 is treated as no fix. Otherwise the shortest
        // distance to the outline decides: 350.0 blocks the camera and 120.0 allows it.
        if (MainApplication.mLocationLat == 0 || MainApplication.mLocationLng == 0) {
            showMsg("获取定位数据失败，请重试");
            return true;
        } else {
            double distance = PolygonUtils.getShortDis(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), polygonPoints);
            if (distance > 300.0) {
                showMsg("位置相差太远，请走近点，去现场拍摄吧");
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 10001 is read. Returned photos are appended and
        // written to the database at the next save.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                ArrayList<PhotosBean> result = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                if (result.size() > 0) {
                    photos.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    private void showErrorsDialog(boolean isChange) {
        // The dialog gets the task, classify, saveOnBack, the current type and whether this is a
        // change.
        BeforeCollectionErrorsDialogFragment dialog = BeforeCollectionErrorsDialogFragment.newInstance(aoiTask, classify, saveOnBack, errorType, isChange);
        dialog.setOnErrorsActionCallBack(new BeforeCollectionErrorsDialogFragment.OnErrorsActionCallBack() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onResult(boolean option) {

            }


            @Override
            public void errorsTask(int errorType) {
                // Choosing the current type again does nothing.
                if (BeforeCollectionErrorsActivity.this.errorType == errorType) {
                    return;
                }
                BeforeCollectionErrorsActivity.this.errorType = errorType;
                boolean deletePhotos = false;
                // Type 12 removes the photo rows and the report error in one transaction but keeps
                // the package. After the commit the files are deleted, the guid is dropped from
                // the Hawk list and the screen finishes with "flag" false.
                if (BeforeCollectionErrorsActivity.this.errorType == 12) {
                    deletePhotos = true;
                    Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
                    try {
                        db.beginTransaction();
                        for (int i = 0; i < photos.size(); i++) {
                            deletePhotosByPath(photos.get(i).getPhotoPath());
                        }
                        DaoUtils.deleteReportError(reportError);
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        deletePhotos = false;
                        e.printStackTrace();
                        showMsg("修改报错项失败，请重试！");
                    } finally {
                        if (db != null && db.inTransaction()) {
                            db.endTransaction();
                            LogUtils.e("采集前报错更改报错项为区域画错了 //事务已经关闭");
                        }
                    }

                    if (deletePhotos) {
                        for (int i = 0; i < photos.size(); i++) {
                            Utils.fileDelete(photos.get(i).getPhotoPath());
                        }

                        List<String> errorAoiGuidList = new ArrayList<>();
                        if (Hawk.contains("HAWK_KEY_AOI_ERRORS_GUID_LIST")) {
                            errorAoiGuidList = Hawk.get("HAWK_KEY_AOI_ERRORS_GUID_LIST");
                        }
                        // remove on a list without the guid leaves it unchanged, so this runs
                        // without a contains check.
                        errorAoiGuidList.remove(aoiTask.getAoiGuid());
                        Hawk.put("HAWK_KEY_AOI_ERRORS_GUID_LIST", errorAoiGuidList);
                        Intent intent = new Intent();
                        intent.putExtra("flag", false);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    //假如是 其他 提示是  必填
                    if (BeforeCollectionErrorsActivity.this.errorType == 9) {
                        tvStepThree1.setText("详情描述(必填)");
                    } else {
                        tvStepThree1.setText("详情描述(选填)");
                    }
                    rbtnErrorsContent.setText(getErrorTypeText(BeforeCollectionErrorsActivity.this.errorType + ""));
                }
            }
        });
        try {
            // The dialog is shown only while the activity is not finishing, and any exception from
            // show is printed.
            if (!isFinishing()) {
                dialog.show(getSupportFragmentManager(), "BeforeCollectionErrorsDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and either finishes or saves, depending on saveOnBack; every
        // other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!saveOnBack) {
                finish();
            } else {
                setupWatermark();
            }
            return true;
        }
        return false;
    }

}
