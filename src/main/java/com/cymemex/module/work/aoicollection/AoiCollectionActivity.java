/*
 * Drives the screen where a worker collects photos for one AOI task in up to three steps, restores
 * any earlier progress from the local database and writes it back through the presenter. initView
 * reads the task from the intent, setupWatermark loads or creates the matching SavedTask, and then
 * each step's list and adapter is wired to the camera and preview routes. The existence choice,
 * the per-step "enabled" flags from the error dialog and the per-step "need work" flags from the
 * task together decide which steps show and which photo lists survive a save. Every exit path
 * (back arrow, back key, save button, instance-state save) ends in saveTask, which checks the
 * data, clears discarded steps and hands everything to the presenter.
 */
package com.cymemex.module.work.aoicollection;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.AESUtils;
import com.zenlenix.utils.PreventShake;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.AoiRecycleViewPhotoAdapter;
import com.cymemex.adapter.GridPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.model.DataListBean;
import com.cymemex.model.ExpressPonit;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.Task;
import com.cymemex.model.WorkTask;
import com.cymemex.module.work.aoicollection.dialog.SubmitAoiErrorDialogFragment;
import com.cymemex.module.work.buildingwork.dialog.LastNoPassReasonDialogFragment;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.cymemex.widget.CustomGridView;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.stat.StatService;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * aoi采集
 */
@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("AoiCollection")
public class AoiCollectionActivity extends MvpActivity<AoiCollectionPresenter> implements AoiCollectionContract.View {

    /**
     * Request codes for the camera route, one per step, so onActivityResult knows which photo list
     * the returned images belong to.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO_STEP_ONE = 10004;
    private static final int REQUEST_CODE_TAKE_PHOTO_STEP_TWO = 10005;
    private static final int REQUEST_CODE_TAKE_PHOTO_STEP_THREE = 10025;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_errors)
    ImageView ivErrors;
    @BindView(R.id.tv_address_aoi)
    TextView tvAddressAoi;
    @BindView(R.id.view_divider_aoi)
    View viewDividerAoi;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name_aoi)
    TextView tvNameAoi;
    @BindView(R.id.tv_address_existent)
    DrawableTextView tvAddressExistent;
    @BindView(R.id.tv_address_non_existent)
    DrawableTextView tvAddressNonExistent;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.tv_step_one)
    TextView tvStepOne;
    @BindView(R.id.rv_step_one)
    RecyclerView rvStepOne;
    @BindView(R.id.tv_step_two)
    TextView tvStepTwo;
    @BindView(R.id.rv_step_two)
    CustomGridView rvStepTwo;
    @BindView(R.id.tv_step_thire)
    TextView tvStepThire;
    @BindView(R.id.rv_step_thire)
    CustomGridView rvStepThire;
    @BindView(R.id.tv_remark)
    EditText tvRemark;
    @BindView(R.id.rlty_show_list)
    RelativeLayout rltyShowList;
    @BindView(R.id.ll_slide_parent)
    RelativeLayout llSlideParent;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.tv_not_pass_reason)
    TextView tvNotPassReason;


    /**
     * Photo lists for the three steps; each is handed to its step's adapter in initView, and new
     * camera results are appended here.
     */
    private ArrayList<PhotosBean> stepOnePhotos = new ArrayList<>();
    private ArrayList<PhotosBean> stepTwoPhotos = new ArrayList<>();
    private ArrayList<PhotosBean> stepThreePhotos = new ArrayList<>();
    private AoiRecycleViewPhotoAdapter aoiPhotoAdapter;
    private GridPhotoAdapter stepTwoPhotoAdapter;
    private GridPhotoAdapter stepThreePhotoAdapter;

