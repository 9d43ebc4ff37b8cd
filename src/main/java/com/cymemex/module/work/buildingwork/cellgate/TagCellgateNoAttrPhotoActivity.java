/*
 * Shows a pager of photos for one unit gate, lets the user take more, delete them or finish, and
 * hands the updated DataListBean back to the caller as the activity result. initView reads the
 * gate bean and task from the intent. It then either shows the existing photos or opens the camera
 * at once. isTooFarFrom gates every camera launch on the device's distance from the gate point or
 * the task polygon. The camera result feeds onActivityResult, which appends photos and rebuilds
 * the pager through setupWatermark. Finishing always goes through finishCollecting, which sets
 * RESULT_OK with the bean and closes.
 */
package com.cymemex.module.work.buildingwork.cellgate;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.zenlenix.widget.RoundButton;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.TagNoAttrFragmentAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.PhotosBeanDao;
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
import java.util.List;

@RouterRule("TagCellgateNoAttrPhoto")
public class TagCellgateNoAttrPhotoActivity extends BaseActivity {

    @BindView(R.id.vp_tag_cellgate_photo)
    ViewPager vpTagCellgatePhoto;
    @BindView(R.id.tv_delete_photo)
    TextView tvDeletePhoto;
    @BindView(R.id.tv_complete_photo)
    RoundButton tvCompletePhoto;
    @BindView(R.id.tv_num_photo)
    TextView tvNumPhoto;
    @BindView(R.id.tv_take_photo)
    TextView tvTakePhoto;
    /**
     * Rebuilt from photos on every setupWatermark call, one fragment per PhotosBean in the same
     * order, so a pager index is also an index into photos.
     */
    private List<CellgateNoAttrPhotoFragment> fragments;
    private TagNoAttrFragmentAdapter adapter;
    private List<PhotosBean> photos;
    private DataListBean dataListBean;
    /**
     * Page to show first, taken from the intent, default 0.
     */
    private int position;
    private boolean takeCellgatePhoto;
    private LatLng dotLatLng; // 单元门点位
    /**
     * Filled from the saved task's polygon string in initView; isTooFarFrom uses it for tasks that
     * are not new.
     */
    private List<LatLng> polygonPoints = new ArrayList<>();
    /**
     * Pager page last reported by the page-change listener; the delete action removes
     * photos.get(currentIndex).
     */
    private int currentIndex;
    private SavedTask savedTask;
    /**
     * Ensures the pager gets its page-change listener once, however often setupWatermark rebuilds
     * the adapter.
     */
    private boolean listenerAdded;

    @Nullable
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Starts with an empty list so photos is not null before initView replaces it with the
        // bean's own list.
        photos = new ArrayList<>();
        listenerAdded = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shared static flag on BuildingWorkActivity, reset to 0 each time this screen opens; the
        // complete and take-photo buttons may raise it later.
        BuildingWorkActivity.TAKE_CELLGATE_PHOTO_FLAG = 0;
        Intent intent = getIntent();
        dataListBean = intent.getParcelableExtra("INTENT_KEY_CELLGATE_DATALISTBEAN");
        // With no gate bean there is nothing to show or return, so the screen closes right away.
        if (null == dataListBean) {
            showMsg("获取单元门数据失败请重试！");
            finish();
            return;
        }
        photos = dataListBean.getPhotos();
        savedTask = intent.getParcelableExtra("INTENT_KEY_BUILDING_SAVETASK");
        position = intent.getIntExtra("INTENT_KEY_POSITION", 0);
        takeCellgatePhoto = intent.getBooleanExtra("INTENT_KEY_TAKE_CELLGAET_PHOTO", false);
        // An empty polygon leaves polygonPoints empty; only tasks that are not new read it.
        if (!TextUtils.isEmpty(savedTask.getPolygon())) {
            List<LatLng> lastPoint = PolygonUtils.polygonConvert(savedTask.getPolygon());
            polygonPoints.addAll(lastPoint);
        }

