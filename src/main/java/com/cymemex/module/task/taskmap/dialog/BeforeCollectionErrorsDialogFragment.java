/*
 * Shows a centered dialog that cannot be cancelled, in which the user picks one of seven error
 * types for an area task before building collection starts. The task, classify, flag, preselected
 * type and isShow come from the bundle that newInstance builds. onCreateView hides options and
 * rows according to classify and flag, and updateTypeSelection highlights the chosen type. Most
 * options report their number through OnErrorsActionCallBack and then either close (isShow true)
 * or open the error screen with request code 10017, whose OK result onActivityResult turns into
 * onResult. Option six (type 12) instead saves a report locally against a found or newly inserted
 * SavedTaskPackage, marks the area in Hawk and posts an EventBus event.
 */
package com.cymemex.module.task.taskmap.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.utils.CommonUtil;
import com.zenlenix.utils.PreventShake;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.event.SubmitErrorBeforeCollectEvent;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.ReportError;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.TasksBean;
import com.cymemex.module.work.buildingwork.dialog.BuildingGuideDialogFragment;
import com.cymemex.util.Utils;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 建筑物采集前的错误上报 - 选择弹窗
 */
public class BeforeCollectionErrorsDialogFragment extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * The seven option views map to error numbers in updateTypeSelection: one is 7, two is 1,
     * three is 2, four is 3, five is 4, six is 12 and seven is 9.
     */
    @BindView(R.id.tv_type_one)
    TextView tvTypeOne;
    @BindView(R.id.tv_type_two)
    TextView tvTypeTwo;
    @BindView(R.id.tv_type_three)
    TextView tvTypeThree;
    @BindView(R.id.tv_type_four)
    TextView tvTypeFour;
    @BindView(R.id.tv_type_five)
    TextView tvTypeFive;
    @BindView(R.id.tv_type_six)
    TextView tvTypeSix;
    @BindView(R.id.tv_type_seven)
    TextView tvTypeSeven;
    /**
     * Shows the task's area name, and is hidden together with tvChangeChoose when flag is true.
     */
    @BindView(R.id.tv_errore_area)
    TextView tvErroreArea;
    /**
     * Hidden when flag or isShow is true; clicking it only dismisses the dialog.
     */
    @BindView(R.id.tv_change_choose)
    TextView tvChangeChoose;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Read from the "bean" argument and may stay null, so onCreateView and the type-12 branch
     * check it before use.
     */
    private AoiListTask task;
    /**
     * A value of 1 hides option one and 2 hides option six; it is also forwarded to the error
     * screen.
     */
    private int classify;
    private boolean flag;//为 true 时隐藏报错区域和更换选择
    private int errorType;//当前选中的上报错误类型
    /**
     * Row id of the SavedTaskPackage that the type-12 report is linked to, either an existing
     * row's id or the id returned by insert.
     */
    private Long savedPackageId; //暂存任务包的 id
    private boolean isShow;// 为 false 时选择类型后进入上报界面，为 true 时直接关闭
    /**
     * Stays null unless the caller sets it, and every call site checks it for null first.
     */
    OnErrorsActionCallBack errorsCallBack;

    public void setOnErrorsActionCallBack(OnErrorsActionCallBack errorsCallBack) {
        this.errorsCallBack = errorsCallBack;
    }

    /**
     * Closes the dialog without calling any callback.
     */
    @OnClick(R.id.tv_change_choose)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Applies the BottomDialog style without a title and copies the arguments into fields. A
     * missing key yields 0 or false, so with no arguments classify and errorType are 0 and flag
     * and isShow are false; exceptions are only logged.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置为自定义的样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle args = getArguments();
        try {
            if (args != null) {
                task = args.getParcelable("bean");
                classify = args.getInt("classify");
                flag = args.getBoolean("flag");
                errorType=args.getInt("type");
                isShow=args.getBoolean("isShow");
            }
            if (task == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Error==onCreate  " + e.getMessage());
        }
    }

    /**
     * Inflates the layout without a parent and binds the views. It then installs the back-key
     * handler and sets row visibility before highlighting the current type.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_errors_before_collection, null);
        unbinder = ButterKnife.bind(this, view);
        // Needed because onStart makes the dialog non-cancelable, so back would not close it
        // otherwise. The back key is consumed: it calls onCancel and closes; other keys fall
        // through to default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (errorsCallBack != null) {
                        errorsCallBack.onCancel();
                    }
                    dismissAllowingStateLoss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // For example, classify 1 hides option one (type 7), classify 2 hides option six (type
        // 12), and any other value shows all seven.
        if (classify == 1) {
            tvTypeOne.setVisibility(View.GONE);
        } else if (classify == 2) {
            tvTypeSix.setVisibility(View.GONE);
        }
        // When flag is true, both the area row and the change-choice row are hidden and the task
        // is not read here.
        if (flag) {
            tvErroreArea.setVisibility(View.GONE);
            tvChangeChoose.setVisibility(View.GONE);
            tvChangeChoose.setVisibility(View.GONE);
        } else {
            // Without a task, the dialog shows a toast and closes, and the view is still returned.
            if (task == null) {
                Toast.makeText(getActivity(),"获取任务数据失败，请重试！",Toast.LENGTH_SHORT).show();
                dismissAllowingStateLoss();
            }else {
                tvErroreArea.setText("报错区域：" + task.getAoiName());
                // The change-choice row appears only when isShow is false, that is, when a pick
                // leads on to the error screen.
                if (isShow) {
                    tvChangeChoose.setVisibility(View.GONE);
                } else {
                    tvChangeChoose.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs after binding so that the errorType preselected in the arguments is highlighted.
        updateTypeSelection();
        return view;
    }

    /**
     * Selects only the option whose number equals errorType. A value outside 7, 1, 2, 3, 4, 12 and
     * 9, such as the default 0, selects none.
     */
    private void updateTypeSelection() {
        try {
            tvTypeOne.setSelected(errorType == 7);
            tvTypeTwo.setSelected(errorType == 1);
            tvTypeThree.setSelected(errorType == 2);
            tvTypeFour.setSelected(errorType == 3);
            tvTypeFive.setSelected(errorType == 4);
            tvTypeSix.setSelected(errorType == 12);
            tvTypeSeven.setSelected(errorType == 9);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Error==initStatus  " + e.getMessage());
        }
    }

    /**
     * Sizes the window on every start: 252 dp wide, dimmed by half, centered, with the height
     * taken from getHeight. It then blocks cancelling by back or by an outside touch.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = Utils.dip2px(getActivity(), 252);
        // getHeight returns -1 here, so the height falls back to WRAP_CONTENT unless a subclass
        // overrides it with a positive pixel height.
        if (getHeight() > 0) {
            layoutParams.height = getHeight();
        } else {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Override hook for the window height in pixels; any value of 0 or less means wrap content.
     */
    public int getHeight() {
        return -1;
    }

    /**
     * unbind nulls the fragment's view fields, so any view access after this point finds null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns early when PreventShake.check reports true for the clicked id; otherwise it handles
     * the close button and the seven options.
     */
    @OnClick({R.id.iv_close, R.id.tv_type_one, R.id.tv_type_two, R.id.tv_type_three, R.id.tv_type_four, R.id.tv_type_five, R.id.tv_type_six, R.id.tv_type_seven})
    public void onViewClicked(View view) {
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Close reports onResult(false) only when isShow is false, and closes the dialog in
            // both modes.
            case R.id.iv_close:
                if (!isShow) {
                    if (errorsCallBack != null) {
                        errorsCallBack.onResult(false);
                    }
                }
                dismissAllowingStateLoss();
                break;
            // Every option except six follows one pattern. It sets errorType, refreshes the
            // highlight and reports the number through errorsTask, then either closes (isShow
            // true) or opens the error screen with that number.
            case R.id.tv_type_one:
                errorType=7;
                updateTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(7);
                }
                if (isShow) {
                    dismissAllowingStateLoss();
                } else {
                    goToErrorActivity(7);
                }
                break;
            case R.id.tv_type_two:
                errorType=1;
                updateTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(1);
                }
                if (isShow) {
                    dismissAllowingStateLoss();
                } else {
                    goToErrorActivity(1);
                }
                break;
            case R.id.tv_type_three:
                errorType=2;
                updateTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(2);
                }
                if (isShow) {
                    dismissAllowingStateLoss();
                } else {
                    goToErrorActivity(2);
                }
                break;
            case R.id.tv_type_four:
                errorType=3;
                updateTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(3);
                }
                if (isShow) {
                    dismissAllowingStateLoss();
                } else {
                    goToErrorActivity(3);
                }
                break;
            case R.id.tv_type_five:
                errorType=4;
                updateTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(4);
                }
                if (isShow) {
                    dismiss();
                } else {
                    goToErrorActivity(4);
                }
                break;
            // Option six never opens the error screen; it saves the report locally and reports
            // type 12 only after saving.
            case R.id.tv_type_six:
                errorType=12;
                updateTypeSelection();
                // Without a task nothing is saved, the highlight stays on type 12 and the dialog
                // stays open.
                if (task == null) {
                    Toast.makeText(getActivity(),"获取任务数据失败，请重试！",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Looks up the saved package by the task's guid and the current user name.
                // greenDAO's unique() returns null when there is no match and throws when there is
                // more than one.
                SavedTaskPackage unique = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                        .where(SavedTaskPackageDao.Properties.Guid.eq(task.getAoiGuid()), SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName)).build().unique();
                // If no package exists yet, inserts one copied from the task with status 0 and an
                // empty task list, so TaskNum is 0; insert returns the new row id.
                if (unique == null) {
                    ArrayList<TasksBean> tasksBeans = new ArrayList<>();
                    SavedTaskPackage pack = new SavedTaskPackage();
                    pack.setStatus(0);
                    pack.setGuid(task.getAoiGuid());
                    pack.setTaskNum(tasksBeans.size());
                    pack.setTasks(tasksBeans);
                    pack.setAoiName(task.getAoiName());
                    pack.setAoiType(task.getAoiType());
                    pack.setExpireTime(task.getExpire_time());
                    pack.setEarning(task.getEarning());
                    pack.setPolygon(task.getAoiPolygon());
                    pack.setUsername(MainApplication.mUserName);
                    pack.setClassify(task.getClassify());
                    pack.setEndFlag(task.getEndFlag());
                    pack.setTotalNum(task.getAoiTaskNum());
                    pack.setVersion(CommonUtil.getVersionCode(getActivity()));
                    savedPackageId = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().insert(pack);
                } else {
                    savedPackageId = unique.getId();
                }
                // If no id was obtained, the method returns without saving, closing or calling
                // back.
                if (savedPackageId == null) {
                    return;
                }
                if (savedPackageId != null) {
                    // Builds a report with empty cause text and an empty photo list, the encrypted
                    // current location and the type as text ("12"). The report is linked to the
                    // package id and to the task guid as parent.
                    ReportError reportError = new ReportError();
                    reportError.setErrorCauseTxt("");
                    reportError.setDotEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
                    reportError.setDotEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
                    reportError.setError_cause(String.valueOf(errorType));
                    reportError.setPhotos(new ArrayList<>());
                    reportError.setRelationId(savedPackageId);
                    reportError.setType(2);//建筑物采集前异常上报类型为2
                    reportError.setParentId(task.getAoiGuid());
                    DaoUtils.saveReportErrorData(reportError);
                    // Records per area guid that an error was reported, then notifies EventBus
                    // subscribers of the submission.
                    Hawk.put("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + task.getAoiGuid(), true);
                    EventBus.getDefault().post(new SubmitErrorBeforeCollectEvent());

                    // On the very first report (key absent), the key is set, guide type 4 is shown
                    // and this dialog stays open; the guide's dismissal then sends the callback.
                    // On later reports, the callback is sent at once (errorsTask(12) when isShow
                    // is true, otherwise onResult(true)) and the dialog closes.
                    if (Hawk.contains("HAWK_KEY_FRIST_ERRORS_SHOW_ERONG_RANGE")) {
                        if (isShow) {
                            if (errorsCallBack != null) {
                                errorsCallBack.errorsTask(12);
                            }
                        } else {
                            if (errorsCallBack != null) {
                                errorsCallBack.onResult(true);
                            }
                        }
                        dismiss();
                    } else {
                        Hawk.put("HAWK_KEY_FRIST_ERRORS_SHOW_ERONG_RANGE", true);
                        showBuildingGuide(4);
                    }
                } else {
                    if (isShow) {
                        if (errorsCallBack != null) {
                            errorsCallBack.errorsTask(12);
                        }
                    } else {
                        if (errorsCallBack != null) {
                            errorsCallBack.onResult(false);
                        }
                    }
                    dismiss();
                }
                break;
            case R.id.tv_type_seven:
                errorType=9;
                updateTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(9);
                }
                if (isShow) {
                    dismiss();
                } else {
                    goToErrorActivity(9);
                }
                break;
        }
    }

    private void goToErrorActivity(int aoiErrorsType) {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("INTENT_KEY_TASK", task);
            bundle.putInt("INTENT_KEY_AOI_ERRORS_TYPE", aoiErrorsType);
            bundle.putInt("classify", classify);//任务分类
            if (!isShow) {
                bundle.putBoolean("flag", false);
            } else {
                bundle.putBoolean("flag", true);
            }
            RouteBundleExtras routeBundleExtras = new RouteBundleExtras();
            // onActivityResult reacts only to results that carry this same code.
            routeBundleExtras.setRequestCode(10017);
            routeBundleExtras.addExtras(bundle);
            Router.resume(Uri.parse("host://BeforeCollectionErrors"), routeBundleExtras).open(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Error==goToErrorActivity   " + e.getMessage());
        }
    }


    /**
     * Builds the bundle under the keys that onCreate reads back. Fragment arguments survive
     * re-creation, unlike values passed to a constructor.
     */
    public static BeforeCollectionErrorsDialogFragment newInstance(AoiListTask task, int classify, boolean flag, int errorType,boolean isShow) {
        BeforeCollectionErrorsDialogFragment f = new BeforeCollectionErrorsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("bean", task);
        args.putInt("classify", classify);
        args.putBoolean("flag", flag);
        args.putInt("type",errorType);
        args.putBoolean("isShow",isShow);
        f.setArguments(args);
        return f;
    }

    /**
     * Shows the guide with the given type. When the guide is dismissed, it sends the same callback
     * as a later option-six report. If the activity is finishing, the guide is not shown and no
     * callback fires.
     */
    public void showBuildingGuide(int updateType) {
        BuildingGuideDialogFragment fragment = BuildingGuideDialogFragment.newInstance(updateType);
        fragment.setOnActionCallBack(new BuildingGuideDialogFragment.OnActionCallBack() {
            @Override
            public void onDismiss() {
                if (isShow) {
                    if (errorsCallBack != null) {
                        errorsCallBack.errorsTask(12);
                    }
                } else {
                    if (errorsCallBack != null) {
                        errorsCallBack.onResult(true);
                    }
                }
            }
        });
        try {
            if (!getActivity().isFinishing()) {
                fragment.show(getFragmentManager(), "BuildingGuideDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On an OK result with code 10017, passes the returned flag extra to onResult and closes. The
     * flag is false when the extra is absent or data is null; all other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10017) {
            boolean flag = false;
            if (data != null) {
                flag = data.getBooleanExtra("flag", false);
            }
            if (errorsCallBack != null) {
                errorsCallBack.onResult(flag);
            }
            dismiss();
        }
    }

    /**
     * onResult carries whether to continue, errorsTask carries the chosen type number, and
     * onCancel marks an exit by the back key.
     */
    public interface OnErrorsActionCallBack {
        void onResult(boolean isContinue);

        void errorsTask(int ErrorType); //错误上报类型

        void onCancel();//返回键取消
    }
}
