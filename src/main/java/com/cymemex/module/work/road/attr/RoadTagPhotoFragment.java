/*
 * Shows one data item's photos in a pager and lets the user tag them with one of six road
 * features, keeping the choice as JSON on the item. onCreate reads the item from its arguments and
 * parses its extend-attribute JSON into roadExtendInfo. initView then builds the pager and calls
 * initData, which caches each feature sub-bean in a field and marks its tag view selected when
 * checked. Each tag change goes through resetTagsExcept to clear the other tags, then writes
 * roadExtendInfo back to the item with Gson. Deleting removes the current photo from the database,
 * the disk and the pager, and asks the host activity to refresh when none remain.
 */
package com.cymemex.module.work.road.attr;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseFragment;
import com.zenlenix.utils.PreventShake;
import com.cymemex.R;
import com.cymemex.adapter.PhotoPreviewAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.RoadExtendInfo;
import com.cymemex.util.Utils;
import com.cymemex.widget.AlertDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RoadTagPhotoFragment extends BaseFragment{
    @BindView(R.id.vp_photo_road)
    ViewPager vpPhotoRoad;
    @BindView(R.id.tv_title_tag)
    TextView tvTitleTag;
    @BindView(R.id.view_divider_tag)
    View viewDividerTag;
    @BindView(R.id.tv_tag_entrance_guard)
    TextView tvTagEntranceGuard;
    @BindView(R.id.tv_tag_step)
    TextView tvTagStep;
    @BindView(R.id.tv_tag_parking_access)
    TextView tvTagParkingAccess;
    @BindView(R.id.tv_tag_roadblock)
    TextView tvTagRoadblock;
    @BindView(R.id.tv_tag_other)
    TextView tvTagOther;
    @BindView(R.id.tv_num_photo)
    TextView tvNumPhoto;
    @BindView(R.id.tv_delete_photo)
    TextView tvDeletePhoto;
    @BindView(R.id.tv_tag_roadcrossings)
    TextView tvTagRoadcrossings;

    private PhotoPreviewAdapter photoAdapter;
    /**
     * Replaced by the item's photo list in onCreate and shrunk by deletion; the adapter, the
     * counter and currentPosition all read from it.
     */
    private List<PhotosBean> photos = new ArrayList<>();
    private DataListBean dataBean;
    /**
     * Stays null if the fragment has no arguments, and initData dereferences it, so the fragment
     * must be built through newInstance.
     */
    private RoadExtendInfo roadExtendInfo;
    /**
     * Cached sub-beans, one per tag, kept even after resetTagsExcept unlinks them from
     * roadExtendInfo, so reselecting a tag reuses the same object.
     */
    private RoadExtendInfo.EntranceGateBean entranceGateBean;
    private RoadExtendInfo.StepsBean stepsBean;
    private RoadExtendInfo.ParkEntranceBean parkEntranceBean;
    private RoadExtendInfo.BarricadeBean barricadeBean;
    private RoadExtendInfo.SpecialDotOtherBean specialDotOtherBean;
    private RoadExtendInfo.CrossRoadBean crossRoadBean;
    /**
     * Index of the page on screen, updated by onPageSelected; it starts at 0 to match the initial
     * 1/n counter and is the photo that deletion removes.
     */
    private int currentPosition;

    @Override
    protected int getLayout() {
        return R.layout.fragment_tag_road_tag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The item is read back as a Parcelable under key bean, which is how newInstance
            // stores it.
            dataBean = args.getParcelable("bean");
            photos = dataBean.getPhotos();
            String extendAttrInfo = dataBean.getExtendAttrInfo();
            // An empty or missing JSON string yields a fresh RoadExtendInfo with no sub-beans, so
            // every tag starts unselected.
            if (!TextUtils.isEmpty(extendAttrInfo)) {
                roadExtendInfo = new Gson().fromJson(extendAttrInfo, RoadExtendInfo.class);
            } else {
                roadExtendInfo = new RoadExtendInfo();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        photoAdapter = new PhotoPreviewAdapter(getActivity(), photos);
        vpPhotoRoad.setAdapter(photoAdapter);
        vpPhotoRoad.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: page 0 of 3 photos reads 1/3.
                tvNumPhoto.setText((position + 1) + "/" + photos.size());
                currentPosition=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The initial counter assumes page 0; with no photos it reads 1/0.
        tvNumPhoto.setText("1/" + photos.size());
        SpannableString spannableString = new SpannableString("*请选择照片包含的信息");
        // Both spans cover index 0 to 1, only the leading asterisk, which gets the fixed color and
        // bold italic while the rest of the text keeps the view's style.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6E01")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitleTag.setText(spannableString);

        initData();
    }

    /**
     * Syncs each tag view's selected state with its sub-bean in roadExtendInfo; a missing sub-bean
     * or one whose check flag is false leaves that tag unselected.
     */
    public void initData() {
        entranceGateBean = roadExtendInfo.getEntranceGate();
        if (entranceGateBean != null && entranceGateBean.isCheck()) {
            tvTagEntranceGuard.setSelected(true);
        } else {
            tvTagEntranceGuard.setSelected(false);
        }

        parkEntranceBean = roadExtendInfo.getParkEntrance();
        if (parkEntranceBean != null && parkEntranceBean.isCheck()) {
            tvTagParkingAccess.setSelected(true);
        } else {
            tvTagParkingAccess.setSelected(false);
        }

        barricadeBean = roadExtendInfo.getBarricade();
        if (barricadeBean != null && barricadeBean.isCheck()) {
            tvTagRoadblock.setSelected(true);
        } else {
            tvTagRoadblock.setSelected(false);
        }

        stepsBean = roadExtendInfo.getSteps();
        if (stepsBean != null && stepsBean.isCheck()) {
            tvTagStep.setSelected(true);
        } else {
            tvTagStep.setSelected(false);
        }

        specialDotOtherBean = roadExtendInfo.getSpecialDotOther();
        if (specialDotOtherBean != null && specialDotOtherBean.isCheck()) {
            tvTagOther.setSelected(true);
        } else {
            tvTagOther.setSelected(false);
        }

        crossRoadBean = roadExtendInfo.getCrossRoadBean();
        if (crossRoadBean != null && crossRoadBean.isCheck()) {
            tvTagRoadcrossings.setSelected(true);
        } else {
            tvTagRoadcrossings.setSelected(false);
        }
    }

    /**
     * onCreate reads the bean back from these arguments, so this is the path that makes the
     * fragment usable.
     */
    public static RoadTagPhotoFragment newInstance(DataListBean dataBean) {
        RoadTagPhotoFragment fragment = new RoadTagPhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable("bean", dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.tv_tag_entrance_guard, R.id.tv_tag_step, R.id.tv_tag_parking_access, R.id.tv_tag_roadblock,
            R.id.tv_tag_other, R.id.tv_delete_photo, R.id.tv_tag_roadcrossings})
    public void onViewClicked(View view) {
        // Clicks for which PreventShake.check returns true for this id are dropped before any
        // state changes.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_tag_entrance_guard:
                showEntranceGuardDialog();
                break;
            case R.id.tv_tag_step:
                // A selected simple tag cannot be turned off by tapping it again; only choosing
                // another tag clears it.
                if (tvTagStep.isSelected()) {
                    return;
                }
                // Tag numbers for resetTagsExcept are 1 entrance gate, 2 steps, 3 parking
                // entrance, 4 barricade, 5 other and 6 crossroad; clearing the others before
                // marking this one keeps a single tag set.
                resetTagsExcept(2);
                if (stepsBean == null) {
                    stepsBean = new RoadExtendInfo.StepsBean();
                }
                stepsBean.setCheck(true);
                tvTagStep.setSelected(true);
                roadExtendInfo.setSteps(stepsBean);
                // The whole info object is reserialized into the item, so the choice travels with
                // dataBean.
                dataBean.setExtendAttrInfo(new Gson().toJson(roadExtendInfo));
                break;
            case R.id.tv_tag_parking_access:
                if (tvTagParkingAccess.isSelected()) {
                    return;
                }
                resetTagsExcept(3);
                if (parkEntranceBean == null) {
                    parkEntranceBean = new RoadExtendInfo.ParkEntranceBean();
                }
                parkEntranceBean.setCheck(true);
                tvTagParkingAccess.setSelected(true);
                roadExtendInfo.setParkEntrance(parkEntranceBean);
                dataBean.setExtendAttrInfo(new Gson().toJson(roadExtendInfo));
                break;
            case R.id.tv_tag_roadblock:
                if (tvTagRoadblock.isSelected()) {
                    return;
                }
                resetTagsExcept(4);
                if (barricadeBean == null) {
                    barricadeBean = new RoadExtendInfo.BarricadeBean();
                }
                barricadeBean.setCheck(true);
                tvTagRoadblock.setSelected(true);
                roadExtendInfo.setBarricade(barricadeBean);
                dataBean.setExtendAttrInfo(new Gson().toJson(roadExtendInfo));
                break;
            case R.id.tv_tag_other:
                showOtherDialog();
                break;
            case R.id.tv_delete_photo:
                showDeleteConfirm();
                break;
            case R.id.tv_tag_roadcrossings:
                if (tvTagRoadcrossings.isSelected()) {
                    return;
                }
                resetTagsExcept(6);
                if (crossRoadBean == null) {
                    crossRoadBean = new RoadExtendInfo.CrossRoadBean();
                }
                crossRoadBean.setCheck(true);
                tvTagRoadcrossings.setSelected(true);
                roadExtendInfo.setCrossRoadBean(crossRoadBean);
                dataBean.setExtendAttrInfo(new Gson().toJson(roadExtendInfo));
                break;
        }
    }

    /**
     * Opens the remark dialog seeded with the current remark. A non-empty remark selects the other
     * tag, clearing the rest only on first selection, and stores the remark. An empty remark
     * deselects the tag if it was selected, and cancel changes nothing.
     */
    private void showOtherDialog() {
        if (specialDotOtherBean == null) {
            specialDotOtherBean = new RoadExtendInfo.SpecialDotOtherBean();
        }
        RoadTagOtherDialogFragment dialogFragment = RoadTagOtherDialogFragment.newInstance(specialDotOtherBean.getRemark());
        dialogFragment.setOnSumitErrorCallBack(new RoadTagOtherDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onModifyName(String remark) {
                if (!TextUtils.isEmpty(remark)) {
                    if (!tvTagOther.isSelected()) {
                        resetTagsExcept(5);
                        specialDotOtherBean.setCheck(true);
                        tvTagOther.setSelected(true);
                    }
                    specialDotOtherBean.setRemark(remark);
                    roadExtendInfo.setSpecialDotOther(specialDotOtherBean);
                    dataBean.setExtendAttrInfo(new Gson().toJson(roadExtendInfo));
                } else {
                    if (tvTagOther.isSelected()) {
                        specialDotOtherBean.setRemark("");
                        specialDotOtherBean.setCheck(false);
                        tvTagOther.setSelected(false);
                        // Clearing here sets the item's JSON to null instead of reserializing
                        // roadExtendInfo.
                        dataBean.setExtendAttrInfo(null);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        try {
            // Showing is skipped while the activity is finishing, and any exception from show is
            // only printed, so a failed show leaves the tags unchanged.
            if (!getActivity().isFinishing()) {
                dialogFragment.show(getActivity().getFragmentManager(), "RoadTagOtherDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every checked tag except the given number by unchecking its sub-bean, deselecting its
     * view and unlinking it from roadExtendInfo. The entrance gate also has its direction, door
     * system and type lists emptied, and the other tag loses its remark. For example,
     * resetTagsExcept(3) with steps checked removes steps and leaves parking alone. It does not
     * write dataBean; every caller reserializes afterwards.
     */
    private void resetTagsExcept(int tag) {
        //遍历排斥
        if (entranceGateBean != null && entranceGateBean.isCheck() && tag != 1) {
            entranceGateBean.setCheck(false);
            entranceGateBean.setDirection(emptyIntList);
            entranceGateBean.setDoorSystem(emptyIntList);
            entranceGateBean.setType(emptyIntList);
            tvTagEntranceGuard.setSelected(false);
            roadExtendInfo.setEntranceGate(null);
        }
        if (stepsBean != null && stepsBean.isCheck() && tag != 2) {
            stepsBean.setCheck(false);
            tvTagStep.setSelected(false);
            roadExtendInfo.setSteps(null);
        }
        if (parkEntranceBean != null && parkEntranceBean.isCheck() && tag != 3) {
            parkEntranceBean.setCheck(false);
            tvTagParkingAccess.setSelected(false);
            roadExtendInfo.setParkEntrance(null);
        }
        if (barricadeBean != null && barricadeBean.isCheck() && tag != 4) {
            barricadeBean.setCheck(false);
            tvTagRoadblock.setSelected(false);
            roadExtendInfo.setBarricade(null);
        }
        if (specialDotOtherBean != null && specialDotOtherBean.isCheck() && tag != 5) {
            specialDotOtherBean.setRemark("");
            specialDotOtherBean.setCheck(false);
            tvTagOther.setSelected(false);
            roadExtendInfo.setSpecialDotOther(null);
        }
        if (crossRoadBean != null && crossRoadBean.isCheck() && tag != 6) {
            crossRoadBean.setCheck(false);
            tvTagRoadcrossings.setSelected(false);
            roadExtendInfo.setCrossRoadBean(null);
        }
    }


    /**
     * Empty list that resetTagsExcept passes to the entrance gate's three list setters.
     */
    ArrayList<Integer> emptyIntList = new ArrayList<>();

    /**
     * Hands the current entrance-gate bean to the dialog as JSON, creating an empty one first. On
     * submit, the returned bean replaces the cached one and the tag becomes selected, clearing the
     * other tags only if it was not already selected. The info is then reserialized into the item.
     */
    private void showEntranceGuardDialog() {
        if (entranceGateBean == null) {
            entranceGateBean = new RoadExtendInfo.EntranceGateBean();
        }
        RoadTagEntranceGuardDialogFragment dialogFragment = RoadTagEntranceGuardDialogFragment.newInstance(new Gson().toJson(entranceGateBean));
        dialogFragment.setOnSumitCallBack(new RoadTagEntranceGuardDialogFragment.OnSumitCallBack() {
            @Override
            public void onSubmit(RoadExtendInfo.EntranceGateBean bean) {
                entranceGateBean = bean;
                if (!tvTagEntranceGuard.isSelected()) {
                    resetTagsExcept(1);
                    tvTagEntranceGuard.setSelected(true);
                }
                roadExtendInfo.setEntranceGate(bean);
                dataBean.setExtendAttrInfo(new Gson().toJson(roadExtendInfo));
            }
        });
        try {
            if (!getActivity().isFinishing()) {
                dialogFragment.show(getActivity().getFragmentManager(), "RoadTagEntranceGuardDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation, then removes the photo at currentPosition: first its database rows by
     * path, then its file, then its list entry.
     */
    private void showDeleteConfirm() {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                //执行删除操作
                if (currentPosition>= photos.size()) {
                    return;
                }
                PhotosBean bean = photos.get(currentPosition);
                deletePhotoFromDb(bean.getPhotoPath());
                Utils.fileDelete(bean.getPhotoPath());
                photos.remove(currentPosition);
                // When the last photo is gone, the host is cast to RoadTagPhotoActivity and asked
                // to refresh, so this fragment must live in that activity.
                if (photos.size() == 0) {
                    showMsg("已删除");
                    photoAdapter.setData(photos);
                    ((RoadTagPhotoActivity)getActivity()).refreshData();
                    return;
                } else {
                    photoAdapter.setData(photos);
                    // Keeps the same index, which now holds the next photo, clamped to the last
                    // page. Deleting index 2 of 3 leaves 2 photos and shows index 1 as 2/2.
                    // Deleting index 1 of 3 shows index 1, the former third photo, as 2/2. Index 0
                    // stays 0.
                    int current = currentPosition-1 < 0 ? 0 : Math.min(currentPosition, photos.size() - 1);
                    tvNumPhoto.setText((current + 1) + "/" + photos.size());
                    vpPhotoRoad.setCurrentItem(current);
                    showMsg("已删除");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        Bundle args = new Bundle();
        // The confirmation text reaches AlertDialogFragment through this argument key.
        args.putString("INTENT_KEY_ALERT_CONTENT", "确定删除吗？");
        dialogFragment.setArguments(args);
        try {
            if (!getActivity().isFinishing()) {
                // Unlike the two tag dialogs, this one is shown through the support fragment
                // manager.
                dialogFragment.show(getActivity().getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every stored photo row whose path equals path, one at a time through
     * DaoUtils.deletePhoto; if no row matches, nothing is deleted.
     */
    private void deletePhotoFromDb(String path) {
        List<PhotosBean> list = DaoManager.getInstance().getDaoSession().getPhotosBeanDao().queryBuilder().where(PhotosBeanDao.Properties.PhotoPath.eq(path)).build().list();
        if (list != null && list.size() > 0) {
            for (PhotosBean task : list) {
                if (task != null) {
                    DaoUtils.deletePhoto(task);
                }
            }
        }
    }
}
