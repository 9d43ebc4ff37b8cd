/*
 * Binds tagged photo thumbnails. Status 0 shows the uploading badge. Glide loads thumb_url, or
 * clears the image when thumb_url is empty. The delete icon is a child click, and photo_tagtxt is
 * shown as-is when present.
 */
package com.sylerel.address.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylerel.address.R;
import com.sylerel.address.datamodel.PhotoTagBean;

import java.util.List;

public class PhotoTagAdapter extends BaseQuickAdapter<PhotoTagBean, BaseViewHolder> {

    public PhotoTagAdapter(@Nullable List data) {
        super(R.layout.item_photo_mario, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoTagBean item) {

        if (item.getStatus() == 0) {
            helper.setVisible(R.id.img_photo_upload, true);
            helper.setImageResource(R.id.img_photo_upload, R.drawable.uploading);
        } else {
            helper.setVisible(R.id.img_photo_upload, false);
        }
        if (!TextUtils.isEmpty(item.getThumb_url())) {
            Glide.with(mContext).load(item.getThumb_url()).into((ImageView) helper.getView(R.id.img_photo));
        } else {
            // Loading null clears the image a recycled row last showed.
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.img_photo));
        }
        // Deletion is reported through the child click listener, which the task tag adapter sets
        // in order to forward the group and photo positions.
        helper.addOnClickListener(R.id.img_del_photo);


        // Unlike the plain photo adapter, this adapter uses the label text whole, with no
        // semicolon splitting.
        if (!TextUtils.isEmpty(item.getPhoto_tagtxt())) {

            helper.setText(R.id.tv_photo_tag, item.getPhoto_tagtxt());
            helper.setVisible(R.id.tv_photo_tag, true);
        } else {
            helper.setVisible(R.id.tv_photo_tag, false);
        }

    }
}
