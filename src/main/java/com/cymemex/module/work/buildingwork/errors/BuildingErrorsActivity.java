/*
 * Screen for filing or cancelling a building error report on a work task. initView loads the
 * task's SavedTask row by task id and either reloads its stored report (canWork 5) or builds a new
 * DataListBean. Camera results are then added to a photo list shared with the grid adapter, and
 * the error type is picked through a dialog. Saving and cancelling each rewrite the SavedTask
 * through the presenter inside one greenDAO transaction, delete photo files only after commit,
 * post SaveBuildingErrorsEvent and finish. The saving and cancelling flags block re-entry, and
 * photo capture needs a location fix near the task.
 */
package com.cymemex.module.work.buildingwork.errors;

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

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.PreventShake;
import com.zenlenix.widget.RoundButton;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.BuildingGridPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.event.SaveBuildingErrorsEvent;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.WorkTask;
import com.cymemex.module.work.buildingwork.dialog.BuildingTaskErrorsDialogFragment;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.Utils;
import com.cymemex.widget.CustomGridView;
import com.cymemex.widget.ImageViewEditor;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;

@RouterRule("BuildingErrors")
public class BuildingErrorsActivity extends MvpActivity<BuildingErrorsPresenter> implements BuildingGridPhotoAdapter.ActionListener, BuildingErrorsContract.View {

