/*
 * Shows unit videos as a horizontal strip of thumbnails. The cellgate adapter passes only files
 * with fileType 1 here. Each item loads getPhotoUrl as a center-cropped image, and a tap reports
 * the item's getOriginUrl to the ActionListener instead of a position.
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

public class SubmitttedTaskVideoAdapter extends RecyclerView.Adapter<SubmitttedTaskVideoAdapter.TaskVideoViewHolder> {

    private Context context;
    private List<Task.BuildingUnitBean.BuildUnitPhotosBean> videos = new ArrayList<>();
    private ActionListener listener;

    public SubmitttedTaskVideoAdapter(Context context, List<Task.BuildingUnitBean.BuildUnitPhotosBean> list) {

        this.context = context;
        // Keeps the caller's list by reference. The click handler looks items up in it again at
        // tap time.
        this.videos = list;
    }

    public void setItemActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public TaskVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_view_submitted, parent, false);
        TaskVideoViewHolder taskPhotoViewHolder = new TaskVideoViewHolder(view);
        return taskPhotoViewHolder;
    }

    @Override
    public void onBindViewHolder(TaskVideoViewHolder holder, int position) {

        Task.BuildingUnitBean.BuildUnitPhotosBean bean = videos.get(position);

        // The thumbnail comes from getPhotoUrl. The URL reported on tap comes from getOriginUrl on
        // the same entry.
        Glide.with(this.context).load(bean.getPhotoUrl()).centerCrop().
                diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.glide_load_error).into(holder.video);
        holder.video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is dropped whenever PreventShake.check returns true for this view.
                if (PreventShake.check(v)) {
                    return;
                }
                if (listener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION (-1) while the item is being removed
                    // or is not yet laid out. Returning early prevents videos.get(-1), which would
                    // throw IndexOutOfBoundsException.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The URL is read at tap time from the current list, so it matches the item
                    // now at that position.
                    listener.onItemVideoImageViewClick(videos.get(adapterPosition).getOriginUrl());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    class TaskVideoViewHolder extends RecyclerView.ViewHolder {

        ImageView video;
        ImageView playVideo;

        TaskVideoViewHolder(View itemView) {
            super(itemView);
            video = (ImageView) itemView.findViewById(R.id.iv_video);
            playVideo = (ImageView) itemView.findViewById(R.id.iv_play_video);
        }
    }

    public interface ActionListener {
        public void onItemVideoImageViewClick(String url);
    }
}
