/*
 * Lets the user tag a unit-door photo with the kinds of information it shows. onCreate reads three
 * arguments and splits the photo's stored semicolon-joined label codes into selectedLabels.
 * initView loads the photo, styles the prompt and calls initData, which builds the tag grid from
 * the work flags and marks tags whose codes were already stored. Each tap toggles a tag and its
 * code in selectedLabels. updateLabelType then writes the set back into the bean and posts a
 * CheckTagEvent saying whether any label is chosen.
 */
package com.cymemex.module.work.buildingwork.cellgate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymemex.R;
import com.cymemex.adapter.BuildingUnitTagFilterAdapter;
import com.cymemex.event.CheckTagEvent;
import com.cymemex.model.BuildUnitKeyValue;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.util.Utils;
import com.cymemex.widget.GridXYSpacingDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CellgatePhotoFragment extends BaseFragment{

    @BindView(R.id.iv_cellget_photo)
    ImageView ivCellgetPhoto;
    @BindView(R.id.tv_title_tag)
    TextView tvTitleTag;
    @BindView(R.id.rlty_tag_all)
    LinearLayout rltyTagAll;
    @BindView(R.id.rcv_tag)
    RecyclerView rcvTag;
    // 需要干的活
    private ArrayList<Integer> needWorkList;

    private PhotosBean photoBean;

    /**
     * Its getNeedRetryWork() value picks the tag set in initData; when it is null the grid stays
     * empty.
     */
    private DataListBean dataListBean;

    // 已选标签集合
    private Set<String> selectedLabels = new HashSet<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            dataListBean = arguments.getParcelable("datalistbean");
            photoBean = arguments.getParcelable("bean");
            needWorkList = arguments.getIntegerArrayList("needwork");
            // photoBean is dereferenced here, so the "bean" argument must be present. Example:
            // "2;6" gives {"2","6"}, "5" is added whole, and an empty or null string adds nothing.
            String labelType = photoBean.getLabelType();
            if (!TextUtils.isEmpty(labelType)){
                if (labelType.contains(";")){
                    String[] split = labelType.split(";");
                    for (int i = 0; i < split.length; i++) {
                        selectedLabels.add(split[i]);
                    }
                }else {
                    selectedLabels.add(labelType);
                }
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Same uncached load as the no-attribute fragment, with a 40% thumbnail first.
        Glide.with(getActivity()).
                load(photoBean.getPhotoPath()).fitCenter() .thumbnail(0.4f).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.glide_load_error)
                .into(ivCellgetPhoto);
        // The spans cover index 0 to 1, so only the leading asterisk is coloured and bold-italic.
        SpannableString spannableString = new SpannableString("*请选择照片包含的信息（可多选）");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6E01")),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitleTag.setText(spannableString);

        initData();
    }

    /**
     * 初始化单元门的已选列表
     *
     */
    public void initData() {
        // The click listener looks up taps by position in this list, so it must keep the same
        // order as the adapter's data.
        List<BuildUnitKeyValue> items = new ArrayList<>();

        if (dataListBean != null) {
            // Retry mode offers only the fields DataListBean flags with 1 and never offers code 1
            // (单元门). New data always offers code 1 first.
            if (dataListBean.getNeedRetryWork() == 1) {
                // 线上返修
                if (dataListBean.getDoorSystem() == 1) {
                    items.add(new BuildUnitKeyValue("2", "门禁", selectedLabels.contains("2")));
                }
                if (dataListBean.getFloorNums() == 1) {
                    items.add(new BuildUnitKeyValue("5", "层数", selectedLabels.contains("5")));
                }
                if (dataListBean.getElevatorNums() == 1) {
                    items.add(new BuildUnitKeyValue("6", "电梯数", selectedLabels.contains("6")));
                }
                if (dataListBean.getDoorNums() == 1) {
                    items.add(new BuildUnitKeyValue("7", "户数", selectedLabels.contains("7")));
                }
            } else {
                // 新增数据
                items.add(new BuildUnitKeyValue("1", "单元门", selectedLabels.contains("1")));
                // Indices are read in the order 0, 2, 1, 3 so that the tags appear in the order 2,
                // 5, 6, 7. For example, [1,0,1,0] gives 单元门, 门禁, 层数.
                if (needWorkList.get(0) == 1) {
                    items.add(new BuildUnitKeyValue("2", "门禁", selectedLabels.contains("2")));
                }
                if (needWorkList.get(2) == 1) {
                    items.add(new BuildUnitKeyValue("5", "层数", selectedLabels.contains("5")));
                }
                if (needWorkList.get(1) == 1) {
                    items.add(new BuildUnitKeyValue("6", "电梯数", selectedLabels.contains("6")));
                }
                if (needWorkList.get(3) == 1) {
                    items.add(new BuildUnitKeyValue("7", "户数", selectedLabels.contains("7")));
                }

            }
        }


        BuildingUnitTagFilterAdapter adapter = new BuildingUnitTagFilterAdapter(getActivity());
        adapter.getData().addAll(items);


        // Four columns; the spacing decoration gets 20dp and 10dp gaps and the same column count,
        // 4.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rcvTag.addItemDecoration(new GridXYSpacingDecoration(Utils.dip2px(getActivity(), 20), Utils.dip2px(getActivity(), 10), 4));
        rcvTag.setLayoutManager(layoutManager);
        rcvTag.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the model flag and the view's selected state are toggled, so the item shows
                // the change without a rebind, and selectedLabels is kept in step.
                BuildUnitKeyValue keyValue = items.get(position);
                if (keyValue.isSelected()) {
                    // 如果已被选中,取消选择
                    keyValue.setSelected(false);
                    view.setSelected(false);
                    if (selectedLabels.contains(keyValue.getCode())){
                        selectedLabels.remove(keyValue.getCode());
                    }

                } else {
                    // 未被选中,选择该项
                    keyValue.setSelected(true);
                    view.setSelected(true);
                    if (!selectedLabels.contains(keyValue.getCode())){
                        selectedLabels.add(keyValue.getCode());
                    }

                }
                // Runs after every tap, so the bean's labelType and any subscribers always reflect
                // the current selection.
                updateLabelType();
            }
        });

    }

    private void updateLabelType() {
        // The HashSet's iteration order sets the joined order, so {"2","6"} may become "2;6" or
        // "6;2". An empty set gives "", which posts CheckTagEvent(false).
        List<String> stringList = new ArrayList<>(selectedLabels);
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < stringList.size(); j++) {
            String s = stringList.get(j);
            if (j==0){
                buffer.append(stringList.get(0));
            }else {
                buffer.append(";"+s);
            }
        }
        photoBean.setLabelType(buffer.toString());
        if (TextUtils.isEmpty(buffer.toString())){
            EventBus.getDefault().post(new CheckTagEvent(false));
        }else {
            EventBus.getDefault().post(new CheckTagEvent(true));
        }
    }

    /**
     * The keys must match those read in onCreate; list becomes needWorkList.
     */
    public static CellgatePhotoFragment newInstance(DataListBean beans,PhotosBean bean,ArrayList<Integer>list) {

        CellgatePhotoFragment fragment = new CellgatePhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable("datalistbean", beans);
        args.putParcelable("bean", bean);
        args.putIntegerArrayList("needwork",list);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_tag_cellgate_photo;
    }
}
