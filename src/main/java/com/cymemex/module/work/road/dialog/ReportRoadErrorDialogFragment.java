/*
 * Shows a dialog in which the user picks one of five road error reasons, takes photos through the
 * camera route, optionally types a note, and confirms. initView reads the task ids from the
 * arguments and looks up the saved task id that a report is attached to. Photos returned by the
 * camera go into one list that drives the grid, the camera limit and the save step. saveReport
 * writes the report and its photos in one database transaction. On the first success for an aoi
 * task id it sets a Hawk flag and posts an event. Before opening the camera or the preview, the
 * host activity is cast to PathDepictActivity.
 */
package com.cymemex.module.work.road.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.BaseDialogFragment;
import com.zenlenix.utils.CommonUtil;
import com.zenlenix.utils.PreventShake;
import com.zenlenix.utils.ResourceUtils;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.GridPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.event.SubmitErrorBeforeCollectEvent;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.ReportError;
import com.cymemex.model.SavedTask;
import com.cymemex.module.work.road.PathDepictActivity;
import com.cymemex.util.Utils;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;

public class ReportRoadErrorDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reason_one)
    DrawableTextView tvReasonOne;
    @BindView(R.id.tv_reason_two)
    DrawableTextView tvReasonTwo;
    @BindView(R.id.tv_reason_three)
    DrawableTextView tvReasonThree;
    @BindView(R.id.tv_reason_four)
    DrawableTextView tvReasonFour;
    @BindView(R.id.tv_reason_five)
    DrawableTextView tvReasonFive;
    @BindView(R.id.tv_reason)
    EditText tvReason;
    @BindView(R.id.tv_takephoto)
    TextView tvTakephoto;
    @BindView(R.id.view_photo)
    HorizontalScrollView viewPhoto;
    @BindView(R.id.rv_photo)
    GridView rvPhoto;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Read from the arguments in initView; taskId selects the saved task, and both ids are passed
     * to the camera route.
     */
    private String aoiTaskId, taskId;

    private Long savedTaskId;

    private GridPhotoAdapter photoAdapter;
    // 报错原因编码（21~25）
    private int errorReason;

    /**
     * Holds every photo taken in this dialog; its size limits the camera to 50 in total and sets
     * the grid width.
     */
    private ArrayList<PhotosBean> photos = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes 80% of the screen width and 85% of its height; the attributes are set
        // in onStart, once the dialog's window exists.
        lp.width = (int) (CommonUtil.getScreenWidth(getContext()) * .8);
        lp.height = (int) (CommonUtil.getScreenHeight(getContext()) * .85);
        lp.dimAmount = getDimAmount();
        window.setAttributes(lp);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_report_road_error;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskId = getArguments().getString("INTENT_KEY_TASK_ID");
        aoiTaskId = getArguments().getString("INTENT_KEY_AOI_TASK_ID");
        // Sizes the grid for three cells before any photo is taken.
        setupPhotoGrid(2);

        // 50 is the photo limit, also used in clickItemClick and takePhoto.
        photoAdapter = new GridPhotoAdapter(getActivity(), photos, 50);

        // Tapping a cell goes through clickItemClick with the shared list and the same limit of
        // 50.
        rvPhoto.setAdapter(photoAdapter);
        rvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickItemClick(parent, view, position, photos, 50);
            }
        });
        Utils.setEditTextInhibitInputSpeChat(tvReason);
        tvReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past 300 characters, the text from just before the cursor to the selection end
                // is deleted, so a typed 301st character is removed again.
                if (s.toString().length() > 300) {
                    Toast.makeText(getActivity(), "最多只能输入300个字符", Toast.LENGTH_SHORT).show();
                    s.delete(tvReason.getSelectionStart() - 1, tvReason.getSelectionEnd());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // unique() throws if more than one saved task has this task id.
        SavedTask savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(taskId)).build().unique();
        if (savedTask != null) {
            // savedTaskId stays null when the task has never been saved. saveReport then writes
            // nothing and reports failure.
            savedTaskId = savedTask.getId();
        }
    }

    private void setupPhotoGrid(int lineNum) {
        int dpwidth = ResourceUtils.dp2px(getContext(), 68.0F);

        // The width is one 68dp cell per photo plus one for the add button: 3 photos give 4 ×
        // 68dp.
        LinearLayout.LayoutParams gridLayoutParams = new LinearLayout.LayoutParams((lineNum + 1) * dpwidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rvPhoto.setLayoutParams(gridLayoutParams);
        // After 100 ms the strip scrolls to its right end so the newest cells stay in view; errors
        // from the timer are ignored.
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        viewPhoto.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


    @OnClick({R.id.iv_close, R.id.tv_reason_one, R.id.tv_reason_two, R.id.tv_reason_three, R.id.tv_reason_four, R.id.tv_reason_five, R.id.btn_sure})
    public void onViewClicked(View view) {
        // Repeated quick taps on the same view are dropped before any action runs.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Each reason maps to one code from 21 to 25, stored before the views are toggled.
            case R.id.tv_reason_one:
                errorReason = 21;
                selectReason(view);
                break;
            case R.id.tv_reason_two:
                errorReason = 22;
                selectReason(view);
                break;
            case R.id.tv_reason_three:
                errorReason = 23;
                selectReason(view);
                break;
            case R.id.tv_reason_four:
                errorReason = 24;
                selectReason(view);
                break;
            case R.id.tv_reason_five:
                errorReason = 25;
                selectReason(view);
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_sure:
                saveReport();
                break;
        }
    }


    private void saveReport() {
        // Checks run in this order: a reason, at least one photo, then text only when the fifth
        // reason is chosen; errorReason is never saved while still 0.
        if (!tvReasonOne.isSelected() && !tvReasonTwo.isSelected() && !tvReasonThree.isSelected() && !tvReasonFour.isSelected() && !tvReasonFive.isSelected()) {
            showMsg("请选择报错选项");
            return;
        }
        if (photos.isEmpty()) {
            showMsg("请拍照");
            return;
        }
        if (tvReasonFive.isSelected() && TextUtils.isEmpty(tvReason.getText())) {
            showMsg("请填写错误信息");
            return;
        }
        boolean success = true;
        Database database = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            database.beginTransaction();
            // Without a saved task id nothing is written and success becomes false, though the
            // empty transaction is still committed.
            if (savedTaskId != null) {
                ReportError reportError = new ReportError();
                reportError.setErrorCauseTxt(tvReason.getText().toString());
                reportError.setDotEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
                reportError.setDotEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
                reportError.setError_cause(String.valueOf(errorReason));
                reportError.setPhotos(photos);
                reportError.setRelationId(savedTaskId);
                reportError.setType(2);
                reportError.setParentId(taskId);
                // The report is saved first so that its returned id can link each photo row to it.
                long reportErrorId = DaoUtils.saveReportErrorData(reportError);
                for (PhotosBean photo : photos) {
                    photo.setErrorId(reportErrorId);
                    photo.setPhotoErrorType(errorReason);
                    DaoUtils.savePictureData(photo);
                }
            } else {
                success = false;
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            success = false;
            LogUtils.e(e);
            e.printStackTrace();
        } finally {
            // Ending a transaction that was never marked successful rolls it back, so an exception
            // mid-loop leaves neither the report nor its photos.
            if (database != null && database.inTransaction()) {
                database.endTransaction();
                LogUtils.e("内部路采集中报错 //事务已经关闭");
            }
        }
        if (success) {
            // The flag is keyed by aoi task id, so the event is posted only on the first
            // successful report for that task.
            if (!Hawk.contains("HAWK_KEY_ERRORS_COLLECTING_TASK_GUID_PREFIX_" + aoiTaskId)) {
                Hawk.put("HAWK_KEY_ERRORS_COLLECTING_TASK_GUID_PREFIX_" + aoiTaskId, true);
                EventBus.getDefault().post(new SubmitErrorBeforeCollectEvent());
            }
            showMsg("已报错！");
            dismiss();
        } else {
            // The dialog closes on failure too, so a retry means opening it again.
            showMsg("报错失败！");
            dismiss();
        }
    }

    /**
     * The parameter shadows the tvReason text field. All five reasons are cleared first, so the
     * tapped view always ends up selected; tapping the chosen reason again keeps it chosen.
     */
    private void selectReason(View tvReason) {
        tvReasonOne.setSelected(false);
        tvReasonTwo.setSelected(false);
        tvReasonThree.setSelected(false);
        tvReasonFour.setSelected(false);
        tvReasonFive.setSelected(false);
        tvReason.setSelected(!tvReason.isSelected());
    }

    public void clickItemClick(AdapterView<?> parent, View view, int position, ArrayList<PhotosBean> photos, int maxPhotoCount) {
        if (PreventShake.check(view.getId())) return;
        // The last child is treated as the add button; when the list already holds 50 photos it
        // opens the preview instead of the camera.
        if (position == (parent.getChildCount() - 1)) { //判断按钮为添加按钮、还是展示图片的文本框 如果是最后一个GridView item，表示按钮
            if (photos.size() == maxPhotoCount) {
                openPhotoPreview(position, photos);
            } else {
                takePhoto();
            }
        } else {
            openPhotoPreview(position, photos);
        }

    }

    /**
     * Tells the host PathDepictActivity to keep recording in the background, then opens the
     * landscape preview at the tapped position.
     */
    private void openPhotoPreview(int position, ArrayList<PhotosBean> photos) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", photos);
        bundle.putInt("INTENT_KEY_POSITION", position);
        ((PathDepictActivity) getActivity()).setKeepRecordingInBackground(true);
        Router.create(Uri.parse("host://LandscapePhotoPreview"))
                .addExtras(bundle)
                .open(getActivity());
    }

    public void takePhoto() {
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 4);
        // The camera may only fill the remaining slots: with 12 photos it allows 38.
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 50 - photos.size());
        // This request code is the one onActivityResult matches.
        extras.setRequestCode(10001);

        // 设置 aoi taskid
        bundle.putString("INTENT_KEY_AOI_TASK_ID", aoiTaskId);
        bundle.putString("INTENT_KEY_TASK_ID", taskId);

        extras.addExtras(bundle);

        ((PathDepictActivity) getActivity()).setKeepRecordingInBackground(true);
        Router.resume(Uri.parse("host://RoadCamera"), extras).open(getContext());
    }

    /**
     * 拍照返回后把照片加入列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    // Results that are not OK, and other request codes, are ignored; returned
                    // photos are appended and never replace earlier ones.
                    ArrayList<PhotosBean> photosLists = data.getParcelableArrayListExtra("INTENT_KEY_IMG_LIST");
                    if (photosLists != null && !photosLists.isEmpty()) {
                        // 通知适配器照片有改变
                        photos.addAll(photosLists);
                        photoAdapter.notifyDataSetChanged();
                        // The grid is resized to the new count: going from 3 photos to 5 widens it
                        // to six cells.
                        setupPhotoGrid(photos.size());
                    }
                    break;
            }
        }
    }
}
