/*
 * Binds each VideoHelpBean to a help-video row, setting its title and description texts and its
 * cover image.
 */
package com.cymemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.VideoHelpBean;

import java.util.List;

/**
 * Rows of the help-video list: cover, title and description.
 */
public class VideoHelpAdapter extends BaseQuickAdapter<VideoHelpBean, BaseViewHolder> {

    public VideoHelpAdapter(List<VideoHelpBean> data) {
        super(R.layout.item_video_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoHelpBean item) {
        helper.setText(R.id.tv_item_video_help_title, item.getVideoTitle());
        helper.setText(R.id.tv_item_video_help_descripe, item.getVideoDescripe());
        // The frame is a drawable resource id, and 0 means none. Clearing the image in that case
        // stops a recycled row from keeping the previous video's cover.
        if (item.getVideoFirstFrame() != 0) {
            helper.setImageResource(R.id.img_item_video_help_frame, item.getVideoFirstFrame());
        } else {
            helper.setImageDrawable(R.id.img_item_video_help_frame, null);
        }
    }
}
