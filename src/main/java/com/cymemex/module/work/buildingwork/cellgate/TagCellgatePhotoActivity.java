/*
 * Lets the user review, label, delete and add photos of one unit door (cellgate), then returns the
 * updated DataListBean to the caller. initView reads the door, task and photo list from the intent
 * and either shows the photos in a ViewPager (one CellgatePhotoFragment each) or goes straight to
 * the camera. Camera results come back through onActivityResult under request code 10008 and are
 * appended to the pager. The complete and take-photo buttons stay disabled while any photo lacks a
 * label, and CheckTagEvent posts re-enable them. The complete button, the back key and deletions
 * all funnel into showSaveDialog/showConfirmDialog, which recount labels, warn about missing ones
 * and finish with RESULT_OK.
 */
package com.cymemex.module.work.buildingwork.cellgate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zenlenix.base.BaseActivity;
import com.zenlenix.utils.PreventShake;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.TagFragmentAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.event.CheckTagEvent;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.module.work.buildingwork.BuildingWorkActivity;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.Utils;
import com.cymemex.widget.AlertDialogFragment;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterRule("TagCellgatePhoto")
public class TagCellgatePhotoActivity extends BaseActivity {

    @BindView(R.id.vp_tag_cellgate_photo)
    ViewPager vpTagCellgatePhoto;
    @BindView(R.id.tv_delete_photo)
    TextView tvDeletePhoto;
    @BindView(R.id.tv_complete_photo)
    TextView tvCompletePhoto;
    @BindView(R.id.tv_num_photo)
    TextView tvNumPhoto;
    @BindView(R.id.tv_take_photo)
    TextView tvTakePhoto;

    /**
     * Created on the first setupWatermark call and reused afterwards through updateData.
     */
    private TagFragmentAdapter pagerAdapter;
    /**
     * Replaced in initView by the list from dataListBean, and grown by camera results.
     */
    private List<PhotosBean> photos = new ArrayList<>();
    private List<CellgatePhotoFragment> fragments;
    /**
     * Index of the page last reported by onPageSelected; delete acts on this photo.
     */
    private int currentIndex;
    /**
     * Stays empty when the task has no polygon text, so the polygon distance check in isOutOfRange
     * then works on an empty list.
     */
    private List<LatLng> polygonPoints = new ArrayList<>();
    private boolean pagerListenerAdded = false;
    private LatLng cellgateLatLng;
    private SavedTask savedTask;
    private DataListBean dataListBean;
    private int position;
    private boolean takeCellgatePhoto;
    private ArrayList<Integer> needWorkIds;

