/*
 * Shows unit photos in a horizontal strip. The cellgate adapter passes only files with fileType 0
 * here. Each item loads its photo URL with Glide, shows a marker icon when photoTag is 1, and
 * reports a tap by adapter position to the ActionListener.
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

/**
 * 图片列表
 */
public class SubmitttedTaskPhotoAdapter extends RecyclerView.Adapter<SubmitttedTaskPhotoAdapter.TaskPhotoViewHolder> {

    private Context context;
    private List<Task.BuildingUnitBean.BuildUnitPhotosBean> photos = new ArrayList<>();
    private ActionListener listener;

    public SubmitttedTaskPhotoAdapter(Context context, List<Task.BuildingUnitBean.BuildUnitPhotosBean> list) {

        this.context = context;
        // Keeps the caller's list by reference. The unit-photo tap callback in the cellgate
        // adapter uses this same list to resolve the reported position.
        this.photos = list;
    }

    public void setItemActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public TaskPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.layout_imageview, parent, false);
        TaskPhotoViewHolder taskPhotoViewHolder = new TaskPhotoViewHolder(view);
        return taskPhotoViewHolder;
    }

    @Override
    public void onBindViewHolder(TaskPhotoViewHolder holder, int position) {

        Task.BuildingUnitBean.BuildUnitPhotosBean bean = photos.get(position);

        // Glide center-crops the image, caches the transformed result on disk, and falls back to
        // glide_load_error when loading fails.
        Glide.with(this.context).load(bean.getPhotoUrl()).centerCrop().
                diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.glide_load_error).into(holder.photo);

        // photoTag 为 1 时显示标记图标
        if (bean.getPhotoTag() == 1) {
            // The icon is set in both branches, so a recycled holder does not keep the previous
            // item's icon state.
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        // The listener is rebuilt on each bind and reads getAdapterPosition only when the tap
        // happens, so the index reflects the list as it is at click time.
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored whenever PreventShake.check returns true for the tapped view.
                if (PreventShake.check(v)) {
                    return;
                }
                if (null != listener) {
                    // No tap is reported until setItemActionListener has supplied a non-null
                    // listener.
                    listener.onItemPhotoImageViewClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }


    class TaskPhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        ImageView icon;

        TaskPhotoViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    public interface ActionListener {
        public void onItemPhotoImageViewClick(int position);
    }
}
