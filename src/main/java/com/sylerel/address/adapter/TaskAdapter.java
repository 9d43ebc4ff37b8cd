/*
 * Renders each task row with its title, address, a score whose number is shown large and its
 * suffix small, action buttons chosen by receive_type, an optional validity time and a flow layout
 * of tags. The tag list is rebuilt on every bind: first a label for the task type, then the
 * '#'-separated pieces of task_tag. Tapping a tag passes its text to
 * ItemViewClickListener.searchTag. Taps on the accept and view buttons go to the host through the
 * library's child click listener.
 */
package com.sylerel.address.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylerel.address.R;
import com.sylerel.address.datamodel.TaskItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskItemBean, BaseViewHolder> {

    /**
     * Optional; while it is null, tag taps do nothing.
     */
    private ItemViewClickListener itemViewClickListener;

    public void setItemViewClickListener(ItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    public interface ItemViewClickListener{
        void searchTag(String tag);
    }

    public TaskAdapter(@Nullable List<TaskItemBean> data) {
        super(R.layout.item_task_mario, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskItemBean item) {
        helper.setText(R.id.tv_task_name, item.getTitle());
        helper.setText(R.id.tv_task_address, item.getAddress());
        // The large part is the length of the score digits: a score of 25 gives "25积分" with index
        // 2, so "25" is 20dip and "积分" is 13dip.
        helper.setText(R.id.tv_task_score, formatScore(item.getTotal_score() + "积分", (item.getTotal_score() + "").length()));
        // Type 1 shows the accept button with "领取", type 2 shows only the view button, and type 3
        // shows the accept button with "不可领取". Any other value changes none of these views, so
        // they keep the state of the recycled row.
        if (item.getReceive_type() == 1) {
            helper.setVisible(R.id.tv_accept_task, true);
            helper.setText(R.id.tv_accept_task, "领取");
            helper.setVisible(R.id.tv_task_status, false);
            helper.setVisible(R.id.tv_view_task, false);

        } else if (item.getReceive_type() == 2) {
            helper.setVisible(R.id.tv_accept_task, false);
            helper.setVisible(R.id.tv_task_status, false);
            helper.setVisible(R.id.tv_view_task, true);
        } else if (item.getReceive_type() == 3) {       //不可领取
            helper.setVisible(R.id.tv_accept_task, true);
            helper.setText(R.id.tv_accept_task, "不可领取");
            helper.setVisible(R.id.tv_task_status, false);
            helper.setVisible(R.id.tv_view_task, false);
        }
        // TextUtils.isEmpty treats null as empty, so a missing time hides the field.
        if (TextUtils.isEmpty(item.getInvalid_time())) {
            helper.setVisible(R.id.tv_task_time, false);
        } else {
            helper.setVisible(R.id.tv_task_time, true);
            if (!TextUtils.isEmpty(item.getInvalid_time())) {
                helper.setText(R.id.tv_task_time, "有效时间：" + item.getInvalid_time());
            }
        }
        // Created fresh for each bind; index 0 always holds the task-type label, and the click
        // listener below reads from this same list.
        List<String> mVals = new ArrayList<>();
        if (item.getTask_type() == 1) {
            mVals.add("楼栋任务");
        } else if (item.getTask_type() == 2) {
            mVals.add("企业任务");
            // Overwrites the score set above: "1.5元+" with index 3 makes "1.5" large and "元+"
            // small.
            helper.setText(R.id.tv_task_score, formatScore("1.5元+", 3));
        } else if (item.getTask_type() == 3) {
            mVals.add("点位任务");
        }else {
            mVals.add("未知任务");
        }
        if (!TextUtils.isEmpty(item.getTask_tag())) {
            // String.split drops trailing empty pieces but keeps inner and leading ones: "a#b"
            // gives two tags, while "#a" gives an empty tag followed by "a".
            String[] tags = item.getTask_tag().split("#");
            if (tags != null) {
                for (String s : tags) {
                    mVals.add(s);
                }
            }
        }
        // A new TagAdapter is set on every bind, so a recycled row shows only this item's tags.
        TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.task_flow_layout);
        tagFlowLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return createTagView(parent,position,s);
            }
            public View createTagView(FlowLayout parent, int position, String s) {
                // Inflating against the flow layout with attachToRoot false gives the view its
                // layout params without adding it; the flow layout adds the returned view itself.
                TextView tv = (TextView) mLayoutInflater.inflate(R.layout.tag_mario, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The size check keeps a position outside the list from reaching get; returning
                // false reports the tap as not consumed.
                if(itemViewClickListener!=null&&mVals.size()>position){
                    itemViewClickListener.searchTag(mVals.get(position));
                }
                return false;
            }
        });
        // Both buttons are registered for child clicks; the host tells them apart by view id.
        helper.addOnClickListener(R.id.tv_accept_task);
        helper.addOnClickListener(R.id.tv_view_task);
    }

    /**
     * 前 index 个字符用大字号，其余用小字号
     */
    private SpannableString formatScore(String source, int index) {
        SpannableString sp = new SpannableString(source);
        AbsoluteSizeSpan btTextSize = new AbsoluteSizeSpan(20, true);//字号的单位为DIP
        AbsoluteSizeSpan logoTextSize = new AbsoluteSizeSpan(13, true);
        // index must lie between 0 and source.length(), or setSpan throws
        // IndexOutOfBoundsException; the two spans together cover the whole string.
        sp.setSpan(btTextSize, 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(logoTextSize, index, source.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

}