        // The gate point is stored encrypted in the bean and decrypted here for distance checks.
        dotLatLng = new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean.getDotEncryptLng()));
        // When a photo is requested and the user is close enough, the camera opens straight away;
        // otherwise the existing photos are shown.
        if (takeCellgatePhoto) {
            if (isTooFarFrom(dotLatLng)) {
                // Counter is 1-based: position 0 with 3 photos reads "1/3".
                tvNumPhoto.setText((position + 1) + "/" + photos.size());
                setupWatermark();
                vpTagCellgatePhoto.setCurrentItem(position);
            } else {
                takePhotoAt(dotLatLng);
            }
        } else {
            tvNumPhoto.setText((position + 1) + "/" + photos.size());
            setupWatermark();
            vpTagCellgatePhoto.setCurrentItem(position);
        }
    }

    /**
     * Creates the adapter on the first call and afterwards passes it the new fragment list through
     * updateData.
     */
    private void setupWatermark() {
        fragments = new ArrayList<>();
        for (PhotosBean bean : photos) {
            CellgateNoAttrPhotoFragment fragment = CellgateNoAttrPhotoFragment.newInstance(bean);
            fragments.add(fragment);
        }
        if (null == adapter) {
            adapter = new TagNoAttrFragmentAdapter(getSupportFragmentManager(), fragments);
            vpTagCellgatePhoto.setAdapter(adapter);
        } else {
            adapter.updateData(fragments);
        }

        // Without this guard each rebuild after a take or delete would add another listener.
        if (!listenerAdded) {
            listenerAdded = true;
            vpTagCellgatePhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int index) {
                    // Reads photos.size() at event time, so the total stays right after photos are
                    // added or removed.
                    tvNumPhoto.setText((index + 1) + "/" + photos.size());
                    currentIndex = index;
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tag_cellgate_no_attr_photo;
    }

    @OnClick({R.id.tv_delete_photo, R.id.tv_complete_photo, R.id.tv_take_photo})
    public void onViewClicked(View view) {
        // When PreventShake.check reports true for this view id, the click is dropped.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_delete_photo:
                isWatermarkVisible();
                break;
            case R.id.tv_complete_photo:
                // The flag is set to 1 only when the guide switch is stored and true; an absent
                // key counts the same as false.
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO")) {
                    boolean guideSwitchBuildingTakeCellgatePhoto = Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false);
                    if (guideSwitchBuildingTakeCellgatePhoto) {
                        BuildingWorkActivity.TAKE_CELLGATE_PHOTO_FLAG = 1;
                    }
                }
                showSaveDialog();
                break;
            case R.id.tv_take_photo:
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO")) {
                    boolean guideSwitchBuildingTakeCellgatePhoto = Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false);
                    if (guideSwitchBuildingTakeCellgatePhoto) {
                        // Moves the flag from 0 to 2 only, so a value already set, such as 1, is
                        // kept.
                        if (BuildingWorkActivity.TAKE_CELLGATE_PHOTO_FLAG == 0) {
                            BuildingWorkActivity.TAKE_CELLGATE_PHOTO_FLAG = 2;
                        }
                    }
                }
                takePhotoAt(dotLatLng);
                break;
        }
    }

    public void showSaveDialog() {
        // Photos and the tab are marked completed before the confirmation dialog opens, so they
        // stay marked even if the user cancels.
        for (PhotosBean photosBean : dataListBean.getPhotos()) {
            photosBean.setLabelType("1");
            photosBean.setIsCompeleted(1);
        }
        dataListBean.setIsCompeletedTab("1");
        confirmFinish();
    }

    /**
     * 拍摄完成 or 点击完成按钮 返回
     *
     * @param firstEnter 为 true 时不再重复标记照片为已完成
     */
    private void finishCollecting(boolean firstEnter) {
        // Passing false marks every photo and the tab completed here; passing true skips this
        // because showSaveDialog has already done it.
        if (!firstEnter) {
            for (PhotosBean photosBean : dataListBean.getPhotos()) {
                photosBean.setLabelType("1");
                photosBean.setIsCompeleted(1);
            }
            dataListBean.setIsCompeletedTab("1");
        }
        // Writes the working list back into the bean before it is returned, so additions and
        // deletions made here reach the caller.
        dataListBean.setPhotos(photos);
        Intent backIntent = new Intent();
        backIntent.putExtra("INTENT_KEY_CELLGATE_DATALISTBEAN", dataListBean);
        setResult(Activity.RESULT_OK, backIntent);
        finish();
    }

    /**
     * 跳转拍照
     */
    private void takePhotoAt(LatLng latLng) {
        // When too far away, the camera is not opened. With no photos at all the screen finishes
        // and returns the bean; with photos it stays on the pager.
        if (isTooFarFrom(latLng)) {
            if (photos.size() == 0) {
                // 不在单元门点位附近且没有照片就直接返回
                finishCollecting(false);
                return;
            }
            return;
        }
        Bundle extras = new Bundle();
        RouteBundleExtras rbe = new RouteBundleExtras();
        // The camera route receives the task guid, task id, camera type 1 and a limit of 1000
        // images.
        extras.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        extras.putString("INTENT_KEY_TASK_ID", savedTask.getTaskId());
        extras.putInt("INTENT_KEY_CAMERA_TYPE", 1);
        extras.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        // Request code 10008 is the code onActivityResult expects for camera results.
        rbe.setRequestCode(10008);
        rbe.addExtras(extras);
        Router.resume(Uri.parse("host://CellgateNoAttrCamera"), rbe).open(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, an empty photo list or an unexpected request code all end collection
        // through finishCollecting(false).
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<PhotosBean> takePhotoPathArr = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
            switch (requestCode) {
                case 10008:
                    if (null != takePhotoPathArr && takePhotoPathArr.size() > 0) {
                        photos.addAll(takePhotoPathArr);
                        // After new photos are appended the pager jumps to the last one, so the
                        // counter shows size/size, for example 2 existing plus 1 new gives "3/3".
                        tvNumPhoto.setText(photos.size() + "/" + photos.size());
                        setupWatermark();
                        vpTagCellgatePhoto.setCurrentItem(photos.size() - 1);
                    } else {
                        finishCollecting(false);
                    }
                    break;
                default:
                    finishCollecting(false);
                    break;
            }
        } else {
            finishCollecting(false);
        }
    }

    private void deletePhotoByPath(String path) {
        // Deletes every database row whose photo path matches, so duplicate rows for one path are
        // all removed; no match deletes nothing.
        List<PhotosBean> list = DaoManager.getInstance().getDaoSession().getPhotosBeanDao().queryBuilder().where(PhotosBeanDao.Properties.PhotoPath.eq(path)).build().list();
        if (null != list && list.size() > 0) {
            for (PhotosBean bean : list) {
                if (null != bean) {
                    DaoUtils.deletePhoto(bean);
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private boolean isTooFarFrom(LatLng latLng) {
        // A latitude or longitude of exactly 0 is treated as no fix: a message is shown and the
        // result is "too far", which blocks the camera.
        if (MainApplication.mLocationLat != 0f && MainApplication.mLocationLng != 0f) {
            boolean isTooFar;
            // New tasks measure the straight-line distance in metres from the device to the gate
            // point; 150 m is too far and 80 m is close enough.
            if (savedTask.getIsNew() == 1) {
                float distance = AMapUtils.calculateLineDistance(latLng, new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng));
                if (distance > 100) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    isTooFar = true;
                } else {
                    isTooFar = false;
                }
            } else {
                // Other tasks measure the shortest distance from the device to the task polygon
                // instead and use the same 100 limit.
                double dis = PolygonUtils.getShortDis(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), polygonPoints);
                if (dis > 100) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    isTooFar = true;
                } else {
                    isTooFar = false;
                }
            }
            return isTooFar;
        } else {
            showMsg("获取定位数据失败，请重试");
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same completion and confirmation path as the complete
        // button, and the key event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void isWatermarkVisible() {
        AlertDialogFragment alertDialog = new AlertDialogFragment();
        alertDialog.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Ignores a stale index that no longer points at a photo.
                if (currentIndex >= photos.size()) {
                    return;
                }
                PhotosBean photosBean = photos.get(currentIndex);
                deletePhotoByPath(photosBean.getPhotoPath());
                Utils.fileDelete(photosBean.getPhotoPath());
                photos.remove(currentIndex);
                // Deleting the last photo tries to open the camera again, which may finish the
                // screen when the user is too far away.
                if (photos.size() == 0) {
                    takePhotoAt(dotLatLng);
                } else {
                    // vp 重新setData
                    setupWatermark();
                    int currentItem = 0;
                    // If the removed photo was the last page, the view returns to the first page:
                    // deleting index 2 of 3 leaves 2 photos, so page 0 shows as "1/2".
                    if (currentIndex > photos.size() - 1) {
                        currentItem = 0;
                    } else {
                        currentItem = currentIndex;
                    }
                    tvNumPhoto.setText((currentItem + 1) + "/" + photos.size());
                    vpTagCellgatePhoto.setCurrentItem(currentItem);
                }
                showMsg("已删除");
            }

            @Override
            public void onCancel() {

            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "确定删除吗？");
        alertDialog.setArguments(bundle);
        // The dialog is shown only while the activity is not finishing, and any exception from
        // showing it is printed rather than thrown.
        try {
            if (!isFinishing()) {
                alertDialog.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确定结束采集?
     */
    private void confirmFinish() {
        AlertDialogFragment alertDialog = new AlertDialogFragment();
        alertDialog.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Passes true because showSaveDialog has already marked the photos completed.
                finishCollecting(true);
            }

            @Override
            public void onCancel() {

            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "确定结束采集？");
        alertDialog.setArguments(bundle);
        try {
            if (!isFinishing()) {
                alertDialog.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
