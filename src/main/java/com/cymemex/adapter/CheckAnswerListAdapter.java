/*
 * Binds answer options for an answer-check list, one row per option, to a check box, a description
 * and a nested media list. In convert, the row first gets its right or wrong look from the
 * option's flag, then its check state, label and description text, then a child list of media
 * entries. The media entries come from the option's URL string. Clicks on the check box and on the
 * description are only registered here and reach the adapter's child-click listener.
 */
package com.cymemex.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.CheckAnswerChild;
import com.cymemex.model.MutipleAnswerChild;
import com.cymemex.model.MutipleCheckAnswerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows use the item_answer_page_list_layout layout; the item list is owned and updated by the
 * caller through the base adapter.
 */
public class CheckAnswerListAdapter extends BaseQuickAdapter<MutipleCheckAnswerItem,BaseViewHolder> {
    public CheckAnswerListAdapter(List<MutipleCheckAnswerItem> data) {
        super(R.layout.item_answer_page_list_layout, data);
    }

    /**
     * Every visual property is set on each bind because rows are recycled; whatever one option
     * leaves on a view would otherwise show on the next option bound to it.
     */
    @Override
    protected void convert(BaseViewHolder helper, MutipleCheckAnswerItem item) {

        helper.getAdapterPosition();
        CheckBox cbTag = helper.itemView.findViewById(R.id.cb_item_answer_page);
        TextView tvDes = helper.itemView.findViewById(R.id.tv_item_answer_page_list_descripe);
        helper.addOnClickListener(R.id.cb_item_answer_page).addOnClickListener(R.id.tv_item_answer_page_list_descripe);
            // A flag value of exactly 1 selects the right-answer selectors; any other value,
            // including 0 or negative, gets the wrong-answer ones.
            if (item.getCheckAnswerBean().isRightAnswer()==1){
            //按钮正确
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.selector_check_answre_right);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cbTag.setCompoundDrawables(drawable, null, null, null);
            cbTag.setCompoundDrawablePadding(7);
            // Removing the button drawable leaves the selector on the left as the only check mark,
            // and the selector follows the box's checked state.
            cbTag.setButtonDrawable(null);
            cbTag.setTextColor(ContextCompat.getColorStateList(mContext,R.color.selector_check_answer_text_right));
            tvDes.setTextColor(ContextCompat.getColorStateList(mContext,R.color.selector_check_answer_text_right));

        }else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.selector_check_answre_wrong);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cbTag.setCompoundDrawables(drawable, null, null, null);
            cbTag.setButtonDrawable(null);
            cbTag.setCompoundDrawablePadding(7);
            // Uses the resources' own getColorStateList instead of ContextCompat, but loads the
            // same kind of color selector as the description line.
            cbTag.setTextColor(mContext.getResources().getColorStateList(R.color.selector_check_answer_text_wrong));
            tvDes.setTextColor(ContextCompat.getColorStateList(mContext,R.color.selector_check_answer_text_wrong));

        }
        // Checked state drives both the drawable selector and the text color selector.
        cbTag.setChecked(item.getCheckAnswerBean().isChecked());



        /**
         * 显示答案描述，content和answerTag
         */
        if (item.getCheckAnswerBean()!=null){
           // The label is the answer tag plus a dot, so tag "B" shows "B.", and an empty tag
           // leaves the label blank.
           StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(item.getCheckAnswerBean().getAnswerTag())){
                stringBuilder.append(item.getCheckAnswerBean().getAnswerTag()).append(".");
            }
            cbTag.setText(stringBuilder.toString());
            StringBuilder desString = new StringBuilder();
            if (!TextUtils.isEmpty(item.getCheckAnswerBean().getContent())){
               // Without a tag the box has no text, so the one_space_half string is put in front
               // of the content to keep the description indented.
               if (TextUtils.isEmpty(item.getCheckAnswerBean().getAnswerTag())){
                   desString.append(mContext.getResources().getString(R.string.one_space_half));
               }
                desString.append(item.getCheckAnswerBean().getContent());
            }
            tvDes.setVisibility(View.VISIBLE);
            // Selected state lets the description's color selector follow the option's checked
            // state.
            tvDes.setSelected(item.getCheckAnswerBean().isChecked());
            helper.setText(R.id.tv_item_answer_page_list_descripe,desString.toString());
        }


        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_item_answer_page_list);
        // Clearing the adapter first means a recycled row whose option has no URL shows no media
        // from the option it showed before.
        recyclerView.setAdapter(null);
        if (!TextUtils.isEmpty(item.getCheckAnswerBean().getImgUrl())){
          String url = item.getCheckAnswerBean().getImgUrl();
            // A vertical manager is set on each bind that has media, before any child adapter is
            // attached.
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(),LinearLayoutManager.VERTICAL,false));
            recyclerView.setHasFixedSize(true);
            List<MutipleAnswerChild> strings = new ArrayList<>();

            //判断是否为多个checkanswerurl

            if (url.contains(";")){
                //为多选看答案的url。
                String[] proUrls = url.split(";");
                if (proUrls!=null&&proUrls.length>0){
                    for (String proUrl:proUrls){
                        //判断是图片还是视频
                        if (!TextUtils.isEmpty(proUrl)&&proUrl.endsWith(".mp4")){
                            // Type 2 is given to URLs ending in ".mp4" and type 1 to every other
                            // segment, including empty ones between two semicolons.
                            CheckAnswerChild CheckAnswerChild = new CheckAnswerChild(proUrl,2);
                            strings.add(new MutipleAnswerChild(CheckAnswerChild));
                        }else {
                            CheckAnswerChild CheckAnswerChild = new CheckAnswerChild(proUrl,1);
                            strings.add(new MutipleAnswerChild(CheckAnswerChild));
                        }
                    }
                }
            }else {
                // A single URL becomes one child whose type uses the same ".mp4" rule.
                CheckAnswerChild checkAnswerChild = new CheckAnswerChild();
                checkAnswerChild.setImgUrl(url);
                if (url.endsWith(".mp4")){
                    checkAnswerChild.setItemType(2);
                }else {
                    checkAnswerChild.setItemType(1);
                }
                strings.add(new MutipleAnswerChild(checkAnswerChild));
            }



            // The child adapter is attached only when at least one entry was built.
            if (strings.size()>0){
                recyclerView.setAdapter(new CheckAnswerChildAdapter(strings));
            }
        }
    }
}
