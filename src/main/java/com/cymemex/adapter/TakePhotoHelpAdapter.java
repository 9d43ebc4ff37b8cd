/*
 * Binds a list of PhotoHelpBean entries to RecyclerView rows. Each row shows the bean's tag image
 * from a drawable resource id, and below it one full-width ImageView for each detail resource id,
 * created when the row is bound.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cymemex.R;
import com.cymemex.model.PhotoHelpBean;

import java.util.List;

/**
 * Rows of the photo help: a tag's example photo, and under it that tag's detail photos.
 */
public class TakePhotoHelpAdapter extends RecyclerView.Adapter<TakePhotoHelpAdapter.HelpViewHolder> {

    private Context context;
    private List<PhotoHelpBean> helpBeans;

    public TakePhotoHelpAdapter(Context context, List<PhotoHelpBean> helpBeans) {
        this.context = context;
        this.helpBeans = helpBeans;
    }

    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_take_photo_help, parent, false);
        return new HelpViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, int position) {
        PhotoHelpBean bean = helpBeans.get(position);
        holder.tagImage.setImageResource(bean.getPhotoUrl());
        // Rows are recycled, so the detail images from the bean shown before must be removed
        // before this bean's are added.
        holder.details.removeAllViews();
        for (Integer detail : bean.getDetailPhotoUrl()) {
            ImageView detailImage = new ImageView(context);
            // With adjustViewBounds set and a WRAP_CONTENT height, each detail image keeps its
            // aspect ratio across the full width.
            detailImage.setAdjustViewBounds(true);
            detailImage.setImageResource(detail);
            holder.details.addView(detailImage, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never called on it.
        return helpBeans == null ? 0 : helpBeans.size();
    }

    static class HelpViewHolder extends RecyclerView.ViewHolder {
        ImageView tagImage;
        LinearLayout details;

        /**
         * The two views are looked up once per holder rather than on each bind.
         */
        HelpViewHolder(View itemView) {
            super(itemView);
            tagImage = (ImageView) itemView.findViewById(R.id.iv_help_tag);
            details = (LinearLayout) itemView.findViewById(R.id.llyt_help_details);
        }
    }
}
