/*
 * Binds photo thumbnails, each with an uploading badge, a delete button and a short tag label.
 * Glide loads thumb_url into the image, and the label is picked from the semicolon-separated
 * photo_tag.
 */
package com.sylerel.address.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylerel.address.R;
import com.sylerel.address.datamodel.PhotoBean;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {


    public PhotoAdapter(@Nullable List data, Activity activity) {
        super(R.layout.item_photo_mario, data);


    }

    public PhotoAdapter(@Nullable List data) {
        super(R.layout.item_photo_mario, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, PhotoBean item) {

        // Status 0 shows the uploading badge, and any other status hides it.
        if (item.getStatus() == 0) {
            helper.setVisible(R.id.img_photo_upload, true);
            helper.setImageResource(R.id.img_photo_upload, R.drawable.uploading);

        } else {

            helper.setVisible(R.id.img_photo_upload, false);
        }
        if (!TextUtils.isEmpty(item.getThumb_url())) {
            Glide.with(mContext).load(item.getThumb_url()).into((ImageView)helper.getView(R.id.img_photo));
        } else {
            // Loading null makes Glide clear whatever image a recycled row last showed.
            Glide.with(mContext).load((String) null).into((ImageView)helper.getView(R.id.img_photo));
        }
        // The delete icon reports to the owner's child click listener.
        helper.addOnClickListener(R.id.img_del_photo);

        if (!TextUtils.isEmpty(item.getPhoto_tag())) {
            String[] tagarr = item.getPhoto_tag().split(";");
            // tagtext[1] is shown when it is not empty, otherwise tagtext[0]. Traced through the
            // branches: 'a;b;c' shows '...', 'a;b' shows 'a', and a single 'a' shows 'a'.
            String tagtext[] = new String[2];
            if (tagarr.length > 2) {
                tagtext[0] = tagarr[0];
                tagtext[1] = "...";
            } else if (tagarr.length == 2) {
                tagtext[1] = tagarr[0];
                tagtext[0] = tagarr[1];
            } else {
                tagtext[1] = tagarr[0];
                tagtext[0] = "";
            }

            helper.setVisible(R.id.tv_photo_tag, true);
            if (!TextUtils.isEmpty(tagtext[1])) {
                helper.setText(R.id.tv_photo_tag, tagtext[1]);
            } else if (!TextUtils.isEmpty(tagtext[0])) {
                helper.setText(R.id.tv_photo_tag, tagtext[0]);
            } else {
                helper.setVisible(R.id.tv_photo_tag, false);
            }

        } else {
            helper.setVisible(R.id.tv_photo_tag, false);
        }

    }
}
