/*
 * Binds the media attached to an answer explanation: type 1 rows show an image with a caption
 * view, and type 2 rows show a video player. Tapping an image collects the URL of every type 1
 * item in the adapter's current data. It then opens the OriginalPhotoAnswer route with that list.
 * Image rows without a URL are cleared, so recycled views show nothing.
 */
package com.cymemex.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.MutipleAnswerChild;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;

import java.util.ArrayList;
import java.util.List;

public class CheckAnswerChildAdapter extends BaseMultiItemQuickAdapter<MutipleAnswerChild, BaseViewHolder> {


    public CheckAnswerChildAdapter(List<MutipleAnswerChild> data) {
        super(data);
        addItemType(1, R.layout.item_answer_page_child_level0);
        addItemType(2, R.layout.item_answer_page_child_level1);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MutipleAnswerChild item) {
        helper.getAdapterPosition();
        switch (helper.getItemViewType()) {

            case 1:

                // The caption view is shown only when there is an image. The click handler is
                // attached here and removed in the else branch, so a recycled row without an image
                // cannot open the viewer.
                if (item.getCheckAnswerChild() != null && !TextUtils.isEmpty(item.getCheckAnswerChild().getImgUrl())) {
                    ImageView img = (ImageView) helper.itemView.findViewById(R.id.img_item_answer_page_child_level0);
                    Glide.with(mContext).load(item.getCheckAnswerChild().getImgUrl()).centerCrop().into(img);
                    helper.itemView.findViewById(R.id.tv_item_answer_page_child_level0).setVisibility(View.VISIBLE);

                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mContext != null) {
                                Bundle bundle = new Bundle();
                                // getData is read at click time, so the URL list reflects the
                                // adapter's data when tapped, not when bound. For items [image a,
                                // video, image b, image with empty URL] the list is [a, b].
                                List<MutipleAnswerChild> data = getData();
                                ArrayList<String> urls = new ArrayList<>();
                                if (data != null && data.size() > 0) {

                                    for (int i = 0; i < data.size(); i++) {

                                        if (data.get(i).getItemType() == 1 && !TextUtils.isEmpty(data.get(i).getCheckAnswerChild().getImgUrl())) {
                                            urls.add(data.get(i).getCheckAnswerChild().getImgUrl());
                                        }
                                    }
                                }
                                // Sent under the key "URL_LIST", in the same order as the data
                                // list.
                                bundle.putStringArrayList("URL_LIST", urls);
                                RouteBundleExtras extras = new RouteBundleExtras();
                                extras.addExtras(bundle);
                                Router.resume(Uri.parse("host://OriginalPhotoAnswer"), extras).open(mContext);
                            }
                        }
                    });
                } else {
                    ImageView img = (ImageView) helper.itemView.findViewById(R.id.img_item_answer_page_child_level0);
                    // Loading null clears whatever image a recycled row held.
                    Glide.with(mContext).load((String) null).into(img);
                    img.setOnClickListener(null);
                    helper.itemView.findViewById(R.id.tv_item_answer_page_child_level0).setVisibility(View.GONE);
                }


                break;

            case 2:
                // Type 2 rows take the video address from getImgUrl; when it is empty, the player
                // is left untouched.
                if (item.getCheckAnswerChild() != null && !TextUtils.isEmpty(item.getCheckAnswerChild().getImgUrl())) {
                    JzvdStd vd = (JzvdStd) helper.itemView.findViewById(R.id.video_item_answer_page_child_level1);
                    // Called on the player class rather than on this row's player instance.
                    JzvdStd.setVideoImageDisplayType(0);
                    vd.setUp(
                            item.getCheckAnswerChild().getImgUrl()
                            , ""
                            , 1);
                    Glide.with(vd.getContext()).load(R.drawable.video_ico_innerroad).into(vd.thumbImageView);
                }
                break;

        }
    }


}
