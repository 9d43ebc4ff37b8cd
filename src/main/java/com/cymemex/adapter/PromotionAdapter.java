/*
 * Shows promotion activities in a RecyclerView, one row each with a title, a validity period and a
 * thumbnail loaded through Glide. Tapping a thumbnail builds a detail-page address from the
 * activity's id and ver, puts it in a Bundle and opens the PromotionPreview route through Router.
 * The list given to the constructor is the one the adapter reads and the one that setData refills
 * in place.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cymemex.R;
import com.cymemex.model.PromotionContentBean;
import com.garrotra.nonview.router.Router;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which getItemCount and
     * onBindViewHolder then read directly.
     */
    private List<PromotionContentBean.ActListBean> actList = new ArrayList<>();

    public PromotionAdapter(Context context, List<PromotionContentBean.ActListBean> actList) {
        this.context = context;
        this.actList = actList;
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_promotion, parent, false);
        return new PromotionViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromotionViewHolder viewHolder = (PromotionViewHolder) holder;
        final PromotionContentBean.ActListBean actListBean = actList.get(position);

        viewHolder.title.setText(actListBean.getSubject());
        // The line is the prefix followed by start and end joined by a dash; for example, start A
        // and end B give 活动有效期：A—B.
        viewHolder.time.setText("活动有效期：" + actListBean.getStartTime() + "—" + actListBean.getEndTime());

        // thumbnail(0.6f) first shows a copy at 60% of full size while the full image loads,
        // RESULT caches the cropped result on disk, and the error drawable replaces a failed load.
        Glide.with(context).load(actListBean.getThumbUrl())
                .centerCrop()
                .thumbnail(0.6f)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.glide_load_error)
                .into(viewHolder.thumbImage);

        // The listener captures the row's bean as a final local, so a click uses the bean bound at
        // that time, not the one at the row's current adapter position.
        viewHolder.thumbImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = actListBean.getId();
                String ver = actListBean.getVer();
                Bundle bundle = new Bundle();
                // The preview screen reads the address under this key; the activity's id and ver
                // become its two query parameters.
                bundle.putString("INTENT_KEY_PROMOTION_IMAGEVIEW_URL",
                        "https://www.api.example/MarioAPIServer/v9/h5Detail.do?id=" + id + "&ver=" + ver);
                Router.create(Uri.parse("host://PromotionPreview"))
                        .addExtras(bundle).open(context);
            }
        });
    }

    private class PromotionViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbImage;
        TextView title;
        TextView time;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            thumbImage = (ImageView) itemView.findViewById(R.id.iv_content);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Clears and refills the same list object rather than swapping references, then redraws every
     * row.
     */
    public void setData(List<PromotionContentBean.ActListBean> list) {
        actList.clear();
        actList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return actList.size();
    }
}
