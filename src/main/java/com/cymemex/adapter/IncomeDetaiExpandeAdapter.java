/*
 * Shows an expandable list of income details. Each group is an earning record with a description
 * and an amount, and its children are the item earnings inside that record. Groups and children
 * both show amounts as "+" plus the value plus "元", or nothing when the value is empty. Group rows
 * are bound through a view type, and there are layouts for a top and a content style.
 */
package com.cymemex.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.model.IncomeDetailBean;

import java.util.List;

public class IncomeDetaiExpandeAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "IncomeDetaiExpandeAdapter";
    private List<IncomeDetailBean.EarningDetailInfo> earningDetails;
    /**
     * The two group view types; the value getGroupType returns picks which layout and holder a
     * group row uses.
     */
    private final int GROUP_TYPE_TOP = 0;
    private final int GROUP_TYPE_CONTENT = 1;
    public IncomeDetaiExpandeAdapter(List<IncomeDetailBean.EarningDetailInfo> earningDetails){
        this.earningDetails = earningDetails;

    }
    @Override
    public int getGroupCount() {
        // A null list is treated as having no groups.
        return earningDetails!=null?earningDetails.size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose item list is null reports zero children, so it expands to nothing.
        return earningDetails.get(groupPosition).getTaskEarningDetailInfoList() != null?earningDetails.get(groupPosition).getTaskEarningDetailInfoList().size():0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return earningDetails.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return earningDetails.get(groupPosition).getTaskEarningDetailInfoList().get(childPosition);
    }

    /**
     * Ids are only positions and hasStableIds is false, so the list view does not track rows by id
     * when the data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        int type = getGroupType(groupPosition);
        EarningTopHolder earningTopHolder = null;
        EarningContentHolder earningContentHolder = null;
        // Only a new row is inflated by type and tagged with its holder; the binding switch below
        // then reads the holder back from the tag, whether the row is new or recycled.
        if (convertView == null){
            switch (type){
                case GROUP_TYPE_TOP:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_detail_top_layout,parent,false);
                    earningTopHolder = new EarningTopHolder();
                    earningTopHolder.nameView = convertView.findViewById(R.id.tv_item_income_top_name);
                    earningTopHolder.priceView = convertView.findViewById(R.id.tv_item_income_top_price);
                    convertView.setTag(earningTopHolder);
                    break;
                case GROUP_TYPE_CONTENT:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_detail_content_layout,parent,false);
                    earningContentHolder = new EarningContentHolder();
                    earningContentHolder.nameView = convertView.findViewById(R.id.tv_item_income_content_name);
                    earningContentHolder.priceView = convertView.findViewById(R.id.tv_item_income_content_price);
                    convertView.setTag(earningContentHolder);

                    break;
            }
        }
            // The tag is cast by the type of the current group, so a recycled view must come from
            // a group of the same type.
            switch (type){
                case GROUP_TYPE_TOP:
                    earningTopHolder = (EarningTopHolder) convertView.getTag();
                    earningTopHolder.nameView.setText(earningDetails.get(groupPosition).getEarningDesc());
                    // A value of "12.5" is shown as "+12.5元"; an empty value clears the text so a
                    // recycled row keeps no old amount.
                    if (!TextUtils.isEmpty(earningDetails.get(groupPosition).getTaskEarning())){
                        String price = String.valueOf(earningDetails.get(groupPosition).getTaskEarning());
                        earningTopHolder.priceView.setText("+"+price+"元");
                    }else {
                        earningTopHolder.priceView.setText("");
                    }
                    break;
                case GROUP_TYPE_CONTENT:
                    earningContentHolder = (EarningContentHolder) convertView.getTag();
                    earningContentHolder.nameView.setText( earningDetails.get(groupPosition).getEarningDesc());
                    if (!TextUtils.isEmpty(earningDetails.get(groupPosition).getTaskEarning())){
                        String price = String.valueOf(earningDetails.get(groupPosition).getTaskEarning());
                        earningContentHolder.priceView.setText("+"+price+"元");
                    }else {
                        earningContentHolder.priceView.setText("");
                    }

                    break;
            }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        EarningChildHolder earningChildHolder = null;
        if (convertView == null){

            // Child rows have a single layout, so the view is reused without any type check.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_detail_bottom_layout,parent,false);
            earningChildHolder = new EarningChildHolder();
            earningChildHolder.nameView = convertView.findViewById(R.id.tv_item_income_bottom_name);
            earningChildHolder.priceView = convertView.findViewById(R.id.tv_item_income_bottom_price);
            convertView.setTag(earningChildHolder);
        }else {
            earningChildHolder = (EarningChildHolder) convertView.getTag();
        }

        // getChild gives the item earning at childPosition inside the group's list.
        IncomeDetailBean.EarningDetailInfo.TaskEarningDetailInfo taskEarningDetailInfo = (IncomeDetailBean.EarningDetailInfo.TaskEarningDetailInfo) getChild(groupPosition,childPosition);
        earningChildHolder.nameView.setText(taskEarningDetailInfo.getItemDesc());
        // Same rule as the groups: "3" shows "+3元", and an empty earning leaves the price blank.
        if (!TextUtils.isEmpty(taskEarningDetailInfo.getItemEarning())){
            String price = String.valueOf(taskEarningDetailInfo.getItemEarning());
            earningChildHolder.priceView.setText("+"+price+"元");
        }else {
            earningChildHolder.priceView.setText("");
        }


        return convertView;
    }

    /**
     * Children are display only and cannot be selected.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * BaseExpandableListAdapter returns 0 here and reports one group type, so every group is built
     * with the GROUP_TYPE_TOP layout.
     */
    @Override
    public int getGroupType(int groupPosition) {
        return super.getGroupType(groupPosition);
    }

    /**
     * View holders for the top group layout, the child layout and the content group layout; each
     * keeps a name view and a price view.
     */
    class EarningTopHolder{
        TextView nameView;
        TextView priceView;
    }

    class EarningChildHolder{
        TextView nameView;
        TextView priceView;
    }

    class EarningContentHolder{
        TextView nameView;
        TextView priceView;
    }


}