    /**
     * Extra keys for the router targets; the task key also carries the WorkTask back to the
     * previous flow when cancelling.
     */
    private static final String INTENT_KEY_TASK = "INTENT_KEY_TASK";
    /**
     * Key under which the camera screen returns its list of new PhotosBean items.
     */
    private static final String INTENT_KEY_CAMERA_IMG_LIST = "INTENT_KEY_CAMERA_IMG_LIST";
    private static final String INTENT_KEY_CAMERA_IMG_MAX = "INTENT_KEY_CAMERA_IMG_MAX";
    private static final String INTENT_KEY_CAMERA_TYPE = "INTENT_KEY_CAMERA_TYPE";
    private static final String INTENT_KEY_TASK_ID = "INTENT_KEY_TASK_ID";
    private static final String INTENT_KEY_AOI_TASK_ID = "INTENT_KEY_AOI_TASK_ID";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.view_divider_building_two)
    View viewDividerBuildingTwo;
    @BindView(R.id.llty_errors)
    LinearLayout lltyErrors;
    @BindView(R.id.ll_slide_parent)
    LinearLayout llSlideParent;
    @BindView(R.id.rlty_step_one)
    RelativeLayout rltyStepOne;
    @BindView(R.id.llty_step_three)
    LinearLayout lltyStepThree;
    @BindView(R.id.tv_step_three)
    TextView tvStepThree;
    @BindView(R.id.tv_step_three_title)
    TextView tvStepThreeTitle;
    @BindView(R.id.tv_step_three_1)
    TextView tvStepThree1;
    @BindView(R.id.gv_no_building)
    CustomGridView gvNoBuilding;
    @BindView(R.id.tv_change_errors)
    TextView tvChangeErrors;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.rbtn_errors_content)
    RoundButton rbtnErrorsContent;
    @BindView(R.id.rbtn_cancel_errors)
    RoundButton rbtnCancelErrors;
    @BindView(R.id.rbtn_save_errors)
    Button rbtnSaveErrors;
    private BuildingGridPhotoAdapter photoAdapter;
    private WorkTask workTask;

    /**
     * The one photo list shown by photoAdapter; for a new record the same list is set on dataBean,
     * so photos added here appear in both.
     */
    private List<PhotosBean> photoList = new ArrayList<>();
    /**
     * Task boundary parsed from the SavedTask polygon, empty if none is stored; isWatermarkVisible
     * measures against it on repeat tasks.
     */
    private List<LatLng> polygonPoints = new ArrayList<>();
    private DataListBean dataBean;
    private String taskId;
    private String aoiTaskId;
    /**
     * Error type code from the intent (0 when absent), changed through the dialog and stored on
     * dataBean as a string errorCause.
     */
    private int errorsType;

    /**
     * True when the SavedTask had no saved report; a save then first deletes every stored
     * DataListBean of the task and its photo rows.
     */
    private boolean isNewRecord = false;//是否为新建的报错数据

    private boolean isEditing;
    private SavedTask savedTask;
    /**
     * Rows removed during a new-record save, kept so their photo files can be deleted once the
     * transaction has committed.
     */
    private List<DataListBean> savedDataList = new ArrayList<>();
    /**
     * Set in initView; save and cancel both turn the elapsed time into a work duration in seconds.
     */
    private long startTime;
    /**
     * Re-entry guards for the save and cancel paths, so a second tap during a run does nothing.
     */
    private boolean saving;
    private boolean cancelling;
    /**
     * Source flow of the task; it decides which work screen the cancel path opens.
     */
    private int collectType;

    @Override
    protected int getLayout() {
        return R.layout.activity_building_errors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back icon behaves like the back key: it closes directly when not editing, otherwise
        // it runs the save path, which finishes only on success.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEditing) {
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
    protected void initView(Bundle savedInstanceState) {
        // Without a task nothing below runs, so savedTask and dataBean stay null.
        workTask = getIntent().getParcelableExtra(INTENT_KEY_TASK);
        if (workTask == null) {
            return;
        }

        collectType = workTask.getCollectType();
        startTime = System.currentTimeMillis();
        tvTitle.setText(workTask.getName());
        ivOperate.setVisibility(View.INVISIBLE);
        taskId = workTask.getId();
        aoiTaskId = workTask.getGuid();
        // The "flag" extra decides whether going back saves the report instead of simply closing.
        isEditing = getIntent().getBooleanExtra("flag", false);
        errorsType = getIntent().getIntExtra("INTENT_KEY_BUILDING_ERRORS_TYPE", 0);
        // greenDAO's unique() gives null when no row matches this task id and throws when several
        // do.
        savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(taskId)).build().unique();
        photoAdapter = new BuildingGridPhotoAdapter(this, photoList);
        photoAdapter.setItemActionListener(this);
        gvNoBuilding.setAdapter(photoAdapter);
        //禁止输入特殊字符
        Utils.setEditTextInhibitInputSpeChat(etPsw);
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Past 40 characters, the character before the cursor is deleted along with any
                // selection.
                if (editable.toString().length() > 40) {
                    Toast.makeText(BuildingErrorsActivity.this, "最多只能输入40个字符", Toast.LENGTH_SHORT).show();
                    editable.delete(etPsw.getSelectionStart() - 1, etPsw.getSelectionEnd());
                }
            }
        });

        if (savedTask != null) {
            if (!TextUtils.isEmpty(savedTask.getPolygon())) {
                List<LatLng> points = PolygonUtils.polygonConvert(savedTask.getPolygon());
                polygonPoints.addAll(points);
            }
            // canWork 5 is what setupWatermark writes on a successful save, so this branch reopens
            // that earlier report for editing.
            if (savedTask.getCanWork() == 5) {
                isNewRecord = false;
                // 更新最新的state状态数据
                savedTask.resetDataList();
                // The reset makes the related list load again; with nothing stored the report
                // cannot be shown, so the screen closes.
                if (savedTask.getDataList() == null || savedTask.getDataList().size() == 0) {
                    showMsg("获取楼栋报错数据失败，请重试！");
                    finish();
                    return;
                }
                // Only the first stored item is used as the report, and its photos seed the grid.
                dataBean = savedTask.getDataList().get(0);
                dataBean.resetPhotos();
                dataBean.setDotEncryptLat(Utils.encryptLatOrLng(savedTask.getDotLat()));
                dataBean.setDotEncryptLng(Utils.encryptLatOrLng(savedTask.getDotLng()));
                photoList.addAll(dataBean.getPhotos());
                if (!TextUtils.isEmpty(dataBean.getErrorCauseTxt())) {
                    etPsw.setText(dataBean.getErrorCauseTxt());
                }
                photoAdapter.notifyDataSetChanged();

            } else {
                // Fresh bean with taskTypeItem 6 and pos 3; deleteDataListRecord later matches on
                // these two values together with the id.
                isNewRecord = true;
                dataBean = new DataListBean();
                dataBean.setPhotos(new ArrayList<PhotosBean>());
                dataBean.setTaskTypeItem(6);
                dataBean.setPos(3);
                dataBean.setAoiType(workTask.getAoiType());
                dataBean.setPhotos(photoList);
                dataBean.setVideos(new ArrayList<>());
                dataBean.setDotEncryptLat(Utils.encryptLatOrLng(savedTask.getDotLat()));
                dataBean.setDotEncryptLng(Utils.encryptLatOrLng(savedTask.getDotLng()));
            }
            // This runs in both branches, so the error type from the intent replaces any cause
            // stored on a reloaded bean.
            rbtnErrorsContent.setText(getErrorsDescription(errorsType));
            dataBean.setErrorCause(errorsType + "");
        }
    }

    @OnClick({R.id.tv_change_errors, R.id.rbtn_cancel_errors, R.id.rbtn_save_errors})
    public void onViewClicked(View view) {
        // A true result from PreventShake.check drops the click as a repeat tap on the same view.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_change_errors:
                showErrorsDialog(errorsType, true);
                break;

            case R.id.rbtn_save_errors://保存报错
                setupWatermark();
                break;

            case R.id.rbtn_cancel_errors://取消报错
                if (cancelling) {
                    return;
                } else {
                    cancelling = true;
                }
                Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
                boolean suc = false;
                try {
                    db.beginTransaction();// 手动设置开启事务
                    ArrayList<DataListBean> dataList = new ArrayList<>();
                    long endTime = System.currentTimeMillis();
                    // Duration in whole seconds, e.g. 95,400 ms since startTime gives 95.
                    savedTask.setWorkDuration((int) ((endTime - startTime) / 1000));
                    // Cancel writes canWork 0, the exception flag and an empty data list, the
                    // reverse of what a save writes.
                    savedTask.setCanWork(0);
                    savedTask.setDataException(true);
                    savedTask.setDataList(dataList);
                    if (workTask.getIs_new() == 1) {
                        workTask.setIs_new(0);
                    }
                    mPresenter.saveData(savedTask, workTask);
                    // Database rows go inside the transaction, but the files wait until after
                    // commit, so a rollback never leaves rows pointing at deleted images.
                    deleteDataListRecord(dataBean);
                    for (int i = 0; i < photoList.size(); i++) {
                        deletePhotoRecord(photoList.get(i).getPhotoPath());
                    }
                    db.setTransactionSuccessful();
                    suc = true;
                } catch (Exception e) {
                    LogUtils.e(e);
                    e.printStackTrace();
                    showMsg("取消报错失败，请重试！");
                } finally {
                    // Ending without setTransactionSuccessful rolls back, so an exception anywhere
                    // above undoes every write.
                    if (db != null && db.inTransaction()) {
                        db.endTransaction();// 处理完成
                        LogUtils.e("楼栋报错取消报错" + " //事务已经关闭");
                    }
                }
                if (suc) {
                    for (int i = 0; i < photoList.size(); i++) {
                        Utils.fileDelete(photoList.get(i).getPhotoPath());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(INTENT_KEY_TASK, workTask);
                    bundle.putBoolean("refresh_data", true);
                    //根据流转来源跳转
                    if (collectType == 0) {
                        // collectType 0, 1 and 2 each reopen their own work screen with
                        // refresh_data set; any other value just finishes.
                        Router.create(Uri.parse("host://BuildingUnitAttrRetryWork")).addExtras(bundle).open(this);
                    } else if (collectType == 1) {
                        Router.create(Uri.parse("host://BuildingNoCellgateWork")).addExtras(bundle).open(this);
                    } else if (collectType == 2) {
                        Router.create(Uri.parse("host://BuildingNoAttrWork")).addExtras(bundle).open(this);
                    }
                    EventBus.getDefault().post(new SaveBuildingErrorsEvent());
                    // Stays true on success so further cancel taps are ignored while the screen
                    // closes.
                    cancelling = true;
                    finish();


                } else {
                    // Reset only on failure, so the user can try cancelling again.
                    cancelling = false;
                }
                break;
        }
    }

    /*
        保存报错数据和照片，成功后关闭页面
     */
    private void setupWatermark() {
        // Save path: at least one photo is required, then one transaction replaces the task's data
        // list with dataBean alone, sets canWork 5 and clears the exception flag.
        if (saving) {
            return;
        } else {
            saving = true;
        }
        //无照片不让保存
        if (photoList.size() == 0) {
            showMsg("必须要拍摄能够证明报错内容的照片");
            saving = false;
            return;
        }
        Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
        boolean suc = false;
        try {
            db.beginTransaction();
            // For a new record, every earlier report item of the task and its photo rows are
            // removed first, so exactly one item stays saved.
            if (isNewRecord) {
                savedDataList = savedTask.getDataList();
                for (int i = 0; i < savedDataList.size(); i++) {
                    DataListBean dataListBean = savedDataList.get(i);
                    List<PhotosBean> oldPhotos = dataListBean.getPhotos();
                    for (int j = 0; j < oldPhotos.size(); j++) {
                        deletePhotoRecord(oldPhotos.get(j).getPhotoPath());
                    }
                    deleteDataListRecord(dataListBean);
                }
            }
            // Empty text leaves any cause text already on the bean as it was.
            if (!TextUtils.isEmpty(etPsw.getText())) {
                dataBean.setErrorCauseTxt((etPsw.getText().toString()));
            }
            dataBean.setPhotos(photoList);
            long endTime = System.currentTimeMillis();
            savedTask.setWorkDuration((int) ((endTime - startTime) / 1000));
            //插入
            List<DataListBean> dataList = new ArrayList<>();
            dataList.add(dataBean);
            savedTask.setDataList(dataList);
            savedTask.setCanWork(5);
            savedTask.setDataException(false);
            mPresenter.saveData(savedTask, workTask);
            db.setTransactionSuccessful();
            suc = true;
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
            showMsg("楼栋报错保存失败，请重试！");
        } finally {
            if (db != null && db.inTransaction()) {
                db.endTransaction();// 处理完成
                LogUtils.e("楼栋报错保存" + " //事务已经关闭");
            }
        }
        // Old files are deleted only after commit, as in cancel; saving is reset in both outcomes
        // so a failed save can be retried.
        if (suc) {
            if (isNewRecord) {
                for (int i = 0; i < savedDataList.size(); i++) {
                    List<PhotosBean> oldPhotos = savedDataList.get(i).getPhotos();
                    for (int j = 0; j < oldPhotos.size(); j++) {
                        Utils.fileDelete(oldPhotos.get(j).getPhotoPath());
                    }
                }
            }
            EventBus.getDefault().post(new SaveBuildingErrorsEvent());
            saving = false;
            finish();
        } else {
            saving = false;
        }
    }

    @Override
    public void onItemDeleteIconClick(ImageViewEditor imageViewEditor) {
        // The view's tag holds the photo path; the file is deleted first, then every database row
        // with that path.
        String photoPath = (String) imageViewEditor.getTag();
        Utils.fileDelete(photoPath);
        deletePhotoRecord(photoPath);
    }

    private void deletePhotoRecord(String photoPath) {
        // Matches by path rather than id, so all rows for one file are deleted; no match deletes
        // nothing.
        List<PhotosBean> photoList = DaoManager.getInstance().getDaoSession()
                .getPhotosBeanDao().queryBuilder().where(PhotosBeanDao.Properties.PhotoPath.eq(photoPath))
                .build().list();
        if (photoList != null && photoList.size() > 0) {
            for (PhotosBean photosBean : photoList) {
                if (photosBean != null) {
                    DaoUtils.deletePhoto(photosBean);
                }
            }
        }
    }

    private void deleteDataListRecord(DataListBean dataListBean) {
        // A bean never written to the database has no id and is skipped; otherwise the row must
        // match its id, taskTypeItem and pos.
        if (dataListBean.getId() == null) {
            return;
        }
        DataListBean photosBean = DaoManager.getInstance().getDaoSession()
                .getDataListBeanDao().queryBuilder().where(DataListBeanDao.Properties.Id.eq(dataListBean.getId()), DataListBeanDao.Properties.TaskTypeItem.eq(dataListBean.getTaskTypeItem()), DataListBeanDao.Properties.Pos.eq(dataListBean.getPos()))
                .build().unique();
        if (photosBean != null) {
            DaoUtils.deleteDataList(photosBean);
        }
    }

    @Override
    public void onItemPhotoImageViewClick(ImageViewEditor imageViewEditor) {
        String photoPath = (String) imageViewEditor.getTag();
        // Falls back to the first photo when the tapped path is not in the list.
        int position = 0;
        ArrayList<PhotosBean> photoBeanList = new ArrayList<>(photoList);
        for (int i = 0; i < photoBeanList.size(); i++) {
            if (photoPath.equals(photoBeanList.get(i).getPhotoPath())) {
                position = i;
                break;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", photoBeanList);
        bundle.putInt("INTENT_KEY_POSITION", position);
        Router.create(Uri.parse("host://PhotoPreview")).addExtras(bundle).open(BuildingErrorsActivity.this);
    }

    @Override
    public void onItemEmptyImageViewClick(ImageViewEditor imageViewEditor) {
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(BuildingErrorsActivity.this, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isWatermarkVisible()) {
            return;
        }

        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString(INTENT_KEY_AOI_TASK_ID, aoiTaskId);
        bundle.putString(INTENT_KEY_TASK_ID, taskId);
        bundle.putInt(INTENT_KEY_CAMERA_TYPE, 0);
        // Request code 10006 is the one onActivityResult checks for the camera result.
        bundle.putInt(INTENT_KEY_CAMERA_IMG_MAX, 1000);
        extras.setRequestCode(10006);
        extras.addExtras(bundle);
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(BuildingErrorsActivity.this, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        Router.resume(Uri.parse("host://Camera"), extras).open(BuildingErrorsActivity.this);
    }

    @SuppressLint("CheckResult")
    private boolean isWatermarkVisible() {
        // True blocks capture: no fix (a coordinate of 0) or more than 100 from the task. A
        // first-time task (isNew 1) measures straight-line metres to the decrypted dot, so 150 m
        // blocks and 80 m allows; other tasks use the shortest distance to polygonPoints.
        if (MainApplication.mLocationLat != 0 && MainApplication.mLocationLng != 0) {
            //通过库查询是否首次任务
            if (savedTask.getIsNew() == 1) {
                //解密
                LatLng latLng1 = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));
                LatLng latLng2 = new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng);
                if (AMapUtils.calculateLineDistance(latLng1, latLng2) > 100) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    return true;
                } else {
                    return false;
                }
            } else {
                //非首次任务以到任务块的最短距离判断
                if (PolygonUtils.getShortDis(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), polygonPoints) > 100.0) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            showMsg("获取定位数据失败，请重试");
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the camera request is taken; its photos are added after the
        // earlier ones, not in their place.
        if (resultCode == RESULT_OK && requestCode == 10006) {
            List<PhotosBean> list = data.getParcelableArrayListExtra(INTENT_KEY_CAMERA_IMG_LIST);
            if (list.size() > 0) {
                photoList.addAll(list);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showErrorsDialog(int errorsType, boolean isEditable) {
        BuildingTaskErrorsDialogFragment errorsDialogFragment = BuildingTaskErrorsDialogFragment.newInstance(errorsType, workTask, isEditable);
        errorsDialogFragment.setOnErrorsActionCallBack(new BuildingTaskErrorsDialogFragment.OnErrorsActionCallBack() {
            @Override
            public void errorsTask(int newErrosType) {
                // Picking the current type changes nothing; with a null dataBean the new type is
                // kept but neither the bean nor the label is updated.
                if (BuildingErrorsActivity.this.errorsType == newErrosType) {
                    return;
                }
                BuildingErrorsActivity.this.errorsType = newErrosType;
                if (dataBean == null) {
                    return;
                }
                dataBean.setErrorCause(BuildingErrorsActivity.this.errorsType + "");
                rbtnErrorsContent.setText(getErrorsDescription(BuildingErrorsActivity.this.errorsType));
            }
        });
        errorsDialogFragment.show(getFragmentManager(), "BuildingTaskErrorsDialog");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; when editing it runs the save path, so the screen stays open if
        // there is no photo or the save fails.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isEditing) {
                finish();

            } else {
                setupWatermark();
            }
            return true;
        }
        return false;
    }

    /**
     * Turns the type code into its label: missing building, drawn wrong on the map, temporary
     * house, ground-floor shop, shed or waste or substation room, not in the estate, unreachable
     * because of works or fencing, and 99 for other; any other code gives a blank label.
     */
    private String getErrorsDescription(int errorsType) {
        String errorsContent = "";
        switch (errorsType) {
            case 1:
                errorsContent = "楼栋不存在";
                break;
            case 2:
                errorsContent = "地图楼栋画错了";
                break;
            case 3:
                errorsContent = "临时房屋";
                break;
            case 4:
                errorsContent = "底商/商铺";
                break;
            case 5:
                errorsContent = "车棚/垃圾房/变电室";
                break;
            case 6:
                errorsContent = "小区范围错误，此楼栋不在小区里";
                break;
            case 7:
                errorsContent = "因施工、在围栏里等原因无法靠近采集";
                break;
            case 99:
                errorsContent = "其他";
                break;
            default:
                break;
        }
        return errorsContent;
    }

}
