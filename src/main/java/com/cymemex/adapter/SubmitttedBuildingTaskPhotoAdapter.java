/*
 * Shows building photos in a horizontal strip. Each item loads its photo URL with Glide, shows a
 * marker icon when photoTag is 1, and reports a tap by its adapter position to one ActionListener.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlenix.utils.PreventShake;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cymemex.R;
import com.cymemex.model.Task;

import java.util.ArrayList;
import java.util.List;

public class SubmitttedBuildingTaskPhotoAdapter extends RecyclerView.Adapter<SubmitttedBuildingTaskPhotoAdapter.BuildingPhotoViewHolder> {

    private Context context;
    private List<Task.PhotosBean> photos = new ArrayList<>();
    private ActionListener listener;

    public SubmitttedBuildingTaskPhotoAdapter(Context context, List<Task.PhotosBean> list) {

        this.context = context;
        // Keeps the caller's list by reference. getItemCount needs it to be non-null.
        this.photos = list;
    }

    public void setItemActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BuildingPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_imageview, parent, false);
        BuildingPhotoViewHolder buildingPhotoViewHolder = new BuildingPhotoViewHolder(view);
        return buildingPhotoViewHolder;
    }

    @Override
    public void onBindViewHolder(BuildingPhotoViewHolder holder, int position) {

        Task.PhotosBean bean = photos.get(position);

        // Glide center-crops the image into the ImageView, caches the transformed result on disk
        // (the RESULT strategy), and shows glide_load_error if loading fails.
        Glide.with(this.context).load(bean.getPhotoUrl()).centerCrop().
                diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.glide_load_error).into(holder.photo);

        // photoTag 为 1 时显示标记图标
        if (bean.getPhotoTag() == 1) {
            // The icon is also hidden in the else branch, because a recycled holder may still show
            // the previous item's icon.
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        // A new click listener is set on each bind. It reads getAdapterPosition at click time
        // instead of using the bound position, so the reported index follows later moves or
        // insertions.
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is dropped whenever PreventShake.check returns true for this view.
                if (PreventShake.check(v)) {
                    return;
                }
                if (null != listener) {
                    // listener stays null until setItemActionListener is called, and taps are
                    // ignored until then.
                    listener.onItemPhotoImageViewClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    class BuildingPhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        ImageView icon;

        BuildingPhotoViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    public interface ActionListener {
        public void onItemPhotoImageViewClick(int position);
    }
}