    @Override
    @Nullable
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Clears the shared static flag on BuildingWorkActivity; the button handlers set it to 1
        // or 2 later.
        BuildingWorkActivity.TAKE_CELLGATE_PHOTO_FLAG = 0;
        Intent intent = getIntent();
        dataListBean = intent.getParcelableExtra("INTENT_KEY_CELLGATE_DATALISTBEAN");
        if (dataListBean == null) {
            showMsg("获取单元门数据失败请重试！");
            finish();
            return;
        }
        photos = dataListBean.getPhotos();
        savedTask = intent.getParcelableExtra("INTENT_KEY_BUILDING_SAVETASK");
        position = intent.getIntExtra("INTENT_KEY_POSITION", 0);
        takeCellgatePhoto = intent.getBooleanExtra("INTENT_KEY_TAKE_CELLGAET_PHOTO", false);
        needWorkIds = intent.getIntegerArrayListExtra("needwork");
        // Polygon points are only needed for the range check on tasks whose getIsNew() is not 1.
        if (!TextUtils.isEmpty(savedTask.getPolygon())) {
            List<LatLng> latLngs = PolygonUtils.polygonConvert(savedTask.getPolygon());
            polygonPoints.addAll(latLngs);
        }
        // The door's map point is stored encrypted and decrypted here; it is the reference point
        // for the range check and for the camera.
        cellgateLatLng = new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean.getDotEncryptLng()));
        // When asked to take a door photo and the user is in range, the camera opens right away
        // without building the pager. When out of range, isOutOfRange has already shown a message
        // and the existing photos are shown instead.
        if (takeCellgatePhoto) {
            // 拍摄单元门，在拍摄前检查当前用户是否超出范围
            if (isOutOfRange(cellgateLatLng)) {
                tvNumPhoto.setText((position + 1) + "/" + photos.size());
                setupWatermark();
                vpTagCellgatePhoto.setCurrentItem(position);
            } else {
                openCellgateCamera(cellgateLatLng, needWorkIds);
            }
        } else {
            tvNumPhoto.setText((position + 1) + "/" + photos.size());
            setupWatermark();
            vpTagCellgatePhoto.setCurrentItem(position);
        }
        // Buttons start enabled; they are disabled only after new, unlabeled photos arrive or a
        // CheckTagEvent(false) is received.
        setTagButtonsSelected(true);
    }

    /**
     * Rebuilds the pager from scratch each call, one fragment per photo in the current order, so
     * it must run after every change to photos.
     */
    private void setupWatermark() {
        fragments = new ArrayList<>();
        for (PhotosBean photo : photos) {
            CellgatePhotoFragment fragment = CellgatePhotoFragment.newInstance(dataListBean,
                    photo, needWorkIds);
            fragments.add(fragment);
        }

        if (pagerAdapter == null) {
            pagerAdapter = new TagFragmentAdapter(getSupportFragmentManager(), fragments);
            vpTagCellgatePhoto.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.updateData(fragments);
        }

        // The guard keeps repeated rebuilds from stacking more than one page listener.
        if (!pagerListenerAdded) {
            pagerListenerAdded = true;
            vpTagCellgatePhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Counter reads as 1-based page over total, e.g. the third of five photos
                    // shows "3/5".
                    tvNumPhoto.setText((position + 1) + "/" + photos.size());
                    currentIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @OnClick({R.id.tv_take_photo, R.id.tv_complete_photo, R.id.tv_delete_photo})
    public void onViewClicked(View view) {
        // Returns early when PreventShake.check reports true for this view id.
        if (PreventShake.check(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_delete_photo:
                confirmDeletePhoto();
                break;
            case R.id.tv_complete_photo:
                // Selected state acts as the enabled flag; it is set by setTagButtonsSelected.
                if (tvCompletePhoto.isSelected()) {
                    // The flag is set to 1 only outside retry work and only when the guide switch
                    // stored in Hawk is true.
                    if (dataListBean.getNeedRetryWork() != 1 && Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)) {
                        BuildingWorkActivity.TAKE_CELLGATE_PHOTO_FLAG = 1;
                    }
                    showSaveDialog(false, 1);
                }
                break;
            case R.id.tv_take_photo:
                if (tvTakePhoto.isSelected()) {
                    // Unlike the complete button, this sets 2 only if the flag is still 0, so a 1
                    // set earlier is kept.
                    if (dataListBean.getNeedRetryWork() != 1 && Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false) && BuildingWorkActivity.TAKE_CELLGATE_PHOTO_FLAG == 0) {
                        BuildingWorkActivity.TAKE_CELLGATE_PHOTO_FLAG = 2;
                    }
                    openCellgateCamera(cellgateLatLng, needWorkIds);
                }
                break;
        }
    }

    /**
     * 点击完成按钮或返回键时的提示
     *
     * @param isSubmit  未使用
     * @param fromWhere 为1时才提示未标记属性的照片
     */
    public void showSaveDialog(boolean isSubmit, int fromWhere) {
        // Both lists are filled by appending in isWatermarkVisible, so they are emptied first to
        // avoid counting photos twice.
        taggedPhotos.clear();
        untaggedPhotos.clear();
        // Also recomputes each photo's completion flag and the door's combined label string that
        // the checks below read.
        int untaggedCount = isWatermarkVisible();

        if (untaggedCount != 0) {
            // With unlabeled photos and fromWhere other than 1, nothing happens.
            if (fromWhere == 1) {
                showConfirmDialog(3, untaggedCount + "");
            }
        } else {
            // 检查其他必填照片
            String photoLabels = dataListBean.getIsCompeletedTab();
            // Outside retry work, only the presence of label "1" is checked: an empty string or
            // one containing "1" gives the plain confirm, otherwise the dialog says the door has
            // not been shot.
            if (dataListBean.getNeedRetryWork() != 1) {
                if (TextUtils.isEmpty(photoLabels) || photoLabels.contains("1")) {
                    showConfirmDialog(2, "");
                } else {
                    showConfirmDialog(1, "");
                }
            } else {
                // In retry work, each required item without its label is listed. For example,
                // doorSystem 1, floorNums 1 and labels "1" give "门禁、层数" and dialog type 4.
                if (!TextUtils.isEmpty(photoLabels)) {
                    StringBuffer stringBuffer = new StringBuffer();
                    if (dataListBean.getDoorSystem() == 1 && !photoLabels.contains("2")) {
                        stringBuffer.append("门禁");
                    }
                    if (dataListBean.getFloorNums() == 1 && !photoLabels.contains("5")) {
                        if (stringBuffer.length() == 0) {
                            stringBuffer.append("层数");
                        } else {
                            stringBuffer.append("、层数");
                        }
                    }
                    // Elevator and household counts are required only when the door has no videos.
                    if (dataListBean.getVideos().size() == 0) {
                        if (dataListBean.getElevatorNums() == 1 && !photoLabels.contains("6")) {
                            if (stringBuffer.length() == 0) {
                                stringBuffer.append("电梯数");
                            } else {
                                stringBuffer.append("、电梯数");
                            }
                        }
                        if (dataListBean.getDoorNums() == 1 && !photoLabels.contains("7")) {
                            if (stringBuffer.length() == 0) {
                                stringBuffer.append("户数");
                            } else {
                                stringBuffer.append("、户数");
                            }
                        }
                    }
                    if (stringBuffer.length() > 0) {
                        showConfirmDialog(4, stringBuffer.toString());
                    } else {
                        showConfirmDialog(2, "");
                    }
                } else {
                    showConfirmDialog(2, "");
                }
            }
        }
    }

    /**
     * With false, the label recount runs only for its side effects (photo completion flags and the
     * door's label string); the count is discarded.
     */
    private void finishWithResult(boolean needHasLabel) {
        if (!needHasLabel) {
            int untaggedCount = isWatermarkVisible();
        }
        // Puts the working list back on the bean so the caller receives any additions and
        // deletions.
        dataListBean.setPhotos(photos);
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_CELLGATE_DATALISTBEAN", dataListBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Opens the camera only when the user is within range. Otherwise the message from isOutOfRange
     * stays, and the activity finishes only if there are no photos to show.
     */
    private void openCellgateCamera(LatLng latLng, ArrayList<Integer> needWorkIds) {
        // 判断当前用户是否超出指定范围
        if (isOutOfRange(latLng)) {
            if (photos.size() == 0) {
                finishWithResult(false);
            }
            return;
        }
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", savedTask.getTaskId());
        bundle.putParcelable("INTENT_KEY_CELLGATE_DATALISTBEAN", dataListBean);
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 1);
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        bundle.putIntegerArrayList("needwork", needWorkIds);
        // Must match the case in onActivityResult, which handles 10008 and treats any other
        // request code as a finish.
        extras.setRequestCode(10008);
        extras.addExtras(bundle);
        Router.resume(Uri.parse("host://CellgateCamera"), extras)
                .open(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed return finishes the activity with the current photos.
        if (resultCode == RESULT_OK) {
            ArrayList<PhotosBean> photoBeans = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
            switch (requestCode) {
                case 10008:
                    if (photoBeans != null && photoBeans.size() > 0) {
                        // 新拍的照片尚未标记，先禁用完成和拍照按钮
                        setTagButtonsSelected(false);
                        photos.addAll(photoBeans);
                        // The pager jumps to the last new photo, so the counter shows total over
                        // total, e.g. 3 old and 2 new photos give "5/5".
                        tvNumPhoto.setText(photos.size() + "/" + photos.size());
                        setupWatermark();
                        vpTagCellgatePhoto.setCurrentItem(photos.size() - 1);
                    } else {
                        // An OK result with no photos also ends the screen.
                        finishWithResult(false);
                    }
                    break;
                default:
                    finishWithResult(false);
                    break;
            }
        } else {
            finishWithResult(false);
        }
    }

    /**
     * Counts photos with no labels and rebuilds the door's completed-label string. Photos counted
     * as unlabeled are appended to taggedPhotos and the rest to untaggedPhotos; showConfirmDialog
     * type 3 relies on this split.
     */
    private int isWatermarkVisible() {
        List<PhotosBean> photos = dataListBean.getPhotos();
        completedTabs = new HashSet<>();
        int untaggedCount = 0;
        for (PhotosBean photo : photos) {
            int i = checkPhotoLabels(photo);
            if (i == 1) {
                untaggedCount++;
                taggedPhotos.add(photo);
            } else {
                untaggedPhotos.add(photo);
            }
        }
        // HashSet order is unspecified, so labels {1,5} may be joined as "15" or "51". Readers
        // only test single characters with contains, so the order does not matter.
        List<String> list = new ArrayList<>(completedTabs);
        StringBuffer buffer = new StringBuffer();
        for (String label : list) {
            buffer.append(label);
        }
        dataListBean.setIsCompeletedTab(buffer.toString());
        return untaggedCount;
    }

    /**
     * Labels seen on any photo during the current recount; checkPhotoLabels adds to it and
     * isWatermarkVisible resets it first.
     */
    private HashSet<String> completedTabs = new HashSet<>();

    /**
     * 记录照片的标记属性并设置其完成状态
     *
     * @param photo
     * @return 1-未标记 0-已标记
     */
    private int checkPhotoLabels(PhotosBean photo) {
        // Labels are split on ";" with empty parts dropped and duplicates merged, so "1;5;5;"
        // gives {1,5}.
        HashSet<String> set = new HashSet<>();
        String labels = photo.getLabelType();
        if (!TextUtils.isEmpty(labels)) {
            if (labels.contains(";")) {
                String[] split = labels.split(";");
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        set.add(split[i]);
                    }
                }
            } else {
                set.add(labels);
            }
        }
        List<String> list = new ArrayList<>(set);
        int ret = 0;
        if (list.size() == 0) {
            ret = 1;// 未标记
        } else {
            // Only labels 1, 2, 5, 6 and 7 are recorded for the door; a photo whose only label is
            // e.g. "3" still counts as labeled but adds nothing.
            for (String label : list) {
                if (label.equals("1")) {
                    completedTabs.add("1");
                } else if (label.equals("2")) {
                    completedTabs.add("2");
                } else if (label.equals("5")) {
                    completedTabs.add("5");
                } else if (label.equals("6")) {
                    completedTabs.add("6");
                } else if (label.equals("7")) {
                    completedTabs.add("7");
                }
            }
            ret = -1;// 已标记
        }
        if (ret == -1) {
            photo.setIsCompeleted(1);
        } else {
            photo.setIsCompeleted(0);
        }
        return ret == 1 ? 1 : 0;
    }

    /**
     * Deletes every database row whose photo path equals the given path; no match deletes nothing.
     */
    private void deletePhotoRecord(String photoPath) {
        List<PhotosBean> photosBeans = DaoManager.getInstance()
                .getDaoSession().getPhotosBeanDao().queryBuilder()
                .where(PhotosBeanDao.Properties.PhotoPath.eq(photoPath))
                .build().list();
        if (photosBeans != null && photosBeans.size() > 0) {
            for (PhotosBean photosBean : photosBeans) {
                if (photosBean != null) {
                    DaoUtils.deletePhoto(photosBean);
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private boolean isOutOfRange(LatLng latLng) {
        // A zero latitude or longitude is treated as no location fix, and the user counts as out
        // of range.
        if (MainApplication.mLocationLat == 0 || MainApplication.mLocationLng == 0) {
            showMsg("获取定位数据失败，请重试");
            return true;
        }

        // 新增任务按与打点的距离判断，其他任务按与任务范围的最短距离判断
        if (savedTask.getIsNew() == 1) {
            LatLng myLatLng = new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng);
            // AMapUtils returns metres, so the new-task check allows at most 100 m from the door's
            // point.
            float distance = AMapUtils.calculateLineDistance(latLng, myLatLng);
            // 如果当前点与地图打点的距离 > 100m则提示范围
            if (distance > 100) {
                showMsg("位置相差太远，请走近点，去现场拍摄吧");
                return true;
            }
        } else {
            // 获取当前位置坐标
            final LatLng locationLatLng = new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng);
            // Other tasks are measured against the task polygon's nearest distance from
            // PolygonUtils, with the same limit of 100.
            double shortDis = PolygonUtils.getShortDis(locationLatLng, polygonPoints);
            if (shortDis > 100) {
                showMsg("位置相差太远，请走近点，去现场拍摄吧");
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tag_cellgate_photo;
    }

    /**
     * Mirrors the enabled state of the complete and take-photo buttons; only setTagButtonsSelected
     * writes it.
     */
    private boolean tagged = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through the same save checks as the complete button instead
        // of closing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDialog(false, 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmDeletePhoto() {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Guards against a stale index after the list shrank.
                if (currentIndex >= photos.size()) {
                    return;
                }
                PhotosBean photosBean = photos.get(currentIndex);
                // Read before removal, because the deleted photo's label state decides whether the
                // buttons should be rechecked.
                boolean isEmptyLabel = TextUtils.isEmpty(photosBean.getLabelType());
                deletePhotoRecord(photosBean.getPhotoPath());
                Utils.fileDelete(photosBean.getPhotoPath());
                photos.remove(currentIndex);
                showMsg("已删除");
                if (photos.size() == 0) {
                    // With no photos left, the camera is reopened; if the user is out of range,
                    // openCellgateCamera finishes the activity.
                    openCellgateCamera(cellgateLatLng, needWorkIds);
                } else {
                    setupWatermark();
                    int newCurrentIndex = 0;
                    // Index past the end resets to the first page, not the last: deleting index 2
                    // of 3 photos leaves 2 and shows "1/2".
                    if (currentIndex > photos.size() - 1) {
                        newCurrentIndex = 0;
                    } else {
                        newCurrentIndex = currentIndex;
                    }
                    tvNumPhoto.setText((newCurrentIndex + 1) + "/" + photos.size());
                    vpTagCellgatePhoto.setCurrentItem(newCurrentIndex);
                    if (isEmptyLabel) {
                        // 删除未标记的照片后,检查是否可以标记完成
                        EventBus.getDefault().post(new CheckTagEvent(true));
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "确定删除吗？");
        dialogFragment.setArguments(bundle);
        try {
            // The dialog is skipped while finishing, and any exception from showing it is only
            // printed.
            if (!isFinishing()) {
                dialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showConfirmDialog(int type, String arg) {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Type 3 deletes the records and files of the unlabeled photos (taggedPhotos) and
                // returns only the labeled ones (untaggedPhotos).
                if (type == 3) {
                    // 丢弃未标记的照片，只保留已标记的照片后直接返回
                    for (PhotosBean photosBean : taggedPhotos) {
                        deletePhotoRecord(photosBean.getPhotoPath());
                        Utils.fileDelete(photosBean.getPhotoPath());
                    }
                    dataListBean.setPhotos(untaggedPhotos);
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_KEY_CELLGATE_DATALISTBEAN", dataListBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // All other types finish with the working photo list as it is.
                    finishWithResult(true);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        Bundle bundle = new Bundle();
        // Type 1: door not photographed, 2: plain confirm, 3: arg is the unlabeled count, 4: arg
        // is the list of missing items.
        if (type == 1) {
            bundle.putString("INTENT_KEY_ALERT_CONTENT", "单元门还未拍摄，任务将不能提交，确定要结束采集吗？");
        } else if (type == 2) {
            bundle.putString("INTENT_KEY_ALERT_CONTENT", "确定结束采集？");
        } else if (type == 3) {
            bundle.putString("INTENT_KEY_ALERT_CONTENT", "还有" + arg + "张照片未标记属性，未标记的照片会被丢弃，确定要结束采集吗？");
        } else if (type == 4) {
            bundle.putString("INTENT_KEY_ALERT_CONTENT", arg + "还未拍摄，任务将不能提交，确定要结束采集吗？");
        }
        dialogFragment.setArguments(bundle);
        try {
            if (!isFinishing()) {
                dialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckTagEvent event) {
        // 根据标记情况更新完成和拍照按钮是否可用
        if (!event.isFlag()) {
            // A false event disables the buttons, unless they are already disabled.
            if (tagged) {
                setTagButtonsSelected(false);
            }
        } else {
            // 所有照片都已标记时恢复按钮可用
            if (!tagged) {
                // A true event re-enables the buttons only if every photo on the bean has a
                // non-empty label string.
                List<PhotosBean> allPhotos = dataListBean.getPhotos();
                completedTabs = new HashSet<>();
                boolean existGray = false;
                for (PhotosBean bean : allPhotos) {
                    if (TextUtils.isEmpty(bean.getLabelType())) {
                        existGray = true;
                        break;
                    }
                }
                if (!existGray) {
                    setTagButtonsSelected(true);
                }
            }
        }
    }

    /**
     * Keeps both buttons' selected state and the tagged field in step.
     */
    private void setTagButtonsSelected(boolean b) {
        tvCompletePhoto.setSelected(b);
        tvTakePhoto.setSelected(b);
        tagged = b;
    }

    private List<PhotosBean> taggedPhotos = new ArrayList<>();
    private List<PhotosBean> untaggedPhotos = new ArrayList<>();
}
