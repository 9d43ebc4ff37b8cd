/*
 * Runs a six-step field collection screen for one work task. It loads the draft saved for the task
 * in the local database, or builds a new one, and sorts the draft's data records by step type into
 * per-step photo lists and selections. These are shown in reusable sub-views, and everything is
 * written back through the presenter when the user saves or goes back. Each step is shown only
 * when both its need-work flag, taken from the task, and its ok flag, which the error-report
 * dialog can clear, are true. Photos come back through onActivityResult by request code, and step
 * five holds either one collecting-point record or a list of express items.
 */
package com.cymemex.module.work.aoicollection;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.AESUtils;
import com.zenlenix.utils.ToastUtil;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.model.DataListBean;
import com.cymemex.model.ExpressPonit;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.Task;
import com.cymemex.model.WorkTask;
import com.cymemex.module.work.aoicollection.bean.ExpressBean;
import com.cymemex.module.work.aoicollection.dialog.SubmitAoiErrorDialogFragment;
import com.cymemex.module.work.aoicollection.view.CommonMapView;
import com.cymemex.module.work.aoicollection.view.CommonRemarkView;
import com.cymemex.module.work.aoicollection.view.CommonTakePicView;
import com.cymemex.module.work.aoicollection.view.CommonTaskExpressView;
import com.cymemex.module.work.aoicollection.view.CommonTaskNameView;
import com.cymemex.module.work.buildingwork.dialog.LastNoPassReasonDialogFragment;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.cymemex.widget.MutilRadioGroup;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.huanggang.slidedrawerhelper.SlideDrawerListener;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Opened through the router under this rule name, with the listed interceptor class attached to
 * the route.
 */
@RouterRule("AoiCollection1")
@RouteInterceptors(TaskWorkRouterInterceptor.class)
public class AoiCollectionActivity1 extends MvpActivity<AoiCollectionPresenter> implements AoiCollectionContract.View {

