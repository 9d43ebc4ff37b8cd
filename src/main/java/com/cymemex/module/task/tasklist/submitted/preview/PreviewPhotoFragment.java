/*
 * Renders one page of the photo preview: a photo loaded with Glide plus an optional tag row
 * describing it. newInstance packs the bean, classify value and mode flag into the arguments,
 * onCreate unpacks them into fields, and initView reads those fields to build the row. With
 * classifyType 1, the page shows either the image alone or labels decoded from a building-unit
 * photo's semicolon-separated type codes. Other values describe a street photo from its
 * extendAttrInfo text, which is shown raw for 3 and parsed as RoadExtendInfo JSON for 2.
 */
package com.cymemex.module.task.tasklist.submitted.preview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cymemex.R;
import com.cymemex.model.RoadExtendInfo;
import com.cymemex.model.Task;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PreviewPhotoFragment extends BaseFragment {

    @BindView(R.id.iv_street_photo)
    ImageView ivStreetPhoto;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.llty_show_tag)
    LinearLayout lltyShowTag;
    @BindView(R.id.tv_content_one)
    TextView tvContentOne;
    @BindView(R.id.tv_content_two)
    TextView tvContentTwo;
    @BindView(R.id.tv_content_three)
    TextView tvContentThree;
    /**
     * At most one of photo and buildUnitPhoto is set from the arguments, according to
     * buildUnitMode; the other stays null.
     */
    private Task.PhotosBean photo;
    private Task.BuildingUnitBean.BuildUnitPhotosBean buildUnitPhoto;
    private int classifyType;
    private boolean buildUnitMode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The keys "flag", "bean" and "classify" must match those written by newInstance; a
            // missing key yields false, null or 0.
            buildUnitMode = bundle.getBoolean("flag");
            if (buildUnitMode) {
                buildUnitPhoto = bundle.getParcelable("bean");
            } else {
                photo = bundle.getParcelable("bean");
            }
            classifyType = bundle.getInt("classify");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Type 1 splits on buildUnitMode; every other type goes to the else branch, which reads
        // only photo, the bean set when buildUnitMode is false.
        if (classifyType == 1) {
            if (!buildUnitMode) {
                lltyShowTag.setVisibility(View.GONE);
                // fitCenter scales the whole photo into the view, thumbnail(0.4f) first shows a
                // load at 40% of the size, RESULT disk-caches the transformed image, and the error
                // drawable replaces a failed load; the other two loads use the same chain.
                Glide.with(getActivity())
                        .load(photo.getPhotoUrl())
                        .fitCenter()
                        .thumbnail(0.4f)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .error(R.drawable.glide_load_error)
                        .into(ivStreetPhoto);
            } else {
                String photoType = buildUnitPhoto.getPhotoType();
                lltyShowTag.setVisibility(View.VISIBLE);
                List<String> photoTypes = new ArrayList<>();
                if (!TextUtils.isEmpty(photoType)) {
                    // A value such as "1;5" becomes ["1", "5"]; a value without ';' is kept as a
                    // single code, and an empty or null photoType leaves the list empty.
                    if (photoType.contains(";")) {
                        String[] split = photoType.split(";");
                        for (int i = 0; i < split.length; i++) {
                            photoTypes.add(split[i]);
                        }
                    } else {
                        photoTypes.add(photoType);
                    }
                }
                // A photo tagged only with code 4 hides the row; 4 has no label below, so the text
                // that is still built stays empty and unseen.
                if (photoTypes.size()==1&&photoTypes.contains("4")){
                    lltyShowTag.setVisibility(View.GONE);
                }
                // Labels are added in a fixed order (code 1, 2, 3 or 5, 6, 7) and separated by two
                // spaces, so list order and repeats do not matter; codes 3 and 5 share one label
                // added once. For "7;1;5" the text is 单元门  层数  户数.
                StringBuffer sb = new StringBuffer();
                if (photoTypes.contains("1")) {
                    sb.append("单元门");
                }
                if (photoTypes.contains("2")) {
                    if (TextUtils.isEmpty(sb)) {
                        sb.append("门禁");
                    } else {
                        sb.append("  门禁");
                    }
                }
                if (photoTypes.contains("5") || photoTypes.contains("3")) {
                    if (TextUtils.isEmpty(sb)) {
                        sb.append("层数");
                    } else {
                        sb.append("  层数");
                    }
                }
                if (photoTypes.contains("6")) {
                    if (TextUtils.isEmpty(sb)) {
                        sb.append("电梯数");
                    } else {
                        sb.append("  电梯数");
                    }
                }
                if (photoTypes.contains("7")) {
                    if (TextUtils.isEmpty(sb)) {
                        sb.append("户数");
                    } else {
                        sb.append("  户数");
                    }
                }
                tvContent.setText(sb);
                Glide.with(getActivity())
                        .load(buildUnitPhoto.getPhotoUrl())
                        .fitCenter()
                        .thumbnail(0.4f)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .error(R.drawable.glide_load_error)
                        .into(ivStreetPhoto);
            }
        } else {
            // An empty extendAttrInfo hides the row; otherwise the row is shown and its text
            // depends on classifyType, with types other than 2 and 3 setting no text here.
            String extendAttrInfo = photo.getExtendAttrInfo();
            if (TextUtils.isEmpty(extendAttrInfo)) {
                lltyShowTag.setVisibility(View.GONE);
            } else {
                lltyShowTag.setVisibility(View.VISIBLE);
                if (classifyType == 3) {
                    tvContent.setText(extendAttrInfo);
                } else if (classifyType == 2) {
                    // A null parse result, as for the text "null", hides the row; otherwise each
                    // block below inspects one optional part of RoadExtendInfo.
                    RoadExtendInfo roadExtendInfo = new Gson().fromJson(extendAttrInfo, RoadExtendInfo.class);
                    if (roadExtendInfo != null) {
                        RoadExtendInfo.EntranceGateBean entranceGate = roadExtendInfo.getEntranceGate();
                        // Gate details fill the three extra lines, and each line is made visible
                        // only when its list has at least one value.
                        if (null != entranceGate && entranceGate.isCheck()) {
                            tvContent.setText("出入口/大门");
                            List<Integer> direction = entranceGate.getDirection();
                            if (null != direction && direction.size() > 0) {
                                tvContentOne.setVisibility(View.VISIBLE);
                                StringBuffer sb = new StringBuffer();
                                // Direction labels are joined with no separator in list order, so
                                // [1, 2] gives 出口入口; values other than 1 to 3 are skipped.
                                for (Integer integer : direction) {
                                    if (integer == 1) {
                                        sb.append("出口");
                                    } else if (integer == 2) {
                                        sb.append("入口");
                                    } else if (integer == 3) {
                                        sb.append("出入口");
                                    }
                                }
                                tvContentOne.setText("通行方向：" + sb);
                            }

                            List<Integer> type = entranceGate.getType();
                            if (null != type && type.size() > 0) {
                                tvContentTwo.setVisibility(View.VISIBLE);
                                // Type and doorSystem labels follow fixed numeric order joined by
                                // 、 whatever the list order, so type [3, 1] gives 机动车通行、人通行;
                                // unknown values add nothing and can leave just the prefix.
                                StringBuffer sb = new StringBuffer();
                                if (type.contains(1)) {
                                    sb.append("机动车通行");
                                }
                                if (type.contains(2)) {
                                    if (TextUtils.isEmpty(sb.toString())) {
                                        sb.append("非机动车通行");
                                    } else {
                                        sb.append("、非机动车通行");
                                    }
                                }
                                if (type.contains(3)) {
                                    if (TextUtils.isEmpty(sb.toString())) {
                                        sb.append("人通行");
                                    } else {
                                        sb.append("、人通行");
                                    }
                                }
                                if (type.contains(4)) {
                                    if (TextUtils.isEmpty(sb.toString())) {
                                        sb.append("全禁行");
                                    } else {
                                        sb.append("、全禁行");
                                    }
                                }
                                if (type.contains(5)) {
                                    if (TextUtils.isEmpty(sb.toString())) {
                                        sb.append("消防通道");
                                    } else {
                                        sb.append("、消防通道");
                                    }
                                }
                                tvContentTwo.setText("通行类型：" + sb);
                            }

                            List<Integer> doorSystem = entranceGate.getDoorSystem();
                            if (null != doorSystem && doorSystem.size() > 0) {
                                tvContentThree.setVisibility(View.VISIBLE);
                                StringBuffer sb = new StringBuffer();
                                if (doorSystem.contains(1)) {
                                    sb.append("收费门禁");
                                }
                                if (doorSystem.contains(2)) {
                                    if (TextUtils.isEmpty(sb.toString())) {
                                        sb.append("刷卡门禁");
                                    } else {
                                        sb.append("、刷卡门禁");
                                    }
                                }
                                if (doorSystem.contains(3)) {
                                    if (TextUtils.isEmpty(sb.toString())) {
                                        sb.append("授权门禁");
                                    } else {
                                        sb.append("、授权门禁");
                                    }
                                }
                                if (doorSystem.contains(4)) {
                                    if (TextUtils.isEmpty(sb.toString())) {
                                        sb.append("无门禁");
                                    } else {
                                        sb.append("、无门禁");
                                    }
                                }
                                tvContentThree.setText("门禁情况：" + sb);
                            }
                        }

                        // These checks run after the gate block. A checked noSigns or
                        // innerRoadName hides the whole row. Each later match overwrites
                        // tvContent, so the last one wins: a checked parkEntrance and steps
                        // together show 台阶2级以上.
                        RoadExtendInfo.NoSignsBean noSigns = roadExtendInfo.getNoSigns();
                        if (null != noSigns && noSigns.isCheck()) {
                            lltyShowTag.setVisibility(View.GONE);
                        }
                        RoadExtendInfo.InnerRoadNameBean innerRoadName = roadExtendInfo.getInnerRoadName();
                        if (null != innerRoadName && innerRoadName.isCheck()) {
                            lltyShowTag.setVisibility(View.GONE);
                        }
                        RoadExtendInfo.ParkEntranceBean parkEntrance = roadExtendInfo.getParkEntrance();
                        if (null != parkEntrance && parkEntrance.isCheck()) {
                            tvContent.setText("停车场出入口");
                        }
                        // Unlike its neighbours, barricade counts as soon as it is present; no
                        // isCheck flag is consulted.
                        if (null != roadExtendInfo.getBarricade()) {
                            tvContent.setText("路障");
                        }
                        RoadExtendInfo.StepsBean steps = roadExtendInfo.getSteps();
                        if (null != steps && steps.isCheck()) {
                            tvContent.setText("台阶2级以上");
                        }
                        RoadExtendInfo.SpecialDotOtherBean specialDotOther = roadExtendInfo.getSpecialDotOther();
                        if (null != specialDotOther && specialDotOther.isCheck()) {
                            tvContent.setText("其他：" + specialDotOther.getRemark());
                        }
                    } else {
                        lltyShowTag.setVisibility(View.GONE);
                    }
                }
            }

            // Runs for every type other than 1, including when the row was hidden.
            Glide.with(getActivity())
                    .load(photo.getPhotoUrl())
                    .fitCenter()
                    .thumbnail(0.4f)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.glide_load_error)
                    .into(ivStreetPhoto);
        }
    }

    /**
     * Only the bean matching buildUnitMode is stored under "bean"; the other argument is ignored
     * and may be null, as PreviewPhotoActivity passes it.
     */
    public static PreviewPhotoFragment newInstance(Task.PhotosBean photo, Task.BuildingUnitBean.BuildUnitPhotosBean buildUnitPhoto, int classifyType,boolean buildUnitMode) {
        PreviewPhotoFragment fragment = new PreviewPhotoFragment();
        Bundle args = new Bundle();
        if (buildUnitMode){
            args.putParcelable("bean", buildUnitPhoto);
        }else {
            args.putParcelable("bean", photo);
        }
        args.putInt("classify", classifyType);
        args.putBoolean("flag",buildUnitMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_preview_street_photo;
    }

}
