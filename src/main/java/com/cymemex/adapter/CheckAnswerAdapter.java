/*
 * Binds the answer options of a question in two layouts. Type 1 rows show a checkbox, text and an
 * optional image, and type 2 rows show a checkbox, text and an optional video. Each checkbox takes
 * its icon from whether the option is the right answer and its checked state from the option bean.
 * Its clicks are registered with the base adapter, so taps reach whatever child-click listener is
 * set on it. The row text is the answer tag followed by a dot and the content.
 */
package com.cymemex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.MutipleCheckAnswerItem;

import java.util.List;

public class CheckAnswerAdapter extends BaseMultiItemQuickAdapter<MutipleCheckAnswerItem, BaseViewHolder> {

    public CheckAnswerAdapter(List<MutipleCheckAnswerItem> data) {
        super(data);
        // The type each item reports picks its layout: 1 for the image variant, 2 for the video
        // variant.
        addItemType(1, R.layout.item_answer_page_level0);
        addItemType(2, R.layout.item_answer_page_level1);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MutipleCheckAnswerItem item) {
        helper.getAdapterPosition();
        switch (helper.getItemViewType()) {
            case 1:
                CheckBox cb0 = (CheckBox) helper.itemView.findViewById(R.id.rb_item_answer_page_level0);
                helper.addOnClickListener(R.id.rb_item_answer_page_level0);
                // isRightAnswer returns an int; only 1 counts as right, and any other value shows
                // the wrong-answer icon.
                if (item.getCheckAnswerBean().isRightAnswer() == 1) {
                    cb0.setButtonDrawable(R.drawable.selector_check_answre_right);
                } else {
                    cb0.setButtonDrawable(R.drawable.selector_check_answre_wrong);
                }
                // The checked state is set from the bean on every bind, so a recycled checkbox
                // does not carry over the previous option's state.
                cb0.setChecked(item.getCheckAnswerBean().isChecked());

                if (item.getCheckAnswerBean() != null) {
                    // With tag "A" and content "Red", the text is the one_space_half string
                    // followed by "A.Red". An empty tag drops both the prefix and the dot, leaving
                    // just the content.
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(item.getCheckAnswerBean().getAnswerTag())) {
                        sb.append(mContext.getResources().getString(R.string.one_space_half));
                        sb.append(item.getCheckAnswerBean().getAnswerTag());
                        sb.append(".");
                    }
                    if (!TextUtils.isEmpty(item.getCheckAnswerBean().getContent())) {
                        sb.append(item.getCheckAnswerBean().getContent());
                    }

                    helper.itemView.findViewById(R.id.tv_item_answer_page_level0).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_item_answer_page_level0, sb.toString());//设置文字内容
                }
                // A missing image URL hides the image view, so a recycled row does not keep an
                // earlier option's picture.
                if (item.getCheckAnswerBean() != null && !TextUtils.isEmpty(item.getCheckAnswerBean().getImgUrl())) {
                    ImageView img = (ImageView) helper.itemView.findViewById(R.id.img_item_answer_page_level0);
                    img.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load(item.getCheckAnswerBean().getImgUrl()).centerCrop().into(img);
                } else {
                    helper.itemView.findViewById(R.id.img_item_answer_page_level0).setVisibility(View.GONE);
                }
                break;

            case 2:

                // Follows the same icon, checked-state and text rules as type 1, only with the
                // level1 view ids.
                CheckBox cb1 = (CheckBox) helper.itemView.findViewById(R.id.rb_item_answer_page_level1);
                helper.addOnClickListener(R.id.rb_item_answer_page_level1);
                if (item.getCheckAnswerBean().isRightAnswer() == 1) {
                    cb1.setButtonDrawable(R.drawable.selector_check_answre_right);
                } else {
                    cb1.setButtonDrawable(R.drawable.selector_check_answre_wrong);
                }
                cb1.setChecked(item.getCheckAnswerBean().isChecked());

                if (item.getCheckAnswerBean() != null) {
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(item.getCheckAnswerBean().getAnswerTag())) {
                        sb.append(mContext.getResources().getString(R.string.one_space_half));
                        sb.append(item.getCheckAnswerBean().getAnswerTag());
                        sb.append(".");
                    }
                    if (!TextUtils.isEmpty(item.getCheckAnswerBean().getContent())) {
                        sb.append(item.getCheckAnswerBean().getContent());
                    }

                    helper.itemView.findViewById(R.id.tv_item_answer_page_level1).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_item_answer_page_level1, sb.toString());//设置文字内容
                }

                // An empty video URL hides the player. Otherwise the player is set up with the
                // URL, an empty title and the constant 1, and its thumbnail is replaced by a fixed
                // video icon.
                if (item.getCheckAnswerBean() != null && !TextUtils.isEmpty(item.getCheckAnswerBean().getVideoUrl())) {
                    JzvdStd vd = (JzvdStd) helper.itemView.findViewById(R.id.video_item_answer_page_level1);
                    vd.setVisibility(View.VISIBLE);
                    // Called on the player class rather than on this row's player instance.
                    JzvdStd.setVideoImageDisplayType(0);
                    vd.setUp(
                            item.getCheckAnswerBean().getVideoUrl()
                            , ""
                            , 1);
                    Glide.with(vd.getContext()).load(R.drawable.video_ico_innerroad).into(vd.thumbImageView);
                } else {
                    helper.itemView.findViewById(R.id.video_item_answer_page_level1).setVisibility(View.GONE);
                }
                break;
        }
    }
}
