/*
 * Renders completed-task rows. It hides the accept and view controls, shows the status and
 * submission time, and sizes the reward text with spans. It also fills a tag flow layout with one
 * task-type tag plus any '#'-separated custom tags. Tapping a tag passes its text to the
 * ItemViewClickListener given to setItemViewClickListener, so that listener has to be set before
 * any tag is tapped.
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
import com.sylerel.address.datamodel.DoneTaskBean;
import com.sylerel.address.util.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DoneTaskAdapter extends BaseQuickAdapter<DoneTaskBean, BaseViewHolder> {

    private ItemViewClickListener itemViewClickListener;

    public void setItemViewClickListener(ItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    public DoneTaskAdapter(@Nullable List<DoneTaskBean> data) {
        super(R.layout.item_task_mario, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DoneTaskBean item) {

        // A recycled row can carry any earlier visibility, so all four controls are set explicitly
        // on each bind.
        helper.setVisible(R.id.tv_accept_task, false);
        helper.setVisible(R.id.tv_task_status, true);
        helper.setVisible(R.id.tv_view_task, false);
        helper.setVisible(R.id.tv_task_time, true);

        helper.setText(R.id.tv_task_name, item.getTitle());
        helper.setText(R.id.tv_task_address, item.getAddress());

        // The score comes first, so its digit count marks where the large span ends. For a score
        // of 15 the text is '15积分' and len is 2.
        String socreTitle = item.getScore() + "积分";
        helper.setText(R.id.tv_task_score, buildScoreText(socreTitle, ("" + item.getScore()).length()));

        helper.setText(R.id.tv_task_status, TextUtils.isEmpty(item.getAudit_status()) ? "状态未知" : item.getAudit_status());
        helper.setText(R.id.tv_task_time,"提交时间："+ Utils.formatData("yyyy年MM月dd日HH时mm分ss秒", item.getWork_time()));

        List<String> tags = new ArrayList<>();

        // Type 2 rows overwrite the score text set above with the earning amount, split by span on
        // the earning's digit count in the same way.
        if (item.getTask_type() == 1) {
            //楼栋任务
            tags.add("楼栋任务");
        } else if (item.getTask_type() == 2) {
            //企业任务
            tags.add("企业任务");
            String earningTitle = item.getEarning() + "元";
            helper.setText(R.id.tv_task_score, buildScoreText(earningTitle, ("" + item.getEarning()).length()));
        } else if (item.getTask_type() == 3) {
            tags.add("点位任务");
        } else {
            tags.add("未知任务");
        }

        // Custom tags follow the type tag in list order, so tag positions reported by the flow
        // layout index straight into this list.
        if (!TextUtils.isEmpty(item.getTask_tag())) {
            String[] tagarr = item.getTask_tag().split("#");
            if (tagarr != null) {
                for (String tag : tagarr) {
                    tags.add(tag);
                }
            }
        }
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.task_flow_layout);

        // A new TagAdapter is built on each bind because each item has its own tag list. Each tag
        // inflates tag_mario against the flow layout without attaching it.
        tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {

                TextView tv = (TextView) createTagView(parent, position, o);
                return tv;
            }

            public View createTagView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) mLayoutInflater.inflate(R.layout.tag_mario,
                        tagFlowLayout, false);
                tv.setText(tag);
                return tv;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position comes from the TagAdapter built over this same tags list, so it selects
                // the tag that was tapped.
                itemViewClickListener.searchTag(tags.get(position));
                return false;
            }
        });
    }

    /**
     * Splits text into a 20dp prefix of len characters and a 13dp remainder, using dip units
     * because of the true flag. With '15积分' and len 2, '15' is drawn at 20dp and '积分' at 13dp.
     */
    private SpannableString buildScoreText(String text, int len) {

        SpannableString spannableString;
        spannableString = new SpannableString(text);

        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(20, true);

        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(13, true);


        spannableString.setSpan(absoluteSizeSpan1, 0, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan2, len, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    public interface ItemViewClickListener {
        void searchTag(String tag);
    }
}