    /**
     * savedTask is the local record for workTask's id; it is created or loaded in setupWatermark
     * and must exist before initView touches it.
     */
    private WorkTask workTask;
    private SavedTask savedTask;
    /**
     * Set by the item click listeners just before takePhoto, which uses it to pick the photo limit
     * and request code.
     */
    private int currentStep = 1;//当前正在采集的步骤
    /**
     * Taken in onCreate and passed to the presenter's fillData on every save.
     */
    private long startTime;
    private WifiManager wifiManager;
    //采集数据限制
    private int maxStepOnePhotos = 1000;
    private int maxStepTwoPhotos = 1000;
    private int maxStepThreePhotos = 1000;
    //报错是否可用
    private boolean stepOneEnabled = true;
    private boolean stepTwoEnabled = true;
    private boolean stepThreeEnabled = true;

    /**
     * Turned false by setStepsVisibility when the task's need-work entry for that step is 0;
     * nothing in this class turns them back to true.
     */
    private boolean stepOneNeedWork = true;
    private boolean stepTwoNeedWork = true;
    private boolean stepThreeNeedWork = true;

    /**
     * Set by remark edits, by opening the error dialog and by new camera photos; together with
     * pending adapter deletions it decides whether leaving triggers a save.
     */
    private boolean hasChanges = false;
    /**
     * Recomputed at the start of each checkAoiDataException call, so it is only meaningful right
     * after that call.
     */
    private boolean hasMissingImage;//是否有采集图片被删除