    @BindView(R.id.et_stepOne)
    EditText etStepOne;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.iv_errors)
    ImageView ivErrors;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.ln_aoi_name)
    LinearLayout lnAoiName;
    @BindView(R.id.ln_map)
    LinearLayout lnMap;
    @BindView(R.id.ln_remaker)
    LinearLayout lnRemaker;
    @BindView(R.id.ln_step_five)
    LinearLayout lnStepFive;
    @BindView(R.id.ln_step_four)
    LinearLayout lnStepFour;
    @BindView(R.id.ln_step_one)
    LinearLayout lnStepOne;
    @BindView(R.id.ln_step_six)
    LinearLayout lnStepSix;
    @BindView(R.id.ln_step_thire)
    LinearLayout lnStepThire;
    @BindView(R.id.ln_step_two)
    LinearLayout lnStepTwo;
    @BindView(R.id.radio_five)
    RadioGroup radioFive;
    @BindView(R.id.radio_five_one)
    RadioButton radioFiveOne;
    @BindView(R.id.radio_five_two)
    RadioButton radioFiveTwo;
    @BindView(R.id.radio_four)
    RadioGroup radioFour;
    @BindView(R.id.radio_four_one)
    RadioButton radioFourOne;
    @BindView(R.id.radio_four_thire)
    RadioButton radioFourThire;
    @BindView(R.id.radio_four_two)
    RadioButton radioFourTwo;
    @BindView(R.id.radio_six)
    MutilRadioGroup radioSix;
    @BindView(R.id.radio_six_five)
    RadioButton radioSixFive;
    @BindView(R.id.radio_six_four)
    RadioButton radioSixFour;
    @BindView(R.id.radio_six_one)
    RadioButton radioSixOne;
    @BindView(R.id.radio_six_three)
    RadioButton radioSixThree;
    @BindView(R.id.radio_six_two)
    RadioButton radioSixTwo;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.sll_parent)
    RelativeLayout sllParent;
    @BindView(R.id.tv_step_five)
    DrawableTextView tvStepFive;
    @BindView(R.id.tv_step_four)
    DrawableTextView tvStepFour;
    @BindView(R.id.tv_stepFourContent)
    TextView tvStepFourContent;
    @BindView(R.id.tv_step_one)
    DrawableTextView tvStepOne;
    @BindView(R.id.tv_stepOneContent)
    TextView tvStepOneContent;
    @BindView(R.id.tv_stepOneEdit)
    TextView tvStepOneEdit;
    @BindView(R.id.tv_step_six)
    DrawableTextView tvStepSix;
    @BindView(R.id.tv_stepSixContent)
    TextView tvStepSixContent;
    @BindView(R.id.tv_step_thire)
    DrawableTextView tvStepThire;
    @BindView(R.id.tv_step_two)
    DrawableTextView tvStepTwo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_divider_building)
    View viewDividerBuilding;
    /**
     * Per-step photo lists. loadSavedTask fills them from saved records and onActivityResult
     * appends to them, and they are handed to the presenter on save.
     */
    private ArrayList<PhotosBean> stepOnePhotos = new ArrayList<>();
    private ArrayList<PhotosBean> stepTwoPhotos = new ArrayList<>();
    private ArrayList<PhotosBean> stepThreePhotos = new ArrayList<>();
    private ArrayList<PhotosBean> stepFourPhotos = new ArrayList<>();
    /**
     * Saved step-five records used when collectingPointState is 2. delectItem treats them as
     * index-aligned with expressBeans, removing both at the same position.
     */
    private ArrayList<DataListBean> dataLists = new ArrayList<>();
    /**
     * Express items shown in the step-five view. addExpressItem creates each one with an empty
     * type, so it counts as unfinished until a type is set.
     */
    private ArrayList<ExpressBean> expressBeans = new ArrayList<>();
    /**
     * Draft record for the task, loaded or created in loadSavedTask. It must be non-null before
     * isWatermarkVisible or saveAndExit runs.
     */
    private SavedTask savedTask;
    private ArrayList<PhotosBean> stepSixPhotos = new ArrayList<>();
    /**
     * The step-five record kept when collectingPointState is 1. It stays null if the draft had no
     * type-5 record.
     */
    private DataListBean singleDataBean;

    private String collectRemark;
    /**
     * Entrance code from the step-four radio group: "1", "2" or "0". It is null until one is
     * chosen or restored.
     */
    private String enterType;
    /**
     * 0 means neither step-five option is chosen, 1 is the first option (no express list), and 2
     * is the second option with the express list shown.
     */
    private int collectingPointState;
    /**
     * Elevator code "1" to "5" from the step-six group, null until chosen or restored.
     */
    private String elevatorType;
    private WorkTask workTask;
    private String aoiName;

    /**
     * Set when the screen is created and passed to the presenter on save.
     */
    private long startTime;
    private CommonMapView mapView;
    private CommonRemarkView remarkView;
    private SlideDrawerHelper slideDrawerHelper;


    private CommonTaskNameView taskNameView;
    private CommonTakePicView takePicStepTwo;
    private CommonTakePicView takePicStepThree;
    private CommonTakePicView takePicStepFour;
    private CommonTaskExpressView expressView;
    private CommonTakePicView takePicStepSix;
    private CommonTakePicView takePicStepOne;


    @Override
    protected int getLayout() {
        return R.layout.activity_aoicollection;
    }

    /**
     * Only the error dialog (steps one to three) and saved report flags (steps one and two) set
     * these false. Steps four to six keep their initial true in this class.
     */
    private boolean stepOneOk = true, stepTwoOk = true, stepThreeOk = true, stepFourOk = true, stepFiveOk = true, stepSixOk = true;
    /**
     * Defaults of true mean that any step missing from a short needWork list stays required.
     */
    private boolean stepOneNeedWork = true;
    private boolean stepTwoNeedWork = true;
    private boolean stepThreeNeedWork = true;
    private boolean stepFourNeedWork = true;
    private boolean stepFiveNeedWork = true;
    private boolean stepSixNeedWork = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // workTask is left null when initView finds no task in the intent. Binding and analytics
        // are then skipped.
        if (workTask == null) {
            return;
        }
        ButterKnife.bind(this);
        startTime = System.currentTimeMillis();
        // Records a custom key-value event carrying the task ids, the page class, the stored user
        // name (defaulting to "unknown") and the current time.
        prop.setProperty("package_id", workTask.getGuid());
        prop.setProperty("task_id", workTask.getId());
        prop.setProperty("page", this.getClass().getCanonicalName());
        prop.setProperty("user", Hawk.get("HAWK_KEY_USER_NAME", "unknown"));
        prop.setProperty("action", "onCreate");
        prop.setProperty("time", String.valueOf(System.currentTimeMillis()));
        StatService.trackCustomKVEvent(this, "PlayTime", prop);

        // The map view is given the saved state so its own lifecycle starts together with the
        // activity's.
        mapView.onCreate(savedInstanceState);
        // Restores the draft into the views only after the views are bound and the start time is
        // recorded.
        setupWatermark();
    }


    /**
     * The helper is built lazily on the first call. Its thresholds are 100dp for the minimum, half
     * of (screen height minus 54dp) for the medium height, and the screen height minus 45dp for
     * the maximum. For example, if dip2px scales by a density of 3 on a 1920px screen, these come
     * to 300, 879 and 1785 px.
     */
    private void setDrawerHeight(SlideDrawerHelper.SlideParentHeight height) {
        if (slideDrawerHelper == null) {
            slideDrawerHelper = new SlideDrawerHelper.Builder(sllParent, sllParent)
                    .initHeightState(height)
                    .removeMediumHeightState(true)
                    .slideThreshold(Utils.dip2px(this, 100),
                            (Utils.getScreenHeight(this) - Utils.dip2px(this, 54)) / 2,
                            Utils.getScreenHeight(this) - Utils.dip2px(this, 45)
                    )
                    .animDuration(300L)
                    .build();
            slideDrawerHelper.setSlideDrawerListener(new SlideDrawerListener() {
                @Override
                public void onDragUpdate(int currentHeight, int maxSlideHeight) {
                    // While dragging, reaching the medium height or above shows the save button,
                    // the remark panel and the pull-down arrow. Anything lower hides them and
                    // shows the pull-up arrow.
                    if (currentHeight >= slideDrawerHelper.getMediumHeight()) {
                        ivClickPullDowm.setVisibility(View.VISIBLE);
                        ivClickPullUp.setVisibility(View.GONE);
                        rbtnSave.setVisibility(View.VISIBLE);
                        lnRemaker.setVisibility(View.VISIBLE);
                    } else {
                        ivClickPullDowm.setVisibility(View.GONE);
                        ivClickPullUp.setVisibility(View.VISIBLE);
                        rbtnSave.setVisibility(View.GONE);
                        lnRemaker.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onSlideStart(int startHeight, float targetHeight, Animator animator) {

                }

                @Override
                public void onSlideEnd(int currentHeight, float maxSlideHeight, Animator animator) {
                    // When a slide ends, only an exact maximum or minimum height changes the
                    // controls. Any other height leaves them as they were.
                    if (currentHeight == slideDrawerHelper.getMaxHeight()) {
                        ivClickPullDowm.setVisibility(View.VISIBLE);
                        ivClickPullUp.setVisibility(View.GONE);
                        rbtnSave.setVisibility(View.VISIBLE);
                        lnRemaker.setVisibility(View.VISIBLE);
                    }
                    if (currentHeight == slideDrawerHelper.getMinHeight()) {
                        ivClickPullDowm.setVisibility(View.GONE);
                        ivClickPullUp.setVisibility(View.VISIBLE);
                        rbtnSave.setVisibility(View.GONE);
                        lnRemaker.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSlideUpdate(int position, float targetHeight, ValueAnimator animation) {

                }

                @Override
                public Animator slideAttachAnim(int startHeight, float targetHeight, long duration) {
                    return null;
                }

                @Override
                public void init(SlideDrawerHelper.SlideParentHeight mInitState) {

                }
            });
        } else {
            // Later calls only move the existing drawer to the requested state.
            slideDrawerHelper.setSlideParentHeightState(height);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a task, the screen shows a message and finishes, leaving workTask null. onCreate
        // and onDestroy both check for that.
        workTask = getIntent().getParcelableExtra("INTENT_KEY_TASK");
        if (workTask == null) {
            showMsg("数据异常");
            finish();
            return;
        }

        etStepOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name is kept trimmed after every edit and is read on save.
                aoiName = s.toString().trim();
            }
        });
        radioFiveOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked transition acts, because unchecking a button in the group also
                // fires this listener.
                if (isChecked) {
                    collectingPointState = 1;
                    lnStepFive.setVisibility(View.GONE);
                }
            }
        });
        radioFiveTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    collectingPointState = 2;
                    lnStepFive.setVisibility(View.VISIBLE);
                    // Switching to the list option with no items adds one blank item, so the list
                    // panel never opens empty.
                    if (expressBeans.isEmpty()) {
                        addExpressItem();
                    }
                }
            }
        });
        radioFour.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id is mapped to a string code. The third button maps to "0", which
                // isWatermarkVisible reverses when restoring.
                switch (checkedId) {
                    case R.id.radio_four_one:
                        enterType = "1";
                        break;
                    case R.id.radio_four_thire:
                        enterType = "0";
                        break;
                    case R.id.radio_four_two:
                        enterType = "2";
                        break;
                }
            }
        });
        radioSix.setOnCheckedChangeListener(new MutilRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MutilRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_six_five:
                        elevatorType = "5";
                        break;
                    case R.id.radio_six_four:
                        elevatorType = "4";
                        break;
                    case R.id.radio_six_one:
                        elevatorType = "1";
                        break;
                    case R.id.radio_six_three:
                        elevatorType = "3";
                        break;
                    case R.id.radio_six_two:
                        elevatorType = "2";
                        break;
                }
            }
        });
        // The flags must be set before setupWatermark calls updateStepVisibility.
        setNeedWorkFlags(workTask.getNeedWork());

        taskNameView = new CommonTaskNameView(this);
        taskNameView.attachRoot(lnAoiName);
        taskNameView.setListener(new CommonTaskNameView.TaskName() {
            @Override
            public void clickLastError() {
                // The presenter fetches the last rejection reason and answers through
                // getTaskNoPassReasonSuccess or getTaskNoPassReasonError.
                mPresenter.getTaskNoPassReason(workTask.getId(), AoiCollectionActivity1.this);
            }

            @Override
            public void modifyName() {

            }
        });
        remarkView = new CommonRemarkView(this);
        remarkView.attachRoot(lnRemaker);
        remarkView.setListener(new CommonRemarkView.RemarkListener() {
            @Override
            public void remarkResult(String content) {
                // The remark is held in a field until saveAndExit copies it into the draft.
                collectRemark = content;
            }
        });

        // Each step gets its own picture view attached to its container. The data is filled later
        // in isWatermarkVisible.
        takePicStepOne = new CommonTakePicView(this);
        takePicStepOne.attachRoot(lnStepOne);

        takePicStepTwo = new CommonTakePicView(this);
        takePicStepTwo.attachRoot(lnStepTwo);

        takePicStepThree = new CommonTakePicView(this);
        takePicStepThree.attachRoot(lnStepThire);

        takePicStepFour = new CommonTakePicView(this);
        takePicStepFour.attachRoot(lnStepFour);


        expressView = new CommonTaskExpressView(this);
        expressView.attachRoot(lnStepFive);
        expressView.setExpressListener(new CommonTaskExpressView.ExpressListener() {
            @Override
            public void addItem(int pos) {
                addExpressItem();
            }

            @Override
            public void delectItem(int pos) {
                // The item is removed first. If a saved record exists at the same index, its
                // photos are deleted from the database and from disk, and then the record itself
                // is deleted. For example, with 3 items and 2 saved records, deleting position 2
                // removes only the item.
                expressBeans.remove(pos);
                if (pos <= dataLists.size()-1) {
                    DataListBean remove = dataLists.get(pos);
                    remove.resetPhotos();
                    for (PhotosBean photosBean : remove.getPhotos()) {
                        String photoPath = photosBean.getPhotoPath();
                        deletePhotoByPath(photoPath);
                        Utils.fileDelete(photoPath);
                    }
                    DaoUtils.deleteDataList(remove);
                    dataLists.remove(pos);
                }
                // Removing the last item resets step five to "not chosen", clears the radio group
                // and hides the panel.
                if (expressBeans.size() == 0) {
                    collectingPointState = 0;
                    radioFive.clearCheck();
                    lnStepFive.setVisibility(View.GONE);
                }
                expressView.fillData(expressBeans);
            }

            @Override
            public void picItemClick(int index) {
                // Remembers which item's picture slot was tapped, so request-code-5 results go to
                // that item.
                selectedExpressIndex = index;
            }
        });

        takePicStepSix = new CommonTakePicView(this);
        takePicStepSix.attachRoot(lnStepSix);

        // The drawer opens fully expanded.
        setDrawerHeight(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
        mapView = new CommonMapView(this);
        mapView.attachRoot(lnMap);
        mapView.setListener(new CommonMapView.MapListener() {
            @Override
            public void requestExpressPoint(HashMap<String, String> param) {
                // The presenter loads express points for the map and returns them through
                // getExpressPointSuccess.
                mPresenter.getExpressPoint(param, AoiCollectionActivity1.this);
            }
        });
    }

    /**
     * Entry i of the list sets the flag of step i+1. A value of 1 means the step is required, and
     * any other value means it is not. Missing entries keep their previous value. For example, [1,
     * 0, 1] leaves step two not required and steps four to six required.
     */
    private void setNeedWorkFlags(List<Integer> needWork) {
        if (needWork.size() > 0) {
            if (needWork.get(0) == 1) {
                stepOneNeedWork = true;
            } else {
                stepOneNeedWork = false;
            }
        }
        if (needWork.size() > 1) {
            if (needWork.get(1) == 1) {
                stepTwoNeedWork = true;
            } else {
                stepTwoNeedWork = false;
            }
        }
        if (needWork.size() > 2) {
            if (needWork.get(2) == 1) {
                stepThreeNeedWork = true;
            } else {
                stepThreeNeedWork = false;
            }

        }
        if (needWork.size() > 3) {
            if (needWork.get(3) == 1) {
                stepFourNeedWork = true;
            } else {
                stepFourNeedWork = false;
            }

        }
        if (needWork.size() > 4) {
            if (needWork.get(4) == 1) {
                stepFiveNeedWork = true;
            } else {
                stepFiveNeedWork = false;
            }

        }
        if (needWork.size() > 5) {
            if (needWork.get(5) == 1) {
                stepSixNeedWork = true;
            } else {
                stepSixNeedWork = false;
            }

        }
    }

    /**
     * Order matters: the draft must be loaded before the views are filled, and visibility is
     * applied once the flags and data are known.
     */
    private void setupWatermark() {
        loadSavedTask();//初始化savedTask
        isWatermarkVisible();
        updateStepVisibility();//更新视图显示
    }

    private void isWatermarkVisible() {
        // Pushes the loaded draft state into every sub-view and radio group.
        tvTitle.setText(savedTask.getName());
        remarkView.fillData(collectRemark);

        taskNameView.fillData(workTask);
        takePicStepOne.setmTask(workTask);
        // Flag values 1 to 4 and 6 are the same numbers onActivityResult uses as request codes for
        // each step.
        takePicStepOne.setmFlag(1);
        takePicStepOne.fillData(stepOnePhotos);
        etStepOne.setText(aoiName);

        takePicStepTwo.setmTask(workTask);
        takePicStepTwo.setmFlag(2);
        // Steps two to four and six turn compression off, while step one keeps the view's default.
        takePicStepTwo.setCompress(false);
        takePicStepTwo.fillData(stepTwoPhotos);

        takePicStepThree.setmTask(workTask);
        takePicStepThree.setmFlag(3);
        takePicStepThree.setCompress(false);
        takePicStepThree.fillData(stepThreePhotos);

        takePicStepFour.setmTask(workTask);
        takePicStepFour.setmFlag(4);
        takePicStepFour.setCompress(false);
        takePicStepFour.fillData(stepFourPhotos);

        // Clearing first means only the restored choice stays checked. Checking the second option
        // also fires its listener, which sets state 2, shows the panel, and adds a blank item if
        // no express items were loaded.
        radioFive.clearCheck();
        if (collectingPointState == 2) {
            radioFiveTwo.setChecked(true);
            expressView.fillData(expressBeans);
        } else if (collectingPointState == 1) {
            radioFiveOne.setChecked(true);
        }
        // Restoring the check fires the radioFour listener, which writes the same code back into
        // enterType.
        radioFour.clearCheck();
        if ("1".equals(enterType)) {
            radioFourOne.setChecked(true);
        } else if ("2".equals(enterType)) {
            radioFourTwo.setChecked(true);
        } else if ("0".equals(enterType)) {
            radioFourThire.setChecked(true);
        }

        takePicStepSix.setmTask(workTask);
        takePicStepSix.setmFlag(6);
        takePicStepSix.setCompress(false);
        takePicStepSix.fillData(stepSixPhotos);

        radioSix.clearCheck();
        if ("1".equals(elevatorType)) {
            radioSixOne.setChecked(true);
        } else if ("2".equals(elevatorType)) {
            radioSixTwo.setChecked(true);
        } else if ("3".equals(elevatorType)) {
            radioSixThree.setChecked(true);
        } else if ("4".equals(elevatorType)) {
            radioSixFour.setChecked(true);
        } else if ("5".equals(elevatorType)) {
            radioSixFive.setChecked(true);
        }

        mapView.fillData(workTask);

    }

    private void loadSavedTask() {

        // Looks up the draft row whose task id matches this task.
        savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                .where(SavedTaskDao.Properties.TaskId.eq(workTask.getId()))
                .build().unique();
        // A new draft is seeded from the task. It starts with an empty record list and
        // collecting-point state 0.
        if (savedTask == null) {
            savedTask = new SavedTask();
            savedTask.setDataList(new ArrayList<DataListBean>());
            savedTask.setTaskId(workTask.getId());
            savedTask.setTaskType(workTask.getType());
            savedTask.setAddress(workTask.getAddress());
            // Latitude and longitude are stored only in encrypted form, using AESUtils with the
            // application's data key.
            String encryptedAddLat = AESUtils.aesEncrypt("PLACEHOLDER_KEY_", workTask.getLat() + "", MainApplication.mDataKey2);
            String encryptedAddLng = AESUtils.aesEncrypt("PLACEHOLDER_KEY_", workTask.getLng() + "", MainApplication.mDataKey2);
            savedTask.setDotEncryptLat(encryptedAddLat);
            savedTask.setDotEncryptLng(encryptedAddLng);
            savedTask.setGuid(workTask.getGuid());
            savedTask.setName(workTask.getName());
            savedTask.setPolygon(workTask.getPolygon());
            savedTask.setIsNew(workTask.getIs_new());
            savedTask.setNeedWork(workTask.getNeedWork());
            savedTask.setIsHasCollectingPoint(0);
            // Photos for this task go under the app's external DCIM directory in a folder named by
            // the task guid, then the task id.
            savedTask.setPath(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + workTask.getGuid() + File.separator + workTask.getId());
        } else {
            // For an existing draft, the remark and step-five state are restored before the
            // records are sorted, because the type-5 branch depends on that state.
            collectRemark = savedTask.getCollectRemark();
            collectingPointState = savedTask.getIsHasCollectingPoint();
            // Resetting the cached record list, and each record's photos, makes the getters reload
            // them from the database.
            savedTask.resetDataList();
            List<DataListBean> dataListBeans = savedTask.getDataList();
            for (DataListBean dataListBean : dataListBeans) {
                dataListBean.resetPhotos();
                List<PhotosBean> photos = dataListBean.getPhotos();
            }
            if (savedTask.getDataList() != null && !savedTask.getDataList().isEmpty()) {
                for (DataListBean dataListBean : savedTask.getDataList()) {
                    // Records are sorted by taskTypeItem. Type 1 gives photos plus the name, type
                    // 4 gives photos plus the entrance code, and type 6 gives photos plus the
                    // elevator code, all decoded by the presenter. Type 5 is kept as a single
                    // record or added to the list depending on the state, and is dropped when the
                    // state is 0.
                    if (dataListBean.getTaskTypeItem() == 1) {
                        stepOnePhotos.addAll(dataListBean.getPhotos());
                        aoiName = mPresenter.dealAoiNameRemark(dataListBean);
                        continue;
                    }
                    if (dataListBean.getTaskTypeItem() == 2) {
                        stepTwoPhotos.addAll(dataListBean.getPhotos());
                        continue;
                    }
                    if (dataListBean.getTaskTypeItem() == 3) {
                        stepThreePhotos.addAll(dataListBean.getPhotos());
                        continue;
                    }
                    if (dataListBean.getTaskTypeItem() == 4) {
                        stepFourPhotos.addAll(dataListBean.getPhotos());
                        enterType = mPresenter.dealAoiEnter(dataListBean);
                        continue;
                    }
                    if (dataListBean.getTaskTypeItem() == 5) {
                        if (collectingPointState == 1) {
                            singleDataBean = dataListBean;
                        } else if (collectingPointState == 2) {
                            dataLists.add(dataListBean);
                        }
                    }
                    if (dataListBean.getTaskTypeItem() == 6) {
                        stepSixPhotos.addAll(dataListBean.getPhotos());
                        elevatorType = mPresenter.dealAoiElevatorType(dataListBean);
                    }
                }
                // The collected list records are passed to the presenter together with the express
                // item list, the task and the entrance code.
                if (dataLists.size() > 0) {
                    mPresenter.dealExpress(dataLists,expressBeans,workTask,enterType);
                }
            }
            // Saved report flags are applied only when at least two are stored, and then only to
            // steps one and two.
            if (savedTask.getReportError() != null && savedTask.getReportError().size() >= 2) {
                if (savedTask.getReportError().size() > 0) {
                    stepOneOk = savedTask.getReportError().get(0);
                }
                if (savedTask.getReportError().size() > 1) {
                    stepTwoOk = savedTask.getReportError().get(1);
                }
            }
        }
    }

    /**
     * Each new item belongs to this task with an empty type. The view is refilled with the whole
     * list after every change.
     */
    private void addExpressItem() {
        ExpressBean expressBean = new ExpressBean();
        expressBean.setTask(workTask);
        expressBean.setType("");
        expressBeans.add(expressBean);
        expressView.fillData(expressBeans);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry a photo list are used. The request code picks the
        // step, the photos are appended, and that step's view is refilled.
        if (resultCode == RESULT_OK) {
            ArrayList<PhotosBean> photoLists = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
            if (photoLists != null) {
                if (requestCode == 1) {
                    stepOnePhotos.addAll(photoLists);
                    takePicStepOne.fillData(stepOnePhotos);
                } else if (requestCode == 2) {
                    stepTwoPhotos.addAll(photoLists);
                    takePicStepTwo.fillData(stepTwoPhotos);
                } else if (requestCode == 3) {
                    stepThreePhotos.addAll(photoLists);
                    takePicStepThree.fillData(stepThreePhotos);

                } else if (requestCode == 4) {
                    stepFourPhotos.addAll(photoLists);
                    takePicStepFour.fillData(stepFourPhotos);
                } else if (requestCode == 5) {
                    // Photos for step five go to the express item whose slot was tapped last.
                    expressBeans.get(selectedExpressIndex).getPhotosBeans().addAll(photoLists);
                    expressView.fillData(expressBeans);
                } else if (requestCode == 6) {
                    stepSixPhotos.addAll(photoLists);
                    takePicStepSix.fillData(stepSixPhotos);
                }
            }
        }
    }

    private int selectedExpressIndex = 0;

    @OnClick({R.id.iv_back, R.id.iv_operate, R.id.iv_errors, R.id.iv_click_pull_up, R.id.iv_click_pull_dowm, R.id.rbtn_save, R.id.tv_step_six, R.id.tv_step_five, R.id.tv_step_four, R.id.tv_step_thire, R.id.tv_step_two, R.id.tv_step_one})
    public void onViewClicked(View view) {
        // Both back and save store the draft and close the screen. The step titles open help pages
        // with guide types 5 to 9 for steps one to five and 14 for step six.
        switch (view.getId()) {
            case R.id.iv_back:
                saveAndExit(true);
                break;
            case R.id.rbtn_save:
                saveAndExit(true);
                break;
            case R.id.tv_step_six:
                Bundle bundle6 = new Bundle();
                bundle6.putInt("INTENT_KEY_GUIDE_TYPE", 14);
                Router.create("host://MainHelp2")
                        .addExtras(bundle6)
                        .open(this);
                break;
            case R.id.tv_step_five:
                Bundle bundle5 = new Bundle();
                bundle5.putInt("INTENT_KEY_GUIDE_TYPE", 9);
                Router.create("host://MainHelp2")
                        .addExtras(bundle5)
                        .open(this);
                break;
            case R.id.tv_step_four:
                Bundle bundle4 = new Bundle();
                bundle4.putInt("INTENT_KEY_GUIDE_TYPE", 8);
                Router.create("host://MainHelp2")
                        .addExtras(bundle4)
                        .open(this);
                break;
            case R.id.tv_step_thire:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("INTENT_KEY_GUIDE_TYPE", 7);
                Router.create("host://MainHelp2")
                        .addExtras(bundle3)
                        .open(this);
                break;
            case R.id.tv_step_two:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("INTENT_KEY_GUIDE_TYPE", 6);
                Router.create("host://MainHelp2")
                        .addExtras(bundle2)
                        .open(this);
                break;
            case R.id.tv_step_one:
                Bundle bundle = new Bundle();
                bundle.putInt("INTENT_KEY_GUIDE_TYPE", 5);
                Router.create("host://MainHelp2")
                        .addExtras(bundle)
                        .open(this);
                break;
            // The arrows only move the drawer to its minimum or maximum height. onSlideEnd then
            // sets the controls for the height reached.
            case R.id.iv_click_pull_dowm:
                ivClickPullDowm.setVisibility(View.VISIBLE);
                ivClickPullUp.setVisibility(View.GONE);
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
                break;
            case R.id.iv_click_pull_up:
                ivClickPullDowm.setVisibility(View.GONE);
                ivClickPullUp.setVisibility(View.VISIBLE);
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
                break;
            // The error dialog receives the current ok and need-work flags for the first three
            // steps. Its callback writes the ok flags back and re-applies step visibility.
            case R.id.iv_errors:
                SubmitAoiErrorDialogFragment dialogFragment = new SubmitAoiErrorDialogFragment();
                dialogFragment.setOnSumitErrorCallBack(new SubmitAoiErrorDialogFragment.OnSumitErrorCallBack() {
                    @Override
                    public void onSubmitError(boolean stepOneOk, boolean stepTwoOk, boolean stepThreeOk) {
                        AoiCollectionActivity1.this.stepOneOk = stepOneOk;
                        AoiCollectionActivity1.this.stepTwoOk = stepTwoOk;
                        AoiCollectionActivity1.this.stepThreeOk = stepThreeOk;
                        updateStepVisibility();
                    }
                });
                Bundle bundlez = new Bundle();
                bundlez.putBoolean("INTENT_KEY_STEP_ONE", stepOneOk);
                bundlez.putBoolean("INTENT_KEY_STEP_TWO", stepTwoOk);
                bundlez.putBoolean("INTENT_KEY_STEP_THIRE", stepThreeOk);
                bundlez.putBoolean("INTENT_KEY_STEP_ONE_NEDD_WORK", stepOneNeedWork);
                bundlez.putBoolean("INTENT_KEY_STEP_TWO_NEED_WORK", stepTwoNeedWork);
                bundlez.putBoolean("INTENT_KEY_STEP_THIRE_NEED_WORK", stepThreeNeedWork);
                dialogFragment.setArguments(bundlez);
                // The dialog is not shown while the activity is finishing, and any failure to show
                // it is only printed.
                try {
                    if (!isFinishing()) {
                        dialogFragment.show(getFragmentManager(), "SubmitAoiErrorDialog");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Each step's views are shown only when the step is both ok and required, and hidden
     * otherwise.
     */
    private void updateStepVisibility() {
        boolean visibilityone = stepOneOk && stepOneNeedWork;
        if (visibilityone) {
            lnStepOne.setVisibility(View.VISIBLE);
            tvStepOne.setVisibility(View.VISIBLE);
            tvStepOneContent.setVisibility(View.VISIBLE);
            tvStepOneEdit.setVisibility(View.VISIBLE);
            etStepOne.setVisibility(View.VISIBLE);
        } else {
            lnStepOne.setVisibility(View.GONE);
            tvStepOne.setVisibility(View.GONE);
            tvStepOneContent.setVisibility(View.GONE);
            tvStepOneEdit.setVisibility(View.GONE);
            etStepOne.setVisibility(View.GONE);
        }
        boolean visibilitytwo = stepTwoOk && stepTwoNeedWork;
        if (visibilitytwo) {
            lnStepTwo.setVisibility(View.VISIBLE);
            tvStepTwo.setVisibility(View.VISIBLE);
        } else {
            lnStepTwo.setVisibility(View.GONE);
            tvStepTwo.setVisibility(View.GONE);
        }
        boolean visibility3 = stepThreeOk && stepThreeNeedWork;
        if (visibility3) {
            lnStepThire.setVisibility(View.VISIBLE);
            tvStepThire.setVisibility(View.VISIBLE);
        } else {
            lnStepThire.setVisibility(View.GONE);
            tvStepThire.setVisibility(View.GONE);
        }
        boolean visibility4 = stepFourOk && stepFourNeedWork;
        if (visibility4) {
            lnStepFour.setVisibility(View.VISIBLE);
            tvStepFour.setVisibility(View.VISIBLE);
            radioFour.setVisibility(View.VISIBLE);
            tvStepFourContent.setVisibility(View.VISIBLE);
        } else {
            lnStepFour.setVisibility(View.GONE);
            tvStepFour.setVisibility(View.GONE);
            radioFour.setVisibility(View.GONE);
            tvStepFourContent.setVisibility(View.GONE);
        }
        boolean visibility5 = stepFiveOk && stepFiveNeedWork;
        if (visibility5) {
            // Even when step five is shown, its express list panel appears only in state 2.
            lnStepFive.setVisibility(collectingPointState == 2 ? View.VISIBLE : View.GONE);
            tvStepFive.setVisibility(View.VISIBLE);
            radioFive.setVisibility(View.VISIBLE);
        } else {
            lnStepFive.setVisibility(View.GONE);
            tvStepFive.setVisibility(View.GONE);
            radioFive.setVisibility(View.GONE);
        }
        boolean visibility6 = stepSixOk && stepSixNeedWork;
        if (visibility6) {
            lnStepSix.setVisibility(View.VISIBLE);
            tvStepSix.setVisibility(View.VISIBLE);
            tvStepSixContent.setVisibility(View.VISIBLE);
            radioSix.setVisibility(View.VISIBLE);
        } else {
            lnStepSix.setVisibility(View.GONE);
            tvStepSix.setVisibility(View.GONE);
            tvStepSixContent.setVisibility(View.GONE);
            radioSix.setVisibility(View.GONE);
        }
    }


    @Override
    public void getTaskNoPassReasonSuccess(Task task) {
        showLastNoPassReason(task);
    }

    @Override
    public void getTaskNoPassReasonError(ErrorBean errorBean) {
        ToastUtil.showLong(errorBean.getMsg());
    }

    @Override
    public void getExpressPointError(ErrorBean errorBean) {
    }

    /**
     * Express points from the presenter are drawn on the map.
     */
    @Override
    public void getExpressPointSuccess(List<ExpressPonit> expressPonits) {
        mapView.addExpressPointToMap(expressPonits);
    }

    /**
     * The map view follows the activity's resume and pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    /**
     * Skipped when no task was loaded, since the sub-views were then never created. The map is
     * destroyed before it is detached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (workTask == null) {
            return;
        }
        takePicStepOne.detachedRoot();
        takePicStepTwo.detachedRoot();
        takePicStepThree.detachedRoot();
        takePicStepFour.detachedRoot();
        expressView.detachedRoot();
        taskNameView.detachedRoot();
        takePicStepSix.detachedRoot();

        mapView.onDestroy();
        mapView.detachedRoot();
    }

    /**
     * Order: clear the views of rejected steps one and two, compute the exception flag, copy the
     * remark and state into the draft, collect step-five records for the current state, then have
     * the presenter fill and save the draft. When show is true, the file and record cleanup below
     * still runs after finish().
     */
    private void saveAndExit(boolean show) {
        if (!stepOneOk) {
            takePicStepOne.clearData();
        }
        if (!stepTwoOk) {
            takePicStepTwo.clearData();
        }
        // True when any required, non-rejected step is unfinished. For example, step four with
        // photos but no entrance code makes it true.
        boolean exception = hasDataException();
        savedTask.setDataException(exception);
        savedTask.setCollectRemark(collectRemark);
        savedTask.setIsHasCollectingPoint(collectingPointState);
        ArrayList<DataListBean> data = new ArrayList<>();
        // State 1 saves only the single record, state 2 saves the list records, and state 0 saves
        // none.
        if (collectingPointState == 1) {
            data.add(singleDataBean);
        } else if (collectingPointState == 2) {
            data.addAll(dataLists);
        }
        mPresenter.fillData(savedTask, stepOnePhotos, aoiName, stepTwoPhotos, stepThreePhotos, stepFourPhotos, expressBeans, stepOneOk, stepTwoOk, stepThreeOk, stepFourOk, stepFiveOk, stepSixOk, startTime, enterType, collectingPointState, data, elevatorType, stepSixPhotos);
        mPresenter.saveData(savedTask,workTask);
        if (show) {
            finish();

            // Photos of steps one to three marked as not ok are removed from the database and from
            // disk.
            if (!stepOneOk) {
                for (PhotosBean photosBean : stepOnePhotos) {
                    String photoPath = photosBean.getPhotoPath();
                    deletePhotoByPath(photoPath);
                    Utils.fileDelete(photoPath);
                }
            }
            if (!stepTwoOk) {
                for (PhotosBean photosBean : stepTwoPhotos) {
                    String photoPath = photosBean.getPhotoPath();

                    deletePhotoByPath(photoPath);
                    Utils.fileDelete(photoPath);
                }
            }
            if (!stepThreeOk) {
                for (PhotosBean photosBean : stepThreePhotos) {
                    String photoPath = photosBean.getPhotoPath();
                    deletePhotoByPath(photoPath);
                    Utils.fileDelete(photoPath);
                }
            }
            // The step-five mode that was not chosen is discarded. State 1 deletes the list
            // records, their photos and the express photos, then clears the items. State 2 deletes
            // the single record. State 0 keeps both.
            if (collectingPointState == 1) {
                for (DataListBean dataListBean : dataLists) {
                    for (PhotosBean photosBean : dataListBean.getPhotos()) {
                        // Null entries in a record's photo list are skipped.
                        if (photosBean == null) {
                            continue;
                        }
                        String photoPath = photosBean.getPhotoPath();

                        deletePhotoByPath(photoPath);
                        Utils.fileDelete(photoPath);
                    }
                    deleteDataListBean(dataListBean);
                }
                for (ExpressBean expressBean : expressBeans) {
                    for (PhotosBean photosBean : expressBean.getPhotosBeans()) {
                        String photoPath = photosBean.getPhotoPath();
                        deletePhotoByPath(photoPath);
                        Utils.fileDelete(photoPath);
                    }
                }
                expressBeans.clear();
            } else if (collectingPointState == 2) {
                if (singleDataBean != null) {
                    deleteDataListBean(singleDataBean);
                }
            }
        }
    }


    /**
     * Records never stored have a null id and need no delete. Otherwise the row is matched by id,
     * step type and position, and deleted only if found.
     */
    private void deleteDataListBean(DataListBean dataListBean) {
        if (dataListBean.getId() == null) {
            return;
        }
        DataListBean unique = DaoManager.getInstance().getDaoSession().getDataListBeanDao().queryBuilder()
                .where(DataListBeanDao.Properties.Id.eq
                        (dataListBean.getId()), DataListBeanDao.Properties.TaskTypeItem.eq(dataListBean.getTaskTypeItem()), DataListBeanDao.Properties.Pos.eq(dataListBean.getPos()))
                .build().unique();
        if (unique != null) {
            DaoUtils.deleteDataList(unique);
        }
    }


    /**
     * Deletes every photo row stored with this path. Deleting the file itself is left to the
     * caller.
     */
    private void deletePhotoByPath(String filepath) {
        List<PhotosBean> list = DaoManager.getInstance().getDaoSession()
                .getPhotosBeanDao()
                .queryBuilder()
                .where(PhotosBeanDao.Properties.PhotoPath.eq(filepath))
                .build().list();
        if (list != null && list.size() > 0) {
            for (PhotosBean photosBean : list) {
                if (photosBean != null) {
                    DaoUtils.deletePhoto(photosBean);
                }
            }
        }
    }

    /**
     * True as soon as any step check returns false.
     */
    private boolean hasDataException() {
        return !isStepOneInvalid() || !isStepTwoInvalid() || !isStepThreeInvalid() || !isStepFourInvalid() || !isStepFiveInvalid() || !isStepSixInvalid();
    }

    /**
     * Returns true when the step is not required, was reported as not ok, or has at least one
     * photo. It returns false only for a required, ok step with no photos.
     */
    private boolean isStepOneInvalid() {
        if (!stepOneNeedWork) {
            return true;
        }
        if (!stepOneOk) {
            return true;//上报异常相关
        }
        if (stepOnePhotos.isEmpty()) {
            return false;//组件，没拍照
        }
        return true;
    }

    private boolean isStepTwoInvalid() {
        if (!stepTwoNeedWork) {
            return true;
        }
        if (!stepTwoOk) {
            return true;//上报异常相关
        }
        if (stepTwoPhotos.isEmpty()) {
            return false;//组件，没拍照
        }
        return true;
    }

    private boolean isStepThreeInvalid() {
        if (!stepThreeNeedWork) {
            return true;
        }
        if (!stepThreeOk) {
            return true;//上报异常相关
        }
        if (stepThreePhotos.isEmpty()) {
            return false;//组件，没拍照
        }
        return true;
    }

    /**
     * Step four also returns false when no entrance code has been chosen.
     */
    private boolean isStepFourInvalid() {
        if (!stepFourNeedWork) {
            return true;
        }
        if (!stepFourOk) {
            return true;//上报异常相关
        }
        if (stepFourPhotos.isEmpty() || TextUtils.isEmpty(enterType)) {
            return false;//组件，没拍照/没点类型
        }
        return true;
    }

    private boolean isStepFiveInvalid() {
        if (!stepFiveNeedWork) {
            return true;
        }
        // The ok flag is not used here. State 0 is unfinished and state 1 is finished. State 2 is
        // finished only when every item has a photo and a type, so an empty list counts as
        // finished. Any other state value also returns true.
        if (collectingPointState == 0) {
            return false;
        } else if (collectingPointState == 1) {
            return true;
        } else if (collectingPointState == 2) {
            //判断所有点是不是都完成了
            for (ExpressBean expressBean : expressBeans) {
                if (expressBean.getPhotosBeans().isEmpty() || TextUtils.isEmpty(expressBean.getType())) {
                    return false;
                }
            }
            return true;

        }
        return true;
    }

    private boolean isStepSixInvalid() {
        if (!stepSixNeedWork) {
            return true;
        }
        if (!stepSixOk) {
            return true;//上报异常相关
        }
        if (stepSixPhotos.isEmpty() || TextUtils.isEmpty(elevatorType)) {
            return false;//没照片，没选电梯类型
        }
        // Codes "1" and "2" need at least two photos, so code "1" with one photo returns false
        // while code "3" with one photo returns true.
        if (elevatorType.equals("1") || elevatorType.equals("2")) {//类型1和2至少需要两张照片
            return stepSixPhotos.size() >= 2;
        }
        return true;
    }

    /**
     * The task's type is copied onto the fetched task before it is shown. Both dialog callbacks
     * only close the dialog.
     */
    private void showLastNoPassReason(Task task) {
        task.setType(workTask.getType());
        final LastNoPassReasonDialogFragment dialogFragment = new LastNoPassReasonDialogFragment(task);
        dialogFragment.setOnSumitErrorCallBack(new LastNoPassReasonDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onCancel() {
                dialogFragment.dismiss();
            }

            @Override
            public void onModifyName(String newName) {

                dialogFragment.dismiss();
            }
        });
        try {
            if (!isFinishing()) {
                dialogFragment.show(getFragmentManager(), "ModifyBuildingNameDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
