/*
 * Shows a bottom dialog where the user reports that an AOI task cannot be collected, has a large
 * error range, or both, and saves the report locally with a reason text and photos. The task and
 * the read-only flag go in through the arguments bundle built by newInstance and are read back in
 * onCreate. onViewCreated sets up the views and the photo list, and camera results in
 * onActivityResult add to that list. The sure button checks the toggles, finds the saved package
 * for the task's guid, and writes a ReportError and its photos in one database transaction. It
 * then sets Hawk flags and notifies EventBus subscribers and the ActionListener before dismissing.
 */
package com.cymemex.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.utils.PreventShake;
import com.zenlenix.widget.DrawableTextView;
import com.zenlenix.widget.RoundButton;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.event.SubmitErrorBeforeCollectEvent;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.ReportError;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.module.work.buildingwork.dialog.BuildingGuideDialogFragment;
import com.cymemex.util.Utils;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;

/**
 * Acts as the reason field's TextWatcher and as the photo adapter's ActionListener, so typing and
 * photo-list taps both report back into this fragment.
 */
public class TaskUploadDialogFragment extends DialogFragment implements TextWatcher,
        RecycleViewPhotoAdapter.ActionListener {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG = "bean";
    private static final String FLAG = "flag";
    /****************************************************view***************************************************/
    private Unbinder unbinder;
    @BindView(R.id.tv_aoi_name)
    TextView tvAoiName;
    @BindView(R.id.view_divider_list)
    View viewDividerList;
    @BindView(R.id.tv_cannot_collect)
    DrawableTextView tvCannotCollect;
    @BindView(R.id.tv_takephoto)
    TextView tvTakephoto;
    @BindView(R.id.tv_reason)
    EditText tvReason;
    @BindView(R.id.llyt_reason)
    LinearLayout llytReason;
    @BindView(R.id.tv_error_range)
    DrawableTextView tvErrorRange;
    @BindView(R.id.btn_sure)
    RoundButton btnSure;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.tv_title_error)
    TextView tvTitleError;
    private RecycleViewPhotoAdapter photoAdapter;
    @BindView(R.id.btn_cancel)
    RoundButton btnCancel;
    @BindView(R.id.tv_change_choose)
    TextView tvChangeChoose;
    @BindView(R.id.tv_errors_title)
    TextView tvErrorsTitle;
    /***********************************************************************************************************/
    //成员变量
    private ActionListener listener;
    /**
     * Its aoi guid keys the saved package lookup, the Hawk flags and the camera route, so most
     * handlers assume it is non-null.
     */
    private AoiListTask task;


    private boolean readOnly;


    /**
     * Set only on a sure click, from the SavedTaskPackage whose Guid equals the task's aoi guid.
     */
    private Long savedPackageId;
    /**
     * Rebuilt on each submit as "11", "12" or "11;12", depending on which toggles are selected.
     */
    private StringBuffer errorCauseCodes;

    /**
     * Stores the arguments in a Bundle rather than in fields, so they survive the fragment being
     * recreated.
     */
    public static TaskUploadDialogFragment newInstance(AoiListTask task, boolean readOnly) {
        TaskUploadDialogFragment addDialog = new TaskUploadDialogFragment();
        Bundle b = new Bundle();
        b.putParcelable(ARG, task);
        b.putBoolean(FLAG, readOnly);
        addDialog.setArguments(b);
        return addDialog;
    }

    /**************************************
     * Lifecycle
     ***************************************/

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle b = getArguments();
        if (b != null) {
            task = b.getParcelable(ARG);
            readOnly = b.getBoolean(FLAG);
        }
        if (task == null) {
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog gets its content, which is why
        // this runs before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_upload_task,
                null);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //返回键监听;
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dismissAllowingStateLoss();
                    return true;
                }
                return false;
            }
        });
        //只读时隐藏标题与重选
        if (readOnly) {
            tvChangeChoose.setVisibility(View.GONE);
            tvErrorsTitle.setVisibility(View.GONE);
            tvChangeChoose.setVisibility(View.GONE);
            tvAoiName.setVisibility(View.GONE);
            viewDividerList.setVisibility(View.GONE);
        } else {
            if (task != null) {
                tvAoiName.setText(task.getAoiName());
            }

        }
        // Any edit to the reason also selects the cannot-collect toggle (see beforeTextChanged).
        tvReason.addTextChangedListener(this);
        // This key is written after a successful report with the error range selected, so that
        // option is hidden on later opens for the same AOI.
        if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + task.getAoiGuid())) {
            tvErrorRange.setVisibility(View.GONE);
        }

        // Cannot-collect starts selected, so a reason is required unless the user deselects it.
        tvCannotCollect.setSelected(true);
        //构造底部图片列表
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPhotos.setLayoutManager(manager);
        // The adapter is given this fragment's photos list, so notifyDataSetChanged after changing
        // the list refreshes it.
        photoAdapter = new RecycleViewPhotoAdapter(getActivity(), photos, false);
        photoAdapter.setItemActionListener(this);
        rvPhotos.setAdapter(photoAdapter);
    }

    /**
     * Returns MATCH_PARENT, which is -1, so the positive-height branch in onStart is not taken.
     */
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds only a real binding, then drops the reference.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // With getHeight() at -1, the test fails and the window height becomes WRAP_CONTENT. The
        // width fills the screen and the window sits at the bottom.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Outside taps and the system cancel are turned off, so the dialog closes only through
        // back, cancel, reselect or the submit paths.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.tv_change_choose, R.id.tv_cannot_collect, R.id.tv_error_range, R.id.btn_cancel,
            R.id.btn_sure})
    public void onViewClicked(View view) {
        // Skips the click when PreventShake.check reports true for this view id.
        if (PreventShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_change_choose: {//重选
                if (listener != null)
                    listener.onCancel();
                dismissAllowingStateLoss();
                break;
            }
            case R.id.tv_cannot_collect: {//无法采集
                // Each toggle flips its own selected state, and the sure branch reads that state
                // back.
                if (tvCannotCollect.isSelected()) {
                    tvCannotCollect.setSelected(false);
                } else {
                    tvCannotCollect.setSelected(true);
                }
                break;
            }
            case R.id.tv_error_range: {//误差范围
                if (tvErrorRange.isSelected()) {
                    tvErrorRange.setSelected(false);
                } else {
                    tvErrorRange.setSelected(true);
                }
                break;
            }
            case R.id.btn_cancel: //取消
                if (listener != null) {
                    listener.onCancel();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btn_sure: { //确定
                //参数检验
                if (!tvCannotCollect.isSelected() && !tvErrorRange.isSelected()) {
                    Toast.makeText(getContext(), "上报内容不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //如果选择的是无法采集-  则必须输入内容;
                if (tvCannotCollect.isSelected() && TextUtils.isEmpty(tvReason.getText().toString())) {
                    Toast.makeText(getContext(), "报错描述内容不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //1.获取SavedTaskPackageId
                SavedTaskPackage savedTaskPackage = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder().where(SavedTaskPackageDao.Properties.Guid.eq(task.getAoiGuid())).build().unique();
                if (savedTaskPackage != null) {
                    savedPackageId = savedTaskPackage.getId();
                } else {
                    return;
                }

                //2.拼接出上报原因码
                boolean flag = true;
                // The report row and its photo rows are written in one transaction, so a failure
                // partway rolls all of them back.
                Database database = DaoManager.getInstance().getDaoMaster().getDatabase();
                try {
                    database.beginTransaction();
                    errorCauseCodes = new StringBuffer();
                    // Example: both toggles selected gives "11;12", only error range gives "12",
                    // and only cannot-collect gives "11".
                    if (tvCannotCollect.isSelected()) {
                        errorCauseCodes.append("11");
                        if (tvErrorRange.isSelected()) {//无法采集----》误差范围大
                            errorCauseCodes.append(";12");
                        }
                    } else {
                        if (tvErrorRange.isSelected()) {//误差范围大
                            errorCauseCodes.append("12");
                        }
                        //清理图片数据
                        if (photos.size() != 0) {
                            for (PhotosBean p : photos) {
                                Utils.fileDelete(p.getPhotoPath());
                                deletePhotosByPath(p.getPhotoPath());
                            }
                            photos.clear();
                        }
                    }

                    //3.生成上报记录
                    if (savedPackageId != null) {
                        ReportError reportError = new ReportError();
                        // The reason text is stored only with cannot-collect; otherwise an empty
                        // string is saved even if text was typed.
                        if (tvCannotCollect.isSelected()) {
                            reportError.setErrorCauseTxt(tvReason.getText().toString());
                        } else {
                            reportError.setErrorCauseTxt("");
                        }
                        //采集坐标 点中心点
                        reportError.setDotEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
                        reportError.setDotEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
                        reportError.setError_cause(errorCauseCodes.toString());
                        reportError.setPhotos(photos);
                        reportError.setRelationId(savedPackageId);
                        reportError.setType(2);
                        reportError.setParentId(task.getAoiGuid());
                        //保存上报数据
                        long reportId = DaoUtils.saveReportErrorData(reportError);
                        for (PhotosBean p : photos) {
                            p.setErrorId(reportId);
                            p.setPhotoErrorType(11);
                            DaoUtils.savePictureData(p);
                        }
                    }
                    // Reached only if no step threw. Any exception skips it, sets flag to false,
                    // and the finally block then ends the transaction without committing.
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    LogUtils.e(e);
                    e.printStackTrace();
                    flag = false;
                } finally {
                    if (database != null && database.inTransaction()) {
                        database.endTransaction();
                        LogUtils.e("面采集中报错 //事务已经关闭");
                    }
                }
                if (flag) {
                    // This marker is what hides the error-range toggle in onViewCreated the next
                    // time for this AOI.
                    if (tvErrorRange.isSelected()) {
                        Hawk.put("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + task.getAoiGuid(), true);
                    }
                    if (!Hawk.contains("HAWK_KEY_ERRORS_COLLECTING_TASK_GUID_PREFIX_" + task.getAoiGuid())) {
                        Hawk.put("HAWK_KEY_ERRORS_COLLECTING_TASK_GUID_PREFIX_" + task.getAoiGuid(), true);
                    }
                    //第一次上报误差范围 ---->弹窗
                    if (!Hawk.contains("HAWK_KEY_FRIST_ERRORS_SHOW_ERONG_RANGE") && errorCauseCodes.toString().contains("12")) {
                        Hawk.put("HAWK_KEY_FRIST_ERRORS_SHOW_ERONG_RANGE", true);
                        showBuildingGuide(4);
                    } else {
                        //通知外环节
                        EventBus.getDefault().post(new SubmitErrorBeforeCollectEvent());
                        if (listener != null) {
                            listener.onConfirm(true);
                        }
                        dismissAllowingStateLoss();
                    }
                } else {//保存失败
                    //通知外环节
                    EventBus.getDefault().post(new SubmitErrorBeforeCollectEvent());
                    if (listener != null) {
                        listener.onConfirm(false);
                    }
                    dismissAllowingStateLoss();
                }
                break;
            }
        }
    }

    /**************************************
     * 输入框监听
     ***************************************/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before each change to the reason text, so any typing selects cannot-collect.
        if (!tvCannotCollect.isSelected()) {
            tvCannotCollect.setSelected(true);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This only warns once the text reaches 48 characters; the text is not changed here.
        if (s.toString().length() >= 48) {
            Toast.makeText(getActivity(), "最多只能输入48个字符", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 以下3个均为图片列表回调
     * */

    @Override
    public void onItemDeleteIconClick(ImageViewEditor v, boolean isNetPhoto) {
        // The adapter stores each photo's file path as the view tag, and deletion uses it to find
        // the rows and the file.
        String path = (String) v.getTag(); //获取图片路径
        //从图片数据表中删除图片;
        deletePhotosByPath(path);
        Utils.fileDelete(path);
    }

    @Override
    public void onItemPhotoImageViewClick(ImageViewEditor v) {//图片详情
        previewPhoto(v);
    }


    @Override
    public void onItemEmptyImageViewClick(ImageViewEditor v) {//开启相机
        // Taking a photo implies cannot-collect, because photos are discarded on submit when it is
        // unselected.
        if (!tvCannotCollect.isSelected()) {
            tvCannotCollect.setSelected(true);
        }
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        // Limits the camera to the remaining slots out of 50, e.g. with 3 photos already, it
        // allows 47.
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 50 - photos.size());
        // Request code 10001 is the one onActivityResult matches to read the captured list.
        extras.setRequestCode(10001);
        bundle.putString("INTENT_KEY_AOI_TASK_ID", task.getAoiGuid());
        bundle.putInt("INTENT_KEY_CAMERA_REPORT_ERROR", 1);
        extras.addExtras(bundle);
        //打开相机
        Router.resume(Uri.parse("host://Camera"), extras).open(getContext());
    }

    /**
     * 根据图片路径找到数据库记录删除
     */
    private void deletePhotosByPath(String path) {
        // Every row with this exact path is deleted, so duplicates of one file are all removed.
        List<PhotosBean> list = DaoManager.getInstance().getDaoSession().getPhotosBeanDao().queryBuilder().where(PhotosBeanDao.Properties.PhotoPath.eq(path)).build().list();
        if (list != null && list.size() > 0) {
            for (PhotosBean p : list) {
                if (p != null)
                    DaoUtils.deletePhoto(p);
            }
        }
    }


    //图片预览
    private void previewPhoto(ImageViewEditor v) {
        String path = (String) v.getTag();
        int position = -1;
        // Finds the tapped photo by path; if no path matches, position stays -1 and is passed on
        // as is.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getPhotoPath().equals(path)) {
                position = i;
                break;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", photos);
        bundle.putInt("INTENT_KEY_POSITION", position);
        Router.create(Uri.parse("host://PhotoPreview")).addExtras(bundle).open(getActivity());
    }

    /**
     * The list is shared with the adapter and is sent whole to the preview screen and the saved
     * report.
     */
    private ArrayList<PhotosBean> photos = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the list changes only on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10001:

                // New photos are appended after the existing ones, then the adapter is told to
                // redraw.
                List<PhotosBean> list = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                if (list != null) {
                    photos.addAll(list);
                    photoAdapter.notifyDataSetChanged();
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener so that callbacks arriving after destroy reach no one.
        if (listener != null)
            listener = null;
    }

    /**
     * 显示引导
     *
     * @param guideType 引导类型
     */
    private void showBuildingGuide(int guideType) {
        // The guide's onDismiss finishes the success path, so this dialog stays open until the
        // guide closes.
        BuildingGuideDialogFragment guideDialogFragment = BuildingGuideDialogFragment.newInstance(guideType);
        guideDialogFragment.setOnActionCallBack(new BuildingGuideDialogFragment.OnActionCallBack() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new SubmitErrorBeforeCollectEvent());
                if (listener != null) {
                    listener.onConfirm(true);
                }
                dismissAllowingStateLoss();
            }
        });
        try {
            // The guide is shown only while the host activity is not finishing; an exception from
            // show is printed and not rethrown.
            if (!getActivity().isFinishing())
                guideDialogFragment.show(getFragmentManager(), "BuildingGuideDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**************************************
     * Listener
     ***************************************/
    public interface ActionListener {
        void onCancel();

        /**
         * True after a committed save; false when the transaction threw.
         */
        void onConfirm(boolean schemeUsable);
    }

    /**
     * Also bound to the cancel button, and the binding calls it after onViewClicked(View) on each
     * cancel click.
     */
    @OnClick(R.id.btn_cancel)
    public void onViewClicked() {
    }
}