    private List<PhotosBean> placeholderPhotos = new ArrayList<>();
    private List<PhotosBean> placeholderPhotosAlt = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_aoi_collection;
    }

    /**
     * Adds the back-arrow handler and a usage statistics event once the task is known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // workTask is assigned only in initView; when it is still null the activity has already
        // been asked to finish, so nothing below runs.
        if (workTask == null) {
            return;
        }
        startTime = System.currentTimeMillis();
        // Same rule as the back key: save and exit when the remark, photos or error flags changed,
        // or when any adapter has pending deletions, otherwise just finish.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasChanges || aoiPhotoAdapter.getDeleteListSize() > 0 || stepTwoPhotoAdapter.getDeleteListSize() > 0|| stepThreePhotoAdapter.getDeleteListSize() > 0) {
                    saveTask(true);//保存后退出
                } else {
                    finish();
                }
            }
        });
        // Reports a custom "PlayTime" event keyed by package guid, task id, page class name,
        // stored user name (or "unknown") and the current time.
        prop.setProperty("package_id", workTask.getGuid());
        prop.setProperty("task_id", workTask.getId());
        prop.setProperty("page", this.getClass().getCanonicalName());
        prop.setProperty("user", Hawk.get("HAWK_KEY_USER_NAME", "unknown"));
        prop.setProperty("action", "onCreate");
        prop.setProperty("time", String.valueOf(System.currentTimeMillis()));
        StatService.trackCustomKVEvent(this, "PlayTime", prop);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Without the task nothing can be shown or saved, so the screen shows a message and
        // finishes at once.
        workTask = getIntent().getParcelableExtra("INTENT_KEY_TASK");
        if (workTask == null) {
            showMsg("数据异常");
            finish();
            return;
        }
        if (workTask.isShowExtraInfo()) {
            tvNotPassReason.setVisibility(View.VISIBLE);
        } else {
            tvNotPassReason.setVisibility(View.GONE);
        }
        // Must run before the title and address lines below, because it is what assigns savedTask;
        // it also fills the step lists before the adapters are built.
        setupWatermark();
        ivOperate.setImageResource(R.drawable.topbar_btn_help);
        tvTitle.setText(savedTask.getName());
        tvNameAoi.setText(savedTask.getName());
        tvAddressAoi.setText(savedTask.getAddress());

        // Step one uses a horizontal RecyclerView whose last item is the add slot, so scrolling to
        // the last position shows the add button.
        aoiPhotoAdapter = new AoiRecycleViewPhotoAdapter(mContext, stepOnePhotos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AoiCollectionActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置RecyclerView的显示方式
        rvStepOne.setLayoutManager(layoutManager);
        rvStepOne.setAdapter(aoiPhotoAdapter);
        rvStepOne.scrollToPosition(aoiPhotoAdapter.getItemCount() - 1);
        aoiPhotoAdapter.setOnPhotoItemClickListener(new AoiRecycleViewPhotoAdapter.OnPhotoItemClickListener() {
            @Override
            public void onPhotoItemClick(int position) {
                currentStep = 1;
                // The last position is the add slot and opens the camera; any other position
                // previews the photo at that index in stepOnePhotos.
                if (position == aoiPhotoAdapter.getItemCount() - 1) {
                    takePhoto();
                } else {
                    openPhotoPreview(position, stepOnePhotos);
                }
            }
        });

         // Steps two and three use grid views; their clicks set currentStep first so that
         // takePhoto picks the right limit and request code.
         stepTwoPhotoAdapter = new GridPhotoAdapter(mContext, stepTwoPhotos, maxStepTwoPhotos);
         rvStepTwo.setAdapter(stepTwoPhotoAdapter);
         rvStepTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentStep = 2;
                clickItemClick(parent, view, position, stepTwoPhotos, maxStepTwoPhotos);
            }
        });

        stepThreePhotoAdapter = new GridPhotoAdapter(mContext, stepThreePhotos, maxStepThreePhotos);
        rvStepThire.setAdapter(stepThreePhotoAdapter);
        rvStepThire.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentStep = 3;
                clickItemClick(parent, view, position,stepThreePhotos,maxStepThreePhotos);
            }
        });

        // On API 18 and up, if Wi-Fi scanning while Wi-Fi is off is not allowed, asks the user to
        // allow it, but only when some activity can handle that request.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (Build.VERSION.SDK_INT >= 18) {
            if (!wifiManager.isScanAlwaysAvailable()) {
                Intent intent = new Intent(WifiManager.ACTION_REQUEST_SCAN_ALWAYS_AVAILABLE);
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivityForResult(intent, 100);
            }
        }
        // Added after setupWatermark has restored the remark, so restoring saved text does not
        // mark the screen as changed; later edits store the trimmed text on savedTask.
        tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasChanges = true;
                savedTask.setCollectRemark(s.toString().trim());
            }
        });

        // Requests storage, location and camera permissions once the views are set up.
        isWatermarkVisible();
    }

    /**
     * Loads the SavedTask for this task id, or builds a new one from workTask, and restores the
     * screen's selection, remark, photos and step flags from it.
     */
    private void setupWatermark() {//初始化信息
        // unique() returns the single record matching the task id, or null when none is stored.
        savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(workTask.getId())).build().unique();
        // First visit: copies task fields into a new record, encrypts the coordinates with
        // AESUtils and the application's data key, and stores photos under DCIM/guid/id in the
        // app's external files dir.
        if (savedTask == null) {
            savedTask = new SavedTask();
            savedTask.setDataList(new ArrayList<DataListBean>());
            savedTask.setTaskId(workTask.getId());
            savedTask.setTaskType(workTask.getType());
            savedTask.setAddress(workTask.getAddress());
            String lat = AESUtils.aesEncrypt("AES_KEY_PLACEHOLDER", workTask.getLat() + "", MainApplication.mDataKey2);
            String lng = AESUtils.aesEncrypt("AES_KEY_PLACEHOLDER", workTask.getLng() + "", MainApplication.mDataKey2);
            savedTask.setDotEncryptLat(lat);
            savedTask.setDotEncryptLng(lng);
            savedTask.setGuid(workTask.getGuid());
            savedTask.setName(workTask.getName());
            savedTask.setPolygon(workTask.getPolygon());
            savedTask.setIsNew(workTask.getIs_new());
            savedTask.setNeedWork(workTask.getNeedWork());
            savedTask.setPath(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + workTask.getGuid() + File.separator + workTask.getId());
            //如果保存的信息为空，界面默认选中存在，打开流线
            tvAddressExistent.callOnClick();
        } else {
            // Returning visit: the remark is only restored when non-empty, and focus is cleared so
            // the keyboard does not open on the restored text.
            if (!TextUtils.isEmpty(savedTask.getCollectRemark())) {
                tvRemark.setText(savedTask.getCollectRemark());
            }
            tvRemark.clearFocus();
            // Resetting drops the cached data and photo lists so the getters that follow read them
            // from the database again instead of using stale copies.
            savedTask.resetDataList();

            for (DataListBean dataListBean : savedTask.getDataList()) {
                dataListBean.resetPhotos();
                dataListBean.getPhotos();
            }

            // Existence is re-selected only for canWork 0 or 4; this click runs before the hiding
            // below, otherwise setStepsVisibility would show disabled steps again.
            if (savedTask.getCanWork() == 0 || savedTask.getCanWork() == 4) {
                tvAddressExistent.callOnClick();
            }
            // Routes each saved group into its step list by taskTypeItem 1, 2 or 3; groups with
            // any other value are dropped from the screen.
            if (savedTask.getDataList() != null && !savedTask.getDataList().isEmpty()) {
                for (DataListBean lists : savedTask.getDataList()) {
                    if (lists.getTaskTypeItem() == 1) {
                        stepOnePhotos.addAll(lists.getPhotos());
                    } else if (lists.getTaskTypeItem() == 2) {
                        stepTwoPhotos.addAll(lists.getPhotos());
                    } else if (lists.getTaskTypeItem() == 3) {
                        stepThreePhotos.addAll(lists.getPhotos());
                    }
                }
            }
            // Entries 0 and 1 are required and entry 2 is optional, so a two-entry list keeps step
            // three enabled; disabled steps are hidden.
            if (savedTask.getReportError() != null && savedTask.getReportError().size() >= 2) {
                stepOneEnabled = savedTask.getReportError().get(0);
                stepTwoEnabled = savedTask.getReportError().get(1);
                if (savedTask.getReportError().size() > 2) {
                    stepThreeEnabled = savedTask.getReportError().get(2);
                }
                //如果保存的信息不为空
                if (!stepOneEnabled) {
                    tvStepOne.setVisibility(View.GONE);
                    rvStepOne.setVisibility(View.GONE);
                }
                if (!stepTwoEnabled) {
                    tvStepTwo.setVisibility(View.GONE);
                    rvStepTwo.setVisibility(View.GONE);
                }
                if (!stepThreeEnabled) {
                    tvStepThire.setVisibility(View.GONE);
                    rvStepThire.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Single handler for the existence choice, the reject-reason link, the error icon, help and
     * save.
     */
    @OnClick({R.id.tv_address_non_existent, R.id.tv_address_existent, R.id.tv_not_pass_reason, R.id.iv_errors, R.id.iv_operate, R.id.rbtn_save})
    public void onViewClicked(View view) {
        // When PreventShake.check reports this view id, the click is ignored.
        if (PreventShake.check(view.getId())) return;
        switch (view.getId()) {
            // "Not exists" resets all three enabled flags to true and hides every step and the
            // error icon; the photos themselves are only cleared when saving.
            case R.id.tv_address_non_existent://该地址不存在
                tvAddressExistent.setSelected(false);
                tvAddressNonExistent.setSelected(true);
                stepOneEnabled = true;
                stepTwoEnabled = true;
                stepThreeEnabled = true;
                setStepsVisibility(View.GONE);
                break;
            // The presenter fetches the reason and answers through getTaskNoPassReasonSuccess,
            // which opens the dialog.
            case R.id.tv_not_pass_reason://审核不通过原因
                mPresenter.getTaskNoPassReason(workTask.getId(), context());
                break;
            case R.id.tv_address_existent://地址存在
                // The hint about reporting errors is shown only once, because the Hawk key is
                // written the first time.
                if (!Hawk.contains("HAWK_KEY_FRIST_AOI_NAME")) {
                    Hawk.put("HAWK_KEY_FRIST_AOI_NAME", true);
                    showMsg("若没有平面图或者没有地址名称，可点击报错");
                }
                tvAddressExistent.setSelected(true);
                tvAddressNonExistent.setSelected(false);
                setStepsVisibility(View.VISIBLE);
                break;
            case R.id.iv_operate://帮助
                Bundle bundle = new Bundle();
                bundle.putInt("INTENT_KEY_GUIDE_TYPE", 2);
                Router.create("host://MainHelp").addExtras(bundle).open(this);
                break;
            // saveTask(true) finishes the activity before the toast is shown.
            case R.id.rbtn_save:
                saveTask(true);
                showMsg("保存成功");
                break;
            // The dialog receives the current enabled and need-work flags and returns new enabled
            // flags; a step that is disabled or not needed has its photos cleared and is hidden,
            // else it is shown.
            case R.id.iv_errors:
                hasChanges = true;
                SubmitAoiErrorDialogFragment fragment = new SubmitAoiErrorDialogFragment();
                // After updating visibility, the screen saves and exits when steps one and two are
                // both unusable, for example step one reported and step two not needed; step three
                // never causes this exit.
                fragment.setOnSumitErrorCallBack(new SubmitAoiErrorDialogFragment.OnSumitErrorCallBack() {
                    @Override
                    public void onSubmitError(boolean step_one, boolean step_two, boolean step_thire) {
                        stepOneEnabled = step_one;
                        stepTwoEnabled = step_two;
                        stepThreeEnabled = step_thire;
                        if ((!stepOneEnabled || !stepOneNeedWork)) {
                            aoiPhotoAdapter.clearData();//清空step one数据
                            tvStepOne.setVisibility(View.GONE);
                            rvStepOne.setVisibility(View.GONE);
                        } else {
                            tvStepOne.setVisibility(View.VISIBLE);
                            rvStepOne.setVisibility(View.VISIBLE);
                        }
                        if (!stepTwoEnabled || !stepTwoNeedWork) {
                            stepTwoPhotoAdapter.clearData();//清空step two数据
                            tvStepTwo.setVisibility(View.GONE);
                            rvStepTwo.setVisibility(View.GONE);
                        } else {
                            tvStepTwo.setVisibility(View.VISIBLE);
                            rvStepTwo.setVisibility(View.VISIBLE);
                        }
                        if (!stepThreeEnabled || !stepThreeNeedWork) {
                            stepThreePhotoAdapter.clearData();//清空step three数据
                            tvStepThire.setVisibility(View.GONE);
                            rvStepThire.setVisibility(View.GONE);
                        } else {
                            tvStepThire.setVisibility(View.VISIBLE);
                            rvStepThire.setVisibility(View.VISIBLE);
                        }
                        //止损机制 两边都报错界面直接退出
                        if (!stepTwoEnabled && !stepOneEnabled) {
                            saveTask(true);
                        } else if (!stepOneEnabled && !stepTwoNeedWork) {
                            saveTask(true);
                        } else if (!stepTwoEnabled && !stepOneNeedWork) {
                            saveTask(true);
                        }
                    }
                });
                // Keys passed to the dialog so it can show the current state of each step.
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("INTENT_KEY_STEP_ONE", stepOneEnabled);
                bundle1.putBoolean("INTENT_KEY_STEP_TWO", stepTwoEnabled);
                bundle1.putBoolean("INTENT_KEY_STEP_THIRE", stepThreeEnabled);
                bundle1.putBoolean("INTENT_KEY_STEP_ONE_NEDD_WORK", stepOneNeedWork);
                bundle1.putBoolean("INTENT_KEY_STEP_TWO_NEED_WORK", stepTwoNeedWork);
                bundle1.putBoolean("INTENT_KEY_STEP_THIRE_NEED_WORK", stepThreeNeedWork);
                fragment.setArguments(bundle1);
                // The dialog is only shown while the activity is not finishing, and any exception
                // from showing it is printed and ignored.
                try {
                    if (!isFinishing())
                        fragment.show(getFragmentManager(), "SubmitAoiErrorDialog");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies one visibility to all three steps and the error icon, keeps the save button visible,
     * then hides steps the task does not need.
     */
    private void setStepsVisibility(int isVisibility) {
        tvStepOne.setVisibility(isVisibility);
        rvStepOne.setVisibility(isVisibility);
        ivErrors.setVisibility(isVisibility);
        tvStepTwo.setVisibility(isVisibility);
        rvStepTwo.setVisibility(isVisibility);
        tvStepThire.setVisibility(isVisibility);
        rvStepThire.setVisibility(isVisibility);
        // The need-work list must have at least two entries to be used; entry 2 is read only when
        // present, and a 0 hides that step and marks it not needed even when the rest are set to
        // GONE.
        rbtnSave.setVisibility(View.VISIBLE);
        //流线控制
        if (workTask.getNeedWork() != null && workTask.getNeedWork().size() >= 2) {
            if (workTask.getNeedWork().get(0) == 0) {
                tvStepOne.setVisibility(View.GONE);
                rvStepOne.setVisibility(View.GONE);
                stepOneNeedWork = false;
            }
            if (workTask.getNeedWork().get(1) == 0) {
                tvStepTwo.setVisibility(View.GONE);
                rvStepTwo.setVisibility(View.GONE);
                stepTwoNeedWork = false;
            }

            if (workTask.getNeedWork().size() > 2) {
                if (workTask.getNeedWork().get(2) == 0) {
                    tvStepThire.setVisibility(View.GONE);
                    rvStepThire.setVisibility(View.GONE);
                    stepThreeNeedWork = false;
                }
            }

        }
    }

    /**
     * 数据异常：各步骤均没有可用图片，且需要采集的步骤未报错
     */
    public boolean checkAoiDataException() {
        // 为true表示有采集图片文件已不存在
        hasMissingImage = false;
        //数据检测
        boolean isAoiExist = true;
        // For each step with photos, counts how many files no longer exist; that step's flag stays
        // true only when every file is missing (or the list is empty) and becomes false if any
        // file still exists, and any missing file sets hasMissingImage.
        if (stepOnePhotos.size() > 0) {
            int count = 0;
            for (PhotosBean photosBean : stepOnePhotos) {
                File file = new File(photosBean.getPhotoPath());
                if (!file.exists()) {
                    count++;
                    hasMissingImage = true;
                }
            }
            // Example: two step-one photos with one file still on disk gives count 1 of 2, so
            // isAoiExist is false and the method returns false.
            if (count == stepOnePhotos.size()) {
                isAoiExist = true;
            } else {
                isAoiExist = false;
            }
        }
        boolean isTwoExist = true;
        if (stepTwoPhotos.size() > 0) {
            int count = 0;
            for (PhotosBean photosBean : stepTwoPhotos) {
                File file = new File(photosBean.getPhotoPath());
                if (!file.exists()) {
                    count++;
                    hasMissingImage = true;
                }
            }
            if (count == stepTwoPhotos.size()) {
                isTwoExist = true;
            } else {
                isTwoExist = false;
            }
        }

        boolean isThreeExisit = true;
        if (stepThreePhotos.size() > 0) {
            int count = 0;
            for (PhotosBean photosBean : stepThreePhotos) {
                File file = new File(photosBean.getPhotoPath());
                if (!file.exists()) {
                    hasMissingImage = true;
                    count++;
                }
            }
            if (count == stepThreePhotos.size()) {
                isThreeExisit = true;
            } else {
                isThreeExisit = false;
            }
        }

        // Returns false when any step still has an existing photo file or when all three steps are
        // disabled.
        if (!isAoiExist || !isTwoExist || !isThreeExisit || (!stepOneEnabled && !stepTwoEnabled && !stepThreeEnabled)) {
            return false;
        } else {
            // Otherwise true only when step one is enabled and needed and step two is enabled, or
            // step one is enabled but not needed and step two is enabled and needed; every other
            // case is false.
            if (stepOneEnabled) {
                if (stepOneNeedWork) {//需要工作
                    if (stepTwoEnabled) {
                        return true;
                    }
                } else {
                    if (stepTwoEnabled && stepTwoNeedWork) {
                        return true;
                    }
                }

            } else {
                return false;

            }
        }
        return false;
    }

    /**
     * Checks the data, clears photos of discarded steps, hands the state to the presenter to fill
     * and persist savedTask, and optionally finishes.
     */
    private void saveTask(boolean isExit) {//保存任务数据
        // Runs before any clearing so the check sees the lists as the user left them, and so
        // hasMissingImage is fresh for the setter below.
        boolean isException = checkAoiDataException();
        //清空已报错步骤的图片
        if (!stepOneEnabled) {
            aoiPhotoAdapter.clearData();//清空step one数据
        }
        // Reported steps lose their photos, so they are not filled into the saved data.
        if (!stepTwoEnabled) {
            stepTwoPhotoAdapter.clearData();//清空step two数据
        }
        if (!stepThreeEnabled) {
            stepThreePhotoAdapter.clearData();
        }

        // Choosing "not exists" clears all three steps regardless of their flags.
        if (tvAddressNonExistent.isSelected()) {
            aoiPhotoAdapter.clearData();// 选‘该地址不存在’，则清空所有步骤的图片
            stepTwoPhotoAdapter.clearData();
            stepThreePhotoAdapter.clearData();
        }
        // deleteFile is called on each adapter after all clears have been applied.
        aoiPhotoAdapter.deleteFile();
        stepTwoPhotoAdapter.deleteFile();
        stepThreePhotoAdapter.deleteFile();

        // fillData receives the lists, both selection states, the three enabled flags and
        // startTime; saveData then persists savedTask with workTask.
        savedTask.setDataException(isException);
        savedTask.setIsHasDeletedImg(hasMissingImage);
        mPresenter.fillData(savedTask, stepOnePhotos, stepTwoPhotos, stepThreePhotos, tvAddressExistent.isSelected(), tvAddressNonExistent.isSelected(), stepOneEnabled, stepTwoEnabled, stepThreeEnabled, startTime);
        mPresenter.saveData(savedTask, workTask);
        if (isExit)
            finish();
    }

    //    拍照
    public void takePhoto() {
        // Photos are only taken with a valid location fix; otherwise a toast is shown and the
        // camera is not opened.
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        // Step one sends only a limit; steps two and three also turn compression off; if
        // currentStep is not 1 to 3 no request code is set.
        if (currentStep == 1) {
            bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", maxStepOnePhotos);
            extras.setRequestCode(REQUEST_CODE_TAKE_PHOTO_STEP_ONE);
        } else if (currentStep == 2) {
            bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", maxStepTwoPhotos);
            bundle.putBoolean("INTENT_KEY_CAMERA_COMPRESS", false);
            extras.setRequestCode(REQUEST_CODE_TAKE_PHOTO_STEP_TWO);
        } else if (currentStep == 3) {
            bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", maxStepThreePhotos);
            bundle.putBoolean("INTENT_KEY_CAMERA_COMPRESS", false);
            extras.setRequestCode(REQUEST_CODE_TAKE_PHOTO_STEP_THREE);
        }
        // The camera also gets the package guid and task id.
        bundle.putString("INTENT_KEY_AOI_TASK_ID", workTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        extras.addExtras(bundle);
        // The route is opened with the request code in extras so the result comes back to
        // onActivityResult.
        Router.resume(Uri.parse("host://Camera"), extras).open(this);
    }


    /**
     * Handles camera results only when the result is OK and the code is one of the three step
     * codes; other codes, such as the Wi-Fi scan request, are passed to super only.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK
                && (requestCode == REQUEST_CODE_TAKE_PHOTO_STEP_ONE || requestCode == REQUEST_CODE_TAKE_PHOTO_STEP_TWO  || requestCode == REQUEST_CODE_TAKE_PHOTO_STEP_THREE )) {
            // A null list means nothing is added and hasChanges stays as it was; otherwise photos
            // are appended to the matching step's list and its adapter is notified.
            ArrayList<PhotosBean> photos = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
            if (photos != null) {
                hasChanges = true;
                if (requestCode == REQUEST_CODE_TAKE_PHOTO_STEP_ONE) {
                    stepOnePhotos.addAll(photos);
                    aoiPhotoAdapter.notifyDataSetChanged();
                } else if (requestCode == REQUEST_CODE_TAKE_PHOTO_STEP_TWO) {
                    stepTwoPhotos.addAll(photos);
                    stepTwoPhotoAdapter.notifyDataSetChanged();
                } else if (requestCode == REQUEST_CODE_TAKE_PHOTO_STEP_THREE) {
                    stepThreePhotos.addAll(photos);
                    stepThreePhotoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Shared click logic for the grid steps: the last child is the add slot and opens the camera
     * unless the list has reached its cap, in which case, like every other position, it opens the
     * preview.
     */
    public void clickItemClick(AdapterView<?> parent, View view, int position, ArrayList<PhotosBean> photosBeans, int mMaxPhotos) {
        if (PreventShake.check(view.getId())) return;
        // Example: three photos and an add slot give four children, so position 3 opens the camera
        // while the list holds fewer than mMaxPhotos photos.
        if (position == parent.getChildCount() - 1) {
            if (photosBeans.size() == mMaxPhotos) {
                openPhotoPreview(position, photosBeans);
            } else {
                takePhoto();
            }
        } else {
            openPhotoPreview(position, photosBeans);
        }
    }

    /**
     * Opens the preview route with the whole list and the clicked position.
     */
    private void openPhotoPreview(int position, ArrayList<PhotosBean> photosBeans) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", photosBeans);
        bundle.putInt("INTENT_KEY_POSITION", position);
        Router.create(Uri.parse("host://PhotoPreview")).addExtras(bundle).open(this);
    }

    /**
     * Requests each permission and logs the result; storage and camera results are logged,
     * location results are received but not logged.
     */
    private void isWatermarkVisible() {
        //申请存储、定位和相机权限
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                logPermission(permission);
            }

            public void logPermission(Permission permission) {
                if (permission.name.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    LogUtils.i("permissions", "android.permission.WRITE_EXTERNAL_STORAGE：" + permission.granted);
                }
                if (permission.name.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                    LogUtils.i("permissions", "android.permission.READ_EXTERNAL_STORAGE：" + permission.granted);
                }
                if (permission.name.equals("android.permission.CAMERA")) {
                    LogUtils.i("permissions", "android.permission.CAMERA：" + permission.granted);
                }
            }
        });

    }


    /**
     * Back key follows the same save-or-finish rule as the back arrow; the method returns false
     * for every key and does not call super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChanges || aoiPhotoAdapter.getDeleteListSize() > 0 || stepTwoPhotoAdapter.getDeleteListSize() > 0 || stepThreePhotoAdapter.getDeleteListSize() > 0) {
                saveTask(true);//保存后退出
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Saves the current state without finishing, so progress is kept if the system destroys the
     * activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveTask(false);
    }

    /**
     * Contract callbacks for express points have no handling on this screen.
     */
    @Override
    public void getExpressPointSuccess(List<ExpressPonit> expressPonitList) {

    }

    @Override
    public void getExpressPointError(ErrorBean errorBean) {

    }

    /**
     * Shows the last reject reason for the task in a dialog.
     */
    private void showNoPassReasonDialog(Task task) {
        // The dialog gets the task type from workTask, since the fetched task has it set here.
        task.setType(workTask.getType());
        LastNoPassReasonDialogFragment dialog = new LastNoPassReasonDialogFragment(task);
        // Both callbacks only dismiss the dialog; the new name passed to onModifyName is not used.
        dialog.setOnSumitErrorCallBack(new LastNoPassReasonDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onModifyName(String newName) {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        // Like the error dialog, it is only shown while not finishing, and show exceptions are
        // printed and ignored.
        try {
            if (!isFinishing())
                dialog.show(getFragmentManager(), "ModifyBuildingNameDialog");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void getTaskNoPassReasonError(ErrorBean errorBean) {

    }

    /**
     * Presenter success path for the reject-reason request started from the reject-reason link.
     */
    @Override
    public void getTaskNoPassReasonSuccess(Task task) {
        showNoPassReasonDialog(task);
    }

}
